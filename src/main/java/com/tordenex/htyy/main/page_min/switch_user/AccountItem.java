/*
 * Serializable holder for one account entry: its id, username and business name.
 */
package com.tordenex.htyy.main.page_min.switch_user;

import java.io.Serializable;

public class AccountItem implements Serializable {
    public int id;
    public String username;
    public String business_name;
}
