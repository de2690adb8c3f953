/*
 * Subclasses JZVideoPlayerStandard, passing both constructors straight through and adding nothing
 * else.
 */
package com.evrotra.ttsj.utils;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

public class MyJZVideoPlayer extends JZVideoPlayerStandard {

    public MyJZVideoPlayer(Context context) {
        super(context);
    }

    /**
     * The AttributeSet constructor lets the player be declared in XML layouts.
     */
    public MyJZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
