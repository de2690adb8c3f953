/*
 * Holds the response for one video: metadata, share fields, a directory list (video_log_list) and
 * a related-video list (xg_video_list). The response fields have getters only. The two nested list
 * beans add a select flag with a setter. The video adapters read that flag to highlight one row,
 * so it is the only state the client changes here.
 */
package com.evrotra.ttsj.bean.video;

import java.util.List;

public class VideoDataBean {

    /**
     * This response has a status but no msg field, unlike the other beans.
     */
    private int status;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String video_name;
        /**
         * A long, unlike the string times in the other beans, so it must be formatted before it is
         * shown.
         */
        private long add_time;
        private String author;
        private int click;
        private String thumb;
        private String price;
        private String video_annual_free;
        private int ok_view;
        private int alone;
        private String telphone;
        private int user_collect;
        private String tag;
        private String wx_share_logo;
        private String wx_share_title;
        private String wx_share_desc;
        private String wx_share_url;
        private int wx_share;
        /**
         * Entries for VideoMuluAdapter, which reports their id on tap.
         */
        private List<VideoLogListBean> video_log_list;
        /**
         * Entries for VideoXiangGuangAdapter, which reports their video_id on tap.
         */
        private List<XgVideoListBean> xg_video_list;

        public String getVideo_name() {
            return video_name;
        }

        public long getAdd_time() {
            return add_time;
        }

        public String getAuthor() {
            return author;
        }

        public int getClick() {
            return click;
        }

        public String getThumb() {
            return thumb;
        }

        public String getPrice() {
            return price;
        }

        public String getVideo_annual_free() {
            return video_annual_free;
        }

        public int getOk_view() {
            return ok_view;
        }

        public int getAlone() {
            return alone;
        }

        public String getTelphone() {
            return telphone;
        }

        public int getUser_collect() {
            return user_collect;
        }

        public String getTag() {
            return tag;
        }

        public String getWx_share_logo() {
            return wx_share_logo;
        }

        public String getWx_share_title() {
            return wx_share_title;
        }

        public String getWx_share_desc() {
            return wx_share_desc;
        }

        public String getWx_share_url() {
            return wx_share_url;
        }

        public int getWx_share() {
            return wx_share;
        }

        public List<VideoLogListBean> getVideo_log_list() {
            return video_log_list;
        }

        public List<XgVideoListBean> getXg_video_list() {
            return xg_video_list;
        }

        public static class VideoLogListBean {
            private int id;
            private String title;
            /**
             * Client-side highlight flag. VideoMuluAdapter colours the title with titleColor when
             * it is true.
             */
            private boolean select;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public boolean isSelect() {
                return select;
            }

            /**
             * Only updates the bean. The adapter must be notified before the colour changes on
             * screen.
             */
            public void setSelect(boolean select) {
                this.select = select;
            }
        }

        public static class XgVideoListBean {
            private int video_id;
            private String video_name;
            private String thumb;
            private int click;
            /**
             * Client-side highlight flag read by VideoXiangGuangAdapter. Set it through setSelect,
             * then notify the adapter.
             */
            private boolean select;

            public int getVideo_id() {
                return video_id;
            }

            public String getVideo_name() {
                return video_name;
            }

            public String getThumb() {
                return thumb;
            }

            public int getClick() {
                return click;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
