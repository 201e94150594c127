/* Stand-in for the phone: the app has no host here but Robolectric. Phone.main starts the stand-in
 * server (stubs/server) on a loopback port, points the app's hosts at it, and runs PhoneSession under
 * Robolectric, which starts the application class and the launcher activity that the manifest names and
 * then plays the steps, one a line, from the file given as the first argument or from standard input:
 *   tap <id name> [n]      touch the view with that id (the n-th, from 1; top-most window first)
 *   tapText <text> [n]     touch the view showing that text (the n-th, from 1)
 *   longTap <id name>      long-press the view with that id
 *   longTapText <text>     long-press the view showing that text
 *   type <id name> <text>  set the text of that view
 *   done <id name>         press the keyboard's action key in that text field
 *   pull <id name>         pull that view (a refresh layout) down and let go
 *   swipe <id name> left|right|up|down  swipe a finger across that view (a pager, a list, a scroll view)
 *   sms <id name> <phone>  type the code the stand-in server last sent by SMS to that phone
 *   allow, deny            answer the pending permission request as Android's dialog does
 *   scan <text>            the code the next scan reads (zxing-lite's scanner is not started here)
 *   picture <file>         the image file the camera, the face capture and the album return
 *   open <class> [key=value ...]  start that activity with those extras (see Device.open)
 *   restart                start the app again, with what it stored
 *   back                   press back
 *   wait <ms>              let that much time pass on the main looper
 *   screen                 also write a PNG of the top window to target/screen-<n>.png
 * After each step the screen has its frames while something on it moves (a page turning into place), and it prints
 * the current activity and the texts on screen; the run ends where the app ends its process. */
package com.raltavik.hymi.device;

import com.raltavik.hymi.server.StubServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class Phone {

    public static void main(String[] args) throws Exception {
        List<String> steps = new ArrayList<>();
        BufferedReader in = args.length > 0
                ? Files.newBufferedReader(new File(args[0]).toPath(), StandardCharsets.UTF_8)
                : new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) steps.add(line);
        File file = File.createTempFile("phone-steps", ".txt");
        Files.write(file.toPath(), steps, StandardCharsets.UTF_8);
        System.setProperty(PhoneSession.STEPS, file.getPath());
        StubServer server = StubServer.shared();
        System.out.println("server " + server.url());
        Result result = new JUnitCore().run(PhoneSession.class);
        for (Failure f : result.getFailures()) System.out.println(f.getTrace());
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
