/*
 * Shows share posters in a RecyclerView. For each item, Glide loads the background image as a
 * Bitmap, and BitmapUtils merges it with a QR code of ShareCodeUrl. The QR code is drawn at the
 * item's size and colour and placed at its x and y point, and the poster is scaled to a width and
 * height fixed in the constructor. Finished posters are cached by position in tempMap, so
 * rebinding reuses them and getCurrBitmap can return them. Tapping a card smooth-scrolls the
 * attached RecyclerView to it.
 */
package com.raltavik.hymi.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.addapp.pickers.util.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.mylhyl.zxing.scanner.encode.QREncode;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.ShareImageBean;
import com.raltavik.hymi.utils.BitmapUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分享，拼合着用
 */
public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {

    /**
     * The QR code is encoded when a poster is first built, so this URL must be set before the
     * images load; posters already cached keep the URL they were built with.
     */
    private String ShareCodeUrl="";
    private List<ShareImageBean.ShareImage> data;
    private RecyclerView parentRecycler;
    private Context mContext;


    public ShareAdapter(Context context, List<ShareImageBean.ShareImage> list) {
        data = list;
        mContext=context;
        // Posters use 510/750 of the screen width and a 750:1334 aspect ratio, with integer
        // division. For example, a 1080 px screen gives 1080*510/750 = 734, and a height of
        // 734*1334/750 = 1305.
        width=ScreenUtils.widthPixels(context)*510/750;
        height=width*1334/750;
    }

    public void setShareCodeUrl(String shareCodeUrl) {
        ShareCodeUrl = shareCodeUrl;
    }

    /**
     * Field initialisers run before the constructor body, so the zeros below are replaced by the
     * constructor's values.
     */
    private Map<Integer, Bitmap> tempMap=new HashMap<>();
    private int width=0;
    private int height=0;

    /**
     * Returns null for a position whose poster has not finished loading yet.
     */
    public Bitmap getCurrBitmap(int position){
        return tempMap.get(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so the ViewHolder click handler has a RecyclerView to scroll.
        parentRecycler = recyclerView;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sharef, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final ShareImageBean.ShareImage item = data.get(position);
        // The item is stored as the view's tag so an asynchronous load can check, by identity,
        // that the holder still shows this item.
        holder.imageView.setTag(item);
        Bitmap bitmap = tempMap.get(position);
        if (bitmap == null) {
            Glide.with(holder.itemView.getContext()).asBitmap().load(item.getImageUrl())
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            Bitmap bitmap1 = BitmapUtils.mergeBitmap(holder.itemView.getContext(), resource, getQRCodeBitmap(holder.itemView.getContext(), item.getSize(),item.getColor()), width, height, item.getXPoint(), item.getYPoint());
                            // The holder may have been recycled for another item during the load,
                            // so the bitmap is shown only if the tag still matches; it is cached
                            // for this position either way.
                            if (holder.imageView.getTag() == item) {
                                holder.imageView.setImageBitmap(bitmap1);
                            }
                            tempMap.put(position, bitmap1);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        } else {
            holder.imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Encodes ShareCodeUrl as a square QR code of the given size with no margin; Color.parseColor
     * throws IllegalArgumentException when the colour string cannot be parsed.
     */
    private Bitmap getQRCodeBitmap(Context context, int size, String color) {
        return new QREncode.Builder(context)
                .setSize(size).setMargin(0)
                .setColor(Color.parseColor(color))
                .setContents(ShareCodeUrl)
                .build()
                .encodeAsBitmap();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView;
        private LinearLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imgBig);
            container = itemView.findViewById(R.id.container);
            // The card uses the same 510/750 width and 750:1334 ratio as the merged poster, so the
            // image fills it.
            container.getLayoutParams().width = ScreenUtils.widthPixels(mContext)*510/750;
            container.getLayoutParams().height = container.getLayoutParams().width*1334/750;
            itemView.findViewById(R.id.container).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Uses the holder's current adapter position so the scroll targets the item the user
            // tapped.
            parentRecycler.smoothScrollToPosition(getAdapterPosition());
        }
    }

    private static class TintOnLoad implements RequestListener<Drawable> {

        private ImageView imageView;
        private int tintColor;

        public TintOnLoad(ImageView view, int tintColor) {
            this.imageView = view;
            this.tintColor = tintColor;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            imageView.setColorFilter(tintColor);
            return false;
        }
    }
}
