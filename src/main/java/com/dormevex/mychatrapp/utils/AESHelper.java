/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding. The key and IV are
 * given as strings and converted to UTF-8 bytes. Both methods catch every failure and return null,
 * so callers must check the result for null.
 */
package com.dormevex.mychatrapp.utils;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESHelper {

	
	public static byte[] encryptMsg(byte[] message, String secret, String vector) {
		try {
			IvParameterSpec iv = new IvParameterSpec(
					Arrays.copyOf(vector.getBytes("UTF-8"), 16));
			SecretKeySpec skeySpec = new SecretKeySpec(
					secret.getBytes("UTF-8"), "AES");

			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

			return cipher.doFinal(message);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return null;
	}

	/** Decrypt msg. */
	public static byte[] decryptMsg(byte[] message,
			String secret, String vector) {
		try {
			IvParameterSpec iv = new IvParameterSpec(
					Arrays.copyOf(vector.getBytes("UTF-8"), 16));
			SecretKeySpec skeySpec = new SecretKeySpec(
					(secret).getBytes("UTF-8"), "AES");

			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
			cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

			return (cipher.doFinal(message));
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return null;
	}
	
	
}
