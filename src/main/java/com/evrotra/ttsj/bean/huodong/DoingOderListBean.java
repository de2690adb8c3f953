/*
 * Holds the response for a user's activity-order list: status, message, and one entry per order.
 * MyDoing_Adapter reads these entries to fill each row and to choose its buttons.
 */
package com.evrotra.ttsj.bean.huodong;

import java.util.List;

public class DoingOderListBean {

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
     * One order row. Prices, dates and the status text are strings shown as they arrive.
     */
    public static class ResultBean {
        private int order_id;
        private int activity_id;
        private String order_sn;
        private String title;
        private String start_time;
        private String end_time;
        /**
         * A string, so MyDoing_Adapter shows it as-is with 元 appended. It must be parsed before
         * any arithmetic.
         */
        private String zong_price;
        /**
         * MyDoing_Adapter treats 0 as unpaid, showing cancel and pay. Any other value shows delete
         * only.
         */
        private int status;
        /**
         * The text shown for the status, kept separate from the numeric status used for decisions.
         */
        private String status_type;

        public int getOrder_id() {
            return order_id;
        }

        public int getActivity_id() {
            return activity_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getTitle() {
            return title;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getZong_price() {
            return zong_price;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_type() {
            return status_type;
        }
    }
}
