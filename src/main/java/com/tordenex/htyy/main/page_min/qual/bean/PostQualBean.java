/*
 * Request payload pieces for a qualification submission, used by QualPost: ImgInfo pairs a
 * qualification type id with one picture string, and ApplyInfo carries the authentication type
 * plus one string per applicant document photo.
 */
package com.tordenex.htyy.main.page_min.qual.bean;

public class PostQualBean {
    public static class ImgInfo {
        public int typeId;
        public String picture;

        public ImgInfo(int typeId, String picture) {
            this.typeId = typeId;
            this.picture = picture;
        }
    }

    public static class ApplyInfo {
        /*type	认证类型（0：未认证；1：个人；2：法人；3：委托人）*/
        public int type;

        /*agentHeadFile	委托人正面照*/
        public String agentHeadFile;

        /*agentBackFile	委托人反面照*/
        public String agentBackFile;

        /*agentEntrustFile	委托人委托书*/
        public String agentEntrustFile;

        /*legalHeadFile	法人正面照*/
        public String legalHeadFile;

        /*legalBackFile	法人反面照*/
        public String legalBackFile;
    }
}
