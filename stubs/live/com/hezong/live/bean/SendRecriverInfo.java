// Stand-in for the live-show SDK (a service, not served): bean as the app reads it.
package com.hezong.live.bean;

import java.io.Serializable;

public class SendRecriverInfo implements Serializable {
    public String groupID;
    public String likeNum;
}
