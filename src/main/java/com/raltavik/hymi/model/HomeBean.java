/*
 * Holds three lists, of FunctionBean, PostDataBean and BannerBean entries, each stored and
 * returned by reference with no checks. It is marked @Deprecated, so code that uses it gets
 * deprecation warnings from the compiler.
 */
package com.raltavik.hymi.model;

import java.util.List;

@Deprecated
public class HomeBean {
    private List<FunctionBean> AppModuleData;
    private List<PostDataBean> PosData;
    private List<BannerBean> SlideadsData;

    public List<BannerBean> getSlideadsData() {
        return SlideadsData;
    }

    public void setSlideadsData(List<BannerBean> slideadsData) {
        SlideadsData = slideadsData;
    }

    public List<FunctionBean> getAppModuleData() {
        return AppModuleData;
    }

    public void setAppModuleData(List<FunctionBean> appModuleData) {
        AppModuleData = appModuleData;
    }

    public List<PostDataBean> getPosData() {
        return PosData;
    }

    public void setPosData(List<PostDataBean> posData) {
        PosData = posData;
    }
}
