/* Stand-in for the hbw020 dialog library (com.hbw020.androidcustomizedialogandpopupwindow), which no
   registry serves: the dialog handed to the build and dismiss listeners. */
package com.hbw020.androidcustomizedialogandpopupwindow.presenter;

import android.view.View;

public interface IDialog {
    void dismiss();

    /** Called once the dialog's layout is inflated, to fill in and wire its views. */
    interface OnBuildListener {
        void onBuildChildView(IDialog dialog, View view, int layoutRes);
    }

    interface OnDismissListener {
        void onDismiss(IDialog dialog);
    }
}
