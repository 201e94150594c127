/*
 * Backs a merchant-details form. It fetches merchant details, supported banks, business categories
 * and areas from the service, submits the filled merchant record, uploads images and reads bank
 * card numbers from photos, and reports each result through callbacks on the view returned by
 * getV(). Each request puts UserId in the map (GetBanks does not), then adds a Sign built from
 * that map. Each request also runs through the same transformer, scheduler and lifecycle chain.
 * Area and category lists arrive flat and are turned into three-level trees on a worker thread,
 * then handed to the main thread. There, two AddressPicker dialogs walk the trees tab by tab and
 * write the chosen code and joined name into the view's merchant bean. The area, category and bank
 * dialogs only start a load and return when their data is missing, so they open on a later call.
 */
package com.raltavik.hymi.kft;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.afollestad.materialdialogs.LayoutMode;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.bottomsheets.BottomSheet;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.hbw020.androidcustomizedialogandpopupwindow.presenter.IDialog;
import com.hbw020.androidcustomizedialogandpopupwindow.presenter.SYDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.raltavik.baselib.T;
import com.raltavik.hymi.R;
import com.raltavik.hymi.bdocr.OCRManager;
import com.raltavik.hymi.city.RegionBean;
import com.raltavik.hymi.model.BankSupportBean;
import com.raltavik.hymi.model.CatIncomeBean;
import com.raltavik.hymi.model.ReceiveQRCodeMerchantBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;
import com.ymht.library.picker.address.AddressPicker;
import com.ymht.library.picker.address.OnAddressPickerListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The trees, name lists and current selections live in fields, so they persist across dialog
 * openings for as long as this presenter lives. The picker callbacks read and write them, and the
 * main-thread posts at the end of getCityData and getCategories fill them.
 */
public class ReceiveQRCodeComplementP extends XPresent<ReceiveQRCodeComplementActivity> {

    /**
     * Kept so onDestroy can dismiss it. A new instance replaces it each time showAddressDialog
     * gets past its empty-data check.
     */
    private AddressPicker addressPicker;

    /**
     * Kept so onDestroy can dismiss it. A new instance replaces it each time showCategoryDialog
     * gets past its empty-data check.
     */
    private AddressPicker categoryPicker;

    //城区数据
    private List<RegionBean.RegionItem> cityData = new ArrayList<>();

    //经营类目数据
    private List<RegionBean.RegionItem> categoryData = new ArrayList<>();

    /**
     * Top-level area names for the first tab. They are filled from the same set that produced the
     * top nodes of cityData, so onCityStart can find a node for every name shown.
     */
    private ArrayList<String> provinces = new ArrayList<>();

    /**
     * Top-level category names for the first tab. A name is added only if it is not already
     * present.
     */
    private ArrayList<String> firsts = new ArrayList<>();

    /**
     * Names of the cities under the chosen province, in the same order as cacheCity.
     * onDistrictStart indexes it by the picker position, so onCityStart must refill it before the
     * city tab is shown.
     */
    private ArrayList<String> tempCity = new ArrayList<>();

    /**
     * Names of the second-level categories under the chosen first level. onCityStart refills it,
     * and onDistrictStart indexes it by position.
     */
    private ArrayList<String> tempSecond = new ArrayList<>();


    /**
     * Last chosen province node. Its name starts the Area string, so onCityStart must set it
     * before the district or ensure step uses it.
     */
    private RegionBean.RegionItem selectProvince;

    /**
     * Last chosen city node. Its id becomes District when the city has no districts, and its name
     * is the middle part of Area.
     */
    private RegionBean.RegionItem selectCity;

    /**
     * Last chosen first-level category node, whose name starts the Category string.
     */
    private RegionBean.RegionItem selectFirst;

    /**
     * Last chosen second-level category node. Its id becomes CategoryCode when it has no leaves.
     */
    private RegionBean.RegionItem selectSecond;

    /**
     * Children of the chosen province. It is cleared together with cacheCounty whenever a province
     * is picked, so a city from an earlier province cannot match.
     */
    private ArrayList<RegionBean.RegionItem> cacheCity = new ArrayList<>();

    /**
     * Districts of the chosen city. onEnsure searches it by name to turn the picked text back into
     * a district code.
     */
    private ArrayList<RegionBean.RegionItem> cacheCounty = new ArrayList<>();


