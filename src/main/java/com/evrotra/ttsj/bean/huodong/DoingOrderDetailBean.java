/*
 * Holds the response for one activity order's detail. Unlike the list response, result is a single
 * object, not a list. It has the order's title and logo, dates, child and adult counts, total
 * price, contact fields and status.
 */
package com.evrotra.ttsj.bean.huodong;

public class DoingOrderDetailBean {

    private int status;
    private String msg;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Detail of one order: the list row's fields plus the logo, counts, add time and contact
     * fields.
     */
    public static class ResultBean {
        private int order_id;
        private String order_sn;
        private String logo;
        private String title;
        private String start_time;
        private String end_time;
        /**
         * Counts are ints while prices and dates are strings, so only the counts can be used for
         * arithmetic without parsing.
         */
        private int child_num;
        private int adult_num;
        /**
         * A string, as in the list response. Parse it before any calculation.
         */
        private String zong_price;
        private String add_time;
        private String order_name;
        private String order_mobile;
        private String order_content;
        private String status_type;
        /**
         * A numeric status next to its display text status_type. Code that decides behaviour
         * should read this field, not the text.
         */
        private int status;

        public int getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getLogo() {
            return logo;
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

        public int getChild_num() {
            return child_num;
        }

        public int getAdult_num() {
            return adult_num;
        }

        public String getZong_price() {
            return zong_price;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getOrder_name() {
            return order_name;
        }

        public String getOrder_mobile() {
            return order_mobile;
        }

        public String getOrder_content() {
            return order_content;
        }

        public String getStatus_type() {
            return status_type;
        }

        public int getStatus() {
            return status;
        }
    }
}
