// Stand-in for the live-show SDK (a service, not served): bean as the app reads it.
package com.hezong.live.bean;

import java.io.Serializable;

/** Timed red packet: time and delay_time of the countdown. */
public class JshbData implements Serializable {
    public long time;
    public String delay_time;
}
