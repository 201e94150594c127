/*
 * Runs the splash screen. A one-second timer counts down and then routes the user onward, the
 * startup request fills in the splash image and a guide list, and on first run a non-cancelable
 * agreement dialog holds back the countdown's navigation. enterNext is the single exit: it chooses
 * GuideActivity, HomeActivity or LoginActivity and then finishes. The timer task, the dialog
 * buttons and onSuccess share recLen, isDismiss, builder and guides, all of which are touched on
 * the main thread.
 */
package com.raltavik.hymi.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mylhyl.circledialog.CircleDialog;
import com.raltavik.hymi.App;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.LaunchBean;
import com.raltavik.hymi.notchadapter.HwNotchUtils;
import com.raltavik.hymi.notchadapter.RomUtils;
import com.raltavik.hymi.notchadapter.XiaomiNotchUtils;
import com.raltavik.hymi.present.LaunchP;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.view.LaunchV;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LaunchActivity extends XActivity<LaunchP> implements LaunchV {

    /**
     * Countdown start value. The task first runs after one second and then every second, so recLen
     * goes 2, 1, 0, -1 and navigation fires on the third tick, about three seconds after initData.
     */
    int recLen = 2;
    Timer timer = new Timer();
    private CircleDialog.Builder builder;
    private boolean isDismiss = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_launch;
    }

    @BindView(R.id.imgLaunch)
    ImageView imgLaunch;
    private Handler handler;
    private Runnable runnable;
    private ArrayList<LaunchBean> guides = new ArrayList<>();

    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // Timer callbacks run off the UI thread, so each tick switches to it before touching
            // recLen or starting activities.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recLen--;
                    if (recLen < 0) {
                        timer.cancel();
                        // While the agreement dialog is still showing, the expired countdown stops
                        // without navigating; from then on only the dialog's agree button leaves
                        // this screen.
                        if (null != builder && isDismiss) {
                            return;
                        }
                        enterNext();
                    }
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the launcher brings an existing task to the front, this extra splash instance
        // closes at once so the screens already running stay in place. Returning here also skips
        // the version check and the agreement dialog.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        getP().checkVersionCode();

        if (!AppTools.hasAgreementAgree()) {
            showAgreementDialog();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // On Android 9 and later, content is laid out into short-edge cutouts through the window
        // attributes; older Huawei and Xiaomi devices with a notch use their vendor helpers
        // instead.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            this.getWindow().setAttributes(lp);
        } else if (RomUtils.isHuawei() && HwNotchUtils.hasNotch(this)) {
            HwNotchUtils.setFullScreenWindowLayoutInDisplayCutout(getWindow());
        } else if (RomUtils.isXiaomi() && XiaomiNotchUtils.hasNotch(this)) {
            XiaomiNotchUtils.setFullScreenWindowLayoutInDisplayCutout(getWindow());
        }
        timer.schedule(task, 1000, 1000);

        handler = new Handler();

        // Startup images are requested only once the agreement has been accepted; before that the
        // splash shows without them.
        if (AppTools.hasAgreementAgree()) {
            getP().GetStartupInfo();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive flags are reapplied each time the window regains focus, since focus changes
        // can bring the system bars back.
        if (hasFocus) {
            NavigationBarStatusBar(this, true);
        }
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onError(String msg) {

    }

    /**
     * Hides the status and navigation bars and lays content out full screen; IMMERSIVE_STICKY lets
     * a swipe reveal the bars briefly. Passing false, or running below API 19, leaves the flags
     * untouched.
     */
    public static void NavigationBarStatusBar(Activity context, boolean show) {
        if (show && Build.VERSION.SDK_INT >= 19) {
            context.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public LaunchP newP() {
        return new LaunchP();
    }

    private void showAgreementDialog() {
        // isDismiss stays true while the dialog is showing and is reset in onDismiss; the timer
        // task reads it to hold back navigation.
        isDismiss = true;
        builder = new CircleDialog.Builder();
        builder.setWidth(0.8f)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setBodyView(R.layout.dialog_agreenment, holder -> {

                    TextView tvContent = holder.findViewById(R.id.tvContent);
                    tvContent.setText(Html.fromHtml(getString(R.string.agreenment)));

                    tvContent.setOnClickListener(new BGAOnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            AppTools.startH5Activity(context, "https://mapi.example/about/second", "隐私政策&用户协议");
                        }
                    });

                    holder.findViewById(R.id.tvRefuse).setOnClickListener(new BGAOnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // Refusing records the choice and kills the process, so the app does
                            // not continue without agreement.
                            AppTools.saveAgreementAgree(context, false);
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    });

                    holder.findViewById(R.id.tvAgree).setOnClickListener(new BGAOnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // Agreeing stores the choice and runs the application's deferred
                            // initialisation. It then cancels the timer before enterNext, so a
                            // later tick cannot launch a second screen.
                            AppTools.saveAgreementAgree(context, true);
                            ((App) context.getApplication()).initBegin();
                            timer.cancel();
                            enterNext();
                        }
                    });
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        isDismiss = false;
                    }
                })
                .show(getSupportFragmentManager());
    }

    @Override
    public void onSuccess(List<LaunchBean> data) {
        if (data != null && !data.isEmpty()) {
            LaunchBean startBean = null;
            for (LaunchBean bean :
                    data) {
                // Items with pageType 1 supply the splash image, and the last such item wins;
                // every other item is queued as a guide page.
                if (1 == bean.getPageType()) {
                    startBean = bean;
                } else {
                    guides.add(bean);
                }
            }
            if (startBean != null) {
                // Large screens load the full image URL and others the small picture, with the
                // background colour shown as placeholder and on error.
                Glide.with(context)
                        .load(AppTools.isBigScreen(context) ? startBean.getImageUrl(): startBean.getSmallPictureUrl())
                        .apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color))
                        .into(imgLaunch);
            }

        }
    }

    final void enterNext() {
        // Guides show only on first launch, and only if onSuccess delivered some before
        // navigation; otherwise login state picks HomeActivity or LoginActivity.
        if (guides != null && !guides.isEmpty() && AppTools.getIsFirst()) {
            Router.newIntent(this).putParcelableArrayList("guides", guides).to(GuideActivity.class).launch();
        } else {
            if (AppTools.isLogined()) {
                Router.newIntent(this).to(HomeActivity.class).launch();
            } else {
                Router.newIntent(this).to(LoginActivity.class).launch();
            }
        }
        // Finishing removes the splash from the back stack whichever screen was opened.
        finish();
    }
}
