/*
 * Supports GasRechargeActivity with three jobs: continuous low-power location through the AMap
 * client, signed fuel-service URLs for the station page and the order list, and opening an
 * external map app or web navigation to a destination. initLocation sets up the client once and
 * reuses it afterwards. The listener forwards each fix to the view, and its first callback also
 * closes the loading dialog shown during setup. The URL builders MD5-sign the user id, a seconds
 * timestamp and, for the station page, the coordinates together with the login token.
 */
package com.raltavik.hymi.present;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hbw020.androidcustomizedialogandpopupwindow.presenter.IDialog;
import com.hbw020.androidcustomizedialogandpopupwindow.presenter.SYDialog;
import com.raltavik.baselib.util.CallExternal;
import com.raltavik.hymi.R;
import com.raltavik.hymi.net.ProgressDialog;
import com.raltavik.hymi.ui.GasRechargeActivity;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GasP extends XPresent<GasRechargeActivity> {

    /**
     * Public, and assigned only on the first initLocation.
     */
    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationClient mLocationClient = null;

    /**
     * True until the first location callback. It decides whether that callback closes the progress
     * dialog and is passed to the view as the first-fix flag.
     */
    boolean isFirst = true;

    /**
     * 定位监听
     */
    AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            // The dialog is cancelled on the first callback even when loc is null, and isFirst is
            // cleared either way, so a null first result does not leave the dialog open.
            if (isFirst) ProgressDialog.cancel();
            if (null != loc) {
                //解析定位结果
                getV().onLocationChanged(loc, isFirst);
            }

            isFirst = false;
        }
    };

    //初始化定位
    public void initLocation() {
        try {
            // The client is created only once; later calls skip setup and only call startLocation
            // on the existing client.
            if (mLocationClient == null) {
                // Shown only during first setup; it is cancelled by the first listener callback or
                // by the catch block below.
                ProgressDialog.show(getV(), false,"加载数据中..");
                //初始化AMapLocationClient
                mLocationClient = new AMapLocationClient(getV());
                //设置定位回调监听
                mLocationClient.setLocationListener(mLocationListener);
                // option is a default option set on the client first; the configured
                // mLocationOption replaces it after the inner block.
                AMapLocationClientOption option = new AMapLocationClientOption();
                mLocationOption = new AMapLocationClientOption();
                //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
                if (mLocationClient != null) {
                    mLocationClient.setLocationOption(option);
                    //持续定位
                    this.mLocationOption.setOnceLocation(false);
                    this.mLocationOption.setOnceLocationLatest(true);
                    //设置网络请求超时时间
                    this.mLocationOption.setHttpTimeOut(20000);
                    this.mLocationOption.setInterval(30000);
                    mLocationClient.stopLocation();
                    mLocationClient.startLocation();
                }
                mLocationClient.setLocationOption(mLocationOption);
            }
            //启动定位
            mLocationClient.startLocation();

        } catch (Exception e) {
            // No location callback follows a failed setup, so the dialog is closed here instead.
            ProgressDialog.cancel();
            e.printStackTrace();
        }
    }

    //生成url
    public String getMainUrl(double lng, double lat) {
        String urlPattern = "https://api.fuelservice.example/gas?uid=%s&lng=%s&lat=%s&timeStamp=%s&sign=%s";
        long timeStamp = System.currentTimeMillis() / 1000;
        return String.format(urlPattern,
                AppTools.getLoginBean().getUserId(),
                lng,
                lat,
                timeStamp,
                getUrlMainSuffix(lng, lat, timeStamp));
    }

    //生成url尾部
    private String getUrlMainSuffix(double lng, double lat, long timeStamp) {
        // The sign input is the plain concatenation userId + lng + lat + timeStamp + token with no
        // separators. Doubles use Java's default text, e.g. lng 113.3 becomes "113.3", the same
        // text %s puts in the URL, so query and sign agree.
        String str = AppTools.getLoginBean().getUserId() + "" + lng + "" + lat + "" + timeStamp + "" + AppTools.getLoginBean().getToken();
        return StringUtil.md5(str);
    }

    //生成Url(订单列表)
    public String getOrderUrl() {
        // Same scheme as the station URL but without coordinates: uid, a seconds timestamp and the
        // sign.
        String urlPattern = "https://api.fuelservice.example/gas/order?uid=%s&timeStamp=%s&sign=%s";
        long timeStamp = System.currentTimeMillis() / 1000;
        return String.format(urlPattern,
                AppTools.getLoginBean().getUserId(),
                timeStamp,
                getUrlOrderSuffix(timeStamp));
    }

    //生成Url尾部(订单列表)
    private String getUrlOrderSuffix(long timeStamp) {
        // The sign input is userId + timeStamp + token, concatenated without separators, then
        // MD5-hashed.
        String str = AppTools.getLoginBean().getUserId() + "" + timeStamp + "" + AppTools.getLoginBean().getToken();
        return StringUtil.md5(str);
    }

    //跳转第三方选地图
    public void openThird(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        getV().startActivity(intent);
    }

    //地图列表
    //百度  bdapp://map/marker?location=%s,%s&title=%s
    //高德：amapuri://route/plan/?sid=&slat=%s&slon=%s&sname=我的位置&did=&dlat=%s&dlon=%s&dname=%s&dev=0&t=0
    //    google.navigation:q=%s,%s
    //    腾讯 qqmap://map/marker?marker=coord:%s,%s;title:%s&referer=myapp
    public void showMapListDialog(List<String> mapAppList, JSONObject jsonObject) throws JSONException {
        String fromLng = jsonObject.getString("fromLng");
        String fromLat = jsonObject.getString("fromLat");
        String toLng = jsonObject.getString("toLng");
        String toLat = jsonObject.getString("toLat");
        // % is escaped first so the %XX sequences added by the later replaces are not escaped
        // again. For example, "A&B #1" becomes "A%26B%20%231".
        String toName = jsonObject.getString("toName").replace("%", "%25").replace("&", "%26").replace("#", "%23").replace("+", "%2B").replace(" ", "%20");
        // With no map app names given, it falls back to a web navigation URL in car mode from the
        // from-coordinates to the destination.
        if (mapAppList == null || mapAppList.isEmpty()) {
            CallExternal.callExWebClient(getV(), String.format("https://uri.amap.com/navigation?from=%s,%s,%s&to=%s,%s,%s&mode=car&policy=1&coordinate=gaode&callnative=1", fromLng, fromLat, "我的位置", toLng, toLat, toName));
        } else {
            // Shown as a full-width sheet at the bottom of the screen that closes on an outside
            // touch.
            new SYDialog.Builder(getV())
                    .setDialogView(R.layout.dialog_maplist)
                    .setWindowBackgroundP(0.6f)
                    .setAnimStyle(R.style.AnimUp)
                    .setCancelableOutSide(true)
                    .setBuildChildListener(new IDialog.OnBuildListener() {
                        @Override
                        public void onBuildChildView(final IDialog dialog, View view, int layoutResId) {
                            RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
                            BaseQuickAdapter adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.dialog_maplist_item) {

                                @Override
                                protected void convert(BaseViewHolder holder, final String item) {
                                    TextView tvMap = holder.getView(R.id.tvMap);
                                    tvMap.setText(item);
                                }
                            };
                            adapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                    try {
                                        // The tapped name is mapped to an index, then to that
                                        // app's URI. A name outside the four leaves mapIndex at -1
                                        // and mapUrl empty.
                                        String mapName = (String) adapter.getData().get(position);
                                        String mapUrl = "";
                                        //0 = 高德地图 ，1=百度 ，2=腾讯 ，3=谷歌
                                        int mapIndex = -1;
                                        switch (mapName) {
                                            case "高德地图":
                                                mapIndex = 0;
                                                break;
                                            case "百度地图":
                                                mapIndex = 1;
                                                break;
                                            case "腾讯地图":
                                                mapIndex = 2;
                                                break;
                                            case "谷歌地图":
                                                mapIndex = 3;
                                                break;
                                        }
                                        switch (mapIndex) {
                                            case 0:
                                                // Only this scheme also passes the start point; like
                                                // the others it puts latitude before longitude.
                                                mapUrl = String.format("amapuri://route/plan/?sid=&slat=%s&slon=%s&sname=我的位置&did=&dlat=%s&dlon=%s&dname=%s&dev=0&t=0",
                                                        fromLat, fromLng, toLat, toLng, toName);
                                                break;
                                            case 1:
                                                mapUrl = String.format("bdapp://map/marker?location=%s,%s&title=%s", toLat, toLng, toName);
                                                break;
                                            case 2:
                                                mapUrl = String.format("qqmap://map/marker?marker=coord:%s,%s;title:%s&referer=myapp", toLat, toLng, toName);
                                                break;
                                            case 3:
                                                // This scheme takes only the destination coordinates
                                                // and no title.
                                                mapUrl = String.format("google.navigation:q=%s,%s", toLat, toLng);
                                                break;
                                        }
                                        openThird(mapUrl);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    dialog.dismiss();
                                }
                            });
                            recyclerView.setLayoutManager(new LinearLayoutManager(getV()));
                            recyclerView.setAdapter(adapter);
                            // Fills the adapter with the names after it is attached; they are
                            // shown in the list's order.
                            adapter.setList(mapAppList);
                            TextView tvCancel = view.findViewById(R.id.tvCancel);
                            tvCancel.setOnClickListener(new BGAOnNoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    })
                    .setScreenWidthP(1.0f)
                    .setGravity(Gravity.BOTTOM)
                    .show();
        }
    }
}
