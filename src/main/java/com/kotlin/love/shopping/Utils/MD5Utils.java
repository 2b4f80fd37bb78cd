/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the result as lowercase hex.
 */
package com.kotlin.love.shopping.Utils;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    //32位小写 md5
    public static String getPwd(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(Charset.forName("UTF-8")));
            // Signum 1 makes the digest an unsigned number. %032x pads it with leading zeros, so
            // the result is always 32 characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
