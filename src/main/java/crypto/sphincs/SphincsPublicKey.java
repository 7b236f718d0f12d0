/*
 * A SPHINCS-256 public key. Its transient fields hold raw key data and an algorithm identifier.
 * Equality compares the identifiers through r and copies of the key bytes. Hashing mixes the
 * identifier's a field with the bytes, and encoding uses the key data alone.
 */
package crypto.sphincs;

import Fa.p_2;

import com.bumptech.glide.d_2;

import app.util3.AppHelpers;

import java.io.IOException;
import java.security.Key;
import java.security.PublicKey;
import java.util.Arrays;

/**
 * A SPHINCS-256 public key.
 */
public final class SphincsPublicKey
        implements PublicKey, Key {

    public transient bb.b_2 keyData;
    public transient p_2 algorithmIdentifier;

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (o instanceof SphincsPublicKey) {
            SphincsPublicKey k = (SphincsPublicKey) o;
            return algorithmIdentifier.r(k.algorithmIdentifier)
                    && Arrays.equals(
                    AppHelpers.copyBytes(keyData.d),
                    AppHelpers.copyBytes(k.keyData.d));
        } else {
            return false;
        }
    }

    @Override
    public final String getAlgorithm() {
        return "SPHINCS-256";
    }

    @Override
    public final byte[] getEncoded() {
        try {
            // The X.509 encoding is built from the key data only, with no attributes. An
            // IOException makes the method return null.
            return d_2.h(keyData).getEncoded();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public final String getFormat() {
        return "X.509";
    }

    @Override
    public final int hashCode() {
        // 37 weights the byte hash against the identifier hash, the same formula the private key
        // uses.
        return algorithmIdentifier.a.hashCode() + AppHelpers.hashBytes(AppHelpers.copyBytes(keyData.d)) * 37;
    }
}
