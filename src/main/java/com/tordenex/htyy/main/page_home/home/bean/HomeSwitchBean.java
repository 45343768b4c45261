/*
 * Integer switch flags, plus the URL and title that go with the app main venue switch.
 */
package com.tordenex.htyy.main.page_home.home.bean;

public class HomeSwitchBean {
    public int rechargeSwitch;
    public int pcMainVenueSwitch;
    public int appMainVenueSwitch;
    public String appMainVenueUrl;
    public String appMainVenueTitle;

}
