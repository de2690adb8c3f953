/*
 * Writes a long string to the info log in pieces of a given size.
 */
package com.evrotra.ttsj.utils;

import android.util.Log;

public class LogUtils {

    /**
     * 分段打印长日志，每段最多 length 个字符
     */
    public static void showLargeLog(String msg, int length, String tag) {
        // length must be above zero, or i never advances. An empty msg logs nothing. For example,
        // 2500 characters with length 1000 log 0–1000, 1000–2000 and 2000–2500.
        for (int i = 0; i < msg.length(); i += length) {
            Log.i(tag, msg.substring(i, Math.min(msg.length(), i + length)));
        }
    }
}
