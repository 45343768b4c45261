/*
 * Response model for the qualification page. Gson fills the four category lists from the Chinese
 * JSON keys in the annotations; the other fields use their own names, and authentication nests the
 * applicant's verification state.
 */
package com.tordenex.htyy.main.page_min.qual.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QualBean {
    @SerializedName("药店")
    public List<QualItemBean> pharmacy;

    @SerializedName("连锁公司")
    public List<QualItemBean> chain;

    @SerializedName("商业公司")
    public List<QualItemBean> business;

    @SerializedName("诊所")
    public List<QualItemBean> clinic;

    /*即将过期的资质*/
    public List<QualMsg> expireWill;

    /*过期资质*/
    public List<QualMsg> expire;

    /*"expireStatusName": "正常",*/
    public String expireStatusName;

    /*"submitButton": true*/
    public boolean submitButton;

    public String type;

    public AuthenticationBean authentication;
}
