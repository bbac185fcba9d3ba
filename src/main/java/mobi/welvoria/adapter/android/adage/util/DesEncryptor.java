/*
 * Encrypts a string with DES in CBC mode with PKCS5 padding and returns the ciphertext as
 * upper-case hex, or null when anything fails, including a null input.
 */
package mobi.welvoria.adapter.android.adage.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES加密工具
 */
public final class DesEncryptor {

	public static String encrypt(String instr) {
		String encryptStr = null;

		try {
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");

			// placeholder: the real 8-byte key goes here (also used as IV)
			byte[] desKeyData = { (byte) 0x00, (byte) 0x00, (byte) 0x00,
					(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
					(byte) 0x00 };

			DESKeySpec desKeySpec = new DESKeySpec(desKeyData);

			// The same eight bytes serve as both the key and the CBC IV.
			IvParameterSpec iv = new IvParameterSpec(desKeyData);

			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");

			SecretKey secretKey = keyFactory.generateSecret(desKeySpec);

			cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);

			// The text is first encoded as gb2312. Padding rounds up to whole 8-byte blocks, so a
			// 5-byte input gives 8 bytes (16 hex characters) and an 8-byte input gives 16 bytes.
			byte[] pasByte = cipher.doFinal(instr.getBytes("gb2312"));
			encryptStr = toHexString(pasByte).toUpperCase();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return encryptStr;
	}

	private static String toHexString(byte[] b) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < b.length; ++i) {
			// Masking with 0xFF stops sign extension: byte -5 becomes 251, giving "fb", and byte
			// 10 gives "a", padded to "0a".
			String string = Integer.toHexString(b[i]&0xFF);
			if (string.length() < 2) {
				string = '0' + string;
			}
			buffer.append(string);
		}
		return buffer.toString();
	}
}
