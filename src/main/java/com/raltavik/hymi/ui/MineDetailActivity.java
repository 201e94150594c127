/*
 * Shows and edits the signed-in user's profile. On setup it fills the labels from the template
 * bean and fills the avatar, nickname and verification status from the app-wide user info; clicks
 * then open other screens or start the avatar and nickname flows. A nickname change goes to the
 * presenter when the keyboard's done action fires or when a touch lands outside the focused text
 * field, but only if the trimmed text is non-empty and differs from the stored nickname. The
 * avatar flow runs in order: permission request, single-image pick with crop and compress, Base64
 * encoding, image upload, then avatar update, and each later step starts from a presenter success
 * callback.
 */
package com.raltavik.hymi.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.PermissionKit;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.raltavik.baselib.T;
import com.raltavik.baselib.util.KeyboardUtils;
import com.raltavik.hymi.App;
import com.raltavik.hymi.R;
import com.raltavik.hymi.present.MineDetailP;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.BitmapUtils;
import com.raltavik.hymi.utils.GlideEngine;
import com.raltavik.hymi.utils.ImageFileCompressEngine;
import com.raltavik.hymi.utils.ImageFileCropEngine;
import com.raltavik.hymi.utils.MDDialogUtils;
import com.raltavik.hymi.view.MineDetailV;

import java.util.ArrayList;
import java.util.List;

/**
 * The generic parameter ties getP() to the MineDetailP built in newP(), and the MineDetailV
 * callbacks below are how that presenter reports results back.
 */
