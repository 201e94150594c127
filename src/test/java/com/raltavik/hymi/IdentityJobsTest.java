/*
 * Drives real-name verification and card recognition. ID-card sides and bank cards are
 * photographed through snap, which sets a picture and taps the frame's camera. Tests cover full
 * verification with both ID sides and a face, the order of that form's checks, quick real name
 * reached from a payment, replacing the ID photos, and reading a credit card number. picture turns
 * a card's lines into a QR JPEG, and the tests check the fields filled from it, the toasts and the
 * user's saved state.
 */
package com.raltavik.hymi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.raltavik.hymi.device.Device;
import com.raltavik.hymi.ui.AuthIDCardActivity;
import com.raltavik.hymi.ui.AuthRealNameActivity;
import com.raltavik.hymi.ui.BankCardCenterActivity;
import com.raltavik.hymi.ui.CreditCardBindActivity;
import com.raltavik.hymi.ui.HomeActivity;
import com.raltavik.hymi.ui.MineDetailActivity;
import com.raltavik.hymi.ui.OrderCenterActivity;
import com.raltavik.hymi.ui.PayActivity;
import com.raltavik.hymi.ui.UpdateIDCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/** Real-name verification (ID card photos and the face), quick real name, new ID photos, card OCR. */
@RunWith(RobolectricTestRunner.class)
public class IdentityJobsTest {
    /**
     * The lines on the front of the card, name and ID number, which picture encodes.
     */
    private static final String WANG_WU = "姓名：王五\n公民身份号码：110105198805123016";
    /**
     * The lines on the back of the card: the issuing office and the expiry.
     */
    private static final String ID_BACK = "签发机关：北京市公安局\n失效日期：20380512";

    @Test
    public void realNameWithBothIdCardSidesAndTheFaceVerifiesTheUser() throws Exception {
        Device device = Jobs.loggedIn("13900000051").tapText("前往认证").waitForActivity(AuthIDCardActivity.class, 1000);
        snap(device, "frameIDFront", WANG_WU);
        snap(device, "frameIDBack", ID_BACK);
        // The face step uses the picture set here. Submitting can take up to 5 s before home
        // shows.
        device.picture(picture("face").getPath()).tapText("提交").waitForActivity(HomeActivity.class, 5000);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        device.waitMs(500);
        // After success the user's state is 2, the real name is the one read off the card, and the
        // face is marked as scanned.
        assertEquals(2, App.getInstance().getUserInfoBean().getState());
        assertEquals("王五", App.getInstance().getUserInfoBean().getRealName());
        assertTrue(App.getInstance().getUserInfoBean().isScanFace());
    }

    @Test
    public void realNameNeedsBothSidesTheNameOnTheCardAndAFace() throws Exception {
        Device device = Jobs.loggedIn("13900000003").tapText("前往认证").waitForActivity(AuthIDCardActivity.class, 1000);
        snap(device, "frameIDFront", "姓名：钱八\n公民身份号码：320102199001010010");
        // Submitting with only the front gives the back-side toast first.
        device.tap("btnNext");
        assertEquals("请选择身份证反面照", ShadowToast.getTextOfLatestToast());
        snap(device, "frameIDBack", ID_BACK);
        // The typed name differs from the name on the card, so the mismatch is caught before the
        // face.
        device.type("etRealName", "钱九").tap("btnNext");
        assertEquals("检测到身份证姓名与输入姓名不同", ShadowToast.getTextOfLatestToast());
        // With no picture set, the face step finds no face and the form stays open.
        device.picture(null).type("etRealName", "钱八").tap("btnNext").waitMs(300);
        assertEquals("未检测到人脸", ShadowToast.getTextOfLatestToast());
        assertTrue(device.top() instanceof AuthIDCardActivity);
    }

