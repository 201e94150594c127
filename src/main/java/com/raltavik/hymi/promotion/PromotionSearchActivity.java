/*
 * Search screen for promotion posts. initData takes the title from the "title" intent extra and
 * styles a white title bar with a back button that closes the screen. It then finds the PVFragment
 * tagged "pvFragment" and focuses the search box. The keyboard search action and the box's right
 * icon both trim the text and pass it to that fragment.
 */
package com.raltavik.hymi.promotion;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.gyf.immersionbar.ImmersionBar;
import com.raltavik.baselib.widget.SearchEditText;
import com.raltavik.hymi.R;
import com.raltavik.hymi.ui.TitleBarActivity;

public class PromotionSearchActivity extends TitleBarActivity {

    /**
     * Found once in initData and reused by both search handlers.
     */
    PVFragment pvFragment;

    @BindView(R.id.etSearch)
    SearchEditText etSearch;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        // Gives the status bar dark text and pads the title bar below it.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).titleBar(toolbarTitleView).init();
        toolbarTitleView.setLeftOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        toolbarTitleView.setLeftIcon(R.mipmap.icon_back_black);
        toolbarTitleView.setTitleColor(Color.BLACK);
        toolbarTitleView.setBackgroundColor(Color.WHITE);

        // A fragment tagged "pvFragment" must already be in the fragment manager here. Both
        // handlers below call it without a null check.
        pvFragment = (PVFragment) getSupportFragmentManager().findFragmentByTag("pvFragment");

        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the IME search action is handled. Returning true consumes it, and any other
                // action returns false so default handling goes on.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH)) {
                    pvFragment.onSearchCall(etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        etSearch.setOnRightClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Does the same search as the keyboard action. The no-double-click listener drops
                // rapid repeat taps.
                pvFragment.onSearchCall(etSearch.getText().toString().trim());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_promotion_search;
    }

    @Override
    public Object newP() {
        // No presenter. Searching is left to the fragment.
        return null;
    }
}
