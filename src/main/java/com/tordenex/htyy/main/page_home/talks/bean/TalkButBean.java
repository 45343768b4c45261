/*
 * Field-less row type used by TalkButAdapter; its instances carry no data.
 */
package com.tordenex.htyy.main.page_home.talks.bean;

public class TalkButBean {

}
