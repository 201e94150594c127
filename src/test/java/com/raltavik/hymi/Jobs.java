package com.raltavik.hymi;

import android.app.Application;
import android.graphics.Bitmap;

import com.raltavik.baselib.util.AppInfo;
import com.raltavik.hymi.device.Device;
import com.raltavik.hymi.server.StubServer;
import com.raltavik.hymi.ui.HomeActivity;
import com.raltavik.hymi.ui.LaunchActivity;
import com.raltavik.hymi.ui.LoginActivity;
import com.raltavik.hymi.utils.AppTools;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import io.reactivex.schedulers.Schedulers;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** What the jobs' tests share: the stand-in server, and the phone starting the app as a user does. */
public final class Jobs {
    public static final String PASSWORD = "123456";

    private Jobs() {
    }

    /** The server, with the app's hosts pointed at it; the session of an earlier test forgotten. */
    public static StubServer server() throws Exception {
        AppTools.LoginBean = null;
        return StubServer.shared();
    }

    public static Application context() {
        return RuntimeEnvironment.getApplication();
    }

    /** A start after the agreement was accepted on an earlier one: the splash, then the login screen. Each test's
     *  start finds the server's data as seeded, and is a new process: what an earlier test's screens left
     *  running on RxJava's threads (a payment still polled, say) ends with the old one. */
    public static Device start() throws Exception {
        server().reset();
        Schedulers.shutdown();
        Schedulers.start();
        AppTools.saveAgreementAgree(context(), true);
        AppTools.saveLastVersion(context(), AppInfo.getVersionCode(context()));
        AppTools.saveIsFirst(context(), false);
        // The application was made before the test set the flag: start what it starts for a user
        // who has agreed.
        App.getInstance().initBegin();
        return new Device().launch(LaunchActivity.class).waitForActivity(LoginActivity.class, 6000);
    }

    /** Logs in with the phone and password, as the user does, and arrives at HomeActivity. */
    public static Device loggedIn(String phone) throws Exception {
        return passwordLogin(start(), phone).waitForActivity(HomeActivity.class, 5000);
    }

    /** On the login screen: checks the phone, then gives the password. */
    public static Device passwordLogin(Device device, String phone) {
        device.type("etLoginPhone", phone).tap("checkbox").tap("btnNext");
        device.waitFor("etPassword", 3000);
        return device.type("etPassword", PASSWORD).tap("btnLogin");
    }

    /** The text of the QR code in a picture: read as the whole picture first (the finder patterns of a code
     *  shown alone are missed now and then), else found in it. */
    public static String qr(Bitmap b) throws Exception {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        BinaryBitmap bits = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)));
        try {
            return new QRCodeReader().decode(bits, Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        } catch (NotFoundException e) {
            return new QRCodeReader().decode(bits).getText();
        }
    }
}
