// The headless device's session: the app under Robolectric, driven by commands from standard input.
package com.tordenex.htyy.device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = Keyboard.class)
public class DeviceSession {
    private static final String HELP = "commands: tap ID|TEXT, hold ID|TEXT, type ID TEXT, end [ID|TEXT], pull [ID|TEXT], down [ID|TEXT], up [ID|TEXT], allow, deny, pick FILE, wx [CODE], back, wait [MS], screen, shot FILE.png, quit";

    @Test
    public void run() throws Exception {
        Phone phone = new Phone().boot();
        System.out.println(HELP);
        System.out.print(phone.screen());
        System.out.flush();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            String[] w = line.trim().split(" ", 2);
            String arg = w.length > 1 ? w[1].trim() : "";
            try {
                switch (w[0]) {
                    case "tap": phone.tap(arg); break;
                    case "hold": phone.hold(arg); break;
                    case "type": {
                        String[] t = arg.split(" ", 2);
                        phone.type(t[0], t.length > 1 ? t[1] : "");
                        break;
                    }
                    case "end": phone.end(arg); break;
                    case "pull": phone.pull(arg); break;
                    case "down": phone.down(arg); break;
                    case "up": phone.up(arg); break;
                    case "allow": phone.answer(true); break;
                    case "deny": phone.answer(false); break;
                    case "pick": phone.pick(arg); break;
                    case "back": phone.back(); break;
                    case "wx": phone.wx(arg); break;
                    case "wait": phone.idle(arg.isEmpty() ? 1000 : Long.parseLong(arg)); break;
                    case "screen": case "": break;
                    case "shot": phone.shot(arg); System.out.println("(saved " + arg + ")"); break;
                    case "quit": return;
                    default: System.out.println(HELP); continue;
                }
            } catch (RuntimeException e) {
                System.out.println("(" + e.getMessage() + ")");
            }
            System.out.print(phone.screen());
            System.out.flush();
        }
    }
}
