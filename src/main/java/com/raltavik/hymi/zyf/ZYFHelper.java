/*
 * Builds signed GET requests to the payment host for code info, channel info and card detail, and
 * renders a payment QR code into an image saved to the album. Each request puts its own parameters
 * in a map and signs them with StringUtil.getSignToken. It then copies into the query its
 * parameters, the TimeStamp, DeviceType and Version entries read back from the map after signing,
 * and sign. Each call uses a new OkHttpClient and enqueues, so results reach the caller's Callback
 * off the main thread.
 */
package com.raltavik.hymi.zyf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.client.result.ParsedResultType;
import com.mylhyl.zxing.scanner.encode.QREncode;
import com.raltavik.hymi.R;
import com.raltavik.hymi.bdface.utils.ImageSaveUtil;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.BitmapUtils;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ZYFHelper {
    /**
     * The host comes from the hymi.zyf.host system property, with a fixed fallback when it is
     * unset.
     */
    private String url = System.getProperty("hymi.zyf.host", "https://cs.payment.example");
    /**
     * Signing key for the code-info and channel-info requests; GetCardDetail signs with the
     * caller's token instead.
     */
    private String token = "YOUR_SIGN_TOKEN";

    /**
     * 获取二维码数据
     */
    public void GetCodeInfo(int ModuleType, String TerminalId, Callback callback) {
        OkHttpClient client = new OkHttpClient();
        Map<String, String> params = new HashMap<>();
        params.put("ModuleType", ModuleType + "");
        params.put("TerminalId", TerminalId);
        // Signing happens before sign is added, so the signature covers only the entries present
        // at that point.
        String sign = StringUtil.getSignToken(params, token);
        params.put("sign", sign);
        HttpUrl.Builder builder = HttpUrl.parse(url + "/api/outCodePay/GetCodeInfo").newBuilder();
        builder.addQueryParameter("ModuleType", ModuleType + "");
        builder.addQueryParameter("TerminalId", TerminalId);
        builder.addQueryParameter("TimeStamp", params.get("TimeStamp"));
        builder.addQueryParameter("DeviceType", params.get("DeviceType"));
        // If the map has no Version, concatenating with "" sends the text "null" rather than a
        // missing value.
        builder.addQueryParameter("Version", params.get("Version") + "");
        builder.addQueryParameter("sign", params.get("sign"));
        Request request = new Request.Builder()
                .url(builder.build())
                .build();
        // enqueue returns at once; success and failure both arrive through the caller's callback.
        client.newCall(request).enqueue(callback);
    }


    /**
     * 获取渠道数据
     */
    public void GetChannelInfo(String TerminalId, Callback callback) {
        OkHttpClient client = new OkHttpClient();
        Map<String, String> params = new HashMap<>();
        params.put("TerminalId", TerminalId);
        String sign = StringUtil.getSignToken(params, token);
        params.put("sign", sign);
        HttpUrl.Builder builder = HttpUrl.parse(url + "/api/outCodePay/GetChannelInfo").newBuilder();
        builder.addQueryParameter("TerminalId", params.get("TerminalId"));
        builder.addQueryParameter("TimeStamp", params.get("TimeStamp"));
        builder.addQueryParameter("DeviceType", params.get("DeviceType"));
        builder.addQueryParameter("Version", params.get("Version") + "");
        builder.addQueryParameter("sign", params.get("sign"));
        Request request = new Request.Builder()
                .url(builder.build())
                .build();
        client.newCall(request).enqueue(callback);
    }


    /**
     * 获取结算卡状态
     */
    public void GetCardDetail(String url, String token, int CodeUserId, Callback callback) {
        // The url and token parameters shadow the fields, so this request goes to the caller's URL
        // and is signed with the caller's token.
        OkHttpClient client = new OkHttpClient();
        Map<String, String> params = new HashMap<>();
        params.put("CodeUserId", CodeUserId + "");
        String sign = StringUtil.getSignToken(params, token);
        params.put("sign", sign);
        // The url must be a full http or https URL; HttpUrl.parse returns null for anything else.
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        builder.addQueryParameter("CodeUserId", params.get("CodeUserId"));
        builder.addQueryParameter("TimeStamp", params.get("TimeStamp"));
        builder.addQueryParameter("DeviceType", params.get("DeviceType"));
        builder.addQueryParameter("Version", params.get("Version") + "");
        builder.addQueryParameter("sign", params.get("sign"));
        Request request = new Request.Builder()
                .url(builder.build())
                .build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * Inflated once and reused by later saves; each save rewrites the terminal text, QR image and
     * background.
     */
    private FrameLayout rootView;

    public void saveQRCode(Activity context, CodeInfoBean.DataBean dataBean) {
        if (dataBean != null) {
            if (rootView == null) {
                rootView = (FrameLayout) context.getLayoutInflater().inflate(R.layout.zyf_activity_payment_qrcode, null);
                // createBitmap is run on the new view to measure and lay it out at 702 by 908
                // pixels, so the detached view has a size before it is drawn later.
                createBitmap(rootView);
            }
            ImageView imgCodebgImage = rootView.findViewById(R.id.imgCodebgImage);
            ImageView imgQRCode = rootView.findViewById(R.id.imgQRCode);
            TextView tvTerminal = rootView.findViewById(R.id.tvTerminal);
            tvTerminal.setText(dataBean.getTerminalId());
            // Encodes the QR contents as text in a 200-pixel black code with no margin.
            Bitmap bitmap1 = new QREncode.Builder(context)
                    .setSize(200)//二维码宽
                    .setMargin(0)//二维码边框
                    .setColor(Color.BLACK)//二维码颜色
                    .setParsedResultType(ParsedResultType.TEXT)
                    .setContents(dataBean.getQrcode())
                    .build().encodeAsBitmap();
            imgQRCode.setImageBitmap(bitmap1);
            // The album save happens only in onResourceReady, so if the background image fails to
            // load, nothing is saved.
            Glide.with(context).load(AppTools.getImgUrl(AppTools.getTemplateBean().CodebgImage)).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    imgCodebgImage.setImageDrawable(resource);
                    // Captures rootView only once the background, QR code and terminal id are all
                    // in place.
                    Bitmap bitmap = BitmapUtils.coverToBitmap(rootView);
                    ImageSaveUtil.saveAlbum(context, bitmap, Bitmap.CompressFormat.PNG, 100, false);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
        }
    }

    //将布局转图
    public Bitmap createBitmap(View v) {
        // Exact measure specs fix the view at 702 by 908 pixels whatever its layout params ask;
        // layout then places it at the origin with that size.
        v.measure(View.MeasureSpec.makeMeasureSpec(
                702, View.MeasureSpec.EXACTLY), View.MeasureSpec
                .makeMeasureSpec(908, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

        // The bitmap matches the laid-out size, 702 by 908 in ARGB_8888, which is 702 × 908 × 4 =
        // 2,549,664 bytes.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        // The white fill goes first, so transparent parts of the view come out white rather than
        // clear.
        c.drawColor(Color.WHITE);
        v.draw(c);
        return bitmap;
    }

}