public class MineDetailActivity extends LoginedActivity<MineDetailP> implements MineDetailV {
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;
    @BindView(R.id.etNickName)
    EditText etNickName;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvChangePwd)
    TextView tvChangePwd;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvAvatar)
    TextView tvAvatar;
    @BindView(R.id.tvLoginPWD)
    TextView tvLoginPWD;
    @BindView(R.id.tvAuth)
    TextView tvAuth;
    @BindView(R.id.tvUpdateID)
    TextView tvUpdateID;
    @BindView(R.id.tvAddressStr)
    TextView tvAddressStr;

    @Override
    public int getLayoutId() {
        return R.layout.activity_minedetail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The title is set before the user-info check, so the toolbar is labelled even when setup
        // stops early.
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        // Without user info the method returns here, leaving the labels, avatar and done-action
        // listener unset.
        if (App.getInstance().getUserInfoBean() == null) {
            T.showShort(context, "个人信息异常");
            return;
        }
        // State codes map to labels: 1 under review, 2 verified, 3 rejected, 4 frozen; any other
        // value, including 0, shows unverified.
        switch (App.getInstance().getUserInfoBean().getState()) {
            case 1:
                tvStatus.setText("审核中");
                break;
            case 2:
                tvStatus.setText("已认证");
                break;
            case 3:
                tvStatus.setText("审核未通过");
                break;
            case 4:
                tvStatus.setText("冻结");
                break;
            default:
                tvStatus.setText("未认证");
                break;
        }
        // The default icon serves as both placeholder and error image, so a missing or failed
        // avatar URL still shows a circle-cropped picture.
        Glide.with(context).load(App.getInstance().getUserInfoBean().getAvatar()).apply(new RequestOptions().error(R.mipmap.icon_avatar).placeholder(R.mipmap.icon_avatar)).circleCrop().into(imgAvatar);
        tvAvatar.setText(AppTools.getTemplateBean().MINE_INFO_AVATAR);
        etNickName.setText(App.getInstance().getUserInfoBean().getNickName());
        tvNickName.setText(AppTools.getTemplateBean().MINE_INFO_NICKNAME);
        tvPhone.setText(AppTools.getTemplateBean().MINE_INFO_PHONE);
        tvLoginPWD.setText(AppTools.getTemplateBean().MINE_INFO_LOGINPWD);
        tvAuth.setText(AppTools.getTemplateBean().MINE_INFO_AUTH);
        tvUpdateID.setText(AppTools.getTemplateBean().MINE_INFO_UPDATE_IDIMG);
        tvAddressStr.setText(AppTools.getTemplateBean().MINE_INFO_ADDRESS);
        etNickName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the done action even when the text is empty or
                // unchanged; other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String nickName = etNickName.getText().toString().trim();
                    if (!TextUtils.isEmpty(nickName)) {
                        KeyboardUtils.hideSoftKeyboard(etNickName);
                        // The stored nickname is replaced only in onUpNickNameSuccess, so pressing
                        // done again before that callback sends the same name again.
                        if (!nickName.equals(App.getInstance().getUserInfoBean().getNickName()))
                            getP().UpdateNickName(nickName);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public MineDetailP newP() {
        return new MineDetailP();
    }


    /**
     * The binding class attaches a debouncing listener to each listed ID, and that listener
     * forwards here.
     */
    @OnClick({R.id.tvChangePwd, R.id.tvStatus, R.id.tvAddress, R.id.tvChangePhone, R.id.linAvatar, R.id.tvUpdateID, R.id.tvCancellation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linAvatar:    //修改头像
                // Changing the avatar first requests image read permission, and only a full grant
                // opens the picker.
                getRxPermissions(PermissionKit.UsageType.IMG_UPLOAD).permission("android.permission.READ_MEDIA_IMAGES").request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (!allGranted) {
                            T.showShort(context, "部分授权");
                            return;
                        }
                        takeHandPhoto();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        String tip = "授权拒绝";
                        // After a never-ask-again denial, the permission settings page is opened
                        // and the toast tells the user to enable the permission by hand.
                        if (doNotAskAgain) {
                            XXPermissions.startPermissionActivity(
                                    context,
                                    permissions
                            );
                            tip = tip + "，请手动开启权限";
                        }
                        T.showShort(context, tip);
                    }
                });
                break;
            case R.id.tvChangePwd:
                Router.newIntent(this).to(MineResetPwdActivity.class).putString("phone", App.getInstance().getUserInfoBean().getPhone()).putString("title", "修改密码").launch();
                break;
            case R.id.tvStatus:
                // Tapping the status opens ID verification for every state except 2 (verified).
                if (2 != App.getInstance().getUserInfoBean().getState()) {
                    Router.newIntent(this).to(AuthIDCardActivity.class).launch();
                }
                break;
            case R.id.tvAddress:
                Router.newIntent(this).to(AddressCenterActivity.class).launch();
                break;
            case R.id.tvChangePhone:
                Router.newIntent(this).to(MineResetPhoneActivity.class).putString("phone", App.getInstance().getUserInfoBean().getPhone()).putString("title", "修改手机号").launch();
                break;
            case R.id.tvUpdateID:
                // Updating the ID image is only allowed once real-name verification has passed;
                // otherwise a toast explains why.
                if (AppTools.isRealName()) {
                    Router.newIntent(this).putString("title", AppTools.getTemplateBean().MINE_INFO_UPDATE_IDIMG).to(UpdateIDCardActivity.class).launch();
                } else {
                    T.showShort(context, "资料认证通过才可以更新");
                }
                break;
            case R.id.tvCancellation:   //注销账号
                // The confirm handler waits 500 ms and then shows a one-button notice whose click
                // does nothing; no presenter call happens in this branch.
                MDDialogUtils.showDialog(this, "申请注销账号", "注销账号之后该账号的所有信息都会清除，并需要重新注册才能使用该应用，是否注销该账号？", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MDDialogUtils.showSureDialog(MineDetailActivity.this, "温馨提示", "申请已提交，我们会验证您的用户身份后的15个工作日内尽快处理完成。", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                            }
                        }, 500);
                    }
                });
                break;

        }
    }


    /**
     * Opens the gallery for a single non-GIF image with crop and compress engines, and the result
     * arrives asynchronously in onResult.
     */
    private void takeHandPhoto() {
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setImageEngine(GlideEngine.createGlideEngine())
                .isCameraForegroundService(true)
                .isGif(false)
                .setCompressEngine(new ImageFileCompressEngine())
                .setCropEngine(new ImageFileCropEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Single selection means only the first item is read; a null or empty
                        // result is ignored silently.
                        if (null != result && !result.isEmpty()) {
                            XLog.d("头像压缩回调地址：" + result.get(0).getCompressPath());
                            // The compressed file is encoded when compression happened, otherwise
                            // the real path is used; an empty Base64 string stops the flow with a
                            // toast.
                            String imgStr = BitmapUtils.getImageBase64Str(result.get(0).isCompressed() ? result.get(0).getCompressPath() : result.get(0).getRealPath());
                            if (!TextUtils.isEmpty(imgStr)) {
                                // The compressed path travels through the presenter and comes back
                                // as localUrl in the later success callbacks.
                                getP().UploadImage(result.get(0).getCompressPath(), imgStr);
                            } else {
                                T.showShort(context, "图片数据异常");
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public void onUpNickNameSuccess(String nickname, String msg) {
        // Clearing focus ends editing, and updating the shared user info makes later done or
        // outside-touch checks treat this name as unchanged.
        etNickName.clearFocus();
        T.showShort(context, msg);
        App.getInstance().getUserInfoBean().setNickName(nickname);
    }

    @Override
    public void onUploadImageSuccess(String localUrl, String serverurl) {
        // This is the second step of the avatar chain: an empty server URL stops it, otherwise the
        // local path and server URL go to UploadAvatar.
        if (TextUtils.isEmpty(serverurl)) {
            T.showShort(context, "图片数据提交异常");
        } else {
            getP().UploadAvatar(localUrl, serverurl);
        }
    }

    @Override
    public void onUploadAvatarSuccess(String localUrl) {
        // The local file is shown rather than the server URL, and the result code tells the
        // launching screen that the avatar changed.
        Glide.with(context).load(localUrl).circleCrop().into(imgAvatar);
        setResult(AppConstant.INTENT_NORMAL_RESULT);
    }

    /**
     * 点击空白隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked; a down outside the focused EditText hides the keyboard,
        // clears focus and submits a changed nickname under the same rule as the done action.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHideInput(this.getCurrentFocus(), ev)) {
                InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    // The keyboard and focus are always handled through etNickName, whichever
                    // EditText isInput matched.
                    KeyboardUtils.hideSoftKeyboard(etNickName);
                    if (null != etNickName)
                        etNickName.clearFocus();
                    String nickName = etNickName.getText().toString().trim();
                    if (!TextUtils.isEmpty(nickName)) {
                        if (!nickName.equals(App.getInstance().getUserInfoBean().getNickName()))
                            getP().UpdateNickName(nickName);
                    }
                }
            }
            // After the check, down events continue through the normal activity dispatch.
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the touch lies strictly outside its window
     * rectangle. For example, a field at left 40, top 200, 600 wide and 80 high keeps the keyboard
     * for x 41 to 639 and y 201 to 279, while x exactly 40 counts as outside. A null or
     * non-EditText focus returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
