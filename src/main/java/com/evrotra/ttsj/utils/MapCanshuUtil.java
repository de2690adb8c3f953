/*
 * Adds the shared request parameters to a map.
 */
package com.evrotra.ttsj.utils;

import java.util.Map;

public class MapCanshuUtil {

    /**
     * 添加公共参数 time 和 sign
     */
    public static void putData(Map map) {
        // The same time value is stored and hashed, so "time" and "sign" always match. For time
        // "12", sign is md5("12"). Existing keys with these names are overwritten.
        String time = Encrypting.timeSeconds();
        map.put("time", time);
        map.put("sign", Encrypting.md5(time));
    }
}
