/*
 * Exposes the fragment's top bar view, which HomeActivity hands to ImmersionBar.
 */
package com.raltavik.hymi.ui;

import android.view.View;

public interface IFragment {
    View getBarView();
}
