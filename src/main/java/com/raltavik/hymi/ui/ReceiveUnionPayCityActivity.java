/*
 * Shows the city list passed in as "cityList" and returns the tapped city to the calling screen.
 * allList keeps the full list, while the adapter shows either that list or a filtered copy made by
 * onSearch. A search runs from the keyboard's search action or from the search icon, and an empty
 * key restores the full list. Tapping a row puts its CityBean in the result intent under
 * "cityCode" with INTENT_NORMAL_RESULT and finishes. No presenter is used, since newP returns
 * null.
 */
package com.raltavik.hymi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raltavik.baselib.T;
import com.raltavik.baselib.util.KeyboardUtils;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.UnionPayBindBean;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.MyItemDecoration;

import java.util.ArrayList;

public class ReceiveUnionPayCityActivity extends LoginedActivity {

    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.etSearch)
    AppCompatEditText etSearch;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Holds whatever list is currently displayed, which may be a filtered subset of allList.
     */
    private BaseQuickAdapter<UnionPayBindBean.CityBean, BaseViewHolder> adapter;

    /**
     * Unchanged source list; every search filters from it, so filters never narrow one another.
     */
    private ArrayList<UnionPayBindBean.CityBean> allList;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("选择开卡城市");

        etSearch.setHint("搜索城市");
        (adapter = new BaseQuickAdapter<UnionPayBindBean.CityBean, BaseViewHolder>(R.layout.item_receive_city) {

            @Override
            protected void convert(BaseViewHolder holder, final UnionPayBindBean.CityBean bean) {
                holder.setText(R.id.tvName, bean.getName());
            }
        }).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads from the adapter's data, not allList, so the position maps to the filtered
                // list: with allList [A, B, C] and a search matching only C, tapping position 0
                // returns C.
                UnionPayBindBean.CityBean item = ReceiveUnionPayCityActivity.this.adapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("cityCode", item);
                setResult(AppConstant.INTENT_NORMAL_RESULT, intent);
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.divider_20, true));
        recyclerView.setAdapter(adapter);
        // The adapter is already attached before this check, so a missing list just leaves it
        // empty while the screen finishes.
        allList = getIntent().getParcelableArrayListExtra("cityList");
        if (null == allList) {
            T.showShort(context, "城市数据异常");
            finish();
            return;
        }

        adapter.setList(allList);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receive_unionpaycity;
    }

    @OnClick(R.id.imgSearch)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgSearch:
                onSearch();
                break;
        }
    }

    private void onSearch() {
        // The keyboard is hidden before filtering, whether the search came from the key action or
        // the icon.
        KeyboardUtils.hideSoftKeyboard(etSearch);
        String key = etSearch.getText().toString().trim();
        // A key of only spaces trims to empty and restores the full list.
        if (TextUtils.isEmpty(key)) {
            adapter.setList(allList);
        } else {
            ArrayList<UnionPayBindBean.CityBean> searchList = new ArrayList<>();
            for (UnionPayBindBean.CityBean bean : allList) {
                // Plain substring match on the name, so each city name must be non-null here.
                if (bean.getName().contains(key)) {
                    searchList.add(bean);
                }
            }
            adapter.setList(searchList);
        }
    }
}
