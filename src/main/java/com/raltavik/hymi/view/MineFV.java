/*
 * Declares the view contract for MineFP: a face-scan URL, user info, a MineFuncBean menu list and
 * an error message.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.MineFuncBean;
import com.raltavik.hymi.model.UserInfoBean;
import com.raltavik.hymi.present.MineFP;

import java.util.List;

public interface MineFV extends IView<MineFP> {
    void onScanFaceSuccess(String faceUrl);
    void onGetUserInfoSuccess(UserInfoBean userInfoBean);
    /**
     * Menu entries arrive as a list separate from the UserInfoBean callback.
     */
    void onGetCenterMenuSuccess(List<MineFuncBean> list);
    void onError(String msg);
}
