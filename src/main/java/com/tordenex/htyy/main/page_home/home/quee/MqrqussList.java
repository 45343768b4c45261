/*
 * Carries one business name for a marquee row rendered by ComplexNoView.
 */
package com.tordenex.htyy.main.page_home.home.quee;

public class MqrqussList {
    public String business_name;
}
