package com.tordenex.htyy.bean.common;

/**
 * One slide of the goods-detail banner: type 1 video (span = cover image), 2 image.
 */
public class GoodsMedia {
    private int type;
    private String url;
    private String span;
    private int is_no_terminal_online;

    /**
     * name is not shown anywhere and is not kept.
     */
    public GoodsMedia(int type, String name, String url, String span, int is_no_terminal_online) {
        this.type = type;
        this.url = url;
        this.span = span;
        this.is_no_terminal_online = is_no_terminal_online;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getSpan() {
        return span;
    }

    public int getIs_no_terminal_online() {
        return is_no_terminal_online;
    }
}
