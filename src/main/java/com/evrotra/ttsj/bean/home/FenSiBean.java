/*
 * Holds a response with a status, a message and a list of fans, each with a nickname, head picture
 * and time. It has no setters or constructors, so the values come from whatever creates it.
 */
package com.evrotra.ttsj.bean.home;

import java.util.List;

public class FenSiBean {

    private int status;
    private String msg;
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One fan. FenSiAdapter shows all three fields, and head_pic is loaded as an image URL.
     */
    public static class ResultBean {
        private String nickname;
        private String head_pic;
        private String add_time;

        public String getNickname() {
            return nickname;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
