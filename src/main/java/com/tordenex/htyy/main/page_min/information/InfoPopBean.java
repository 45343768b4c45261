/*
 * One downloadable document: a display name and a file url, which may be empty.
 */
package com.tordenex.htyy.main.page_min.information;

public class InfoPopBean {

    /**
     * name : 研究审查资料
     * url :
     */

    public String name;
    public String url;
}
