/*
 * Binds promotion posts in a list where view type 1 is a picture post and type 2 a video post,
 * each with title, time, optional body text and copy, save and share buttons. Every button
 * forwards to the PromotionOperationCall given at construction, which also supplies the Context
 * for clipboard, sizing and Glide loads. Picture posts nest a second RecyclerView whose grid
 * switches between one large column and two small ones by image count. Video posts show a single
 * cover image sized from the screen width. All pixel sizes are computed once in the constructor
 * and reused on every bind.
 */
package com.raltavik.hymi.promotion;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.addapp.pickers.util.ScreenUtils;
import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raltavik.hymi.R;
import com.raltavik.hymi.utils.AppTools;

import java.util.List;

/**
 * 图片视频代码块
 */
public class PVMultiAdapter extends BaseMultiItemQuickAdapter<PromotionPVMultiBean, BaseViewHolder> {

    /**
     * Host callback that supplies the Context and receives every picture and video action; the
     * constructor dereferences it at once, so it must be non-null.
     */
    private PromotionOperationCall call;

    /**
     * Size of a picture tile when a post has exactly one image: 182 x 270 dp converted to pixels
     * for the host's density.
     */
    private int bigWidth = 0;
    private int bigHeight = 0;
    /**
     * Tile size for posts with several images, scaled from a 360-unit design width; on a 1080 px
     * wide screen it is 1080*112/360 = 336 px wide and 1080*166/360 = 498 px high.
     */
    private int smallWidth = 0;
    private int smallHeight = 0;

    /**
     * Video cover size, also scaled from screen width; at 1080 px the cover is 1080*182/360 = 546
     * px wide and 1080*270/360 = 810 px high.
     */
    private int videoHeight = 0;
    private int videoWidth = 0;

