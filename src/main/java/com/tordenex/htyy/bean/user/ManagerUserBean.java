package com.tordenex.htyy.bean.user;

import java.io.Serializable;

/**
 * Contact card for a person attached to an account, with phone, messaging handles and a QR-code
 * string.
 */
public class ManagerUserBean implements Serializable {
    public String username;
    public String mobile;
    public String telephone;
    public String qq;
    public String wechat;
    public String qr_code;
}
