/*
 * Lets the user pick one date range and one payment method from lists passed in by the caller,
 * then hands both picks back as the activity result. The incoming dateSelect and payWaySelect ids
 * decide which item of each list starts selected. After that, each adapter keeps a
 * single-selection flag on its beans, and onBack reads those flags to build the result intent. The
 * toolbar's right text and the submit button both end in onBack, so either one closes the screen
 * with the same result.
 */
package com.raltavik.hymi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.SearchDateBean;
import com.raltavik.hymi.model.SearchPayWayBean;
import com.raltavik.hymi.utils.AppConstant;

import java.util.List;

public class FiltrateActivity extends LoginedActivity {
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.recycler_view_time)
    RecyclerView recyclerViewTime;
    @BindView(R.id.recycler_view_payway)
    RecyclerView recyclerViewPayway;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    /**
     * Filled from the parcelable extras "dates" and "payWays". The select flags set on these beans
     * are what onBack reads later.
     */
    private List<SearchDateBean> dates=null;
    private List<SearchPayWayBean> payWays=null;
    /**
     * Ids of the items to preselect. They default to -1 when the caller passes none, and then
     * nothing starts selected unless a bean carries that id.
     */
    private int dateSelect;
    private int payWaySelect;
    private BaseQuickAdapter<SearchDateBean, BaseViewHolder> adapterDate;
    private BaseQuickAdapter<SearchPayWayBean, BaseViewHolder> adapterPayWay;

    @Override
    public int getLayoutId() {
        return R.layout.activity_filtrate;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("筛选");
        toolbarTitleView.setRightText("确认");
        toolbarTitleView.setRightTextVisibility(true);
        toolbarTitleView.setRightTextOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onBack();
            }
        });
        dates=getIntent().getParcelableArrayListExtra("dates");
        payWays=getIntent().getParcelableArrayListExtra("payWays");
        dateSelect=getIntent().getIntExtra("dateSelect",-1);
        payWaySelect=getIntent().getIntExtra("payWaySelect",-1);
        // Every flag is rewritten, so flags already set on the incoming beans cannot leave two
        // items selected. For example, with dateSelect 2 and date ids 1, 2, 3, only the second
        // item starts selected. Date beans are matched by getId, and payment beans by getPayWay.
        for (SearchDateBean dateBean:dates){
            if (dateBean.getId()==dateSelect){
                dateBean.setSelect(true);
            }else {
                dateBean.setSelect(false);
            }
        }
        for (SearchPayWayBean payWayBean:payWays){
            if (payWayBean.getPayWay()==payWaySelect){
                payWayBean.setSelect(true);
            }else {
                payWayBean.setSelect(false);
            }
        }
        adapterDate=new BaseQuickAdapter<SearchDateBean, BaseViewHolder>(R.layout.item_filtrate) {
            @Override
            protected void convert(BaseViewHolder viewHolder, final SearchDateBean item) {
                viewHolder.setText(R.id.tvContent, item.getName());
                // The select flag alone drives the highlight background and the text colour. Both
                // lists share this item layout.
                viewHolder.setBackgroundResource(R.id.tvContent, item.isSelect() ? R.drawable.bg_filtrate_select : R.drawable.bg_filtrate_nor);
                viewHolder.setTextColorRes(R.id.tvContent, item.isSelect() ? R.color.white : R.color.text_33);
            }
        };
        adapterDate.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                SearchDateBean searchDateBean = ((BaseQuickAdapter<SearchDateBean, BaseViewHolder>) baseQuickAdapter).getItem(i);
                // Tapping the item that is already selected returns early, so a selection can't be
                // cleared by tapping it again. Once one date is chosen, one always stays selected.
                if (searchDateBean.isSelect()) {
                    return;
                }
                // All flags are cleared before the tapped bean is set. A full refresh follows
                // because two rows change, the old selection and the new one.
                for (SearchDateBean dateBean : adapterDate.getData()) {
                    dateBean.setSelect(false);
                }
                searchDateBean.setSelect(true);
                baseQuickAdapter.notifyDataSetChanged();
            }
        });
        // Three-column vertical staggered grid. The payment list below uses the same layout.
        recyclerViewTime.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerViewTime.setAdapter(adapterDate);
        adapterDate.setList(dates);
        adapterPayWay=new BaseQuickAdapter<SearchPayWayBean, BaseViewHolder>(R.layout.item_filtrate) {
            @Override
            protected void convert(BaseViewHolder viewHolder, final SearchPayWayBean item) {
                viewHolder.setText(R.id.tvContent, item.getName());
                viewHolder.setBackgroundResource(R.id.tvContent, item.isSelect() ? R.drawable.bg_filtrate_select : R.drawable.bg_filtrate_nor);
                viewHolder.setTextColorRes(R.id.tvContent, item.isSelect() ? R.color.white : R.color.text_33);
            }
        };
        adapterPayWay.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                SearchPayWayBean searchPayWayBean = ((BaseQuickAdapter<SearchPayWayBean, BaseViewHolder>) baseQuickAdapter).getItem(i);
                // Same single-selection rule as the date list: a repeated tap is ignored,
                // otherwise all flags are cleared and the tapped bean is set.
                if (searchPayWayBean.isSelect()) {
                    return;
                }
                for (SearchPayWayBean payWayBean : adapterPayWay.getData()) {
                    payWayBean.setSelect(false);
                }
                searchPayWayBean.setSelect(true);
                baseQuickAdapter.notifyDataSetChanged();
            }
        });
        recyclerViewPayway.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerViewPayway.setAdapter(adapterPayWay);
        adapterPayWay.setList(payWays);
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Puts the first selected bean of each list under "date" and "payWay". If a list has nothing
     * selected, its extra is simply absent. The result code is AppConstant.INTENT_NORMAL_RESULT
     * rather than RESULT_OK, so the caller must compare against that constant.
     */
    private void onBack() {
        Intent intent = new Intent();
        for (SearchDateBean dateBean : adapterDate.getData()) {
            if (dateBean.isSelect()) {
                intent.putExtra("date", dateBean);
                break;
            }
        }
        for (SearchPayWayBean payWayBean : adapterPayWay.getData()) {
            if (payWayBean.isSelect()) {
                intent.putExtra("payWay", payWayBean);
                break;
            }
        }
        setResult(AppConstant.INTENT_NORMAL_RESULT, intent);
        finish();
    }

    @OnClick({R.id.btnSubmit})
    public void onViewClicked() {
        onBack();
    }
}