    /**
     * Second-level nodes under the chosen first-level category, searched by name in
     * onDistrictStart.
     */
    private ArrayList<RegionBean.RegionItem> cacheSecond = new ArrayList<>();

    /**
     * Leaves under the chosen second-level category, searched by name in onEnsure to recover the
     * server code.
     */
    private ArrayList<RegionBean.RegionItem> cacheThird = new ArrayList<>();


    /**
     * Nothing is loaded here. Areas, categories and banks are fetched the first time a dialog
     * needs them.
     */
    public ReceiveQRCodeComplementP() {
    }

    /**
     * Loads the logged-in user's stored merchant record and passes its data to
     * onGetMerchantInfoSuccess. The flag only chooses the endpoint, and both branches share the
     * same loading text and error handling.
     */
    public void GetMerchantInfo(boolean isQRCode) {

        Map<String, Object> map = new HashMap<>();
        // UserId goes in before Sign is computed, so the sign call receives a map that already
        // holds it.
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        // True calls KftGetMerchantInfo and false calls GetQuickMerchantInfo. Both responses parse
        // into ReceiveQRCodeMerchantBean.
        if (isQRCode) {
            // bindToLifecycle ties the subscription to the activity's lifecycle, so a response
            // arriving after the screen ends is not delivered.
            Api.getService().KftGetMerchantInfo(map)
                    .compose(XApi.<BaseEntity<ReceiveQRCodeMerchantBean>>getApiTransformer())
                    .compose(XApi.<BaseEntity<ReceiveQRCodeMerchantBean>>getScheduler())
                    .compose(getV().<BaseEntity<ReceiveQRCodeMerchantBean>>bindToLifecycle())
                    .subscribe(new BaseFlowAble<ReceiveQRCodeMerchantBean>(getV(), "获取数据中..") {
                        @Override
                        protected void onSuccess(BaseEntity<ReceiveQRCodeMerchantBean> t) throws Exception {
                            getV().onGetMerchantInfoSuccess(t.getData());
                        }

                        @Override
                        protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                            // A network failure and any unrecognised exception both produce the
                            // same fixed text. Only ErrorResponseCodeException passes on the
                            // server's own message. The result always goes to the view's onError.
                            String errMsg;
                            if (isNetWorkError) {
                                errMsg = "网络不给力";
                            } else if (e instanceof ErrorResponseCodeException) {
                                errMsg = ((ErrorResponseCodeException) e).getMsg() + "";
                            } else {
                                errMsg = "网络不给力";
                            }
                            getV().onError(errMsg);
                        }
                    });

        } else {
            Api.getService().GetQuickMerchantInfo(map)
                    .compose(XApi.<BaseEntity<ReceiveQRCodeMerchantBean>>getApiTransformer())
                    .compose(XApi.<BaseEntity<ReceiveQRCodeMerchantBean>>getScheduler())
                    .compose(getV().<BaseEntity<ReceiveQRCodeMerchantBean>>bindToLifecycle())
                    .subscribe(new BaseFlowAble<ReceiveQRCodeMerchantBean>(getV(), "获取数据中..") {
                        @Override
                        protected void onSuccess(BaseEntity<ReceiveQRCodeMerchantBean> t) throws Exception {
                            getV().onGetMerchantInfoSuccess(t.getData());
                        }

                        @Override
                        protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                            // Same mapping as the other branch: the fixed text for network and
                            // unknown failures, the server message for ErrorResponseCodeException.
                            String errMsg;
                            if (isNetWorkError) {
                                errMsg = "网络不给力";
                            } else if (e instanceof ErrorResponseCodeException) {
                                errMsg = ((ErrorResponseCodeException) e).getMsg() + "";
                            } else {
                                errMsg = "网络不给力";
                            }
                            getV().onError(errMsg);
                        }
                    });
        }
    }

    /**
     * Loads the supported bank list for showBankNameDialog. This is the one request whose map has
     * no UserId, and it uses the one-argument sign call.
     */
    public void GetBanks() {

        Map<String, Object> map = new HashMap<>();
        map.put("Sign", StringUtil.getSignToken(map));

        Api.getService().GetBanks(map)
                .compose(XApi.<BaseEntity<List<BankSupportBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<BankSupportBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<BankSupportBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<BankSupportBean>>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<BankSupportBean>> t) throws Exception {
                        // The list goes to the view as is. An empty list still reaches
                        // onGetBanksSuccess.
                        getV().onGetBanksSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Failures here go to T.showShort with mContext instead of the view's
                        // onError. Unknown exceptions get their own separate fixed text rather
                        // than the network text.
                        if (isNetWorkError) {
                            T.showShort(mContext, "网络不给力");
                        } else if (e instanceof ErrorResponseCodeException) {
                            T.showShort(mContext, ((ErrorResponseCodeException) e).getMsg() + "");
                        } else {
                            T.showShort(mContext, "服务器异常");
                        }

                    }
                });

    }

    /**
     * Loads business categories as flat rows (first, second and third name plus a code) and turns
     * them into the first > second > third tree that showCategoryDialog walks.
     */
    public void getCategories() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetCategories(map)
                .compose(XApi.<BaseEntity<List<CategoryBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<CategoryBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<CategoryBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<CategoryBean>>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<CategoryBean>> t) throws Exception {
                        // Both are final locals so the worker thread and the main-thread post can
                        // reach them. province holds distinct first-level names despite its name.
                        final List<RegionBean.RegionItem> finalList = new ArrayList<>();
                        final Set province = new HashSet<>();
                        // The tree is built off the main thread into a local list. categoryData
                        // and firsts are filled on the main thread once the tree is complete.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Null or empty data leaves finalList empty. The post still runs
                                // and adds nothing, so the next showCategoryDialog call fetches
                                // again.
                                if (t.getData() != null && !t.getData().isEmpty()) {


                                    // The HashSet drops repeated first names. Its iteration order,
                                    // not the server order, decides the order of the first tab.
                                    for (CategoryBean bean : t.getData()) {
                                        province.add(bean.getFirstName());
                                    }
                                    Iterator pro = province.iterator();
                                    while (pro.hasNext()) {
                                        String name = (String) pro.next();
                                        // A top node's id and parent are both the hash code of its
                                        // name as text, so a top node points to itself. For
                                        // example, a first name N gives id and parentID both equal
                                        // to String.valueOf(N.hashCode()).
                                        RegionBean.RegionItem item = new RegionBean.RegionItem();
                                        item.setId(name.hashCode() + "");
                                        item.setParentID(name.hashCode() + "");
                                        item.setRegionName(name);
                                        item.setList(new ArrayList<RegionBean.RegionItem>());
                                        finalList.add(item);
                                    }

                                    // For each top node, every row is scanned again to collect its
                                    // distinct second names, so the work grows with rows times
                                    // first-level names.
                                    for (RegionBean.RegionItem item : finalList) {
                                        Set set = new HashSet<>();

                                        for (CategoryBean bean : t.getData()) {
                                            if (item.getRegionName().equals(bean.getFirstName())) {
                                                set.add(bean.getSecondName());
                                            }
                                        }

                                        List<RegionBean.RegionItem> list = new ArrayList<>();
                                        Iterator city = set.iterator();

                                        while (city.hasNext()) {
                                            String cityName = (String) city.next();
                                            // A second-level id is the hash of its own name, and
                                            // its parent is the hash of the first name. This links
                                            // it back to the top node's id.
                                            RegionBean.RegionItem item1 = new RegionBean.RegionItem();
                                            item1.setId(cityName.hashCode() + "");
                                            item1.setParentID(item.getRegionName().hashCode() + "");
                                            item1.setRegionName(cityName);
                                            item1.setList(new ArrayList<RegionBean.RegionItem>());
                                            list.add(item1);

                                            // Every row that matches both names becomes a leaf
                                            // with the server code as id. For example, rows
                                            // (A,X,c1), (A,X,c2) and (A,Y,c3) give node A with
                                            // children X holding leaves c1 and c2, and Y holding
                                            // leaf c3.
                                            for (CategoryBean bean : t.getData()) {
                                                if (bean.getFirstName().equals(item.getRegionName()) && bean.getSecondName().equals(cityName)) {
                                                    RegionBean.RegionItem item2 = new RegionBean.RegionItem();
                                                    item2.setId(bean.getCode());
                                                    item2.setParentID(cityName.hashCode() + "");
                                                    // Spaces are removed from leaf names, so "Food
                                                    // Retail" becomes "FoodRetail". onEnsure later
                                                    // matches against these stripped names.
                                                    item2.setRegionName(bean.getThirdName().replaceAll(" ", ""));
                                                    item1.getList().add(item2);
                                                }
                                            }


                                        }

                                        item.getList().addAll(list);
                                    }


                                }

                                if (finalList == null) {
                                    return;
                                }

                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Once categoryData holds a tree, a later result is
                                        // dropped. The first completed load stays in use.
                                        if (!categoryData.isEmpty()) {
                                            return;
                                        }

                                        // categoryData and firsts are only filled here on the main
                                        // thread, so the picker callbacks, which run there too,
                                        // never see a half-built tree.
                                        categoryData.clear();
                                        categoryData.addAll(finalList);


                                        for (RegionBean.RegionItem item : categoryData) {

                                            // The contains check keeps each first-level name once
                                            // in the first tab.
                                            if (!firsts.contains(item.getRegionName())) {
                                                firsts.add(item.getRegionName());
                                            }
                                        }
                                    }
                                });
                            }
                        }).start();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String errMsg;
                        if (isNetWorkError) {
                            errMsg = "网络不给力";
                        } else if (e instanceof ErrorResponseCodeException) {
                            errMsg = ((ErrorResponseCodeException) e).getMsg() + "";
                        } else {
                            errMsg = "网络不给力";
                        }
                        getV().onError(errMsg);
                    }
                });
    }

    /**
     * Submits the merchant record. Each declared field of the merchant class becomes one map entry
     * keyed by the exact field name, then UserId and Sign are added.
     */
    public void register(ReceiveQRCodeMerchantBean.MerchantBean merchant) {
        Map<String, Object> map = new HashMap<>();
        for (Field field : merchant.getClass().getDeclaredFields()) {
            try {
                // setAccessible lets private fields be read. Without it, field.get would throw
                // IllegalAccessException and the field would be skipped.
                field.setAccessible(true);
                // These three names are left out of the request even when they hold values.
                if ("State".equals(field.getName()) || "Msg".equals(field.getName()) || "StateValue".equals(field.getName())) {
                    continue;
                } else {
                    // A null field is sent as an empty string. Anything else is turned into text
                    // by concatenation, so an Integer 5 is sent as "5".
                    String value = field.get(merchant) == null ? "" : field.get(merchant) + "";
                    map.put(field.getName(), TextUtils.isEmpty(value)?"":value);
                }
            } catch (IllegalAccessException e) {
                // A field that cannot be read is left out, and the loop continues with the next
                // one.
                e.printStackTrace();
            }
        }
        // UserId and then Sign are added after every field, so the sign call receives the complete
        // map.
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().KftRegister(map)
                .compose(XApi.<BaseEntity<CatIncomeBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<CatIncomeBean>>getScheduler())
                .compose(getV().<BaseEntity<CatIncomeBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<CatIncomeBean>(getV(), "提交数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<CatIncomeBean> t) throws Exception {
                        // The response data goes to onIncomeSuccess. Failures follow the same
                        // mapping used by the other requests.
                        getV().onIncomeSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String errMsg;
                        if (isNetWorkError) {
                            errMsg = "网络不给力";
                        } else if (e instanceof ErrorResponseCodeException) {
                            errMsg = ((ErrorResponseCodeException) e).getMsg() + "";
                        } else {
                            errMsg = "网络不给力";
                        }

                        getV().onError(errMsg);
                    }
                });
    }


    /**
     * Opens the area picker. If no area tree is loaded yet, it only starts getCityData and returns
     * without showing anything, so the caller has to open it again after the load completes.
     */
    public void showAddressDialog() {
        if (cityData == null || cityData.isEmpty()) {
            getCityData();
            return;
        }

        addressPicker = new AddressPicker(getV());
        // Turning off the street tab leaves three tabs (province, city, district), so
        // onStreetStart has nothing to do.
        addressPicker.setOpenStreet(false);
        addressPicker.setIndicatorColor(Color.parseColor("#1777ff"));
        addressPicker.setTabSelectedColor(Color.parseColor("#1777ff"));
        addressPicker.setTabUnselectedColor(Color.parseColor("#111111"));

        addressPicker.setOnAddressPickerListener(new OnAddressPickerListener() {
            @Override
            public void onProvinceStart() {
                // The first tab shows the provinces list directly, in the order the set produced.
                addressPicker.provinceSuccess(provinces);
            }

            @Override
            public void onCityStart(int provincePosition) {
                // All per-province state is cleared first, so a province with no matching node
                // shows an empty city tab instead of the previous province's cities.
                tempCity.clear();
                cacheCity.clear();
                cacheCounty.clear();
                // The position refers to provinces, whose names are exactly the top-node names of
                // cityData. The first equal name is taken.
                String province = provinces.get(provincePosition);
                for (RegionBean.RegionItem item : cityData) {
                    if (province.equals(item.getRegionName())) {
                        selectProvince = item;
                        cacheCity.addAll(item.getList());
                        for (RegionBean.RegionItem item1 : item.getList()) {
                            tempCity.add(item1.getRegionName());
                        }
                        break;
                    }
                }
                // Handler() uses the current thread's looper. The city list is handed to the
                // picker 200 ms later instead of inside this callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addressPicker.citySuccess(tempCity);
                    }
                }, 200);

            }

            @Override
            public void onDistrictStart(int cityPosition) {
                // datas is a new final list on each call, so the delayed runnable keeps the list
                // for this city even if the shared state changes later.
                final ArrayList<String> datas = new ArrayList<>();
                cacheCounty.clear();
                // The position indexes tempCity, which onCityStart filled in the same order as
                // cacheCity.
                String city = tempCity.get(cityPosition);
                for (RegionBean.RegionItem item : cacheCity) {
                    if (city.equals(item.getRegionName())) {
                        selectCity = item;
                        cacheCounty.addAll(item.getList());
                        String cityID = item.getId();
                        for (RegionBean.RegionItem item1 : item.getList()) {
                            datas.add(item1.getRegionName());
                        }
                        break;
                    }
                }

                // A city with no districts finishes the selection at this step. The city's id, the
                // hash of its name, becomes District, and Area joins province and city names. For
                // example, province P and city C give Area "PC" before the picker closes.
                if (datas.isEmpty()) {
                    //返回省市区
                    getV().getMerchantBean().getMerchant().setDistrict(selectCity.getId());
                    getV().getMerchantBean().getMerchant().setArea(selectProvince.getRegionName() + selectCity.getRegionName());
                    getV().onAddressSelect(getV().getMerchantBean().getMerchant().getArea());
                    addressPicker.dismiss();
                    return;
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addressPicker.districtSuccess(datas);
                    }
                }, 200);
            }


            @Override
            public void onStreetStart(int districtPosition) {

            }

            @Override
            public void onEnsure(int streetPosition, String province, String city, String district, String street) {
                // The picked district text is matched by name within cacheCounty. If nothing
                // matches, the merchant bean is not changed.
                for (RegionBean.RegionItem item : cacheCounty) {
                    if (district.equals(item.getRegionName())) {
                        getV().getMerchantBean().getMerchant().setDistrict(item.getId());
                        // The three names are joined with no separator. For example, P, C and D
                        // give Area "PCD", which is also passed to onAddressSelect.
                        getV().getMerchantBean().getMerchant().setArea(selectProvince.getRegionName() + selectCity.getRegionName() + item.getRegionName());
                        getV().onAddressSelect(getV().getMerchantBean().getMerchant().getArea());
                        break;
                    }

                }
            }

        });

        // The picker asks for the first tab through onProvinceStart once it is shown.
        addressPicker.show();
    }

    /**
     * Opens the category picker with the same three-tab flow as the area picker. If no category
     * tree is loaded yet, it only starts getCategories and returns without showing anything.
     */
    public void showCategoryDialog() {
        if (categoryData == null || categoryData.isEmpty()) {
            getCategories();
            return;
        }

        categoryPicker = new AddressPicker(getV());
        categoryPicker.setOpenStreet(false);
        categoryPicker.setIndicatorColor(Color.parseColor("#1777ff"));
        categoryPicker.setTabSelectedColor(Color.parseColor("#1777ff"));
        categoryPicker.setTabUnselectedColor(Color.parseColor("#111111"));

        categoryPicker.setOnAddressPickerListener(new OnAddressPickerListener() {
            @Override
            public void onProvinceStart() {
                // The first tab lists the distinct first-level names collected on the main thread.
                categoryPicker.provinceSuccess(firsts);
            }

            @Override
            public void onCityStart(int provincePosition) {
                // The shared per-selection lists are cleared before the lookup, so an unmatched
                // name leaves the second tab empty.
                tempSecond.clear();
                cacheSecond.clear();
                cacheThird.clear();
                String first = firsts.get(provincePosition);
                for (RegionBean.RegionItem item : categoryData) {
                    if (first.equals(item.getRegionName())) {
                        selectFirst = item;
                        cacheSecond.addAll(item.getList());
                        for (RegionBean.RegionItem item1 : item.getList()) {
                            tempSecond.add(item1.getRegionName());
                        }
                        break;
                    }
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        categoryPicker.citySuccess(tempSecond);
                    }
                }, 200);

            }

            @Override
            public void onDistrictStart(int cityPosition) {
                final ArrayList<String> datas = new ArrayList<>();
                cacheThird.clear();
                // The position refers to tempSecond, which onCityStart filled in the same order as
                // cacheSecond.
                String city = tempSecond.get(cityPosition);
                for (RegionBean.RegionItem item : cacheSecond) {
                    if (city.equals(item.getRegionName())) {
                        selectSecond = item;
                        cacheThird.addAll(item.getList());
                        String cityID = item.getId();
                        for (RegionBean.RegionItem item1 : item.getList()) {
                            datas.add(item1.getRegionName());
                        }
                        break;
                    }
                }

                // A second level with no leaves ends the selection here. Its id, the hash of its
                // name, becomes CategoryCode, and Category joins the first and second names.
                if (datas.isEmpty()) {
                    getV().getMerchantBean().getMerchant().setCategoryCode(selectSecond.getId());
                    getV().getMerchantBean().getMerchant().setCategory(selectFirst.getRegionName() + selectSecond.getRegionName());
                    getV().onCategorySelect(getV().getMerchantBean().getMerchant().getCategory());
                    categoryPicker.dismiss();
                    return;
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        categoryPicker.districtSuccess(datas);
                    }
                }, 200);
            }


            @Override
            public void onStreetStart(int districtPosition) {

            }

            @Override
            public void onEnsure(int streetPosition, String province, String city, String district, String street) {
                // Leaves carry the server code as id. Matching the stripped leaf name stores that
                // code and the three names joined without separators.
                for (RegionBean.RegionItem item : cacheThird) {
                    if (district.equals(item.getRegionName())) {
                        getV().getMerchantBean().getMerchant().setCategoryCode(item.getId());
                        getV().getMerchantBean().getMerchant().setCategory(selectFirst.getRegionName() + selectSecond.getRegionName() + item.getRegionName());
                        getV().onCategorySelect(getV().getMerchantBean().getMerchant().getCategory());
                        break;
                    }
                }
            }

        });

        categoryPicker.show();
    }


    /**
     * Shows the banks as a bottom-sheet list. A null list only starts GetBanks and returns, while
     * an empty list opens a sheet with no rows.
     */
    public void showBankNameDialog(List<BankSupportBean> bankList) {
        if (bankList == null) {
            GetBanks();
            return;
        }


        // Rows are bank names in list order, so a tapped index and its text line up with bankList.
        List<String> Data = new ArrayList<>();
        for (BankSupportBean bean : bankList) {
            Data.add(bean.getBankName());
        }
        MaterialDialog dialog = new MaterialDialog(getV(), new BottomSheet(LayoutMode.WRAP_CONTENT));
        dialog.title(0, "请选择银行");
        // The tapped text is matched back to a bank by name, so with repeated names the first one
        // in the list is passed to onBankNameSelected. Returning null supplies the Kotlin
        // callback's Unit result.
        DialogListExtKt.listItems(dialog, 0, Data, null, false, (materialDialog, index, text) -> {
            for (BankSupportBean bean : bankList) {
                if (text.equals(bean.getBankName())) {
                    getV().onBankNameSelected(bean);
                    break;
                }
            }
            return null;
        });
        dialog.show();
    }


    /**
     * Asks how long a document stays valid. The first option reports a fixed long-term value to
     * the view. The second closes this dialog and opens a date picker whose result goes to the
     * activity's onDateSet.
     */
    public void showValidityFirstDialog() {
        new SYDialog
                .Builder(getV())
                .setDialogView(R.layout.dialog_validityselect)
                .setWindowBackgroundP(0.5f)
                .setAnimStyle(R.style.AnimUp)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        TextView tvFirst = view.findViewById(R.id.tvFirst);
                        TextView tvSecond = view.findViewById(R.id.tvSecond);

                        tvFirst.setOnClickListener(new BGAOnNoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                // The fixed text is passed to onValiditySelected, and the dialog
                                // is then dismissed.
                                getV().onValiditySelected("长期");
                                dialog.dismiss();
                            }
                        });

                        tvSecond.setOnClickListener(new BGAOnNoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                // The activity is passed as the OnDateSetListener, and the tag
                                // names the date fragment so it can be told apart in the fragment
                                // manager.
                                pickBirthday("VALIDITY_END", getV());
                                dialog.dismiss();
                            }
                        });

                    }
                })
                .setScreenWidthP(0.8f)
                .setGravity(Gravity.CENTER)
                .show();
    }

    /**
     * Shows a date picker that starts on today's date with the year list opened first. Whatever
     * listener is passed receives the chosen date.
     */
    public void pickBirthday(String tag, DatePickerDialog.OnDateSetListener listener) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, matching the month argument DatePickerDialog.newInstance
        // expects.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                listener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.setTitle("选择结束日期");
        datePickerDialog.showYearPickerFirst(true);
        // The dialog is added through the activity's support fragment manager under the given tag.
        datePickerDialog.show(getV().getSupportFragmentManager(), tag);
    }


    /**
     * Pads a number below ten to two digits for date text: 7 gives "07", while 12 gives "12".
     */
    public String getLeftFill(int num) {
        if (num < 10) {
            return "0" + num;
        } else {
            return num + "";
        }
    }

    /**
     * Formats an eight-digit numeric string as a dashed date. For example, "12345678" gives
     * "1234-56-78", and "1234567" is returned unchanged.
     */
    public String getMiddleFill(String text) {
        // Null or empty input returns an empty string, so callers can set the result on a view
        // directly.
        if (TextUtils.isEmpty(text)) {
            return "";
        } else if (StringUtil.isNumber(text) && text.length() == 8) {
            return text.substring(0, 4) + "-" + text.substring(4, 6) + "-" + text.substring(6);
        } else {
            return text;
        }
    }


    /**
     * Reads a bank card number from the image at filePath with the OCR helper and reports it to
     * the view along with the path.
     */
    public void recBankCard(final String filePath) {

        OCRManager.getInstance(getV()).recBankCard(getV(), filePath, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                // The OCR result arrives after a delay, and by then the activity may be gone. In
                // that case the result is ignored.
                if (getV() == null || getV().isFinishing()) {
                    return;
                }
                // message is built only for the debug log line below.
                String message = String.format("卡号：%s\n类型：%s\n发卡行：%s",
                        result.getBankCardNumber(), result.getBankCardType().name(), result.getBankName());
                // Spaces are removed from the recognised number, so "1234 5678" becomes
                // "12345678".
                String bankNubmer = result.getBankCardNumber().replaceAll(" ", "");

                if (!TextUtils.isEmpty(bankNubmer)) {
                    // filePath is passed back so the view can pair the number with the photo it
                    // came from.
                    getV().onRecBankCardSuccess(bankNubmer, filePath);
                } else {
                    T.showShort(getV(), "识别失败");
                }

                XLog.d("识别银行卡结果：" + message);

            }

            @Override
            public void onError(OCRError error) {
                // Errors are shown only while the activity is still alive. The displayed text
                // includes the OCR error code, and the log includes the message.
                if (getV() != null && !getV().isFinishing()) {
                    T.showShort(getV(), "识别失败" + error.getErrorCode());
                    XLog.d("识别结果异常", error.getMessage());
                }

            }
        });

    }


    /**
     * Loads areas as flat rows (province, city, area plus code) and builds the province > city >
     * district tree that showAddressDialog walks.
     */
    public void getCityData() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().KftGetAreas(map)
                .compose(XApi.<BaseEntity<List<CityBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<CityBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<CityBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<CityBean>>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<CityBean>> t) throws Exception {
                        final List<RegionBean.RegionItem> finalList = new ArrayList<>();
                        final Set province = new HashSet<>();
                        // The area tree is built off the main thread into a local list. cityData
                        // and provinces are replaced on the main thread once the tree is complete.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Null or empty data leaves finalList and the province set empty.
                                // The post then clears the tree, so the next showAddressDialog
                                // call fetches again.
                                if (t.getData() != null && !t.getData().isEmpty()) {

                                    // The set drops repeated provinces. Its iteration order
                                    // becomes the order of the first tab.
                                    for (CityBean bean : t.getData()) {
                                        province.add(bean.getProvince());
                                    }

                                    Iterator pro = province.iterator();
                                    while (pro.hasNext()) {
                                        String name = (String) pro.next();
                                        RegionBean.RegionItem item = new RegionBean.RegionItem();
                                        // Top nodes use the hash of the province name as both id
                                        // and parent, the same scheme as the category tree.
                                        item.setId(name.hashCode() + "");
                                        item.setParentID(name.hashCode() + "");
                                        item.setRegionName(name);
                                        item.setList(new ArrayList<RegionBean.RegionItem>());
                                        finalList.add(item);
                                    }

                                    // Each province scans all rows again to collect its distinct
                                    // cities.
                                    for (RegionBean.RegionItem item : finalList) {
                                        //保存城市名称
                                        Set set = new HashSet<>();

                                        for (CityBean bean : t.getData()) {
                                            if (item.getRegionName().equals(bean.getProvince())) {
                                                set.add(bean.getCity());
                                            }
                                        }

                                        List<RegionBean.RegionItem> list = new ArrayList<>();
                                        Iterator city = set.iterator();

                                        while (city.hasNext()) {
                                            String cityName = (String) city.next();
                                            RegionBean.RegionItem item1 = new RegionBean.RegionItem();
                                            // City ids are the hash of the city name, which
                                            // becomes District when the city has no districts.
                                            item1.setId(cityName.hashCode() + "");
                                            item1.setParentID(item.getRegionName().hashCode() + "");
                                            item1.setRegionName(cityName);
                                            item1.setList(new ArrayList<RegionBean.RegionItem>());
                                            list.add(item1);

                                            // Each row matching both province and city becomes a
                                            // district leaf. Its id is the server code and its
                                            // name is kept as sent, without the space stripping
                                            // used for categories.
                                            for (CityBean bean : t.getData()) {
                                                if (bean.getProvince().equals(item.getRegionName()) && bean.getCity().equals(cityName)) {
                                                    RegionBean.RegionItem item2 = new RegionBean.RegionItem();
                                                    item2.setId(bean.getCode());
                                                    item2.setParentID(cityName.hashCode() + "");
                                                    item2.setRegionName(bean.getArea());
                                                    item1.getList().add(item2);

                                                }
                                            }


                                        }

                                        item.getList().addAll(list);

                                    }


                                }
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Unlike categories, each completed load replaces the tree
                                        // and the province names wholesale. provinces gets its
                                        // names from the same set that built the top nodes.
                                        cityData.clear();
                                        cityData.addAll(finalList);
                                        provinces.clear();
                                        provinces.addAll(province);
                                    }
                                });
                            }
                        }).start();

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String errMsg;
                        if (isNetWorkError) {
                            errMsg = "网络不给力";
                        } else if (e instanceof ErrorResponseCodeException) {
                            errMsg = ((ErrorResponseCodeException) e).getMsg() + "";
                        } else {
                            errMsg = "网络不给力";
                        }
                        getV().onError(errMsg);
                    }
                });
    }


    /**
     * Uploads one image. viewId is not sent, but it is echoed to onUploadImageSuccess with the
     * returned string so the view knows which image slot the result belongs to.
     */
    public void UploadImage(String image, final int viewId) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Image", image);
        // Sign is computed after Image is put in, so the sign call receives a map that includes
        // the image data.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        Api.getService().UploadImage(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(), "处理数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // The returned string and the caller's viewId go to the view together.
                        getV().onUploadImageSuccess(t.getData(), viewId);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (isNetWorkError) {
                            T.showShort(mContext, "网络不给力");
                        } else if (e instanceof ErrorResponseCodeException) {
                            T.showShort(mContext, ((ErrorResponseCodeException) e).getMsg() + "");
                        } else {
                            T.showShort(mContext, "服务器异常");
                        }

                    }
                });


    }

    /**
     * Dismisses any picker still on screen. Each field is checked for null because a picker exists
     * only after its dialog has been opened once.
     */
    public void onDestroy() {
        if (addressPicker != null && addressPicker.isShowing()) {
            addressPicker.dismiss();
        }

        if (categoryPicker != null && categoryPicker.isShowing()) {
            categoryPicker.dismiss();
        }
    }

}
