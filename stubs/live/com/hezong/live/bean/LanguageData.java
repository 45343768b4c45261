// Stand-in for the live-show SDK (a service, not served): bean as the app reads it.
package com.hezong.live.bean;

import java.io.Serializable;

/** Mute change: status true = the user is muted. */
public class LanguageData implements Serializable {
    public boolean status;
    public User user;

    public static class User implements Serializable {
        public int uid;
    }
}
