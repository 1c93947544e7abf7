package com.dorvelia.lzb_tools.utils;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class MD5 {
	public MD5() {
	}
	public static String getStringMD5(String data) {
		// Null or whitespace-only input returns null instead of a hash, so callers must handle
		// null.
		if ((data == null) || (data.trim().length() < 1))
			return null;
		else {
			try {
				// Java always supports UTF-8, so this catch should never run.
				return getMD5(data.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e.getMessage(), e);
			}
		}
	}
	public static String getMD5(byte[] data) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(data);
			return HexDump.toHex(md.digest());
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
			// read returns -1 at end of file, which ends the loop.
			while ((len = in.read(buffer)) > 0) {
				messagedigest.update(buffer, 0, len);
			}
			in.close();
			return HexDump.toHex(messagedigest.digest());
		} catch (Exception e) {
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
		// Any failure, such as a missing or unreadable file, gives null after printing the stack
		// trace.
		return null;
	}

}
