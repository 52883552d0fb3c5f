package ndt.studio.pokemonpuzzle.Utilities;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import android.util.Base64;

/**
 * AES-256 (CBC, PKCS5 padding) for values kept in the preferences, such as the coin total. The
 * key is the SHA-256 of KEY_SEED; each value gets a random IV, stored in front of the cipher text,
 * and the whole is Base64 text.
 */
public class AES256Cipher {
	private static final String KEY_SEED = "ndt.studio.game.coin";
	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	private static final int IV_LENGTH = 16;

	public static String encrypt(final String pPlainText) throws Exception {
		final byte[] iv = new byte[IV_LENGTH];
		// A fresh IV per call makes the same value encrypt to different text each time, so stored
		// texts cannot be compared for equality.
		new SecureRandom().nextBytes(iv);
		final Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, getKey(), new IvParameterSpec(iv));
		final byte[] encrypted = cipher.doFinal(pPlainText.getBytes(StandardCharsets.UTF_8));

		// The layout is 16 IV bytes, then the cipher text. For example, "100" (3 bytes) pads to
		// one 16-byte block, giving 32 bytes, or 44 Base64 characters.
		final byte[] ivAndEncrypted = new byte[IV_LENGTH + encrypted.length];
		System.arraycopy(iv, 0, ivAndEncrypted, 0, IV_LENGTH);
		System.arraycopy(encrypted, 0, ivAndEncrypted, IV_LENGTH, encrypted.length);
		// NO_WRAP leaves out line breaks, so the value is a single line of text.
		return Base64.encodeToString(ivAndEncrypted, Base64.NO_WRAP);
	}

	public static String decrypt(final String pEncryptedText) throws Exception {
		// Input shorter than 16 bytes, bad Base64, or a changed text usually throws, and every
		// failure goes to the caller.
		final byte[] ivAndEncrypted = Base64.decode(pEncryptedText, Base64.NO_WRAP);
		final Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, getKey(), new IvParameterSpec(ivAndEncrypted, 0, IV_LENGTH));
		final byte[] decrypted = cipher.doFinal(ivAndEncrypted, IV_LENGTH, ivAndEncrypted.length - IV_LENGTH);
		return new String(decrypted, StandardCharsets.UTF_8);
	}

	private static SecretKeySpec getKey() throws Exception {
		// The key is derived again on each call; the 32 digest bytes make a 256-bit AES key.
		final byte[] key = MessageDigest.getInstance("SHA-256").digest(KEY_SEED.getBytes(StandardCharsets.UTF_8));
		return new SecretKeySpec(key, "AES");
	}
}
