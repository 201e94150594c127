/*
 * A form for creating or editing one delivery address, then saving or deleting it through
 * AddressEditP. initData fills the form from an incoming addressBean extra, or starts a blank bean
 * in add mode, and requests the area list. onAreaSuccess stores that list and collects the
 * distinct province names. The address picker derives its city and district choices from the flat
 * area list on demand. doSave checks the fields before sending the bean. A successful save returns
 * the bean to the caller, and a deletion posts an AddressDelEvent on the bus.
 */
package com.raltavik.hymi.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.event.BusProvider;

import com.raltavik.baselib.CheckIegal;
import com.raltavik.baselib.widget.ClearableEditText;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.AddressBean;
import com.raltavik.hymi.model.AreaBean;
import com.raltavik.hymi.present.AddressEditP;
import com.raltavik.hymi.utils.AddressDelEvent;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.MDDialogUtils;
import com.raltavik.hymi.view.AddressEditV;
import com.ymht.library.picker.address.AddressPicker;
import com.ymht.library.picker.address.OnAddressPickerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑页面
 */
public class AddressEditActivity extends LoginedActivity<AddressEditP> implements AddressEditV {
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.tvDel)
    TextView tvDel;
    @BindView(R.id.etName)
    ClearableEditText etName;
    @BindView(R.id.etPhone)
    ClearableEditText etPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.etAddress)
    ClearableEditText etAddress;
    @BindView(R.id.check)
    CheckBox check;


    /**
     * Holds the address being edited or, in add mode, a new bean; both the picker and doSave write
     * into it.
     */
    private AddressBean addressBean;

    private AddressPicker addressPicker;

    /**
     * A flat list of area rows, each carrying province, city and area names; onAreaSuccess fills
     * it and the picker scans it.
     */
    private List<AreaBean> allArea = new ArrayList<>();
    /**
     * Distinct province names in first-seen order; the picker's province positions index into this
     * list.
     */
    private ArrayList<String> provinces = new ArrayList<>();
    /**
     * Distinct city names of the province chosen last; onDistrictStart indexes into this list by
     * the city position.
     */
    private ArrayList<String> tempCity = new ArrayList<>();
    /**
     * Remembers the province chosen last, so districts of a same-named city in another province
     * are left out.
     */
    private String tempProvince;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_edit;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setRightTextVisibility(true);
        toolbarTitleView.setRightText("保存");
        toolbarTitleView.setRightTextOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                doSave();
            }
        });
        // A missing extra means add mode; an extra present means edit mode with the delete button
        // shown.
        addressBean = getIntent().getParcelableExtra("addressBean");
        if (addressBean == null) {
            toolbarTitleView.setTitle("添加新地址");
            addressBean = new AddressBean();
            tvDel.setVisibility(View.GONE);
        } else {
            toolbarTitleView.setTitle("编辑地址");
            etName.setText(addressBean.getName());
            etPhone.setText(addressBean.getPhone());
            tvAddress.setText(addressBean.getAdressFull());
            etAddress.setText(addressBean.getAddress());
            // Only an isDefault of 1 ticks the box, which matches the 1/0 encoding doSave writes.
            check.setChecked(1 == addressBean.getIsDefault());
            tvDel.setVisibility(View.VISIBLE);
        }
        addressPicker = new AddressPicker(this);
        addressPicker.setOpenStreet(false);
        //省市区指示器颜色
        addressPicker.setIndicatorColor(Color.parseColor("#1777ff"));
        //省市区被选中颜色
        addressPicker.setTabSelectedColor(Color.parseColor("#1777ff"));
        //省市区未选中颜色
        addressPicker.setTabUnselectedColor(Color.parseColor("#111111"));
        // Areas are requested up front so the picker has data on the first tap of tvAddress.
        getP().GetAreas();

    }

    /**
     * Checks name, phone, detail address and region in that order and stops at the first failure;
     * only after all pass are the values copied into addressBean and sent. The region check reads
     * the province the picker stored, not the tvAddress text.
     */
    private void doSave() {
        String name = etName.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            com.raltavik.baselib.T.showShort(context, "请填写收货人姓名");
            return;
        }
        String phone = etPhone.getText().toString().trim();
        // No message is shown here when the phone check fails; this method just returns.
        if (!CheckIegal.checkPhone(context, phone)) {
            return;
        }
        String address = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            com.raltavik.baselib.T.showShort(context, "请填写详细地址");
            return;
        }
        if (TextUtils.isEmpty(addressBean.getProvince())) {
            com.raltavik.baselib.T.showShort(context, "请选择地区");
            return;
        }
        addressBean.setName(name);
        addressBean.setPhone(phone);
        addressBean.setAddress(address);
        addressBean.setIsDefault(check.isChecked()?1:0);

        getP().AddressEdit(addressBean);
    }

    @Override
    public AddressEditP newP() {
        return new AddressEditP();
    }

    @OnClick({R.id.tvAddress, R.id.tvDel, R.id.btnNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAddress:
                showAddressDialog();
                break;
            case R.id.btnNext:
                doSave();
                break;
            case R.id.tvDel:
                MDDialogUtils.showDialog(this, "提示", "确认删除?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete request is sent only after the dialog is confirmed, using the
                        // id of the bean being edited.
                        getP().DeleteAddress(addressBean.getId());
                    }
                });
                break;
        }
    }

    private void showAddressDialog(){
        // Without area data the picker is not shown and the tap only requests the areas again, so
        // the user has to tap once more after they arrive.
        if (allArea != null && !allArea.isEmpty()) {
            // The listener is replaced on each opening, and every callback reads the current area
            // lists.
            addressPicker.setOnAddressPickerListener(new OnAddressPickerListener() {
                @Override
                public void onProvinceStart() {
                    addressPicker.provinceSuccess(provinces);
                }

                @Override
                public void onCityStart(int provincePosition) {
                    // The city list is rebuilt for each province choice and skips repeats, since
                    // many area rows share a city, e.g. three districts of one city give one
                    // entry.
                    tempCity.clear();
                    String provice = provinces.get(provincePosition);
                    tempProvince = provice;
                    for (AreaBean area:allArea){
                        if (provice.equals(area.getProviceName())){
                            if (!tempCity.contains(area.getCityName())){
                                tempCity.add(area.getCityName());
                            }
                        }
                    }
                    // A Handler created here posts to this thread's looper and hands the cities
                    // back after 200 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            addressPicker.citySuccess(tempCity);
                        }
                    }, 200);
                }

                @Override
                public void onStreetStart(int districtPosition) {

                }

                @Override
                public void onDistrictStart(int cityPosition) {
                    final ArrayList<String> areas = new ArrayList<>();
                    // cityPosition indexes the tempCity list built by the last onCityStart.
                    String city = tempCity.get(cityPosition);
                    for (AreaBean area:allArea){
                        // Districts are matched by city name within the current province.
                        if (!areas.contains(area.getAreaName())&&city.equals(area.getCityName())
                                &&TextUtils.equals(tempProvince, area.getProviceName())){
                            areas.add(area.getAreaName());
                        }
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            addressPicker.districtSuccess(areas);
                        }
                    }, 200);
                }


                @Override
                public void onEnsure(int districtPosition, String province, String city, String district, String street) {
                    // The picker's choices are stored on the bean; doSave later requires the
                    // province to be set.
                    addressBean.setProvince(province);
                    addressBean.setCity(city);
                    addressBean.setArea(district);
                    tvAddress.setText(addressBean.getAdressFull());
                }
            });
            addressPicker.show();
        } else {
            getP().GetAreas();
        }
    }

    @Override
    public void onAreaSuccess(List<AreaBean> data) {
        // A null reply leaves any earlier area and province lists as they were.
        if (data == null) {
            return;
        }

        // allArea is replaced, but provinces only gains names not yet present, so a repeated load
        // keeps the existing entries and their order.
        allArea.clear();
        allArea.addAll(data);
        for (AreaBean bean : allArea) {
            if (!provinces.contains(bean.getProviceName())) {
                provinces.add(bean.getProviceName());
            }

        }
    }

    @Override
    public void onEditSuccess(int id) {
        Intent intent = new Intent();

        // The id from the reply is stored on the bean, so a newly added address goes back to the
        // caller carrying its id.
        addressBean.setId(id);
        intent.putExtra("addressBean", addressBean);
        setResult(AppConstant.INTENT_ADDRESS_RESULT, intent);
        finish();
    }

    @Override
    public void onDelSuccess(int AddressId) {
        com.raltavik.baselib.T.showShort(context, "删除成功");
        // The deleted id goes out on the event bus rather than as an activity result; no result is
        // set before finish.
        BusProvider.getBus().post(new AddressDelEvent(AddressId));
        finish();
    }

    @Override
    public void onError(String msg) {
        com.raltavik.baselib.T.showShort(context, msg);
    }

    @Override
    protected void onDestroy() {
        // A picker still showing is dismissed so its window does not outlive the activity.
        if (this.addressPicker != null&&this.addressPicker.isShowing()) {
            this.addressPicker.dismiss();
        }
        super.onDestroy();
    }

}
