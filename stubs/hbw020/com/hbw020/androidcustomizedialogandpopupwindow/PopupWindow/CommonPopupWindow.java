/* Stand-in for the hbw020 popup window (com.hbw020.androidcustomizedialogandpopupwindow), which no
   registry serves: the app holds one to dismiss it, and fills its views through a ViewInterface. */
package com.hbw020.androidcustomizedialogandpopupwindow.PopupWindow;

import android.view.View;

public class CommonPopupWindow extends android.widget.PopupWindow {

    /** Fills in the popup's inflated layout. */
    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }
}
