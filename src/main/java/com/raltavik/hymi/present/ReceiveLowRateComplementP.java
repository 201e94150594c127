/*
 * Drives a merchant registration form. It loads merchant data, bank, job, business-scope and area
 * lists from the server, runs ID-card and bank-card recognition, uploads images and submits the
 * filled merchant record, and hands each result to the view through its on...Success or onError
 * callbacks. The request methods share one pattern: fill a parameter map, add a Sign computed from
 * that map, then run the service call through the API transformer, the scheduler and the view's
 * lifecycle binding before a BaseFlowAble subscriber. The show...Dialog methods take lists the
 * caller already holds; when a list is null (or empty, for jobs and business scopes) they start a
 * fetch and return, so a dialog opens only on a later call that passes the list. The date helpers
 * open pickers and check that a start date does not come after an end date.
 */
package com.raltavik.hymi.present;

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
import com.raltavik.hymi.model.BusinessBean;
import com.raltavik.hymi.model.CatIncomeBean;
import com.raltavik.hymi.model.IdCardOcrBean;
import com.raltavik.hymi.model.JobBean;
import com.raltavik.hymi.model.ReceiveLowRateMerchantBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.ReceiveLowRateComplementActivity;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Holds no fields of its own; every method reaches the screen through getV(), so calls are meant
 * for while the presenter is attached to its activity.
 */
public class ReceiveLowRateComplementP extends XPresent<ReceiveLowRateComplementActivity> {

