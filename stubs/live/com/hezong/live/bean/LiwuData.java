// Stand-in for the live-show SDK (a service, not served): bean as the app reads it.
package com.hezong.live.bean;

import java.io.Serializable;

/** A gift of the room; integral is its price in points. */
public class LiwuData implements Serializable {
    public String name;
    public String img;
    public String integral;
    public boolean isCleck;
}
