/*
 * Declares the view contract for AuthIDCardP; every callback reports success, and no error
 * callback is declared.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.present.AuthIDCardP;

public interface AuthIDCardV extends IView<AuthIDCardP> {
    void onUpdateUserIdImgSuccess(String imgType);

    /**
     * Passes the file path with imgType, so one callback serves every image type.
     */
    void onUploadImageSuccess(String filePath, String imgType);

    void onBindSuccess();
    void onScanFaceSuccess();
}
