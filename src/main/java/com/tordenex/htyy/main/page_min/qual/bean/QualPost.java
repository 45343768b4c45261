/*
 * Submission body combining the user type, certificate images as PostQualBean.ImgInfo and
 * applicant information.
 */
package com.tordenex.htyy.main.page_min.qual.bean;

import java.util.List;

public class QualPost {
    /*userType	0：未认证；1：个人；2：法人；3：委托人*/
    public int userType;

    public List<PostQualBean.ImgInfo> certificates;

    public PostQualBean.ApplyInfo applicantInformation;

}
