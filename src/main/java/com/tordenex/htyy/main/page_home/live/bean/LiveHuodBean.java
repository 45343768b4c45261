/*
 * Serializable activity record; LiveHuodongPop sends its live_activity_id and overwrites its type.
 */
package com.tordenex.htyy.main.page_home.live.bean;

import java.io.Serializable;

public class LiveHuodBean implements Serializable {
    public double amount;
    public int type;
    public int status;
    public int live_activity_id;
    public boolean flag;
}
