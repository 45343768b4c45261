package com.tordenex.htyy.main.page_min.qual.bean;

import java.util.List;

/**
 * Applicant authentication state carried inside QualBean. The integer fields use the codes in
 * their own comments, where 0 means not authenticated.
 */
public class AuthenticationBean {
    /*userType	0：未认证；1：个人；2：法人；3：委托人*/
    public int userType;

    /*authState	认证状态（0：未认证；1：已认证；2：认证中；3：已拒绝）*/
    public int authState;

    /*authType	认证类型（0：未认证；1：个人；2：法人；3：委托人）*/
    public int authType;

    /*authRefuseReason	拒绝原因*/
    public String authRefuseReason;

    /*authAgentHeadFile	委托人正面照*/
    public List<PictureItem> authAgentHeadFile;

    /*authAgentBackFile	委托人反面照*/
    public List<PictureItem> authAgentBackFile;

    /*authAgentEntrustFile	委托人委托书*/
    public List<PictureItem> authAgentEntrustFile;

    /*authLegalHeadFile	法人正面照*/
    public List<PictureItem> authLegalHeadFile;

    /*authLegalBackFile	法人反面照*/
    public List<PictureItem> authLegalBackFile;
}
