/*
 * Shows a dialog whose window fills the screen with a caller-chosen layout on a transparent
 * background; getView returns the inflated layout so the caller can find and fill its child views.
 */
package com.raltavik.hymi.promotion;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 全屏dialog
 */
public class FullDialog extends Dialog {

    private View view;
    public FullDialog(Context context, int layoutId) {
        super(context);
        init(context, layoutId);
    }

    private void init(Context context, int layoutId){
        // With a null parent the root's own layout parameters are dropped, so the window size set
        // below decides the size.
        view = LayoutInflater.from(context).inflate(layoutId,null);
        Window window = getWindow();
        window.setContentView(view);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public View getView(){
        return view;
    }

}
