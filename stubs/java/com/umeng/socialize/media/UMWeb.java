package com.umeng.socialize.media;

/**
 * Stand-in for Umeng share's UMWeb: the web page of a share, which WeChat (not here) would show.
 */
public class UMWeb {
    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
