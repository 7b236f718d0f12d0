/*
 * Registers a JCA provider named "AndroidKeyStore", so code asking for the device key store by
 * name gets keys under Robolectric. Its AES key generator and RSA key pair generator save each new
 * key under the alias of the KeyGenParameterSpec they were given, in two static maps that the
 * KeyStore service reads back. The AES/CBC/PKCS7Padding cipher forwards every call to the JDK's
 * SunJCE cipher. Because the maps are static, a key made through one getInstance result is found
 * through any other, until install clears them; keys live only in memory.
 */
package testing;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.AlgorithmParameters;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The device's key store ("AndroidKeyStore") under Robolectric, which has none: a JCA provider under that name whose
 * AES key generator keeps each key under the alias of its KeyGenParameterSpec and whose key store hands it back, plus
 * the "AES/CBC/PKCS7Padding" cipher the device offers (the JDK's PKCS5 padding, the same for AES blocks), and whose
 * RSA key pair generator keeps the pair likewise, its public key handed out in the alias's certificate (the JDK's
 * ciphers take the pair's JDK keys). No user authentication is enforced: the fingerprint itself is Robolectric's
 * ShadowFingerprintManager. AppTestCase installs it before each test, as every device has its key store.
 */
public final class DeviceKeyStore extends Provider {

    /**
     * Maps each alias to its secret or private key; static, so separate JCA instances of the
     * generators and the key store share it.
     */
    static final Map<String, Key> KEYS = new ConcurrentHashMap<>();
    /**
     * Filled only by the RSA generator, so only those aliases have a certificate.
     */
    static final Map<String, PublicKey> PUBLIC_KEYS = new ConcurrentHashMap<>();

    /** Registers the stand-in (anew: a provider left by an earlier test belongs to another sandbox). */
    public static void install() {
        // Security.addProvider does nothing when a provider of this name is already registered, so
        // the old one is removed first.
        Security.removeProvider("AndroidKeyStore");
        // Cleared so that aliases from an earlier test do not look as if they already exist.
        KEYS.clear();
        PUBLIC_KEYS.clear();
        Security.addProvider(new DeviceKeyStore());
    }

    private DeviceKeyStore() {
        super("AndroidKeyStore", "1.0", "test stand-in of the device key store");
        // JCA builds each service's class by reflection through its public no-argument
        // constructor, which is why the engines below are public static nested classes.
        putService(new Service(this, "KeyStore", "AndroidKeyStore", Store.class.getName(), null, null));
        putService(new Service(this, "KeyGenerator", "AES", Generator.class.getName(), null, null));
        putService(new Service(this, "KeyPairGenerator", "RSA", PairGenerator.class.getName(), null, null));
        putService(new Service(this, "Cipher", "AES/CBC/PKCS7Padding", AesCbc.class.getName(), null, null));
    }

    public static final class Generator extends KeyGeneratorSpi {
        private String alias;
        private SecureRandom random = new SecureRandom();

        @Override
        protected void engineInit(SecureRandom r) {
            // A null random keeps the generator already held.
            if (r != null) random = r;
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec spec, SecureRandom r) {
            // Any spec other than KeyGenParameterSpec fails with ClassCastException.
            alias = ((KeyGenParameterSpec) spec).getKeystoreAlias();
            engineInit(r);
        }

        @Override
        protected void engineInit(int keySize, SecureRandom r) {
            // The requested size is ignored; keys are always 128-bit.
            engineInit(r);
        }

        @Override
        protected SecretKey engineGenerateKey() {
            byte[] bytes = new byte[16];
            random.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // Without an alias, as after an init with only a size or a random, the key is returned
            // but not stored; a repeated alias replaces the earlier key.
            if (alias != null) KEYS.put(alias, key);
            return key;
        }
    }

    public static final class PairGenerator extends KeyPairGeneratorSpi {
        private String alias;

        @Override
        public void initialize(int keySize, SecureRandom r) { }

        @Override
        public void initialize(AlgorithmParameterSpec spec, SecureRandom r) {
            alias = ((KeyGenParameterSpec) spec).getKeystoreAlias();
        }

        @Override
        public KeyPair generateKeyPair() {
            try {
                // Naming SunRsaSign makes the JDK's generator build the pair, never this
                // provider's own RSA generator.
                KeyPairGenerator jdk = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                jdk.initialize(2048);
                KeyPair pair = jdk.generateKeyPair();
                if (alias != null) {
                    KEYS.put(alias, pair.getPrivate());
                    PUBLIC_KEYS.put(alias, pair.getPublic());
                }
                return pair;
            } catch (java.security.GeneralSecurityException e) {
                // generateKeyPair cannot throw checked exceptions, so a missing JDK algorithm
                // surfaces as IllegalStateException.
                throw new IllegalStateException(e);
            }
        }
    }

    /** The certificate of a key pair's alias: only its public key is read. */
    static final class PairCertificate extends Certificate {
        private final PublicKey key;

        PairCertificate(PublicKey key) {
            super("X.509");
            this.key = key;
        }

        /**
         * The encoding is the public key's own, not an X.509 certificate's.
         */
        @Override public byte[] getEncoded() { return key.getEncoded(); }
        @Override public void verify(PublicKey k) { }
        @Override public void verify(PublicKey k, String provider) { }
        @Override public String toString() { return "certificate of " + key; }
        @Override public PublicKey getPublicKey() { return key; }
    }

    public static final class Store extends KeyStoreSpi {
        /**
         * The password is ignored; an unknown alias gives null.
         */
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        /**
         * A new certificate is made on each call, for RSA aliases only; an AES alias gives null.
         */
        @Override public Certificate engineGetCertificate(String alias) { return PUBLIC_KEYS.containsKey(alias) ? new PairCertificate(PUBLIC_KEYS.get(alias)) : null; }
        /**
         * The date is the time of the call, not of the key's creation.
         */
        @Override public Date engineGetCreationDate(String alias) { return KEYS.containsKey(alias) ? new Date() : null; }
        /**
         * Only the key is kept; with no public key recorded, this alias has no certificate.
         */
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); PUBLIC_KEYS.remove(alias); }
        /**
         * Each RSA alias is also in KEYS, so listing KEYS alone misses none.
         */
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        @Override public void engineStore(OutputStream stream, char[] password) { }
        /**
         * Load and store do nothing, so the usual load(null) before reading entries succeeds with
         * the keys in memory.
         */
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }

    /** AES/CBC with PKCS#7 padding, done by the JDK's AES/CBC/PKCS5Padding. */
    public static final class AesCbc extends CipherSpi {
        private final Cipher jdk;

        public AesCbc() throws Exception {
            // For AES's 16-byte blocks, PKCS5 padding pads exactly as PKCS#7 does.
            jdk = Cipher.getInstance("AES/CBC/PKCS5Padding", "SunJCE");
        }

        /**
         * Mode and padding are fixed by the wrapped cipher, so requests to change them are
         * ignored.
         */
        @Override protected void engineSetMode(String mode) { }
        @Override protected void engineSetPadding(String padding) { }
        @Override protected int engineGetBlockSize() { return 16; }
        @Override protected int engineGetOutputSize(int inputLen) { return jdk.getOutputSize(inputLen); }
        @Override protected byte[] engineGetIV() { return jdk.getIV(); }
        @Override protected AlgorithmParameters engineGetParameters() { return jdk.getParameters(); }

        @Override
        protected void engineInit(int opmode, Key key, SecureRandom random) throws java.security.InvalidKeyException {
            // When encrypting without parameters, the JDK cipher picks a random IV, which
            // engineGetIV then returns; decrypting needs the IV passed in.
            jdk.init(opmode, key, random);
        }

        @Override
        protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
                throws java.security.InvalidKeyException, java.security.InvalidAlgorithmParameterException {
            jdk.init(opmode, key, params, random);
        }

        @Override
        protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
                throws java.security.InvalidKeyException, java.security.InvalidAlgorithmParameterException {
            jdk.init(opmode, key, params, random);
        }

        @Override
        protected byte[] engineUpdate(byte[] input, int offset, int len) { return jdk.update(input, offset, len); }

        @Override
        protected int engineUpdate(byte[] input, int offset, int len, byte[] output, int outOffset)
                throws javax.crypto.ShortBufferException {
            return jdk.update(input, offset, len, output, outOffset);
        }

        @Override
        protected byte[] engineDoFinal(byte[] input, int offset, int len)
                throws javax.crypto.IllegalBlockSizeException, javax.crypto.BadPaddingException {
            // Padding always adds bytes: 5 bytes of plain text give 16 of cipher text, and 16 give
            // 32.
            return jdk.doFinal(input, offset, len);
        }

        @Override
        protected int engineDoFinal(byte[] input, int offset, int len, byte[] output, int outOffset)
                throws javax.crypto.ShortBufferException, javax.crypto.IllegalBlockSizeException, javax.crypto.BadPaddingException {
            return jdk.doFinal(input, offset, len, output, outOffset);
        }
    }
}
