/*
 * Declares the view contract for MyUserFP: a MyUserSubBean list result, level info, a level
 * revision and an error message.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.model.LevelInfoBean;
import com.raltavik.hymi.model.MyUserSubBean;
import com.raltavik.hymi.present.MyUserFP;

public interface MyUserFV extends IView<MyUserFP> {
    void onListSuccess(MyUserSubBean item);

    void onError(String msg);

    void onLevelInfoSuccess(LevelInfoBean levelInfo);

    /**
     * Passes back the user id, level and remark of the revised user.
     */
    void onReviseLevelSuccess(String userId, int userLevel, String userRemark);
}
