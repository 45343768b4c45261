// Stand-in for the live-show SDK (a service, not served): bean as the app reads it.
package com.hezong.live.bean;

import java.io.Serializable;

/** Red-rain start: the rain the user may grab from. */
public class RedYuData implements Serializable {
    public RedRain redRain;

    public static class RedRain implements Serializable {
        public int live_packet_id;
        public int type;
        public int count;
    }
}
