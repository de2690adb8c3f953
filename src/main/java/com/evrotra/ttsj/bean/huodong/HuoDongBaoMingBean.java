/*
 * Holds the response for an activity sign-up page. result nests two objects: activity, with the
 * title, and activity_data, with the start and end times and the child and adult prices.
 */
package com.evrotra.ttsj.bean.huodong;

public class HuoDongBaoMingBean {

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
     * Has both parts of the response. Either getter returns null if that part was not filled.
     */
    public static class ResultBean {
        private ActivityBean activity;
        private ActivityDataBean activity_data;

        public ActivityBean getActivity() {
            return activity;
        }

        public ActivityDataBean getActivity_data() {
            return activity_data;
        }

        public static class ActivityBean {
            private String title;

            public String getTitle() {
                return title;
            }
        }

        /**
         * Dates and prices are all strings. A total for some number of children and adults
         * requires parsing child_price and adult_price first.
         */
        public static class ActivityDataBean {
            private String start_time;
            private String end_time;
            private String child_price;
            private String adult_price;

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getChild_price() {
                return child_price;
            }

            public String getAdult_price() {
                return adult_price;
            }
        }
    }
}
