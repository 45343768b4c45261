/*
 * Name, licence time and value of one expiring or expired qualification.
 */
package com.tordenex.htyy.main.page_min.qual.bean;

public class QualMsg {
    public String name, licenceTime;

    public String value;
}
