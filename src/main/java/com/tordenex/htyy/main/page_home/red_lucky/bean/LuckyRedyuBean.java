package com.tordenex.htyy.main.page_home.red_lucky.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Settings for one red-packet round. Each entry in award becomes one falling packet in RedLuckPop.
 */
public class LuckyRedyuBean implements Serializable {

    public int id;

    public RedySet backdrop;
    public int duration_time;
    public double speed;
    public String end_time;

    public int state;
    public List<RedyString> rule_ins;
    public List<RedyuBean> award;

    /**
     * Fall duration of one red packet in milliseconds; 2500 when no speed is set.
     */
    public double getSpeed() {
        if (speed == 0) {
            return 2500;
        }
        return speed * 1000;
    }

    /**
     * Interval between two red packets in milliseconds, 0 when it cannot be computed.
     */
    public long getRedJianGe() {
        try {
            // Integer division of the round length by the packet count. For example, 10 s and 3
            // packets give 3333 ms. A null or empty award list throws here and falls through to 0.
            return ((duration_time * 1000) / award.size());
        } catch (Exception e) {
        }
        return 0;
    }


    /**
     * Converts duration_time from seconds to milliseconds, so 15 becomes 15000.
     */
    public long getRedAllTime() {
        return duration_time * 1000;
    }

}
