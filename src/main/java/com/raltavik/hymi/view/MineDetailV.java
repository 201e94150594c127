/*
 * Declares the view contract for MineDetailP, with success callbacks for image upload, avatar
 * upload and nickname update.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.present.MineDetailP;

public interface MineDetailV extends IView<MineDetailP> {
    void onUploadImageSuccess(String filePath, String tag);

    void onUploadAvatarSuccess(String avatar);

    void onUpNickNameSuccess(String nickName, String nick_name);
}
