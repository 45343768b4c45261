package com.tordenex.htyy.main.page_min.switch_user;

import java.util.List;

/**
 * Answer of user/common/multipleList: the current account and the member accounts under the same
 * phone number.
 */
public class AccountData {
    private String business_name;
    private String username;
    private String mobile;
    private List<AccountItem> list;

    public String getBusiness_name() {
        return business_name;
    }

    public String getUsername() {
        return username;
    }

    public String getMobile() {
        return mobile;
    }

    public List<AccountItem> getList() {
        return list;
    }
}
