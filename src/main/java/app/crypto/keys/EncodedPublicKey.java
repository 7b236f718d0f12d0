/*
 * Presents public key data as a java.security.PublicKey whose keyInfo holds the key bytes and a
 * security category. Two keys are equal when both the category and the byte contents match, and
 * hashCode mixes the same two values, which keeps the pair consistent. The encoded form is built
 * from keyInfo alone and reported as X.509.
 */
package app.crypto.keys;

import com.bumptech.glide.d_2;

import app.util3.AppHelpers;
import app.util4.AppUtils;

import java.io.IOException;
import java.security.PublicKey;
import java.util.Arrays;

public final class EncodedPublicKey implements PublicKey {
    public transient keyspec.PublicKeyData keyInfo;

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof EncodedPublicKey) {
            EncodedPublicKey otherKey = (EncodedPublicKey) o;
            return (this.keyInfo.securityCategory == otherKey.keyInfo.securityCategory &&
                    Arrays.equals(AppHelpers.copyBytes(this.keyInfo.keyBytes), AppHelpers.copyBytes(otherKey.keyInfo.keyBytes)));
        } else {
            return false;
        }
    }

    @Override
    public final String getAlgorithm() {
        return AppUtils.securityCategoryName(this.keyInfo.securityCategory);
    }

    @Override
    public final byte[] getEncoded() {
        try {
            // Returns null rather than throwing when encoding raises an IOException.
            return d_2.h(this.keyInfo).getEncoded();
        } catch (IOException ioe) {
            return null;
        }
    }

    @Override
    public final String getFormat() {
        return "X.509";
    }

    @Override
    public final int hashCode() {
        return AppHelpers.hashBytes(AppHelpers.copyBytes(this.keyInfo.keyBytes)) * 37 + this.keyInfo.securityCategory;
    }
}
