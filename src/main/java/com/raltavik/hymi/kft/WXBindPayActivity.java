/*
 * Shows a QR code built from the url extra, in one of two modes chosen by the isBind extra: bind
 * mode shows the bind hints, and pay mode shows the amount and the pay hints. After the first
 * layout, the save icon is placed beside the QR image. Tapping the icon requests the image
 * permission and saves a snapshot of the content area to the album.
 */
package com.raltavik.hymi.kft;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.PermissionKit;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.king.zxing.util.CodeUtils;
import com.raltavik.hymi.R;
import com.raltavik.hymi.bdface.utils.ImageSaveUtil;
import com.raltavik.hymi.ui.TitleBarActivity;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.List;

/**
 * 微信绑定 / 扫码支付二维码
 */
public class WXBindPayActivity extends TitleBarActivity {


    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.imgQRCode)
    ImageView imgQRCode;
    @BindView(R.id.layQRCode)
    LinearLayout layQRCode;
    @BindView(R.id.linContent)
    LinearLayout linContent;
    @BindView(R.id.imgSave)
    ImageView imgSave;
    @BindView(R.id.linPayTop)
    LinearLayout linPayTop;
    @BindView(R.id.tvBindHint)
    TextView tvBindHint;
    @BindView(R.id.tvPayHint)
    TextView tvPayHint;
    @BindView(R.id.tvAmount)
    TextView tvAmount;

    private String url="";
    /**
     * Amount in fen, displayed only in pay mode.
     */
    private int money=0;
    /**
     * Defaults to true when the extra is absent, so a caller must pass false to get pay mode, as
     * ReceiveQRCodePayActivity does.
     */
    private boolean isBind;

    @Override
    public int getLayoutId() {
        return R.layout.activity_receive_qrcodepay_wxbind;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isBind = getIntent().getBooleanExtra("isBind",true);
        money = getIntent().getIntExtra("money",0);
        toolbarTitleView.setTitle(isBind?"微信绑定":"扫码支付");

        // Used as the QR content with no null check.
        url=getIntent().getStringExtra("url");

        if (isBind){
            linPayTop.setVisibility(View.GONE);
            tvPayHint.setVisibility(View.GONE);
            tvBindHint.setVisibility(View.VISIBLE);

            // Hint texts come from the shared template bean, with a different pair for each mode.
            tvBindHint.setText(AppTools.getTemplateBean().KFT_WX_T1_TITLE);
            tvHint.setText(AppTools.getTemplateBean().KFT_WX_T3_TITLE);
        }else {
            linPayTop.setVisibility(View.VISIBLE);
            tvPayHint.setVisibility(View.VISIBLE);

            tvPayHint.setText(AppTools.getTemplateBean().KFT_WX_T2_TITLE);
            tvBindHint.setVisibility(View.GONE);

            tvAmount.setText(StringUtil.fen2Yuan(money));
            tvHint.setText(AppTools.getTemplateBean().KFT_WX_T4_TITLE);
        }
        // The QR bitmap is 180 dp square, converted to pixels for the screen density.
        int width=DensityUtils.dip2px(context,180);
        Bitmap bitmap= CodeUtils.createQRCode(url,width);
        imgQRCode.setImageBitmap(bitmap);

        // Waits for layout so the QR image has its screen position and width; the listener removes
        // itself, so this runs once.
        imgQRCode.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                imgQRCode.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int[] location=new int[2];
                imgQRCode.getLocationOnScreen(location);

                int margin=DensityUtils.dip2px(context,10);
                ViewGroup.MarginLayoutParams lp= (ViewGroup.MarginLayoutParams) imgSave.getLayoutParams();
                // Puts the save icon's left edge 10 dp inside the QR image's right edge and its
                // top at the image's vertical middle, using the width as the height. Example:
                // image at x=100, y=300, width 500 and a 30 px margin gives leftMargin 570 and
                // topMargin 550.
                lp.leftMargin=location[0]+imgQRCode.getWidth()-margin;
                lp.topMargin=location[1]+imgQRCode.getWidth()/2-0;
                imgSave.setLayoutParams(lp);
            }
        });
    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick(R.id.imgSave)
    public void onViewClicked() {
        // READ_MEDIA_IMAGES must be fully granted; a partial grant shows a toast and saves
        // nothing.
        getRxPermissions(PermissionKit.UsageType.IMG_SAVE)
                .permission("android.permission.READ_MEDIA_IMAGES")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            com.raltavik.baselib.T.showShort(context, "部分授权");
                            return;
                        }
                        Bitmap bitmap = createBitmap(linContent);
                        // Saves the snapshot as a PNG at quality 100.
                        ImageSaveUtil.saveAlbum(context, bitmap, Bitmap.CompressFormat.PNG, 100, false);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String msg = "授权拒绝";
                        if (never) {
                            // When the permission is permanently denied, opens the permission
                            // settings page and extends the toast text.
                            XXPermissions.startPermissionActivity(context, permissions);
                            msg += "，请手动开启权限";
                        }
                        com.raltavik.baselib.T.showShort(context, msg);
                    }
                });
    }

    /**
     * Snapshot of linContent, built once from the drawing cache and reused on later saves, so
     * later changes to the content are not reflected.
     */
    private Bitmap shareBit;
    private Bitmap createBitmap(View mView) {
        if (shareBit == null) {
            mView.buildDrawingCache();
            shareBit = mView.getDrawingCache();
        }
        return shareBit;
    }
}
