/*
 * Holds a news list response: status, message, and entries with title, thumbnail, url and time.
 * Its fields are only read, never set, by the shown code.
 */
package com.evrotra.ttsj.bean.home;

import java.util.List;

public class NewsBean {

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
     * One news entry. NewsAdapter shows title, thumb and add_time. url is not read by the adapter.
     */
    public static class ResultBean {
        private String title;
        private String thumb;
        private String url;
        private String add_time;

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getUrl() {
            return url;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
