/*
 * Lists terminals page by page through the presenter, lets the user collect some into a selection,
 * and submits it. initData wires the list, the refresh layout and the select-all box, then asks
 * for page 1; onSuccess and onError use the shared pageIndex to replace or append rows. The
 * selection, tempSelect, is matched by id, and each change goes through onDataChange to refresh
 * the counter, the select-all box and the rows. On submit, an order from the host intent needs an
 * exact count and is distributed directly. Without one, the count must be a multiple of five and a
 * receiver screen opens, whose result clears the selection and reloads.
 */
package com.raltavik.hymi.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.kit.PermissionKit;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.mylhyl.circledialog.CircleDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.raltavik.baselib.T;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.AgentOrderBean;
import com.raltavik.hymi.model.TerminalListBean;
import com.raltavik.hymi.present.TerminalUnAllocationFP;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.MyItemDecoration;
import com.raltavik.hymi.view.TerminalUnAllocationFV;

import java.util.ArrayList;
import java.util.List;

public class TerminalUnAllocationFragment extends XFragment<TerminalUnAllocationFP> implements TerminalUnAllocationFV, ISearchChange {

    /**
     * Argument key under which newInstance stores the type that initData reads back and sends with
     * every list request.
     */
    private static final String POS_TYPE = "PosType";
    private int PosType;
    private int UsedType;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.check)
    CheckBox check;
    @BindView(R.id.tvCheck)
    TextView tvCheck;
    @BindView(R.id.tvCheckNum)
    TextView tvCheckNum;
    private BaseQuickAdapter<TerminalListBean.RecordsBean, BaseViewHolder> adapter;

    /**
     * 1-based page number of the latest request; load-more raises it before asking, and a failed
     * or null later page lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Search text sent with every list request; set by onSearchChange or pulled from the host by
     * getSearchText.
     */
    private String Content = "";

    /**
     * Overwritten from each non-null page response.
     */
    public String BgUrl = "";
    /**
     * Current selection; it may hold terminals from any loaded page, and entries are compared by
     * id rather than by object identity.
     */
    private List<TerminalListBean.RecordsBean> tempSelect = new ArrayList<>();
    /**
     * Order passed in the host activity's intent; when present, submit distributes straight to it
     * instead of opening the receiver screen.
     */
    private AgentOrderBean.RecordsBean orderBean;

    /**
     * The type goes into the arguments so it is still there when the fragment is recreated.
     */
    public static TerminalUnAllocationFragment newInstance(int PosType) {
        Bundle args = new Bundle();
        args.putInt(POS_TYPE, PosType);
        TerminalUnAllocationFragment fragment = new TerminalUnAllocationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_machine_left;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both values default to 0 when their key is absent.
        PosType = getArguments().getInt(POS_TYPE, 0);
        UsedType = getArguments().getInt("UsedType", 0);
        orderBean = getActivity().getIntent().getParcelableExtra("orderBean");
        (adapter = new BaseQuickAdapter<TerminalListBean.RecordsBean, BaseViewHolder>(R.layout.item_machine) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, TerminalListBean.RecordsBean item) {
                // The checkmark comes from the selection, not from the row object, so rows
                // reloaded from the server still show as picked.
                helper.setImageResource(R.id.imgCheck, inSelect(item.getId()) ? R.mipmap.icon_check_blue : R.mipmap.icon_check_gray);
                helper.setText(R.id.tvModel, item.getPosName());
                helper.setText(R.id.tvSN, item.getSN());
                helper.setText(R.id.tvTerminal, item.getTerminalId());
                helper.setGone(R.id.tvQRCode, !item.isShowQrcode());
            }
        }).addChildClickViewIds(R.id.imgCheck, R.id.tvQRCode, R.id.tvSN, R.id.tvTerminal);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                TerminalListBean.RecordsBean item = (TerminalListBean.RecordsBean) adapter.getData().get(position);
                if (view.getId() == R.id.imgCheck) {
                    // Tapping the checkmark toggles the row in the selection; onDataChange then
                    // updates the counter and the select-all box.
                    AddOrDelTempData(item);
                    adapter.notifyItemChanged(position);
                    onDataChange();
                } else if (view.getId() == R.id.tvQRCode) {
                    // Saving the code image needs read access to media images; a partial grant
                    // stops with a toast.
                    getRxPermissions(PermissionKit.UsageType.IMG_SAVE).permission("android.permission.READ_MEDIA_IMAGES")
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (!all) {
                                        T.showShort(context, "部分授权");
                                        return;
                                    }
                                    // The terminal id is passed as both of the first two
                                    // arguments.
                                    getP().GetCodeTerminalIds(item.getTerminalId(), item.getTerminalId(), null);
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    String str = "授权拒绝";
                                    if (never) {
                                        str = str + "，请手动开启权限";
                                        // When the user chose never to be asked again, the system
                                        // settings page for these permissions opens as well.
                                        XXPermissions.startPermissionActivity(context, permissions);
                                    }
                                    T.showShort(context, str);
                                }
                            });
                } else if (view.getId() == R.id.tvSN) {
                    AppTools.copyToClipBoard(context, item.getSN());
                } else if (view.getId() == R.id.tvTerminal) {
                    AppTools.copyToClipBoard(context, item.getTerminalId());
                }
            }
        });
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        // Tapping the empty placeholder retries page 1 with the current search text; quick
        // repeated taps are ignored.
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                pageIndex = 1;
                getSearchText();
                getP().GetList(PosType, UsedType, pageIndex, Content);
            }
        });
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, 1, R.drawable.divider_20, true));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before requesting; if the request fails, onError lowers it so
                // the next load-more asks for the same page.
                pageIndex++;
                getSearchText();
                getP().GetList(PosType, UsedType, pageIndex, Content);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh starts over at page 1 and re-enables load-more until onSuccess
                // learns whether more pages exist.
                smartRefreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                getSearchText();
                getP().GetList(PosType, UsedType, pageIndex, Content);
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // Load-more stays off until a response shows more rows than the pages loaded so far.
        smartRefreshLayout.setEnableLoadMore(false);
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only for a user tap, so the setChecked call in onDataChange
                // does not trigger select-all or clear-all again.
                if (buttonView.isPressed()) {
                    AddOrDelAllTempData(isChecked);
                    onDataChange();
                }
            }
        });
        // First request: page 1 with an empty search text.
        getP().GetList(PosType, UsedType, pageIndex, Content);
    }

    @Override
    public TerminalUnAllocationFP newP() {
        return new TerminalUnAllocationFP();
    }

    @OnClick({R.id.tvCheck, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCheck:
                showSelectDialog();
                break;
            case R.id.tvSubmit: {
                // An empty selection shows a prompt and sends nothing.
                if (tempSelect.size() == 0) {
                    T.showShort(context, "请选择机具");
                    return;
                }
                if (orderBean != null) {
                    // Example: an order for 10 with 8 picked shows the count dialog; only exactly
                    // 10 goes on to distribute with the comma-joined ids.
                    if (orderBean.getCount() != tempSelect.size()) {
                        showCountErrorDialog(String.format("订单需要下发%d台，您已选(%d)台", orderBean.getCount(), tempSelect.size()));
                        return;
                    }
                    getP().AgentDistribute(orderBean.getId(), orderBean.getUserId(), getIds());
                    return;
                }
                // Without an order, 15 picked passes, while 12 (remainder 2) shows the count
                // dialog.
                if (tempSelect.size() % 5 != 0) {
                    showCountErrorDialog(String.format("下发机具的数量必须是5的倍数，您已选（%d）台机具", tempSelect.size()));
                    return;
                }
                // Opens the receiver screen with the ids; its result comes back to
                // onActivityResult.
                Router.newIntent(getActivity())
                        .putString("Ids", getIds())
                        .requestCode(AppConstant.INTENT_NORMAL_REQUEST)
                        .to(TerminalReceiverActivity.class)
                        .launch();
            }
            break;
        }
    }

    public AppCompatActivity getHostContext() {
        return (AppCompatActivity) getActivity();
    }

    @Override
    public void onSuccess(TerminalListBean data) {
        // Both finish calls run, so whichever gesture is active stops its animation.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (data != null) {
            BgUrl = data.getBgUrl();
            // Page 1 replaces the rows (first load, refresh, search, retry); later pages append.
            if (pageIndex == 1) {
                adapter.setList(data.getRecords());
            } else {
                adapter.addData(data.getRecords());
            }
            // Pages are taken as 20 rows: with 55 in total, page 2 gives 40 and keeps load-more
            // on, page 3 gives 60 and turns it off.
            if (pageIndex * 20 >= data.getTotalCount()) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        } else if (pageIndex > 1) {
            // A null later page keeps the shown list and ends load-more.
            pageIndex--;
            smartRefreshLayout.setEnableLoadMore(false);
        } else {
            // A null first page empties the list so the empty view shows.
            adapter.setList(new ArrayList<>());
        }
        // Rows changed, so the counter, the select-all state and the checkmarks are recomputed.
        onDataChange();
    }

    @Override
    public void onDistributeSuccess(String Msg) {
        T.showShort(context, "下发成功");
        // Distribution to the order is done, so the host screen closes.
        getActivity().finish();
    }

    @Override
    public void onError(String msg) {
        // Only a failed load-more (state Loading) above page 1 rolls pageIndex back; a failed
        // refresh leaves it at 1.
        if (smartRefreshLayout.getState() == RefreshState.Loading && pageIndex > 1) {
            pageIndex--;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        T.showShort(context, msg);
    }

    @Override
    public void onSearchChange(String str) {
        // A new search restarts at page 1; the selection is kept.
        Content = str;
        pageIndex = 1;
        getP().GetList(PosType, UsedType, pageIndex, Content);
    }

    public String getSearchText() {
        // TerminalCenterActivity gives its search text; another host (MachineCenterActivity)
        // passes it through onSearchChange, which keeps it in Content.
        if (getActivity() instanceof TerminalCenterActivity)
            Content = ((TerminalCenterActivity) getActivity()).onGetSearchText();
        return Content;
    }

    /**
     * Linear scan by id; an empty selection gives false.
     */
    private boolean inSelect(int Id) {
        boolean selected = false;
        for (TerminalListBean.RecordsBean bean : tempSelect) {
            if (bean.getId() == Id) {
                selected = true;
                break;
            }
        }
        return selected;
    }

    /**
     * Toggles by id: removes the first match or adds the row. Breaking right after remove ends the
     * for-each before its iterator can throw ConcurrentModificationException.
     */
    private void AddOrDelTempData(TerminalListBean.RecordsBean data) {
        boolean needAdd = true;
        for (TerminalListBean.RecordsBean item : tempSelect) {
            if (item.getId() == data.getId()) {
                needAdd = false;
                tempSelect.remove(item);
                break;
            }
        }
        if (needAdd) {
            tempSelect.add(data);
        }
    }

    /**
     * Removes only the first entry with this id and does nothing if none matches; the same break
     * keeps the for-each from throwing.
     */
    private void DelOnly(int Id) {
        for (TerminalListBean.RecordsBean item : tempSelect) {
            if (item.getId() == Id) {
                tempSelect.remove(item);
                break;
            }
        }
    }

    /**
     * Only rows on pages loaded so far are added or removed; selected terminals outside the list
     * stay selected. Rows already in the wanted state are skipped, so select-all adds no
     * duplicates.
     */
    private void AddOrDelAllTempData(boolean isAll) {
        for (TerminalListBean.RecordsBean bean : adapter.getData()) {
            if (inSelect(bean.getId())) {
                if (!isAll) DelOnly(bean.getId());
            } else if (isAll) {
                tempSelect.add(bean);
            }
        }
    }

    /**
     * Also adds rows flagged as selected in their own data. The box shows checked only when the
     * selection is non-empty and its size equals the loaded row count, e.g. 20 of 20.
     */
    private void onDataChange() {
        for (TerminalListBean.RecordsBean t : adapter.getData()) {
            if (t.isSelect())
                tempSelect.add(t);
        }
        tvCheckNum.setText(tempSelect.size() + "");
        check.setChecked(tempSelect.size() > 0 && adapter.getData().size() == tempSelect.size());
        adapter.notifyDataSetChanged();
    }

    /**
     * Kept in a field so the dialog's delete handler can retitle and dismiss the dialog it belongs
     * to.
     */
    CircleDialog.Builder builder;

    /**
     * Lists the selection with a delete control on each row.
     */
    private void showSelectDialog() {
        BaseQuickAdapter<TerminalListBean.RecordsBean, BaseViewHolder> adapter = new BaseQuickAdapter<TerminalListBean.RecordsBean, BaseViewHolder>(R.layout.dialog_item_unallocation) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, TerminalListBean.RecordsBean item) {
                helper.setText(R.id.tvName, item.getPosName());
                helper.setText(R.id.tvSN, item.getSN());
            }
        };
        // The dialog rows come from the selection; each delete removes the entry from both.
        adapter.setList(tempSelect);
        adapter.addChildClickViewIds(R.id.imgDel);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseAdapter, @NonNull View view, int position) {
                // Each delete updates the selection, the dialog row and title, and the main list;
                // the dialog closes once nothing is left.
                TerminalListBean.RecordsBean item = adapter.getData().get(position);
                DelOnly(item.getId());
                adapter.remove(position);
                builder.setTitle(String.format("已选机具（%d）", tempSelect.size())).refresh();
                if (tempSelect.size() == 0) {
                    builder.dismiss();
                }
                onDataChange();
            }
        });
        builder = new CircleDialog.Builder();
        // The dialog height is limited to 0.7 of the screen.
        builder.setMaxHeight(0.7F)
                .configDialog(params -> {
                    params.backgroundColorPress = Color.CYAN;
                    params.gravity = Gravity.CENTER;
                })
                .setTitle(String.format("已选机具（%d）", tempSelect.size()))
                .configItems(params -> {
                    //分割线高度
                    params.dividerHeight = 1;
                })
                .setItems(adapter, new LinearLayoutManager(context))
                .show(getChildFragmentManager());
    }

    /**
     * Read-only list of the selection in a material dialog, using the same row layout as the
     * select dialog.
     */
    private void showSelectedDialog() {
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_unallocation, null, false);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);

        DialogCustomViewExtKt.customView(dialog, 0, view, true, true, true, true);
        BaseQuickAdapter<TerminalListBean.RecordsBean, BaseViewHolder> adapter = new BaseQuickAdapter<TerminalListBean.RecordsBean, BaseViewHolder>(R.layout.dialog_item_unallocation) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, TerminalListBean.RecordsBean item) {
                helper.setText(R.id.tvName, item.getPosName());
                helper.setText(R.id.tvSN, item.getSN());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, 1, R.drawable.divider_20, true));
        recyclerView.setAdapter(adapter);
        adapter.setList(tempSelect);
        dialog.title(0, "已选机具");
        dialog.show();
    }

    /**
     * Both button callbacks do nothing else, so the dialog only informs and the selection stays
     * for the user to adjust.
     */
    private void showCountErrorDialog(String msg) {
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(0, "提示");
        dialog.message(0, msg, null);
        dialog.positiveButton(0, "重选", dialog1 -> null);
        dialog.negativeButton(0, "取消",
                dialog1 -> null);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A normal result from the receiver screen clears the selection and reloads page 1 with
        // the stored search text.
        if (resultCode == AppConstant.INTENT_NORMAL_RESULT) {
            tempSelect.clear();
            pageIndex = 1;
            getP().GetList(PosType, UsedType, pageIndex, Content);
        }
    }

    /**
     * Joins the selected ids with commas in selection order: ids 7 and 12 give "7,12"; an empty
     * selection gives an empty string.
     */
    private String getIds() {
        String ids = "";
        for (TerminalListBean.RecordsBean item : tempSelect) {
            ids += item.getId() + ",";
        }
        if (ids.endsWith(",")) {
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }
}
