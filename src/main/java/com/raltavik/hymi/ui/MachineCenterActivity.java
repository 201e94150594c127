/*
 * Runs a deprecated two-tab terminal screen that switches between an unallocated list and an
 * activated list. Both lists share one container and one search box. The radio group drives
 * switching. Each tab's fragment is created lazily with PosType and a UsedType, then hidden or
 * shown on later switches. Each tab keeps its own search text. onSearch passes that text to the
 * fragment of the selected tab. Fragments are looked up by tag first, so ones restored by the
 * system are reused.
 */
package com.raltavik.hymi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.router.Router;

import com.raltavik.baselib.util.KeyboardUtils;
import com.raltavik.hymi.R;
import com.raltavik.hymi.utils.AppConstant;

@Deprecated
public class MachineCenterActivity extends LoginedActivity {

    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.rbLeft)
    RadioButton rbLeft;
    @BindView(R.id.rbRight)
    RadioButton rbRight;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.etSearch)
    AppCompatEditText etSearch;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.home_activity_frag_container)
    FrameLayout homeActivityFragContainer;

    private String searchLeft = "";
    private String searchRight = "";
    private int activityCount;
    private boolean isActivity;
    private int PosType;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Restores fragments kept after recreation by their tags. Without this, the listener would
        // add second copies into the container.
        allocationFragment = (TerminalUnAllocationFragment) getSupportFragmentManager().findFragmentByTag("allocation");
        activatedFragment = (TerminalFragment) getSupportFragmentManager().findFragmentByTag("activated");
        // PosType defaults to 1 and is forwarded to both fragments. activityCount only seeds the
        // activated tab's label.
        PosType = getIntent().getIntExtra("PosType", 1);
        activityCount = getIntent().getIntExtra("activityCount", 0);
        isActivity = getIntent().getBooleanExtra("isActivity", false);
        toolbarTitleView.setTitle("机具管理");
        toolbarTitleView.setRightText("下发记录");
        toolbarTitleView.setRightTextVisibility(true);
        toolbarTitleView.setRightTextOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Router.newIntent(MachineCenterActivity.this)
                        .to(AllocationRecordActivity.class)
                        .launch();
            }
        });
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rgGroup, int checkedId) {
                // Both fragments are hidden first, so after each switch only the selected tab's
                // fragment is visible.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                hideFragments(transaction);
                if (rbLeft.getId() == checkedId) {
                    etSearch.setHint("搜索SN号、终端号");

                    // Restores this tab's last submitted search, so switching tabs does not carry
                    // text from one list to the other.
                    etSearch.setText(searchLeft);
                    if (allocationFragment == null) {
                        allocationFragment = new TerminalUnAllocationFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("PosType", PosType);
                        // The unallocated tab gets UsedType 1; the activated tab below gets 3.
                        bundle.putInt("UsedType", 1);
                        allocationFragment.setArguments(bundle);
                        transaction.add(R.id.home_activity_frag_container, allocationFragment, "allocation");
                    } else
                        transaction.show(allocationFragment);
                } else if (rbRight.getId() == checkedId) {
                    etSearch.setHint("搜索姓名、SN号");

                    etSearch.setText(searchRight);
                    if (activatedFragment == null) {
                        activatedFragment = new TerminalFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("PosType", PosType);
                        bundle.putInt("UsedType", 3);
                        activatedFragment.setArguments(bundle);
                        transaction.add(R.id.home_activity_frag_container, activatedFragment, "activated");
                    } else
                        transaction.show(activatedFragment);
                }
                // Commits even if state was already saved, accepting that this change may be lost
                // on recreation rather than throwing.
                transaction.commitAllowingStateLoss();
            }
        });
        // Initial hint only; checking a tab below fires the listener, which sets the tab's own
        // hint.
        etSearch.setHint("搜索姓名、SN号");

        updateActivatedCount(activityCount);
        // Selecting the starting tab from the "isActivity" extra fires the listener, which creates
        // and shows the first fragment.
        if (isActivity)
            rbRight.setChecked(true);
        else
            rbLeft.setChecked(true);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search; other editor actions are passed
                // on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch();
                    return true;
                }
                return false;
            }
        });
    }

    private TerminalUnAllocationFragment allocationFragment;
    private TerminalFragment activatedFragment;

    //隐藏所有Fragment
    private void hideFragments(FragmentTransaction transaction) {
        if (allocationFragment != null) {
            transaction.hide(allocationFragment);
        }
        if (activatedFragment != null) {
            transaction.hide(activatedFragment);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_machinecenter;
    }

    /**
     * No presenter is used; data loading is done by the fragments.
     */
    @Override
    public Object newP() {
        return null;
    }

    public void updateUnAllocationCount(int count) {
        // Example: a count of 7 gives the label "可下发(7)".
        rbLeft.setText(String.format("可下发(%d)", count));
    }

    public void updateActivatedCount(int count) {
        rbRight.setText(String.format("已激活(%d)", count));
    }

    @OnClick({R.id.imgSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgSearch:
                onSearch();
                break;
        }
    }


    private void onSearch() {
        KeyboardUtils.hideSoftKeyboard(etSearch);
        // The entered text is stored for the checked tab and sent to that tab's fragment. This
        // relies on the checked tab's fragment already existing, which the initial setChecked
        // ensures.
        if (rbLeft.isChecked()) {
            searchLeft = etSearch.getText().toString().trim();
            allocationFragment.onSearchChange(searchLeft);
        } else {
            searchRight = etSearch.getText().toString().trim();
            activatedFragment.onSearchChange(searchRight);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only INTENT_NORMAL_RESULT results are passed on, and only to the unallocated fragment
        // when it exists.
        if (resultCode == AppConstant.INTENT_NORMAL_RESULT && null != allocationFragment)
            allocationFragment.onActivityResult(requestCode, resultCode, data);
    }
}
