/*
 * Shows each image URL as a large page of a picture dialog, and when a share URL is set it adds a
 * strip with the current user's avatar, name, masked phone number and a QR code for that URL. The
 * share URL is read in two places: at holder creation to show or hide the strip, and at bind time
 * to fill the strip and choose which corners of the image are rounded. On tall screens the page
 * and image are resized from the screen width before the holder is built.
 */
package com.raltavik.hymi.promotion;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.addapp.pickers.util.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.king.zxing.util.CodeUtils;
import com.raltavik.hymi.R;
import com.raltavik.hymi.utils.AppTools;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.raltavik.hymi.utils.StringUtil;

/**
 * 图片弹框适配器
 */
public class PicDialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    String shareUrl = "";

    public PicDialogAdapter(int layoutResId, String shareUrl) {
        super(layoutResId);
        this.shareUrl = shareUrl;
    }

    /**
     * Rows bound after this call use the new value for the strip contents, but the strip's
     * visibility stays as it was for holders already created.
     */
    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Resizes only when height/width exceeds 1.78; on a 1080 x 2340 screen (ratio about 2.17)
        // the page becomes 1080*260/360 = 780 px wide and the image 780*388/260 = 1164 px high,
        // while a 1080 x 1920 screen (ratio about 1.778) keeps the layout sizes.
        if (ScreenUtils.heightPixels(getContext()) * 1.0 / ScreenUtils.widthPixels(getContext()) > 1.78) {
            view.getLayoutParams().width = ScreenUtils.widthPixels(getContext()) * 260 / 360;
            ImageView imgBig = view.findViewById(R.id.imgBig);
            imgBig.getLayoutParams().width = view.getLayoutParams().width;
            imgBig.getLayoutParams().height = view.getLayoutParams().width * 388 / 260;
        }

        RelativeLayout relayShare = view.findViewById(R.id.relayShare);
        relayShare.setVisibility(TextUtils.isEmpty(shareUrl) ? View.GONE : View.VISIBLE);

        return super.createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, String URL) {
        ImageView imgBig = viewHolder.getView(R.id.imgBig);

        if (!TextUtils.isEmpty(shareUrl)) {
            ImageView imgAvatar = viewHolder.getView(R.id.imgAvatar);

            ImageView imgQRCode = viewHolder.getView(R.id.imgQRCode);

            Glide.with(getContext()).load(AppTools.getUserBean().getAvatar())
                    .apply(new RequestOptions()
                            .circleCrop()
                            .error(R.color.bg_color)
                            .placeholder(R.color.bg_color)
                    ).into(imgAvatar);

            imgQRCode.setImageBitmap(getQRCodeBitmap(getContext(), shareUrl));

            String name = AppTools.getUserBean().getNickName();
            // When the nickname equals the real name, it is masked with StringUtil.hideName before
            // display.
            if (!TextUtils.isEmpty(name)
                    && AppTools.getUserBean().getNickName()
                    .equals(AppTools.getUserBean().getRealName()))
                name = StringUtil.hideName(name);

            viewHolder.setText(R.id.tvName, name);

            // The invite-code field shows the user's phone number with its middle masked.
            viewHolder.setText(R.id.tvInviteCode, StringUtil.hideMiddleString(
                    AppTools.getUserBean().getPhone()));
        }

        // Radius 25 with no margin; all four corners are rounded when there is no share strip, and
        // only the top two when the strip sits below the image.
        Glide.with(getContext()).load(URL).apply(
                new RequestOptions().bitmapTransform(
                        new RoundedCornersTransformation(
                                25,
                                0,
                                TextUtils.isEmpty(shareUrl) ? RoundedCornersTransformation.CornerType.ALL : RoundedCornersTransformation.CornerType.TOP
                        )
                )
                        .error(R.color.bg_color)
                        .placeholder(R.color.bg_color)
        ).into(imgBig);
    }

    private Bitmap getQRCodeBitmap(Context mContext, String shareUrl) {
        // Encodes the share URL as a 256-pixel QR code bitmap.
        return CodeUtils.createQRCode(shareUrl, 256);
    }
}
