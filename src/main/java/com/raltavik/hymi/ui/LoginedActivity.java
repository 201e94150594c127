/*
 * Base for screens that need a login: on every resume it finishes the activity when
 * AppTools.isLogined() returns false.
 */
package com.raltavik.hymi.ui;

import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.utils.AppTools;

public abstract class LoginedActivity<P extends IPresent> extends TitleBarActivity<P> implements IView<P> {

    @Override
    protected void onResume() {
        super.onResume();
        if (!AppTools.isLogined()) {
            finish();
        }
    }
}
