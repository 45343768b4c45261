package com.tordenex.htyy.main.page_home.talks.bean;

import java.io.Serializable;

/**
 * The chat partner, kept by TalkClass as the current target.
 */
public class TargetBean implements Serializable {
    public int id;//对方用户id
    public String  query_code;//关联码
    public String title;//对方备注名
    public String head_img;//对方头像
    public String  last_chat_time;//最近消息时间
    public String last_message;//最近消息
    public int message_count;//未读消息数
}
