/*
 * Holds a payment entry's type, name and alias_name; neither constructor sets alias_name.
 */
package com.tordenex.htyy.module.pay;

public class PayStateBean {
    public String type,name,alias_name;

    public PayStateBean(String type,String name) {
        this.type = type;
        this.name = name;
    }

    public PayStateBean() {

    }
}
