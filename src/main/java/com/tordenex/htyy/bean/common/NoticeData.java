/*
 * Read-only notice record. read is the one field with a setter, so a list can mark an item as read
 * locally after parsing.
 */
package com.tordenex.htyy.bean.common;

import java.io.Serializable;

/**
 * One notice or system message. content is HTML; endTime "yyyy-MM-dd HH:mm:ss"; read 0 unread.
 */
public class NoticeData implements Serializable {
    private int id;
    private String title;
    /**
     * The field is spelled creatTime, and its getter follows that spelling.
     */
    private String creatTime;
    private String picture;
    private String content;
    private String endTime;
    private int read;
    private int readType;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public String getPicture() {
        return picture;
    }

    public String getContent() {
        return content;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getRead() {
        return read;
    }

    /**
     * Updates only this copy, for example so a list redraws the item as read; nothing here informs
     * the server.
     */
    public void setRead(int read) {
        this.read = read;
    }

    public int getReadType() {
        return readType;
    }
}
