// The headless device's start: the backend stand-in first (unless htyy.api points elsewhere), then the app.
package com.tordenex.htyy.device;

import com.tordenex.htyy.server.Server;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

public class Device {
    public static void main(String[] args) throws Exception {
        if (System.getProperty("htyy.api") == null) {
            Server.start(Integer.getInteger("htyy.server.port", 0));
            System.setProperty("htyy.api", Server.baseUrl());
            System.out.println("(backend stand-in at " + Server.baseUrl() + ")");
        }
        Result result = new JUnitCore().run(DeviceSession.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        Server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
