package app.helper;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.spec.MGF1ParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

/**
 * The user's password at rest, kept only encrypted under keys of the device's key store ("AndroidKeyStore"), which
 * stay in it (a backup or a copy of the preferences carries no key).
 * The session's copy ("pass" in "pref_user") is read by Splash's silent re-login, with no user at hand: its AES key
 * needs no authentication. The copy kept at sign-out for the fingerprint sign-in ("ps" in "_pref_sys") is encrypted
 * under the public key of an RSA pair whose private key needs the user's fingerprint: only the cipher that
 * FingerprintDialogFragment hands to FingerprintManager.authenticate, once the sensor accepts a finger, decrypts it.
 */
public final class StoredPassword {

    public static final String FINGERPRINT_KEY = "SiaNet";
    public static final String FINGERPRINT_CIPHER = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding";
    /** The key store's OAEP takes MGF1 with SHA-1 only, so both ends name it. */
    public static final OAEPParameterSpec OAEP =
            new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT);
    private static final String SESSION_KEY = "SiaNetSession";
    private static final String SESSION_CIPHER = "AES/CBC/PKCS7Padding";

    private StoredPassword() {
    }

    /** The password encrypted under the session key (made on first use): IV and ciphertext in Base64; "" on failure. */
    public static String seal(String password) {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            if (!keyStore.containsAlias(SESSION_KEY)) {
                KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                generator.init(new KeyGenParameterSpec.Builder(SESSION_KEY,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .build());
                generator.generateKey();
            }
            Cipher cipher = Cipher.getInstance(SESSION_CIPHER);
            cipher.init(Cipher.ENCRYPT_MODE, keyStore.getKey(SESSION_KEY, null));
            byte[] data = cipher.doFinal(password.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP) + ":" + Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /** The password that seal encrypted; "" when none is kept or it cannot be read. */
    public static String open(String sealed) {
        try {
            String[] parts = sealed.split(":");
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            Cipher cipher = Cipher.getInstance(SESSION_CIPHER);
            cipher.init(Cipher.DECRYPT_MODE, keyStore.getKey(SESSION_KEY, null),
                    new IvParameterSpec(Base64.decode(parts[0], Base64.NO_WRAP)));
            return new String(cipher.doFinal(Base64.decode(parts[1], Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Makes the fingerprint sign-in's key pair, replacing the last one; the device refuses it without a screen lock
     * and an enrolled fingerprint.
     */
    public static void makeFingerprintKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
        generator.initialize(new KeyGenParameterSpec.Builder(FINGERPRINT_KEY,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                .setUserAuthenticationRequired(true)
                .build());
        generator.generateKeyPair();
    }

    /**
     * The password encrypted for the fingerprint sign-in under a new key pair's public key, which needs no
     * authentication; "" when the device can make no such pair.
     */
    public static String sealForFingerprint(String password) {
        try {
            makeFingerprintKey();
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            Cipher cipher = Cipher.getInstance(FINGERPRINT_CIPHER);
            cipher.init(Cipher.ENCRYPT_MODE, keyStore.getCertificate(FINGERPRINT_KEY).getPublicKey(), OAEP);
            return Base64.encodeToString(cipher.doFinal(password.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /** The password that sealForFingerprint encrypted, read with the cipher the fingerprint unlocked; "" if it cannot be. */
    public static String openWithFingerprint(Cipher cipher, String sealed) {
        try {
            return new String(cipher.doFinal(Base64.decode(sealed, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
