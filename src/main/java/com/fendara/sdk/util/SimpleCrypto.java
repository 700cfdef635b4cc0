package com.fendara.sdk.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts a request for the SDK's server: AES keyed with the config's 16-character seed, Base64
 * text out.
 */
public class SimpleCrypto {
	/**
	 * Its UTF-8 bytes are the AES key, so there must be 16, 24 or 32 of them, or init throws. It
	 * must be set before encrypt.
	 */
	public static String SEED_16_CHARACTER = "";
	private static final SimpleCrypto instance = new SimpleCrypto();

	public static SimpleCrypto getInstance() {
		return instance;
	}

	public String encrypt(String text) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(SEED_16_CHARACTER.getBytes("UTF-8"), "AES"));
		// NO_WRAP keeps the Base64 text on one line. Example: a 5-byte text pads to 16 bytes,
		// which is 24 Base64 characters.
		return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
	}
}
