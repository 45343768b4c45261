/*
 * Holds one chat message with sender nickname, real name, admin flag and creation time.
 */
package com.tordenex.htyy.main.page_home.live.bean;

public class MsgHttpInfo {
    public boolean is_admin;
    public String user_nickname;
    public String message;
    public String real_name;
    public int id;
    public String businessID;
    public String created_at;
}