    @Test
    public void quickRealNameFromAPaymentChecksTheIdNumberThenSavesIt() throws Exception {
        Device device = Jobs.loggedIn("13900000052").tapText("我的").waitMs(300).tapText("订单管理")
                .waitForActivity(OrderCenterActivity.class, 1000).waitMs(500);
        device.tapText("去付款").waitForActivity(PayActivity.class, 1000);
        // Paying with the 支付宝 option on an unverified account opens quick real name.
        device.tap("rbALI").tap("btnPay").waitForActivity(AuthRealNameActivity.class, 2000);
        device.tap("btnNext");
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        device.type("etRealName", "郑七").type("etID", "110105198805123010").tap("btnNext");
        // The number differs from a valid one only in its last digit, so the check-digit rule
        // rejects it.
        assertEquals("身份证号码的校验码错误", ShadowToast.getTextOfLatestToast());
        device.type("etID", "110101199003071233").tap("btnNext").waitMs(500);
        // A well-formed number already verified on another account is refused by the server.
        assertEquals("该身份证已被其他账号认证", ShadowToast.getTextOfLatestToast());
        device.picture(picture("姓名：郑七\n公民身份号码：440306199508081225").getPath());
        // imgScan reads the number off a photo of the ID card and fills etID.
        device.tap("imgScan").allow().tapText("拍照").waitMs(1000);
        assertEquals("440306199508081225", ((TextView) device.find("etID")).getText().toString());
        device.tap("btnNext").waitForActivity(PayActivity.class, 2000);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newIdPhotosMustShowTheVerifiedName() throws Exception {
        Device device = Jobs.loggedIn("13900000001").tapText("我的").waitMs(300).tapText("个人资料")
                .waitForActivity(MineDetailActivity.class, 1000);
        device.tap("tvUpdateID").waitForActivity(UpdateIDCardActivity.class, 1000).waitMs(300);
        device.tapText("提交");
        // Submitting before any photo gives 请选择图片.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        snap(device, "frameIDFront", WANG_WU);
        // The check runs as soon as the photo is read: a card with another name is refused at
        // once.
        assertEquals("姓名不匹配", ShadowToast.getTextOfLatestToast());
        snap(device, "frameIDFront", "姓名：张三\n公民身份号码：110101199003071233");
        device.tapText("提交").waitForActivity(MineDetailActivity.class, 2000);
        assertEquals("身份证照片已更新", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyAVerifiedUserMayReplaceTheIdPhotos() throws Exception {
        Jobs.loggedIn("13900000052").tapText("我的").waitMs(300).tapText("个人资料")
                .waitForActivity(MineDetailActivity.class, 1000).tap("tvUpdateID");
        // The toast appears on the tap itself, so no wait is needed.
        assertEquals("资料认证通过才可以更新", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBankCardPhotoFillsInTheCardNumberOrSaysItCannotBeRead() throws Exception {
        Device device = Jobs.loggedIn("13900000001").tapText("我的").waitMs(300).tapText("卡包")
                .waitForActivity(BankCardCenterActivity.class, 1000).waitMs(300);
        device.tapText("信用卡").tapText("添加").waitForActivity(CreditCardBindActivity.class, 1000).waitMs(300);
        device.picture(picture("no card here").getPath());
        // A picture with no card lines fails recognition, and the toast carries the error code.
        device.tap("imgTakeNum").allow().tapText("拍照").waitMs(1000);
        assertEquals("识别失败216631", ShadowToast.getTextOfLatestToast());
        device.picture(picture("卡号：6225 8801 9988 7766\n发卡行：招商银行\n类型：信用卡").getPath());
        // No allow() this time, since the permission was granted on the first capture.
        device.tap("imgTakeNum").tapText("拍照").waitMs(1000);
        assertEquals("6225880199887766", ((TextView) device.find("etBankCardNo")).getText().toString());
    }

    /** Photographs a card carrying these lines through the frame's camera, the camera allowed if asked. */
    static void snap(Device device, String frame, String lines) throws Exception {
        device.picture(picture(lines).getPath());
        // allow answers the permission prompt if one shows; the wait lets recognition finish.
        device.tap(frame).allow().tapText("拍照").waitMs(1000);
    }

    /** A JPEG of a QR code holding the text: what the OCR stand-in reads off a card. */
    static File picture(String text) throws Exception {
        // A 400 × 400 QR code with a UTF-8 hint, so the Chinese characters are encoded intact.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        // Copied module by module: set cells become black pixels and the rest white.
        for (int x = 0; x < m.getWidth(); x++)
            for (int y = 0; y < m.getHeight(); y++) b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        // Written as JPEG at quality 95 to a temporary file whose path callers pass to
        // device.picture.
        File f = File.createTempFile("card", ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return f;
    }
}
