/*
 * Name and value pair for a licence, plus its time kept as text.
 */
package com.tordenex.htyy.bean.user;

import java.io.Serializable;

public class LicenceBean implements Serializable {
    public String name;
    public String value;
    public String licenceTime;
}
