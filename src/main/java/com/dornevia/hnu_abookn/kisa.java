package com.dornevia.hnu_abookn;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

/**
 * KISA's SEED cipher (CBC, PKCS#7 padding) for the client-type cookie: UTF-8 text in, Base64 out.
 */
public class kisa {
	static final byte[] KEY = "xidstory_seedkey".getBytes(StandardCharsets.US_ASCII);
	static final byte[] IV = "xidstory_seed_iv".getBytes(StandardCharsets.US_ASCII);

	public String sencrypt(String str) throws InvalidCipherTextException {
		PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(CBCBlockCipher.newInstance(new SEEDEngine()), new PKCS7Padding());
		cipher.init(true, new ParametersWithIV(new KeyParameter(KEY), IV));
		byte[] in = str.getBytes(StandardCharsets.UTF_8);
		byte[] out = new byte[cipher.getOutputSize(in.length)];
		int len = cipher.processBytes(in, 0, in.length, out, 0);
		len += cipher.doFinal(out, len);
		return Base64.encodeToString(out, 0, len, Base64.NO_WRAP);
	}
}
