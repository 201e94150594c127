/*
 * Shows the user's TieZhiBean items in a pull-to-refresh list; each row shows a serial, a QR code
 * drawn from the item content and a logo. The presenter's GetList runs on every resume and on each
 * pull-down, and its results return through onSuccess or onError, both of which end the refresh
 * spinner. onSuccess also sets the toolbar's right action by comparing the list size with
 * LimitCount. The toolbar action and the empty view both lead to toBuyAct, and a save icon in each
 * row writes that row to the album once a media permission is granted.
 */
package com.raltavik.hymi.tiezhi;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.kit.PermissionKit;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.zxing.client.result.ParsedResultType;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.mylhyl.zxing.scanner.encode.QREncode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.raltavik.baselib.T;
import com.raltavik.hymi.R;
import com.raltavik.hymi.bdface.utils.ImageSaveUtil;
import com.raltavik.hymi.ui.LoginedActivity;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.BitmapUtils;

import java.util.List;

@Deprecated
public class TieZhiActivity extends LoginedActivity<TieZhiP> implements TieZhiV {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private BaseQuickAdapter<TieZhiBean.ListBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.recyclerviewbyrefresh;
    }

    @Override
    public void initData(Bundle bundle) {
        String title = getIntent().getStringExtra("title");
        toolbarTitleView.setTitle(title);
        toolbarTitleView.setRightOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                toBuyAct();
            }
        });

        // The QR bitmap is encoded again on every bind from the item's content, at size 200 with
        // no margin and in black; Glide loads the logo into the same row.
        adapter = new BaseQuickAdapter<TieZhiBean.ListBean, BaseViewHolder>(R.layout.item_tiezhi) {
            @Override
            protected void convert(BaseViewHolder helper, final TieZhiBean.ListBean item) {
                ImageView imgQRCode = helper.getView(R.id.imgQRCode);
                ImageView imgLogo = helper.getView(R.id.imgLogo);
                helper.setText(R.id.tvSN, item.getSN());

                QREncode zxingEncode = new QREncode.Builder(TieZhiActivity.this.context)
                        .setSize(200)
                        .setMargin(0)
                        .setColor(Color.BLACK)
                        .setParsedResultType(ParsedResultType.TEXT)
                        .setContents(item.getContent())
                        .build();
                Bitmap qr = zxingEncode.encodeAsBitmap();
                imgQRCode.setImageBitmap(qr);

                Glide.with((TieZhiActivity.this.context)).load(item.getLogo()).into(imgLogo);
            }
        };adapter.addChildClickViewIds(R.id.imgSave);

        // imgSave is the only child registered for clicks just above, so the id check matches that
        // single view.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.imgSave) {
                    getRxPermissions(PermissionKit.UsageType.IMG_SAVE).permission(Manifest.permission.READ_MEDIA_IMAGES).request(
                            new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    // A partial grant counts as failure: a toast is shown and
                                    // nothing is saved.
                                    if (!allGranted) {
                                        T.showShort(context, "部分授权");
                                        return;
                                    }
                                    // The save icon is hidden while the row's root view is drawn
                                    // into a bitmap, so the icon does not appear in the saved PNG,
                                    // and it is shown again afterwards.
                                    view.setVisibility(View.GONE);
                                    View viewItem = adapter.getViewByPosition(position, R.id.relayRoot);
                                    Bitmap bp = BitmapUtils.coverToBitmap(viewItem);
                                    ImageSaveUtil.saveAlbum(context, bp, Bitmap.CompressFormat.PNG, 100, false);
                                    view.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    String msg = "授权拒绝";
                                    // When the user chose not to be asked again, the permission
                                    // settings page also opens, and the toast tells them to turn
                                    // the permission on by hand.
                                    if (doNotAskAgain) {
                                        msg += "，请手动开启权限";
                                        XXPermissions.startPermissionActivity(context, permissions);
                                    }
                                    T.showShort(context, msg);
                                }
                            });
                }
            }
        });

        // The adapter shows this view when its list is empty, and tapping it leads to the same
        // purchase page as the toolbar action.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.activity_tiezhi_empty_view, null, false);
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                toBuyAct();
            }
        });
        adapter.setEmptyView(emptyView);

        // Load more is an empty callback and is also switched off below, so only pull-down refresh
        // reaches the presenter.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getP().GetList();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        ClassicsHeader classicsHeader = new ClassicsHeader(context);
        smartRefreshLayout.setRefreshHeader(classicsHeader);
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void onResume() {
        // Fetching here, not once in initData, reloads the list whenever the user returns, for
        // example from the page opened by toBuyAct.
        super.onResume();
        getP().GetList();
    }

    /**
     * With no items, the index page opens. Once at least one item exists, the ContinueBuy page is
     * used instead, with the logged-in user's id appended as uid, e.g. uid=42 for user id 42.
     */
    private void toBuyAct() {
        String uri = "https://mapi.merchant.example/tiezhi/index";
        if (!adapter.getData().isEmpty())
            uri = "https://mapi.merchant.example/tiezhi/ContinueBuy?uid=" + AppTools.getLoginBean().getUserId();
        Router.newIntent(this)
                .to(TieZhiH5Activity.class)
                .putString("title", "聚合码付")
                .putString("url", uri)
                .launch();
    }

    @Override
    public TieZhiP newP() {
        return new TieZhiP(this, this);
    }

    @Override
    public void onSuccess(TieZhiBean data) {
        // The adapter receives the list before the null check, so a null list still reaches
        // setList, but the toolbar then stays as it was.
        smartRefreshLayout.finishRefresh();
        adapter.setList(data.getList());
        if (data.getList() == null) {
            return;
        }
        // An empty list offers opening. A list shorter than LimitCount offers continuing, e.g. 2
        // items with a limit of 3; with 3 or more, the right text is hidden and cleared. A
        // LimitCount of 0 therefore hides it for any non-empty list.
        if (data.getList().isEmpty()) {
            toolbarTitleView.setRightTextVisibility(true);
            toolbarTitleView.setRightText("立即开通");
        } else if (data.getList().size() < data.getLimitCount()) {
            toolbarTitleView.setRightTextVisibility(true);
            toolbarTitleView.setRightText("继续开通");
        } else {
            toolbarTitleView.setRightTextVisibility(false);
            toolbarTitleView.setRightText("");
        }
    }

    @Override
    public void onReceiveSuccess(String data) {

    }

    @Override
    public void onError(String message) {
        // Ending the refresh here keeps the header from spinning on after a failed request.
        smartRefreshLayout.finishRefresh();
        T.showShort(context, message);
    }
}
