/*
 * On class initialisation, sets DEFAULT_INDEX to 0 and fills a local map from digest algorithm
 * names to factory objects. The keys are literal names for MD5, SHA-1 and the SHA-2 family, plus
 * names produced by KeyNameBuilder and ShortKeyNameBuilder. Along the way it constructs several
 * digest cores and sizes the word buffers of some of them before reset.
 */
package app.crypto.digest;

import app.crypto.digest.core.KeyNameBuilder;
import app.crypto.digest.core.Md5Core;
import app.crypto.digest.core.Sha1Core;
import app.crypto.digest.core.Sha2Core;
import app.crypto.digest.core.Sha512Core;
import app.crypto.digest.core.ShortKeyNameBuilder;
import app.crypto.factory.Md5Factory;

import app.mail.EmailPayloadParser;
import app.mail.Sha224Factory;
import app.media.factory.ProtoListFactory;
import app.modules.ModuleFactory;
import app.network.rx.CompatHelper;
import app.platform.CompatAdapter;
import app.scan.ScanPayload;
import app.tabs.TabHelper;

import java.util.HashMap;

public abstract class DigestRegistry {
	public static final int DEFAULT_INDEX;


	static {
		DEFAULT_INDEX = 0;
		// The new String keys compare by equals, so lookups with ordinary string literals would
		// still match.
		final HashMap hashMap = new HashMap();
		Md5Core x = new Md5Core();
        // MD5 reads each 512-bit block as 16 32-bit words, so the buffer holds exactly one block.
        x.words = new int[16];
        x.reset();
        hashMap.put(new String("MD5"), new Md5Factory(8));
        Sha1Core sha1 = new Sha1Core();
        // SHA-1 expands each block into an 80-word message schedule, hence 80 entries.
        sha1.words = new int[80];
        sha1.reset();
        hashMap.put(new String("SHA-1"), new ProtoListFactory(8));
        Sha2Core sha2Core = new Sha2Core(0);
        // The SHA-224/256 message schedule has 64 words; this core, built with argument 0, gets a
        // buffer of that size.
        sha2Core.words = new int[64];
        sha2Core.reset();
        hashMap.put(new String("SHA-224"), new Sha224Factory(8));
        new Sha2Core(1);
        hashMap.put(new String("SHA-256"), new EmailPayloadParser(8));
        new Sha512Core(0);
        hashMap.put(new String("SHA-384"), new ScanPayload(8));
        new Sha512Core(1);
        hashMap.put(new String("SHA-512"), new TabHelper(9));
        // These keys come from the builders' getAlgorithmName, so their exact strings depend on
        // those classes; a key equal to an earlier one replaces that entry, because HashMap.put
        // overwrites.
        hashMap.put(new KeyNameBuilder(224, 0).getAlgorithmName(), new ModuleFactory(9));
        hashMap.put(new KeyNameBuilder(256).getAlgorithmName(), new CompatAdapter(9));
        hashMap.put(new KeyNameBuilder(384).getAlgorithmName(), new CompatHelper(9));
        hashMap.put(new KeyNameBuilder(512).getAlgorithmName(), new ModuleFactory(8));
        hashMap.put(new ShortKeyNameBuilder(128).getAlgorithmName(), new CompatAdapter(8));
        hashMap.put(new ShortKeyNameBuilder().getAlgorithmName(), new CompatHelper(8));

	}



    

}
