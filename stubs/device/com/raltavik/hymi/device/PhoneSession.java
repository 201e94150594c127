/* Part of the phone stand-in (see Phone): the Robolectric run that starts the app and plays the steps.
 * Its name keeps Surefire from running it as a test. When the app ends its process, the run ends. */
package com.raltavik.hymi.device;

import android.os.Process;

import com.raltavik.hymi.ui.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneSession {
    static final String STEPS = "hymi.phone.steps";

    @Test
    public void run() throws Exception {
        Device device = new Device().launch(LaunchActivity.class);
        System.out.println("> start\n" + device.describe());
        for (String line : Files.readAllLines(new File(System.getProperty(STEPS)).toPath(), StandardCharsets.UTF_8)) {
            String[] w = line.trim().split("\\s+", 3);
            if (w[0].isEmpty() || w[0].startsWith("#")) continue;
            switch (w[0]) {
                case "tap": device.tap(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 1); break;
                case "tapText": tapText(device, line.trim().substring(8).trim()); break;
                case "longTap": device.longTap(w[1]); break;
                case "longTapText": device.longTapText(line.trim().substring(12).trim()); break;
                case "type": device.type(w[1], w.length > 2 ? w[2] : ""); break;
                case "done": device.done(w[1]); break;
                case "pull": device.pull(w[1]); break;
                case "swipe": device.swipe(w[1], w[2]); break;
                case "sms": device.sms(w[1], w[2]); break;
                case "allow": device.allow(); break;
                case "deny": device.deny(); break;
                case "scan": device.scan(line.trim().substring(4).trim()); break;
                case "picture": device.picture(line.trim().substring(7).trim()); break;
                case "restart": device.restart(); break;
                case "open": device.open(line.trim().substring(4)); break;
                case "back": device.back(); break;
                case "wait": device.waitMs(Long.parseLong(w[1])); break;
                case "screen": System.out.println("wrote " + device.screen()); break;
                default: System.out.println("unknown step: " + line); continue;
            }
            device.frames();
            System.out.println("> " + line + "\n" + device.describe());
            if (ShadowProcess.wasKilled(Process.myPid())) {
                // Robolectric only records Process.killProcess: the run ends where the app's process would.
                System.out.println("> the app ended its process");
                return;
            }
        }
    }

    /** tapText <text> [n]: a last word that is a number counts the views with the text, unless the whole of
     *  it is a text shown ("**** 3445"). */
    private static void tapText(Device device, String rest) {
        String[] w = rest.split("\\s+(?=\\d+$)");
        if (w.length > 1 && !device.texts().contains(rest)) device.tapText(w[0], Integer.parseInt(w[1]));
        else device.tapText(rest);
    }
}
