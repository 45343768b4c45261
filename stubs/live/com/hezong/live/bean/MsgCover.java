// Stand-in for the live-show SDK (a service, not served): bean as the app reads it.
package com.hezong.live.bean;

import java.io.Serializable;

public class MsgCover implements Serializable {
    public String room_cover;
}
