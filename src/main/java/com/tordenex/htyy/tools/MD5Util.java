package com.tordenex.htyy.tools;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Request signing (OKHttp.postMd5): sign = md5(salt + SIGN_KEY) as 32 lower-case hex digits, sent
 * with the salt so the server can recompute it.
 */
public class MD5Util {

    public static final String SIGN_KEY = "htyy_sms_sign";

    public static String getXMD5(int salt) {
        return md5(salt + SIGN_KEY);
    }

    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
