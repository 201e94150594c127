/*
 * Shows a payment-code screen. The toolbar's save icon asks for an image permission and, once it
 * is fully granted, saves a bitmap of the content frame. Background and rule images load from
 * template URLs. After the first layout pass, the QR image and the terminal label are sized and
 * placed in proportion to the frame's width. A code-info request, keyed by the intent's module
 * type and the user's terminal id, fills the QR bitmap from the returned pay URL and the label
 * from the returned terminal id. The layout listener and the network reply run independently, so
 * either can finish first.
 */
package com.raltavik.hymi.zyf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.kit.PermissionKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.mylhyl.zxing.scanner.encode.QREncode;
import com.raltavik.baselib.T;
import com.raltavik.hymi.App;
import com.raltavik.hymi.R;
import com.raltavik.hymi.ui.TitleBarActivity;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.BitmapUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

@SuppressWarnings({"ResultOfMethodCallIgnored", "Convert2Lambda"})
@Deprecated
public class ZYFPaymentActivity extends TitleBarActivity {
    @BindView(R.id.imgCodebgImage)
    ImageView imgCodebgImage;
    @BindView(R.id.imgCodeRuleImage)
    ImageView imgCodeRuleImage;
    @BindView(R.id.imgQRCode)
    ImageView imgQRCode;
    @BindView(R.id.tvTerminal)
    TextView tvTerminal;
    @BindView(R.id.layContent)
    FrameLayout layContent;

    // Created in initData, and used only for the single code-info request made there.
    private ZYFHelper zyfHelper;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Status-bar text is drawn dark because the toolbar under it is given a white background
        // below.
        ImmersionBar.with(this)
                .statusBarDarkFont(true,0.2f)
                .titleBar(toolbarTitleView)
                .init();
        toolbarTitleView.setTitle("收银台");
        toolbarTitleView.getLlRight().setPadding(0, 0, 0, 0);
        toolbarTitleView.setLeftIcon(R.mipmap.icon_back_black);
        toolbarTitleView.setTitleColor(Color.BLACK);
        toolbarTitleView.setBackgroundColor(Color.WHITE);
        toolbarTitleView.setRightIcon(R.mipmap.icon_save_right2);
        toolbarTitleView.setRightIconVisibility(true);
        toolbarTitleView.setRightOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The save flow asks for one permission; a partial grant only shows a toast, and
                // saving happens only when every requested permission is granted.
                getRxPermissions(PermissionKit.UsageType.IMG_SAVE).permission("android.permission.READ_MEDIA_IMAGES").request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (!allGranted) {
                            T.showShort(context,"部分授权");
                        } else {
                            // The snapshot is taken from layContent as currently drawn, so it
                            // holds whatever the frame shows at the moment of the click.
                            Bitmap bitmap = BitmapUtils.coverToBitmap(layContent);
                            BitmapUtils.saveToDCIM(bitmap, "", context);
                        }
                    }
                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        String errorMsg = "授权拒绝";
                        // With "do not ask again", no system dialog can appear any more, so the
                        // app's settings page for those permissions is opened instead.
                        if (doNotAskAgain) {
                            errorMsg += "，请手动开启权限";
                            XXPermissions.startPermissionActivity(context, permissions);
                        }
                        T.showShort(context,errorMsg);
                    }
                });
            }
        });
        // Glide is given the activity, so it follows this screen's lifecycle; a failed load
        // shows the same plain colour as the placeholder.
        Glide.with(context)
                .load(AppTools.getImgUrl(AppTools.getTemplateBean().CodebgImage))
                .apply(new RequestOptions()
                        .error(R.color.bg_color)
                        .placeholder(R.color.bg_color))
                .into(imgCodebgImage);
        Glide.with(context)
                .load(AppTools.getImgUrl(AppTools.getTemplateBean().CodeRuleImage))
                .apply(new RequestOptions()
                        .error(R.color.bg_color)
                        .placeholder(R.color.bg_color))
                .into(imgCodeRuleImage);

        //因为页面是比例布局，等页面布局后才能获取宽度值，需设置观察者
        layContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //只需执行一次，移除监听避免重复调用
                layContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Multiplying before dividing keeps the integer precision: a 1080 px frame gives
                // 1080*160/416 = 415 px, whereas dividing first would give 2*160 = 320.
                int width = layContent.getMeasuredWidth();
                width = width*160/416;
                //赋值二维码
                ViewGroup.LayoutParams params = imgQRCode.getLayoutParams();
                params.width = width;
                params.height = width;
                imgQRCode.setLayoutParams(params);
                //赋值二维码顶部位置
                ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) imgQRCode.getLayoutParams();
                // The top offsets use the same 416-unit scale; for a 1080 px frame the QR code
                // starts 350 px down and the terminal text starts 835 px down. The cast requires
                // margin-aware layout params from the parent.
                param.topMargin = layContent.getMeasuredWidth()*135/416;
                imgQRCode.setLayoutParams(param);
                ViewGroup.MarginLayoutParams param1 = (ViewGroup.MarginLayoutParams) tvTerminal.getLayoutParams();
                param1.topMargin = layContent.getMeasuredWidth()*322/416;
                tvTerminal.setLayoutParams(param1);
            }
        });
        zyfHelper = new ZYFHelper();
        // A missing "ModuleType" extra is sent as 0. The terminal id comes from the current user's
        // info.
        zyfHelper.GetCodeInfo(getIntent().getIntExtra("ModuleType", 0), App.getInstance().getUserInfoBean().getCodeTerminalId(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                T.showOnMainThread(context, "网络异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read here, before posting, and string() consumes it, so it can
                    // be read only once. Only the resulting String crosses over to the UI thread.
                    final String responseData = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                CodeInfoBean codeInfoBean = new Gson().fromJson(responseData, CodeInfoBean.class);
                                // Without data the QR and terminal text stay empty; a parse error
                                // is printed and shown to the user as a data error.
                                if (codeInfoBean != null && codeInfoBean.getData() != null) {
                                    // The QR bitmap is rendered in black at 512 + 10 = 522 px. The
                                    // ImageView shows it at whatever size the layout listener has
                                    // set.
                                    imgQRCode.setImageBitmap(getQRCodeBitmap(codeInfoBean.getData().getPayUrl(), 512, "#000000"));
                                    tvTerminal.setText(codeInfoBean.getData().getTerminalId());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                T.showShort(context, "数据异常");
                            }
                        }
                    });
                } else {
                    // A non-success reply shows its status message appended to the text and closes
                    // the response; no retry is made.
                    T.showOnMainThread(context, "网络不给力" + response.message());
                    response.close();
                }
            }
        });
    }

    /**
     * 根据content生成二维码
     */
    private Bitmap getQRCodeBitmap(String content, int bitmapSize, String colorString) {
        // Margin 0 removes the white quiet zone. Color.parseColor throws IllegalArgumentException
        // for a malformed colour string.
        return new QREncode.Builder(this)
                .setSize(bitmapSize+10)
                .setMargin(0)//设置内边距(白边)
                .setColor(Color.parseColor(colorString))//设置二维码颜色
                .setContents(content)//设置二维码内容
                .build()
                .encodeAsBitmap();
    }

    @Override
    public int getLayoutId() {
        return R.layout.zyf_activity_payment;
    }

    @Override
    public Object newP() {
        // No presenter is created for this screen.
        return null;
    }
}
