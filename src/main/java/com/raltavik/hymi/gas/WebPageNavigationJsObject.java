/*
 * Adds no behaviour; it only passes the activity to BaseJsObject.
 */
package com.raltavik.hymi.gas;

import android.app.Activity;

public class WebPageNavigationJsObject extends BaseJsObject {

    public WebPageNavigationJsObject(Activity activity) {
        super(activity);
    }
}