    /**
     * Sends the logged-in user's id and passes the returned merchant data to
     * onGetMerchantInfoSuccess; every failure ends in onError with a display text.
     */
    public void GetMerchantInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // The signature is computed from the map as filled so far, together with the login token,
        // so every request parameter has to be put before this line; each request method below
        // keeps the same order.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        // The chain converts the response with the API transformer, applies the scheduler, and
        // binds the stream to the view's lifecycle before subscribing, so the subscription ends
        // with the activity.
        Api.getService().HandGetMerchantInfo(map)
                .compose(XApi.<BaseEntity<ReceiveLowRateMerchantBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<ReceiveLowRateMerchantBean>>getScheduler())
                .compose(getV().<BaseEntity<ReceiveLowRateMerchantBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<ReceiveLowRateMerchantBean>(getV(), "获取数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<ReceiveLowRateMerchantBean> t) throws Exception {
                        getV().onGetMerchantInfoSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Default text for network errors. It also stays for non-network errors
                        // that are not ErrorResponseCodeException, while that exception's server
                        // message replaces it.
                        String error = "网络不给力";
                        if (!isNetWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                error = "" + ((ErrorResponseCodeException) e).getMsg();
                            }
                        }
                        getV().onError(error);
                    }
                });
    }

    // 获取所有支持的银行
    public void GetBanks() {
        Map<String, Object> map = new HashMap<>();
        // Unlike the other requests, no UserId is sent and the signature uses the one-argument
        // getSignToken, without the login token.
        map.put("Sign", StringUtil.getSignToken(map));
        Api.getService().GetBanks(map)
                .compose(XApi.<BaseEntity<List<BankSupportBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<BankSupportBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<BankSupportBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<BankSupportBean>>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<BankSupportBean>> t) throws Exception {
                        // A null list is replaced with an empty one, so on success the view
                        // receives a non-null list.
                        if (t.getData() == null) {
                            getV().onGetBanksSuccess(new ArrayList<BankSupportBean>());
                        } else {
                            getV().onGetBanksSuccess(t.getData());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Failures here only show a toast; onError is not called, so the view gets
                        // no callback when the bank list cannot be loaded.
                        if (isNetWorkError) {
                            T.showShort(mContext, "网络不给力");
                        } else {
                            if (e instanceof ErrorResponseCodeException) {
                                T.showShort(mContext, "" + ((ErrorResponseCodeException) e).getMsg());
                            } else {
                                T.showShort(mContext, "服务器异常");
                            }
                        }
                    }
                });
    }

    //职业列表
    public void GetJobs() {
        // Fetches the list from GetMccList that serves as the job choices; unlike GetBanks, the
        // data is passed on as is, even when null.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetMccList(map)
                .compose(XApi.<BaseEntity<List<JobBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<JobBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<JobBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<JobBean>>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<JobBean>> t) throws Exception {
                        getV().onGetJobsSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String error = "网络不给力";
                        if (!isNetWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                error = "" + ((ErrorResponseCodeException) e).getMsg();
                            }
                        }
                        getV().onError(error);
                    }
                });
    }

    //经营范围获取
    public void GetBusiness() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        // Loads the business-scope list; a null list goes to onGetBusinessSuccess unchanged, as
        // with jobs.
        Api.getService().GetBusiscopeList(map)
                .compose(XApi.<BaseEntity<List<BusinessBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<BusinessBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<BusinessBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<BusinessBean>>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<BusinessBean>> t) throws Exception {
                        getV().onGetBusinessSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String error = "网络不给力";
                        if (!isNetWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                error = "" + ((ErrorResponseCodeException) e).getMsg();
                            }
                        }
                        getV().onError(error);
                    }
                });
    }

    /**
     * PhotoType and Photo are sent for recognition and are also handed back to onIdCardOcrSuccess
     * with the result, so the view can tell which photo the recognized data belongs to.
     */
    public void IdCardOcr(final int PhotoType, final String Photo) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("PhotoType", PhotoType);
        map.put("Photo", Photo);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().IdCardOcr(map)
                .compose(XApi.<BaseEntity<IdCardOcrBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<IdCardOcrBean>>getScheduler())
                .compose(getV().<BaseEntity<IdCardOcrBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<IdCardOcrBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<IdCardOcrBean> t) throws Exception {
                        getV().onIdCardOcrSuccess(PhotoType, Photo, t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String error = "网络不给力";
                        if (!isNetWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                error = "" + ((ErrorResponseCodeException) e).getMsg();
                            }
                        }
                        getV().onError(error);
                    }
                });
    }

    /**
     * Builds the request from the merchant bean by reflection, so each field becomes a request
     * parameter under its own field name.
     */
    public void HandRegister(ReceiveLowRateMerchantBean.MerchantBean merchantBean) {
        Map<String, Object> map = new HashMap<>();
        //过滤一些字段
        List<String> item = Arrays.asList("State", "Msg", "RealName", "BankName", "StateValue", "RealName", "IdCode");
        // getClass gives the runtime class, and getDeclaredFields lists only that class's own
        // fields, so fields inherited from a superclass are not read.
        Field[] declaredFields = merchantBean.getClass().getDeclaredFields();
        for (Field field : declaredFields) {
            try {
                // Needed to read private fields. Without it, field.get throws
                // IllegalAccessException and the field is skipped.
                field.setAccessible(true);
                if (!item.contains(field.getName())) {
                    // Values are sent as strings: null becomes an empty string and any other value
                    // uses toString, so a numeric field holding 3 is sent as "3".
                    String temp = field.get(merchantBean) == null ? "" : field.get(merchantBean).toString();
                    temp = TextUtils.isEmpty(temp) ? "" : temp;
                    map.put(field.getName(), temp);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // UserId is put after the loop, so it replaces any bean field of the same name; Sign then
        // covers the merged map.
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().HandRegister(map)
                .compose(XApi.<BaseEntity<CatIncomeBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<CatIncomeBean>>getScheduler())
                .compose(getV().<BaseEntity<CatIncomeBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<CatIncomeBean>(getV(), "提交数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<CatIncomeBean> t) throws Exception {
                        // The submit result arrives as a CatIncomeBean and is passed to
                        // onIncomeSuccess.
                        getV().onIncomeSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String error = "网络不给力";
                        if (!isNetWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                error = "" + ((ErrorResponseCodeException) e).getMsg();
                            }
                        }
                        getV().onError(error);
                    }
                });
    }

    /**
     * Shows the banks as a bottom-sheet list. A null list starts GetBanks instead and returns
     * without a dialog; an empty list still opens a sheet with no entries, since only null is
     * checked.
     */
    public void showBankNameDialog(final List<BankSupportBean> supportBankList) {
        if (supportBankList == null) {
            GetBanks();
            return;
        }

        List<String> dataSource = new ArrayList<>();
        for (BankSupportBean item : supportBankList) {
            dataSource.add(item.getBankName());
        }
        BottomSheet dialog = new BottomSheet(LayoutMode.WRAP_CONTENT);
        MaterialDialog mMaterialDialog = new MaterialDialog(getV(), dialog);
        mMaterialDialog.title(0, "请选择银行");
        // listItems is a Kotlin extension called from Java, so every argument is passed
        // explicitly: no disabled indices, and a tap selects at once without waiting for a
        // positive button.
        DialogListExtKt.listItems(mMaterialDialog, 0, dataSource, null, false,
                new Function3<MaterialDialog, Integer, CharSequence, Unit>() {
                    @Override
                    public Unit invoke(MaterialDialog dialog, Integer integer, CharSequence sequence) {
                        // The tapped text is matched back to a bean by bank name. With duplicate
                        // names the first bean in the list wins, and no callback is made when
                        // nothing matches.
                        for (BankSupportBean item : supportBankList) {
                            if (sequence.equals(item.getBankName())) {
                                getV().onBankNameSelected(item);
                                break;
                            }
                        }
                        // Returning null satisfies the Unit return type of the Kotlin function
                        // interface.
                        return null;
                    }
                });
        mMaterialDialog.show();
    }

    public void showJobsDialog(final List<JobBean> jobs) {
        // Unlike the bank dialog, an empty list also starts a fetch, so this sheet never opens
        // with no entries.
        if (jobs == null || jobs.isEmpty()) {
            GetJobs();
            return;
        }

        List<String> dataSource = new ArrayList<>();
        for (JobBean job : jobs) {
            dataSource.add(job.getMccName());
        }

        BottomSheet dialog = new BottomSheet(LayoutMode.WRAP_CONTENT);
        MaterialDialog mMaterialDialog = new MaterialDialog(getV(), dialog);
        mMaterialDialog.title(0, "请选择职业");
        DialogListExtKt.listItems(mMaterialDialog, 0, dataSource, null, false,
                new Function3<MaterialDialog, Integer, CharSequence, Unit>() {
                    @Override
                    public Unit invoke(MaterialDialog dialog, Integer integer, CharSequence sequence) {
                        for (JobBean job : jobs) {
                            // Matched by MCC name text, so two jobs with the same name always
                            // resolve to the first one in the list.
                            if (sequence.equals(job.getMccName())) {
                                getV().onJobSelected(job);
                                break;
                            }
                        }
                        return null;
                    }
                });
        mMaterialDialog.show();
    }

    public void showBusinessDialog(final List<BusinessBean> businessBeans) {
        // Same fetch-instead-of-open rule as the job dialog: a null or empty list starts
        // GetBusiness.
        if (businessBeans == null || businessBeans.isEmpty()) {
            GetBusiness();
            return;
        }

        List<String> dataSource = new ArrayList<>();
        for (BusinessBean item : businessBeans) {
            dataSource.add(item.getName());
        }
        BottomSheet dialog = new BottomSheet(LayoutMode.WRAP_CONTENT);
        MaterialDialog mMaterialDialog = new MaterialDialog(getV(), dialog);
        mMaterialDialog.title(0, "请选择经营范围");
        DialogListExtKt.listItems(mMaterialDialog, 0, dataSource, null, false,
                new Function3<MaterialDialog, Integer, CharSequence, Unit>() {
                    @Override
                    public Unit invoke(MaterialDialog dialog, Integer integer, CharSequence sequence) {
                        for (BusinessBean item : businessBeans) {
                            // Matched by name as in the other dialogs; the first equal name wins.
                            if (sequence.equals(item.getName())) {
                                getV().onBusinessSelected(item);
                                break;
                            }
                        }
                        return null;
                    }
                });
        mMaterialDialog.show();
    }

    // 根据拍摄的照片识别银行卡
    public void recBankCard(final String filePath) {
        // Recognition runs through OCRManager on the local file, and the results come back through
        // the listener below.
        OCRManager.getInstance(getV()).recBankCard(getV(), filePath,
                new OnResultListener<BankCardResult>() {
                    @Override
                    public void onResult(BankCardResult result) {
                        // The callback can arrive after the activity has finished, so it returns
                        // early instead of touching the view.
                        if (getV() == null || getV().isFinishing()) {
                            return;
                        }
                        // This text is used only for the debug log at the end of the callback.
                        String message = String.format("卡号：%s\n" +
                                "类型：%s\n" +
                                "发卡行：%s", result.getBankCardNumber(), result.getBankCardType().name(), result.getBankName());
                        // Spaces are removed from the recognized number, so "6222 0200 1234"
                        // reaches the view as "622202001234"; an empty number shows a failure
                        // toast instead.
                        String cardNo = result.getBankCardNumber().replaceAll(" ", "");
                        if (!TextUtils.isEmpty(cardNo)) {
                            //解析成功返回卡号,进行下一步操作
                            getV().onRecBankCardSuccess(cardNo, filePath);
                        } else {
                            T.showShort(getV(), "识别失败");
                        }
                        XLog.d("识别银行卡结果：" + message);
                    }

                    @Override
                    public void onError(OCRError error) {
                        // An error can arrive while the activity is finishing or destroyed, and then
                        // the toast is skipped.
                        if (getV() != null && !getV().isFinishing()) {
                            T.showShort(getV(), "识别失败" + error.getErrorCode());
                            XLog.d("识别结果异常", error.getMessage());
                        }
                    }
                });
    }

    /**
     * Loads the area items and passes them to onCityDataSuccess; failures go to onError with the
     * same text rules as the other requests.
     */
    public void getCityData() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().CatGetAreaList(map)
                .compose(XApi.<BaseEntity<List<RegionBean.RegionItem>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<RegionBean.RegionItem>>>getScheduler())
                .compose(getV().<BaseEntity<List<RegionBean.RegionItem>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<RegionBean.RegionItem>>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<RegionBean.RegionItem>> t) throws Exception {
                        getV().onCityDataSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String error = "网络不给力";
                        if (!isNetWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                error = "" + ((ErrorResponseCodeException) e).getMsg();
                            }
                        }
                        getV().onError(error);
                    }
                });
    }

    /**
     * Offers two choices for the end of a validity period: the first sends the fixed text 长期 to
     * onValiditySelected, and the second opens a date picker tagged VALIDITY_END.
     */
    public void showValidityFirstDialog() {
        new SYDialog.Builder(getV())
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
                                getV().onValiditySelected("长期");
                                dialog.dismiss();
                            }
                        });

                        tvSecond.setOnClickListener(new BGAOnNoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                // The activity itself is the date listener, so the picked date
                                // comes back through its onDateSet and not through this dialog.
                                pickBirthday("VALIDITY_END", getV());
                                dialog.dismiss();
                            }
                        });
                    }
                }).setScreenWidthP(0.8f)
                .setGravity(Gravity.CENTER)
                .show();
    }

    /**
     * Reuses the validity layout and relabels its two text views, so the labels set here are
     * exactly the values sent to onSexSelected.
     */
    public void showSexDialog() {
        new SYDialog.Builder(getV())
                .setDialogView(R.layout.dialog_validityselect)
                .setWindowBackgroundP(0.5f)
                .setAnimStyle(R.style.AnimUp)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        TextView tvFirst = view.findViewById(R.id.tvFirst);
                        TextView tvSecond = view.findViewById(R.id.tvSecond);
                        tvFirst.setText("男");
                        tvSecond.setText("女");
                        tvFirst.setOnClickListener(new BGAOnNoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                // The label is read at click time, so changing the texts set above
                                // changes what the view receives.
                                getV().onSexSelected(tvFirst.getText().toString());
                                dialog.dismiss();
                            }
                        });

                        tvSecond.setOnClickListener(new BGAOnNoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                getV().onSexSelected(tvSecond.getText().toString());
                                dialog.dismiss();
                            }
                        });
                    }
                }).setScreenWidthP(0.8f)
                .setGravity(Gravity.CENTER)
                .show();
    }

    /**
     * 选择生日
     */
    public void pickBirthday(String tag, DatePickerDialog.OnDateSetListener listener) {
        // The picker opens on today's date.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog =
                DatePickerDialog.newInstance(listener,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The tag selects the title, and a tag not listed here leaves the picker without a custom
        // title. The same tag also names the dialog fragment when it is shown.
        if (tag.equals("DATE_TAG_BIRTHDAY")) {
            datePickerDialog.setTitle("选择生日");
            // Birthdays are limited to the years 1900 through the current year.
            datePickerDialog.setYearRange(1900, calendar.get(Calendar.YEAR));
        } else if (tag.equals("VALIDITY_START")) {
            datePickerDialog.setTitle("选择开始日期");
        } else if (tag.equals("VALIDITY_END")) {
            datePickerDialog.setTitle("选择结束日期");
        }

        datePickerDialog.showYearPickerFirst(true);
        datePickerDialog.show(getV().getSupportFragmentManager(), tag);
    }

    /**
     * 检查时间合法性
     */
    public boolean checkDateValidity(String dateStart, String dateEnd) {
        // Dates are expected as year, month and day separated by dots. An end date of 长期 passes
        // before any other check, even when the start is empty; dateEnd must not be null, since
        // equals is called on it first.
        if (dateEnd.equals("长期")) {
            return true;
        }
        if (TextUtils.isEmpty(dateStart) || TextUtils.isEmpty(dateEnd)) {
            T.showShort(getV(), "请先选择日期");
            return false;
        }

        // split takes a regular expression, so the dot is escaped. "2020..01" gives three parts
        // with an empty middle, which then fails parseInt and lands in the catch.
        String[] stas = dateStart.split("\\.");
        String[] ends = dateEnd.split("\\.");

        // A date with too few or too many parts, such as "2020.5", is rejected here before any
        // parsing.
        if (stas == null || 3 != stas.length) {
            T.showShort(getV(), "开始日期格式不正确");
            return false;
        }
        if (ends == null || 3 != ends.length) {
            T.showShort(getV(), "结束日期格式不正确");
            return false;
        }

        try {
            // Year, month and day are compared. "2020.05.01" to "2020.01.01" fails, as does
            // "2021.01.01" to "2020.12.31". A non-numeric part ends in the catch below.
            int stayear = Integer.parseInt(stas[0]);
            int endyear = Integer.parseInt(ends[0]);
            // Packs each date into one comparable number: 2019.3.7 becomes 2019*10000 + 3*100 + 7
            // = 20190307, so a single integer comparison orders by year, then month, then day.
            int stadate = stayear * 10000 + Integer.parseInt(stas[1]) * 100 + Integer.parseInt(stas[2]);
            int enddate = endyear * 10000 + Integer.parseInt(ends[1]) * 100 + Integer.parseInt(ends[2]);

            // Equal dates pass; only a start after the end is rejected.
            if (stadate > enddate) {
                T.showShort(getV(), "结束日期不正确");
                return false;
            }

        } catch (Exception e) {
            T.showShort(getV(), "格式不正确");
            return false;
        }
        return true;
    }

    /**
     * Uploads one image and hands the returned string back with viewId, so the view knows which of
     * its views the upload was for.
     */
    public void UploadImage(String Image, int viewId) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Image", Image);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().UploadImage(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(), "处理数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onUploadImageSuccess(t.getData(), viewId);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // As in GetBanks, failures only show a toast and the view gets no
                        // callback.
                        if (isNetWorkError) {
                            T.showShort(mContext, "网络不给力");
                        } else {
                            if (e instanceof ErrorResponseCodeException) {
                                T.showShort(mContext, "" + ((ErrorResponseCodeException) e).getMsg());
                            } else {
                                T.showShort(mContext, "服务器异常");
                            }
                        }
                    }
                });
    }

    /**
     * Pads to two digits: 5 gives "05" and 12 gives "12"; any value below 10, negatives included,
     * gets the leading zero.
     */
    public String getLeftFill(int value) {
        if (value < 10) {
            return "0" + value;
        }
        return String.valueOf(value);
    }
}
