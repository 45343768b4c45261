/*
 * Licence list response with a button string returned alongside it.
 */
package com.tordenex.htyy.main.page_min.qual.bean;

import com.tordenex.htyy.bean.user.LicenceBean;

import java.util.List;

public class QualLicenceBean {
    public String button;
    /*licence	证件列表*/
    public List<LicenceBean> licence;
}
