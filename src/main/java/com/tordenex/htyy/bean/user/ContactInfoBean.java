/*
 * Contact details for an account: an integer id and text fields for names, phone, messaging
 * handles, email and invitation code.
 */
package com.tordenex.htyy.bean.user;

import java.io.Serializable;

public class ContactInfoBean implements Serializable {

    public int id;
    public String business_name;
    public String username;
    public String contact_number;
    public String qq;
    public String bind_mobile;
    public String bind_wechat;
    public String email;
    public String invitation_code;
}
