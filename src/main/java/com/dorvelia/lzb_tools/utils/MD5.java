/*
 * Computes MD5 hex digests of strings, byte arrays and files, and stores and checks passwords as
 * salted PBKDF2 hashes. The string and file helpers feed bytes into an MD5 digest and format it
 * with HexDump.toHex. The two password methods share the private pbkdf2 routine, so a stored
 * "salt:hash" verifies only while both sides derive with the same salt, 10000 iterations and
 * 256-bit length.
 */
package com.dorvelia.lzb_tools.utils;

import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class MD5 {
	public MD5() {
	}
	public static String getStringMD5(String data) {
		// Null, empty or whitespace-only input such as "  " yields null instead of a digest; trim
		// is only used for this check, and the untrimmed string is what gets hashed.
		if ((data == null) || (data.trim().length() < 1))
			return null;
		else {
			try {
				return getMD5(data.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e.getMessage(), e);
			}
		}
	}
	public static String getMD5(byte[] data) {
		try {
			// MD5 gives a 16-byte digest, and any failure is rethrown unchecked rather than
			// returned as null.
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(data);
			return HexDump.toHex(md.digest());
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	/** A password kept on the device: a random salt and the salted PBKDF2 hash, as "salt:hash" in Base64. */
	public static String getPasswordHash(String password) {
		// A fresh 16-byte salt on each call makes two hashes of the same password differ, so
		// stored values must be compared with checkPasswordHash, never with equals.
		byte[] salt = new byte[16];
		new SecureRandom().nextBytes(salt);
		return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + pbkdf2(password, salt);
	}

	/** Whether password is the one that getPasswordHash gave stored for. */
	public static boolean checkPasswordHash(String password, String stored) {
		// Without a colon indexOf gives -1, and a colon at index 0 means an empty salt; both fail
		// the colon > 0 test and return false.
		int colon = stored.indexOf(':');
		try {
			return colon > 0 && stored.substring(colon + 1).equals(pbkdf2(password, Base64.decode(stored.substring(0, colon), Base64.NO_WRAP)));
		} catch (IllegalArgumentException e) {
			// not a kept hash, e.g. a password kept in plain text by an earlier version
			return false;
		}
	}

	private static String pbkdf2(String password, byte[] salt) {
		try {
			// Changing the iteration count or key length makes every previously stored hash fail
			// to verify.
			PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, 256);
			return Base64.encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded(), Base64.NO_WRAP);
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	public static String getStreamMD5(String path) {
		MessageDigest messagedigest = null;
		byte[] buffer = new byte[4096];
		BufferedInputStream in = null;
		try {
			messagedigest = MessageDigest.getInstance("MD5");
			in = new BufferedInputStream(new FileInputStream(path));
			int len;
			// read returns -1 at end of stream, which ends the loop.
			while ((len = in.read(buffer)) > 0) {
				messagedigest.update(buffer, 0, len);
			}
			in.close();
			return HexDump.toHex(messagedigest.digest());
		} catch (Exception e) {
			// Any failure, such as a missing file, is only printed, and the method falls through
			// to return null.
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

}
