/*
 * Shows a poster share page with two posters, where tapping either a poster's button or its frame
 * opens a share panel carrying that poster's image. onViewClicked maps each of the four clickable
 * views to one of two image resources and passes it to share. share builds the share action and
 * reports failure or cancellation back on screen. The views and click routing are set up by
 * ShareActivity_ViewBinding, which sends all four clicks to onViewClicked.
 */
package com.raltavik.hymi.introduce;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.raltavik.baselib.T;
import com.raltavik.baselib.widget.TitleView;
import com.raltavik.hymi.R;
import com.raltavik.hymi.ui.TitleBarActivity;

/**
 * @title: 分享海报页
 */
public class ShareActivity extends TitleBarActivity {
    @BindView(R.id.toolbar_title_view)
    TitleView toolbarTitleView;
    @BindView(R.id.btnShare1)
    Button btnShare1;
    @BindView(R.id.btnShare2)
    Button btnShare2;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The title view is bound by the parent's binding before initData runs, so it is already
        // non-null here.
        toolbarTitleView.setTitle("分享海报");
    }

    @Override
    public int getLayoutId() {
        return R.layout.introduce_share;
    }

    /**
     * Each poster's button and frame fall through to one case, so tapping either shares the same
     * image; for example, a tap on frameShare2 lands in the btnShare2 case and shares
     * introduce_share2.
     */
    @OnClick({R.id.btnShare1, R.id.btnShare2, R.id.frameShare1, R.id.frameShare2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnShare1:
            case R.id.frameShare1:
                share(R.mipmap.introduce_share1);
                break;
            case R.id.btnShare2:
            case R.id.frameShare2:
                share(R.mipmap.introduce_share2);
                break;
            default:
                break;
        }
    }

    /**
     * Takes a drawable resource id, not a file or URL, and wraps it as a UMImage. The panel offers
     * only the WEIXIN and WEIXIN_CIRCLE targets. open() is called last, so the panel uses the
     * media, targets and callback already set on the builder.
     */
    private void share(int shareImg) {
        UMImage img = new UMImage(this, shareImg);
        new ShareAction(context)
                .withMedia(img)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    /**
                     * @descrption 分享开始的回调
                     * @param share_media 平台名称
                     */
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    /**
                     * @descrption 分享成功的回调
                     * @param share_media 平台名称
                     */
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    /**
                     * @descrption 分享失败的回调
                     * @param share_media 平台名称
                     * @param throwable 错误信息
                     */
                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // The failure text is the throwable's message appended to the prefix; the
                        // start and success callbacks show nothing at all.
                        T.showShort(context, "分享失败：" + throwable.getMessage());
                    }

                    /**
                     * @descrption 分享取消的回调
                     * @param share_media 平台名称
                     */
                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        T.showShort(context, "分享取消");
                    }
                })
                .open();
    }
}