    public PVMultiAdapter(PromotionOperationCall call, List<PromotionPVMultiBean> data) {
        super(data);
        this.call = call;

        bigWidth = DensityUtils.dip2px(call.getHostContext(), 182);
        bigHeight = DensityUtils.dip2px(call.getHostContext(), 270);

        smallWidth = ScreenUtils.widthPixels(call.getHostContext()) * 112 / 360;
        smallHeight = ScreenUtils.widthPixels(call.getHostContext()) * 166 / 360;

        videoHeight = ScreenUtils.widthPixels(call.getHostContext()) * 270 / 360;
        videoWidth = ScreenUtils.widthPixels(call.getHostContext()) * 182 / 360;

        // Registers the two layouts against view types 1 and 2; convert switches on the same
        // numbers, so a new type needs both a layout here and a case below.
        addItemType(1, R.layout.item_promotion_pic);
        addItemType(2, R.layout.item_promotion_video);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, PromotionPVMultiBean item) {
        // Any other view type matches no case and leaves the row unbound.
        switch (viewHolder.getItemViewType()) {
            case 1://图片
                viewHolder.setText(R.id.tvTitle, item.getContent().getTitle());
                viewHolder.setText(R.id.tvTime, item.getContent().getAddTime());
                viewHolder.setText(R.id.tvContent, item.getContent().getContent());
                // The body text view is hidden when the content is null or empty, leaving only the
                // title and time.
                viewHolder.setGone(R.id.tvContent, TextUtils.isEmpty(item.getContent().getContent()));

                viewHolder.getView(R.id.tvCopy).setOnClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        // Copies the body text, or the title when the body is empty.
                        AppTools.copyToClipBoard(call.getHostContext(), TextUtils.isEmpty(item.getContent().getContent()) ? item.getContent().getTitle() : item.getContent().getContent());
                    }
                });
                viewHolder.getView(R.id.tvSave).setOnClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        // Save passes the full image list, start index 0, action code 1 and the
                        // post's share URL to the host.
                        call.onPicCall(item.getContent().getImageUrls(), 0, 1, item.getContent().getShareUrl());
                    }
                });
                viewHolder.getView(R.id.tvShare).setOnClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        // Share first copies the same text as the copy button, then calls the host
                        // with action code 2.
                        AppTools.copyToClipBoard(call.getHostContext(), TextUtils.isEmpty(item.getContent().getContent()) ? item.getContent().getTitle() : item.getContent().getContent());
                        call.onPicCall(item.getContent().getImageUrls(), 0, 2, item.getContent().getShareUrl());
                    }
                });

                RecyclerView recyclerView = viewHolder.getView(R.id.recyclerView);
                final BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_promotion_pic_item) {
                    @Override
                    protected BaseViewHolder createBaseViewHolder(View view) {
                        View imgCover = view.findViewById(R.id.imgCover);

                        // Tile size is fixed when a holder is created, from the inner adapter's
                        // item count at that moment; holders are built at layout after setList
                        // below, so a single image gets the big size and two or more get the small
                        // size.
                        if (1 == getItemCount()) {
                            imgCover.getLayoutParams().width = bigWidth;
                            imgCover.getLayoutParams().height = bigHeight;
                        } else {
                            imgCover.getLayoutParams().width = smallWidth;
                            imgCover.getLayoutParams().height = smallHeight;
                        }
                        return super.createBaseViewHolder(view);
                    }

                    @Override
                    protected void convert(BaseViewHolder viewHolder, String URL) {
                        //加载图片
                        Glide.with(call.getHostContext()).load(URL)
                                .apply(new RequestOptions()
                                        .bitmapTransform(new RoundedCorners(15))
                                        .error(R.color.bg_color)
                                        .placeholder(R.color.bg_color)
                                )
                                .into((ImageView) viewHolder.getView(R.id.imgCover));
                    }
                };
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                        // Tapping a tile passes its position as the start index, with action code
                        // 0 and an empty share URL.
                        call.onPicCall(item.getContent().getImageUrls(), i,0,"");
                    }
                });
                // One column for a single image and two otherwise, matching the tile sizes chosen
                // in createBaseViewHolder.
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(item.getContent().getImageUrls().size() == 1 ? 1 : 2, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.setAdapter(adapter);
                // Data is set after the adapter is attached; a new inner adapter is made on each
                // bind, so a recycled row never shows another post's images.
                adapter.setList(item.getContent().getImageUrls());
                break;
            case 2: //视频
                viewHolder.setText(R.id.tvTitle, item.getContent().getTitle());
                viewHolder.setText(R.id.tvTime, item.getContent().getAddTime());
                viewHolder.setText(R.id.tvContent, item.getContent().getContent());
                viewHolder.setGone(R.id.tvContent, TextUtils.isEmpty(item.getContent().getContent()));

                viewHolder.getView(R.id.imgCover).setOnClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        // Tapping the cover asks the host to handle the video with an empty cover
                        // and action code 0.
                        call.onVideoCall(item.getContent().getVideoUrl(), "",0);
                    }
                });
                viewHolder.getView(R.id.tvCopy).setOnClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        AppTools.copyToClipBoard(call.getHostContext(), TextUtils.isEmpty(item.getContent().getContent()) ? item.getContent().getTitle() : item.getContent().getContent());
                    }
                });
                viewHolder.getView(R.id.tvSave).setOnClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        // The cover falls back to an empty string when the post has no image URLs;
                        // otherwise the first URL is used.
                        String cover = "";
                        if (item.getContent().getImageUrls() != null && !item.getContent().getImageUrls().isEmpty())
                            cover = item.getContent().getImageUrls().get(0);

                        call.onVideoCall(item.getContent().getVideoUrl(), cover,1);
                    }
                });
                viewHolder.getView(R.id.tvShare).setOnClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        String cover = "";
                        if (item.getContent().getImageUrls() != null && !item.getContent().getImageUrls().isEmpty())
                            cover = item.getContent().getImageUrls().get(0);
                        // Share passes the title followed by a space as the second argument, with
                        // action code 2.
                        call.onVideoCall(item.getContent().getVideoUrl(), item.getContent().getTitle() +  " ",2);
                    }
                });

                ImageView cover = viewHolder.getView(R.id.imgCover);
                // Sizes are set on every bind because the holder may be recycled from any video
                // row.
                cover.getLayoutParams().width = videoWidth;
                cover.getLayoutParams().height = videoHeight;

                // The cover view is hidden when there is no image URL, and the Glide load below is
                // skipped in that case.
                viewHolder.setGone(R.id.imgCover, !(item.getContent().getImageUrls() != null && !item.getContent().getImageUrls().isEmpty()));

                //加载封面图片
                if (item.getContent().getImageUrls() != null && !item.getContent().getImageUrls().isEmpty())
                    Glide.with(call.getHostContext()).load(item.getContent().getImageUrls().get(0))
                            .apply(new RequestOptions()
                                    .bitmapTransform(new RoundedCorners(15))
                                    .error(R.color.bg_color)
                                    .placeholder(R.color.bg_color)
                            ).into((ImageView) viewHolder.getView(R.id.imgCover));
                break;
        }
    }
}
