package com.tordenex.htyy.main.page_min.msg;

/**
 * Unread message counts (user/message/getUnreadMessageNumber), posted as MsgEvent 18: system
 * messages, purchase-request replies and feedback replies.
 */
public class NoticeMsg {
    public int system;
    public int proposal;
    public int feedback;
}
