package com.raltavik.hymi.bdface;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.raltavik.baselib.T;
import com.raltavik.hymi.App;
import com.raltavik.hymi.bdface.exception.FaceException;
import com.raltavik.hymi.model.UserInfoBean;
import com.raltavik.hymi.utils.AppTools;

import java.io.File;

/**
 * Face enrolment, deletion and login for one screen. Enrolment: startRegFace opens the capture,
 * which comes back as request 1000 with the picture saved under "head_tmp.jpg"; the screen hands
 * its path to reg, which enrols it in the face set under the logged-in user and gives the picture
 * to RegisterFaceListener. Login: startLoginFace opens DetectLoginActivity, which answers result 102
 * with extra "user_info" = getBDUserId of the recognised user.
 */
public class BDFaceTools {
    private static final int REQUEST_REG_FACE = 1000;
    private static final int REQUEST_LOGIN_FACE = 101;

    public interface RegisterFaceListener {
        /** base64: the enrolled picture, Base64 JPEG. */
        void onRegisterFaceSuccess(String base64);

        void onRegisterFaceError();
    }

    private final Activity activity;
    private RegisterFaceListener registerFaceListener;

    public BDFaceTools(Activity activity) {
        this.activity = activity;
    }

    /** The face-set user id of the account with this phone number. */
    public static String getBDUserId(String phone) {
        return "user_" + phone;
    }

    public void setRegisterFaceListener(RegisterFaceListener listener) {
        registerFaceListener = listener;
    }

    /** The result comes to the fragment when one is given, else to the activity. */
    public void startRegFace(Fragment fragment) {
        Intent intent = new Intent(activity, OfflineFaceLivenessActivity.class);
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_REG_FACE);
        } else {
            activity.startActivityForResult(intent, REQUEST_REG_FACE);
        }
    }

    /** The face is compared with the faces of this phone's account only. */
    public void startLoginFace(String phone) {
        Intent intent = new Intent(activity, DetectLoginActivity.class);
        intent.putExtra(DetectLoginActivity.EXTRA_USER_ID, getBDUserId(phone));
        activity.startActivityForResult(intent, REQUEST_LOGIN_FACE);
    }

    public void reg(String path) {
        faceReg(new File(path));
    }

    public void faceReg(File file) {
        final String image = AppTools.getImageBase64Str(file.getPath());
        UserInfoBean user = App.getInstance().getUserInfoBean();
        if (TextUtils.isEmpty(image) || user == null) {
            onRegError("人脸录入失败");
            return;
        }
        APIService.getInstance().addUser(getBDUserId(user.getPhone()), image, new OnResultListener<JsonObject>() {
            @Override
            public void onResult(JsonObject result) {
                if (registerFaceListener != null) {
                    registerFaceListener.onRegisterFaceSuccess(image);
                }
            }

            @Override
            public void onError(FaceException error) {
                onRegError("人脸录入失败:" + error.getErrorMessage());
            }
        });
    }

    /** Deletes the face-set entry of this phone's account; a failure is not reported. */
    public void faceDel(String phone) {
        APIService.getInstance().deleteUser(getBDUserId(phone), null);
    }

    private void onRegError(String message) {
        T.showShort(activity, message);
        if (registerFaceListener != null) {
            registerFaceListener.onRegisterFaceError();
        }
    }
}
