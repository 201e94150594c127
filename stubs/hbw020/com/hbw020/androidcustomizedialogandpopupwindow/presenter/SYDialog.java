/* Stand-in for the hbw020 dialog library (com.hbw020.androidcustomizedialogandpopupwindow), which no
   registry serves: a dialog showing the given layout, sized to a share of the screen width, placed by
   gravity over a dimmed window. */
package com.hbw020.androidcustomizedialogandpopupwindow.presenter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.hbw020.androidcustomizedialogandpopupwindow.manager.ScreenUtil;

public class SYDialog implements IDialog {
    private final Dialog dialog;

    private SYDialog(Builder builder) {
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(builder.context).inflate(builder.layoutRes, null, false);
        dialog.setContentView(view);
        dialog.setCancelable(builder.cancelable);
        dialog.setCanceledOnTouchOutside(builder.cancelableOutSide);
        if (builder.dismissListener != null) {
            dialog.setOnDismissListener(d -> builder.dismissListener.onDismiss(this));
        }
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(builder.gravity);
        window.setDimAmount(builder.windowBackgroundP);
        if (builder.animStyle != 0) {
            window.setWindowAnimations(builder.animStyle);
        }
        window.setLayout(builder.screenWidthP > 0 ? (int) (ScreenUtil.getScreenWidth(builder.context) * builder.screenWidthP)
                : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (builder.buildListener != null) {
            builder.buildListener.onBuildChildView(this, view, builder.layoutRes);
        }
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private int layoutRes;
        private float windowBackgroundP = 0.5f;
        private float screenWidthP;
        private int gravity = Gravity.CENTER;
        private int animStyle;
        private boolean cancelable = true;
        private boolean cancelableOutSide = true;
        private OnBuildListener buildListener;
        private OnDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDialogView(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        /** How dark the window behind the dialog goes, 0 (not at all) to 1. */
        public Builder setWindowBackgroundP(float dim) {
            windowBackgroundP = dim;
            return this;
        }

        /** The dialog's width as a share of the screen width. */
        public Builder setScreenWidthP(float share) {
            screenWidthP = share;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelableOutSide(boolean cancelableOutSide) {
            this.cancelableOutSide = cancelableOutSide;
            return this;
        }

        public Builder setBuildChildListener(OnBuildListener listener) {
            buildListener = listener;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        public SYDialog show() {
            SYDialog sy = new SYDialog(this);
            sy.dialog.show();
            return sy;
        }
    }
}
