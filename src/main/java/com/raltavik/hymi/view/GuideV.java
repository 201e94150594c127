/*
 * Ties GuideP to its view through IView and adds no methods.
 */
package com.raltavik.hymi.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.raltavik.hymi.present.GuideP;

public interface GuideV extends IView<GuideP> {

}
