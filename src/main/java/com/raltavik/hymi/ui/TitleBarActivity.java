/*
 * Base activity for screens with a title bar: once bindUI has run the framework binding, the
 * title's left icon and text are shown and set to close the page.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.raltavik.baselib.widget.TitleView;
import com.raltavik.hymi.R;

public abstract class TitleBarActivity<P extends IPresent> extends XActivity<P> implements IView<P> {

    @BindView(R.id.toolbar_title_view)
    public TitleView toolbarTitleView;

    @BindView(R.id.toolbar_title_ll)
    LinearLayout toolbarTitleLl;

    /**
     * 显示标题栏左侧图标和文字，点击时关闭页面
     */
    public void upToolBarLeftFinish() {
        // The title view is bound as optional, so layouts without it leave the field null and
        // nothing is configured.
        if (toolbarTitleView != null) {
            toolbarTitleView.setLeftIconVisibility(true);
            toolbarTitleView.setLeftTextVisibility(true);
            toolbarTitleView.setLeftFinish(context);
        }
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        upToolBarLeftFinish();
    }
}
