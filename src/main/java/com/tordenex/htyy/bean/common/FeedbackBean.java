package com.tordenex.htyy.bean.common;

/**
 * Feedback form sent to user/info/addFeedback (pictures go separately).
 */
public class FeedbackBean {
    public int type;
    public String content;
    public String mobile;
}
