package com.tordenex.htyy.bean.common;

/**
 * Hot search word: hotWords is shown, keywords is searched; type "1" searches makers.
 */
public class HotWord {
    private String hotWords;
    private String keywords;
    private String type;

    public String getHotWords() {
        return hotWords;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getType() {
        return type;
    }
}
