/*
 * Shows one user's current level and expiry date, lets the operator pick a new level from the list
 * the server sends, and submits it through the shared MyUserFP presenter. initData asks for level
 * info by Sid, and onLevelInfoSuccess fills the views and the level list. The submit button opens
 * a picker, then a confirmation dialog, then ReviseLevel. When that succeeds, Sid, Level and
 * LevelName go back to the caller and the screen closes.
 */
package com.raltavik.hymi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raltavik.baselib.T;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.LevelInfoBean;
import com.raltavik.hymi.model.MyUserSubBean;
import com.raltavik.hymi.present.MyUserFP;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.MDDialogUtils;
import com.raltavik.hymi.view.MyUserFV;

import java.util.ArrayList;
import java.util.List;

public class MyUserLevelActivity extends LoginedActivity<MyUserFP> implements MyUserFV {

    @BindView(R.id.btnSubmit)
    AppCompatButton btnSubmit;

    @BindView(R.id.tvLevel)
    AppCompatTextView tvLevel;

    @BindView(R.id.tvExpireDate)
    AppCompatTextView tvExpireDate;

    @BindView(R.id.tvProtect)
    AppCompatTextView tvProtect;

    private String LevelName;
    private int Sid;
    /**
     * Set only in onLevelInfoSuccess; the click handler reads it only after list has been filled,
     * so it is not null there.
     */
    private LevelInfoBean infoBean;
    /**
     * Raw list of LevelInfoBean.LevelBean entries from the server, given to the picker and indexed
     * by picker position.
     */
    private List list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_myuser_level;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        LevelName = getIntent().getStringExtra("LevelName");
        // Sid defaults to 0 when the extra is missing; the LevelName passed in is shown until the
        // server's answer replaces it.
        Sid = getIntent().getIntExtra("Sid", 0);
        tvLevel.setText(LevelName);
        getP().GetLevelInfo(Sid);
    }

    @Override
    public MyUserFP newP() {
        return new MyUserFP(this, this);
    }

    @Override
    public void onLevelInfoSuccess(LevelInfoBean data) {
        // Without data nothing can be adjusted, so the screen closes.
        if (data == null) {
            T.showShort(context, "数据异常");
            finish();
            return;
        }
        infoBean = data;
        tvLevel.setText(data.getCurrentLevel());
        tvExpireDate.setText(data.getExpireDate());
        tvExpireDate.setVisibility(TextUtils.isEmpty(data.getExpireDate()) ? View.GONE : View.VISIBLE);
        list.clear();
        list.addAll(data.getLevels());
        btnSubmit.setText(data.getMessage());
        // With no levels there is nothing to pick, so the button stays disabled; the click handler
        // checks the same condition.
        btnSubmit.setEnabled(!list.isEmpty());
    }

    @Override
    public void onReviseLevelSuccess(String data, int Level, String LevelName) {
        T.showShort(context, data + "");
        Intent intent = new Intent();
        intent.putExtra("Sid", Sid);
        intent.putExtra("Level", Level);
        intent.putExtra("LevelName", LevelName);
        // The result carries the new level under the same extra names the list screen used to
        // start this screen.
        setResult(AppConstant.INTENT_NORMAL_RESULT, intent);
        finish();
    }

    @Override
    public void onListSuccess(MyUserSubBean data) {

    }

    @Override
    public void onError(String message) {
        T.showShort(context, message);
    }

    @OnClick({R.id.btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit://调整等级提交按钮
                if (list.isEmpty()) {
                    return;
                }
                // Previews the first entry's protection days before the picker opens: the field
                // label, then the days in gray.
                tvProtect.setText(Html.fromHtml(String.format("%s<font color='#9E9E9E'>%s</font>", infoBean.getProtectTimeField(), ((LevelInfoBean.LevelBean) list.get(0)).getDays())));
                // The first callback takes the chosen level and asks for confirmation before
                // ReviseLevel; the second updates the preview for the entry at the given position;
                // the third clears the preview when the dialog goes away.
                AppTools.showSelectSearchTime(context, list, (pii) -> {
                    final LevelInfoBean.LevelBean bean = (LevelInfoBean.LevelBean) pii;
                    MDDialogUtils.showDialog(this, "温馨提示", String.format("当前等级调整为：%s\n%s%s", pii.getName(), infoBean.getProtectTimeField(), bean.getDays()), (v) ->
                            getP().ReviseLevel(Sid, bean.getId(), bean.getName())
                    );
                }, (position, s) ->
                                tvProtect.setText(Html.fromHtml(String.format("%s<font color='#9E9E9E'>%s</font>", infoBean.getProtectTimeField(), ((LevelInfoBean.LevelBean) list.get(position)).getDays()))),
                        (dialog) -> tvProtect.setText(""));
                break;
        }
    }
}
