/*
 * Holds a response that carries only a status.
 */
package com.evrotra.ttsj.bean.zhifu;

public class VideoBuyBean {

    private int status;

    public int getStatus() {
        return status;
    }
}
