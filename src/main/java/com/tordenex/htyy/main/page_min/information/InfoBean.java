/*
 * Holds one goods row as returned by the qualification list request and shown by InfoAdapter.
 */
package com.tordenex.htyy.main.page_min.information;

public class InfoBean {

    public String license_number;
    public String img;
    public String serial_number;
    public String manufacturer_name;
    public String name;
}
