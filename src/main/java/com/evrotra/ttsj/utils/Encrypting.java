/*
 * Gives the current Unix time in whole seconds as a string, and the lowercase hexadecimal MD5 of a
 * UTF-8 string.
 */
package com.evrotra.ttsj.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Encrypting {

    /**
     * 当前时间（秒）
     */
    public static String timeSeconds() {
        // Integer division drops the milliseconds, so 12345 ms becomes "12".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * 小写十六进制的 md5
     */
    public static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // b & 0xff turns a signed byte into 0–255, and %02x pads it: -1 gives "ff" and 10
                // gives "0a". The 16 digest bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Turns the checked exception into an unchecked one so callers need no try block.
            throw new RuntimeException(e);
        }
    }
}
