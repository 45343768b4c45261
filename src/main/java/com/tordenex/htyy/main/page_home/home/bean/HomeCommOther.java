/*
 * Groups five HomeBanner slots, one for each named section; each is null until set.
 */
package com.tordenex.htyy.main.page_home.home.bean;

public class HomeCommOther {
    public HomeBanner hotSeason;
    public HomeBanner newArrivals;
    public HomeBanner familyHealth;
    public HomeBanner clinicSpecial;
    public HomeBanner chineseMedicine;
}
