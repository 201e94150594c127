package com.raltavik.hymi.tiezhi;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.kit.PermissionKit;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.client.result.ParsedResultType;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.mylhyl.zxing.scanner.encode.QREncode;
import com.tencent.smtt.sdk.ValueCallback;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.raltavik.baselib.T;
import com.raltavik.baselib.widget.TitleView;
import com.raltavik.baselib.widget.html.HTMLWebView;
import com.raltavik.baselib.widget.html.WebUtilsListener;
import com.raltavik.hymi.R;
import com.raltavik.hymi.bdface.utils.ImageSaveUtil;
import com.raltavik.hymi.ui.PayActivity;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.BitmapUtils;
import com.raltavik.hymi.utils.HYMIAndroid;

import java.util.Arrays;
import java.util.List;

/**
 * View half of the TieZhiP presenter pair; the presenter answers through onSuccess,
 * onReceiveSuccess and onError below.
 */
public class TieZhiH5Activity extends XActivity<TieZhiP> implements TieZhiV {

    @BindView(R.id.toolbar_title_view)
    TitleView toolbarTitleView;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.toolbar_title_ll)
    LinearLayout toolbarTitleLl;
    @BindView(R.id.htmlwebview_web)
    HTMLWebView htmlwebviewWeb;
    private String url;
    private String title;
    /**
     * Passed to loadDataWithBaseURL whenever url is empty; onNewIntent does not refresh it, so it
     * keeps the value from the first intent.
     */
    private String h5source;

    /**
     * Card layout inflated on the first sendCode call and then reused, so its measured size is
     * fixed by the first call.
     */
    private RelativeLayout rootView;
    /**
     * Pixel size the card is laid out at, set once in initData.
     */
    private Point point;

    /**
     * When true, the toolbar turns white with a black title and back icon, and the status bar uses
     * dark icons.
     */
    private boolean isWhiteTitle = false;

    @Override
    public void initData(Bundle savedInstanceState) {

        // Missing string extras come back as null, which the TextUtils.isEmpty checks below treat
        // like empty strings.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        h5source = getIntent().getStringExtra("h5source");
        isWhiteTitle = getIntent().getBooleanExtra("isWhiteTitle", false);

        //标题
        toolbarTitleView.setTitle(TextUtils.isEmpty(title) ? "详情" : title);
        point = new Point();
        // Width is the display width minus 24 and height is 290 dp converted by dip2px; for
        // example, a width of 1080 and a dip2px result of 870 give a 1056 x 870 card.
        point.set(DensityUtils.getDisplayWidth(context) - 24, DensityUtils.dip2px(context, 290));

        // 需要设计为白色
        if (isWhiteTitle) {
            // titleBar pads the toolbar below the status bar, and the dark font keeps status icons
            // visible against the white background.
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .titleBar(toolbarTitleView)
                    .init();
            toolbarTitleView.setLeftIcon(R.mipmap.icon_back_black);
            toolbarTitleView.setTitleColor(Color.BLACK);
            toolbarTitleView.setBackgroundColor(Color.WHITE);
        }

        toolbarTitleView.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When closeAdWebPage() returns true the screen closes; otherwise the main web
                // view only steps back one entry in its history.
                if (htmlwebviewWeb.closeAdWebPage()) {//退出广告页面
                    finish();
                } else {//返回上一页面
                    htmlwebviewWeb.getMainWeb().goBack();
                }
            }
        });

        // The save icon starts hidden; onPageFinished shows it for pages whose URL contains
        // "ContinueBuy", and the bridge's isShow can also toggle it.
        toolbarTitleView.getLlRight().setPadding(0, 0, 0, 0);
        toolbarTitleView.setRightIcon(R.mipmap.icon_save_right1);
        toolbarTitleView.setRightIconVisibility(false);
        toolbarTitleView.setRightOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // getCode() runs only when every requested permission is granted; a partial grant
                // just shows a toast.
                getRxPermissions(PermissionKit.UsageType.IMG_SAVE)
                        .permission(Manifest.permission.READ_MEDIA_IMAGES)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                if (!allGranted) {
                                    T.showShort(context, "部分授权");
                                    return;
                                }
                                // evaluateJavascript needs API 19, so older devices fall back to
                                // loading a javascript: URL; the script's return value is ignored
                                // either way.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    htmlwebviewWeb.getMainWeb().evaluateJavascript("javascript:getCode()", new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String value) {
                                        }
                                    });
                                } else {
                                    htmlwebviewWeb.loadUrl("javascript:getCode()");
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                // When the user has chosen not to be asked again, the system
                                // permission settings page opens and the toast adds a hint to
                                // enable the permission there.
                                String Str = "授权拒绝";
                                if (doNotAskAgain) {
                                    XXPermissions.startPermissionActivity(context, permissions);
                                    Str = Str + "，请手动开启权限";
                                }
                                T.showShort(context, Str);
                            }
                        });
            }
        });
        htmlwebviewWeb.getMainWeb().setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url) && url.startsWith("huiyoumi://")) {
                    try {
                        url = Uri.decode(url.replaceAll("huiyoumi://", ""));
                        if (!TextUtils.isEmpty(url))
                            toShare(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning true keeps the web view from trying to navigate to the custom
                    // scheme, even when decoding or sharing threw.
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Recomputed on every finished page, so leaving a "ContinueBuy" page hides the
                // save icon again.
                toolbarTitleView.setRightIconVisibility(url.contains("ContinueBuy"));
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request != null && request.getUrl() != null && !TextUtils.isEmpty(request.getUrl().toString()) && request.getUrl().toString().startsWith("huiyoumi://")) {
                    try {
                        String url = Uri.decode(request.getUrl().toString().replaceAll("huiyoumi://", ""));
                        if (!TextUtils.isEmpty(url))
                            toShare(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        htmlwebviewWeb.addWebUtilsListener(new WebUtilsListener() {

            @Override
            public void onPageFinished() {

            }

            @Override
            public void onReceivedTitle(String title) {
                // Replaces the intent title, or "详情", with the title the page reports.
                toolbarTitleView.setTitle(title);
            }

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    if (!TextUtils.isEmpty(url)) {
                        // Inline image data is decoded and saved to DCIM; the regex removes the
                        // "data:image/<type>;base64," header, so "data:image/png;base64,AAAA"
                        // leaves "AAAA".
                        if (url.startsWith("data:image/")) {
                            getRxPermissions(PermissionKit.UsageType.IMG_SAVE)
                                    .permission(Manifest.permission.READ_MEDIA_IMAGES)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean allGranted) {
                                            if (!allGranted) {
                                                T.showShort(context, "部分授权");
                                                return;
                                            }
                                            BitmapUtils.saveToDCIM(BitmapUtils.base64ToBitmap(url.replaceFirst("^data:image/[^;,]*;base64,", "")), "share", context);
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                            String Str = "授权拒绝";
                                            if (doNotAskAgain) {
                                                XXPermissions.startPermissionActivity(context, permissions);
                                                Str = Str + "，请手动开启权限";
                                            }
                                            T.showShort(context, Str);
                                        }
                                    });
                        } else {
                            // Any other download URL is handed to whichever app handles
                            // ACTION_VIEW; if none exists, the thrown exception is caught below
                            // and only printed.
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFullScreenCall(boolean fullScreen) {
                // Entering full screen hides the whole toolbar container and sets FLAG_FULLSCREEN;
                // leaving reverses both steps.
                if (fullScreen) {
                    toolbarTitleLl.setVisibility(View.GONE);
                    setFullScreen();
                } else {
                    toolbarTitleLl.setVisibility(View.VISIBLE);
                    quitFullScreen();
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Only requests that include video capture are handled here; requests without it
                // return at once and get neither a grant nor a denial from this code.
                if (request == null || request.getResources() == null || !Arrays.asList(request.getResources()).contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
                    return;
                getRxPermissions(PermissionKit.UsageType.CAMERA)
                        .permission(Manifest.permission.CAMERA)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                if (!allGranted) {
                                    T.showShort(context, "部分授权");
                                    return;
                                }
                                // Grants every resource the page asked for, not only the camera.
                                request.grant(request.getResources());
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                String Str = "授权拒绝";
                                if (doNotAskAgain) {
                                    XXPermissions.startPermissionActivity(context, permissions);
                                    Str = Str + "，请手动开启权限";
                                }
                                T.showShort(context, Str);
                                request.deny();
                            }
                        });
            }

            @Override
            public void onGeolocationPermissionsRequest(String origin, GeolocationPermissions.Callback callback) {
                getRxPermissions(PermissionKit.UsageType.LOCATION)
                        .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                if (!allGranted) {
                                    T.showShort(context, "部分授权");
                                    return;
                                }
                                // The last argument, retain, is true, so the WebView remembers the
                                // answer for this origin; the denial below is remembered as well.
                                callback.invoke(origin, true, true);
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                String Str = "授权拒绝";
                                if (doNotAskAgain) {
                                    XXPermissions.startPermissionActivity(context, permissions);
                                    Str = Str + "，请手动开启权限";
                                }
                                T.showShort(context, Str);
                                callback.invoke(origin, false, true);
                            }
                        });
            }
        });
        htmlwebviewWeb.setShowProgressBar(true);
        // Exposes JSInterface to page scripts under HYMIAndroid.JSInterfaceTag.
        htmlwebviewWeb.addJavascriptInterface(new JSInterface(this), HYMIAndroid.JSInterfaceTag);
        htmlwebviewWeb.getMainWeb().getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        // A saved state wins over a reload, so recreating the activity restores the page and its
        // history instead of fetching the url again.
        if (null != savedInstanceState)
            htmlwebviewWeb.restoreState(savedInstanceState);
        else if (TextUtils.isEmpty(url))
            htmlwebviewWeb.loadDataWithBaseURL(h5source, "text/html", "utf-8");
        else
            htmlwebviewWeb.loadUrl(url);
    }

    /**
     * 设置全屏
     */
    private void setFullScreen() {
        //添加全屏 flag，隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 退出全屏
     */
    private void quitFullScreen() {
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Clears only the full-screen bit and keeps every other window flag as it was.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        // FLAG_LAYOUT_NO_LIMITS is cleared as well, even though setFullScreen never sets it.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only url and title are refreshed; h5source and isWhiteTitle keep their values from the
        // first intent.
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        toolbarTitleView.setTitle(TextUtils.isEmpty(title) ? "详情" : title);
        if (TextUtils.isEmpty(url))
            htmlwebviewWeb.loadDataWithBaseURL(h5source, "text/html", "utf-8");
        else
            htmlwebviewWeb.loadUrl(url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    public TieZhiP newP() {
        return new TieZhiP(this, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the web view state into the same bundle that initData later hands to
        // restoreState.
        if (null != htmlwebviewWeb)
            htmlwebviewWeb.saveState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (htmlwebviewWeb != null)
            htmlwebviewWeb.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (htmlwebviewWeb != null)
            htmlwebviewWeb.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != htmlwebviewWeb)
            htmlwebviewWeb.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != htmlwebviewWeb)
            htmlwebviewWeb.doDestroy();
    }

    /**
     * The WebView calls bridge methods on a background thread, so every method that touches views
     * or starts activities posts its work to the UI thread.
     */
    public class JSInterface extends HYMIAndroid {
        public JSInterface(FragmentActivity context) {
            super(context);
        }

        @JavascriptInterface
        public void isShow(final int count) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The page reports a count, and the save icon is shown only when that count is
                    // positive.
                    toolbarTitleView.setRightIconVisibility(count > 0);
                }
            });
        }

        @JavascriptInterface
        public void openClick(final int amount, final int posType) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Starts payment with Type 4 and the page's amount and posType; the result
                    // comes back to onActivityResult under INTENT_PAY_REQUEST.
                    Router.newIntent(TieZhiH5Activity.this)
                            .to(PayActivity.class)
                            .putBoolean("toOrderCenter", false)
                            .putInt("Type", 4)
                            .putInt("Money", amount)
                            .putInt("PosType", posType)
                            .requestCode(AppConstant.INTENT_PAY_REQUEST)
                            .launch();
                }
            });
        }

        @JavascriptInterface
        public void freeClick(final int posType) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The claim outcome arrives asynchronously through onReceiveSuccess or
                    // onError.
                    getP().ReceiveTieZhi(posType);
                }
            });

        }

        @JavascriptInterface
        public void sendCode(final String code, final String imageUrl, final String logo, final String title) {
            // Saving needs the image permission first; with an empty code nothing is drawn or
            // saved even after the permission is granted.
            runOnUiThread(() -> getRxPermissions(PermissionKit.UsageType.IMG_SAVE)
                    .permission(Manifest.permission.READ_MEDIA_IMAGES)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            if (!allGranted) {
                                T.showShort(TieZhiH5Activity.this.context, "部分授权");
                                return;
                            }

                            if (!TextUtils.isEmpty(code)) {

                                if (rootView == null) {
                                    // The first call inflates the card and runs createBitmap only
                                    // for its measure and layout side effects, since the returned
                                    // bitmap is discarded; later calls reuse this laid-out view.
                                    rootView = (RelativeLayout) getLayoutInflater().inflate(R.layout.item_tiezhi, null);
                                    createBitmap(rootView, point.x, point.y);
                                }

                                ImageView imgQRCode = rootView.findViewById(R.id.imgQRCode);
                                final ImageView imgLogo = rootView.findViewById(R.id.imgLogo);
                                ImageView imgSave = rootView.findViewById(R.id.imgSave);
                                imgSave.setVisibility(View.GONE);
                                TextView tvSN = rootView.findViewById(R.id.tvSN);
                                TextView tvTitle = rootView.findViewById(R.id.tvTitle);

                                tvSN.setText(code);
                                tvTitle.setText(title);

                                rootView.invalidate();

                                // The QR code encodes imageUrl, not code; code only appears as the
                                // tvSN text.
                                Bitmap qrCodeBitmap = new QREncode.Builder(TieZhiH5Activity.this.context)
                                        .setSize(200)
                                        .setMargin(0)
                                        .setColor(Color.BLACK)
                                        .setParsedResultType(ParsedResultType.TEXT)
                                        .setContents(imageUrl)
                                        .build()
                                        .encodeAsBitmap();
                                imgQRCode.setImageBitmap(qrCodeBitmap);

                                // The card is rendered and saved only inside onResourceReady, so
                                // no image is saved unless the logo loads.
                                Glide.with(TieZhiH5Activity.this.context).load(logo).into(new CustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                                        imgLogo.setImageDrawable(resource);

                                        Bitmap b = BitmapUtils.coverToBitmap(rootView);
                                        // PNG is lossless, so the quality value of 100 has no
                                        // effect here.
                                        ImageSaveUtil.saveAlbum(TieZhiH5Activity.this.context, b, Bitmap.CompressFormat.PNG, 100, false);
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                    }
                                });
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            String Str = "授权拒绝";
                            if (doNotAskAgain) {
                                XXPermissions.startPermissionActivity(TieZhiH5Activity.this.context, permissions);
                                Str = Str + "，请手动开启权限";
                            }
                            T.showShort(TieZhiH5Activity.this.context, Str);
                        }
                    }));
        }

        /**
         * EXACTLY specs force the view to the given pixel size regardless of its layout params,
         * and layout at (0, 0) gives it real bounds to draw into.
         */
        public Bitmap createBitmap(View v, int width, int height) {
            //使用View.MeasureSpec进行计算view的宽高
            v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            // The white fill shows through any transparent parts of the layout in the returned
            // bitmap.
            c.drawColor(Color.WHITE);
            v.draw(c);

            return bitmap;
        }
    }

    public void toShare(String imgUrl) {
        UMImage umImage = new UMImage(context, imgUrl);
        new ShareAction(context)
                .withMedia(umImage)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // Failures and cancellations each show a toast; start and success stay
                        // silent.
                        T.showShort(context, "分享失败：" + throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        T.showShort(context, "分享取消");
                    }
                })
                .open();
    }

    @Override
    public void onBackPressed() {
        // Unlike the toolbar back button, this takes no history step; when closeAdWebPage()
        // returns false, back does nothing.
        if (null != htmlwebviewWeb) {
            if (htmlwebviewWeb.closeAdWebPage())//退出广告页面
                finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share SDK can finish its callbacks when a platform app returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Checks only resultCode, whatever the request code; the relaunch passes title and url but
        // neither h5source nor isWhiteTitle.
        if (resultCode == AppConstant.INTENT_PAY_RESULT) {
            Router.newIntent(this).to(TieZhiH5Activity.class).putString("title", title).putString("url", url).launch();
            finish();
        }
    }

    @Override
    public void onSuccess(TieZhiBean data) {

    }

    @Override
    public void onReceiveSuccess(String data) {
        T.showShort(context, "领取成功!");
        // The returned string is used as the URL of the new page, which replaces this one.
        Router.newIntent(this)
                .to(TieZhiH5Activity.class)
                .putString("title", title)
                .putString("url", data)
                .launch();
        finish();
    }

    @Override
    public void onError(String data) {
        // The presenter's message is shown to the user as is.
        T.showShort(context, data);
    }
}
