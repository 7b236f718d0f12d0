/*
 * A SPHINCS-256 private key. Its state is held in transient fields: raw key data, attributes and
 * an algorithm identifier. Equality and hashing use the algorithm identifier and a copy of the key
 * bytes. Encoding combines key data and attributes into a PKCS#8 form.
 */
package crypto.sphincs;

import Fa.p_2;
import Fa.x_2;

import com.bumptech.glide.c_2;

import app.util3.AppHelpers;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

/**
 * A SPHINCS-256 private key.
 */
public final class SphincsPrivateKey
        implements PrivateKey, Key {

    public transient bb.a_2 keyData;
    public transient x_2 attributes;
    public transient p_2 algorithmIdentifier;

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (o instanceof SphincsPrivateKey) {
            SphincsPrivateKey k = (SphincsPrivateKey) o;
            // Keys are equal only when the identifiers match through r and the key byte arrays
            // hold the same contents, compared as copies.
            return algorithmIdentifier.r(k.algorithmIdentifier)
                    && Arrays.equals(AppHelpers.copyBytes(keyData.d), AppHelpers.copyBytes(k.keyData.d));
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
            // An IOException during encoding yields null instead of an exception, so callers must
            // handle a null result.
            return c_2.h(keyData, attributes).getEncoded();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public final String getFormat() {
        return "PKCS#8";
    }

    @Override
    public final int hashCode() {
        // The hash combines the identifier field a with a byte hash weighted by 37, so keys with
        // the same bytes but different algorithms usually hash apart.
        return algorithmIdentifier.a.hashCode() + AppHelpers.hashBytes(AppHelpers.copyBytes(keyData.d)) * 37;
    }
}
