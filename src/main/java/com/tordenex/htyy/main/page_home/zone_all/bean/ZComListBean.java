/*
 * Declares no fields or methods; ZoneComListView keeps one as a public field set to null.
 */
package com.tordenex.htyy.main.page_home.zone_all.bean;

public class ZComListBean {
}
