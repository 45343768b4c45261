/*
 * Serializable set of stream addresses for one stream name, one field per playback protocol.
 */
package com.tordenex.htyy.main.page_home.live.bean;

import java.io.Serializable;

public class LiveUrl implements Serializable{
    public String stream_name;
    public String play_flv;
    public String play_hls;
    public String play_udp;
    public String play_rtmp;
}
