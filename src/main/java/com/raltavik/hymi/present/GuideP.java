/*
 * Presenter bound to GuideActivity; it holds no state and sends no requests.
 */
package com.raltavik.hymi.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.raltavik.hymi.ui.GuideActivity;

public class GuideP extends XPresent<GuideActivity> {
}
