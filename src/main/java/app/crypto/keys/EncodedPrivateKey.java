/*
 * Presents private key data as a java.security.PrivateKey. keyInfo carries the key bytes and a
 * security category, and keyContainer is used only when the encoded form is built. Equality and
 * hashing both use the category and the key bytes, so equal keys hash alike. The algorithm name is
 * derived from the category through AppUtils.
 */
package app.crypto.keys;

import keydata.KeyContainer;

import com.bumptech.glide.c_2;

import app.util3.AppHelpers;
import app.util4.AppUtils;

import java.io.IOException;
import java.security.PrivateKey;
import java.util.Arrays;

public final class EncodedPrivateKey implements PrivateKey {
    public transient keyspec.PrivateKeyData keyInfo;
    public transient KeyContainer keyContainer;

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof EncodedPrivateKey) {
            EncodedPrivateKey otherKey = (EncodedPrivateKey) o;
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
            // An IOException while building the encoded form yields null instead of an exception.
            return c_2.h(this.keyInfo, this.keyContainer).getEncoded();
        } catch (IOException ioe) {
            return null;
        }
    }

    @Override
    public final String getFormat() {
        return "PKCS#8";
    }

    @Override
    public final int hashCode() {
        // For example, if hashBytes gives 10 and the category is 3, the hash is 10 * 37 + 3 = 373.
        return AppHelpers.hashBytes(AppHelpers.copyBytes(this.keyInfo.keyBytes)) * 37 + this.keyInfo.securityCategory;
    }
}
