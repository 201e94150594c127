/*
 * Shows a paged, pull-to-refresh list of promotion rows loaded through a presenter, and opens
 * full-screen dialogs to preview, save or share the pictures and videos that rows report back.
 * initData wires the adapter and refresh layout, then asks for page 1 only when Sid is positive.
 * The presenter answers through onListSuccess or onError, which adjust the shared pageIndex, the
 * list and the load-more switch. Row actions arrive through onPicCall and onVideoCall. Save paths
 * request a media permission before writing to DCIM, and share paths pass content to a share
 * action that reports to umShareListener.
 */
package com.raltavik.hymi.promotion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.kit.PermissionKit;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.raltavik.baselib.T;
import com.raltavik.baselib.util.KeyboardUtils;
import com.raltavik.hymi.R;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.BitmapUtils;
import com.raltavik.hymi.utils.DialogUtil;
import com.zlylib.horizontalviewlib.HorizontalView;
import com.zlylib.horizontalviewlib.InfiniteScrollAdapter;
import com.zlylib.horizontalviewlib.transform.ScaleTransformer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves both as the view the presenter reports into and as the operation callback handed to the
 * list adapter in initData.
 */
public class PVFragment extends XFragment<PromotionP> implements PromotionV , PromotionOperationCall {


    @BindView(R.id.recycler_view)
    RecyclerView             recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout       smartRefreshLayout;


    /**
     * Built over the list field; onListSuccess edits that list in place instead of reassigning it.
     */
    private PVMultiAdapter pvMultiAdapter;

    /**
     * One-based number of the page last requested. Load-more raises it before the request, refresh
     * and search reset it to 1, and onError steps it back when a later page fails.
     */
    private int pageIndex=1;

    /**
     * Comes from the fragment arguments and is sent with every request; 0 means initData makes no
     * first request, and the list waits for onSearchCall.
     */
    private  int Sid=0;
    /**
     * Search text sent with every request; empty until onSearchCall sets it, then reused by later
     * refresh and load-more calls.
     */
    private String Content="";

    /**
     * Rows the adapter displays, shared between initData and onListSuccess.
     */
    List<PromotionPVMultiBean> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.recyclerviewbyrefresh2;
    }

    @Override
    public void initData(Bundle savedInstanceState) {



        // getArguments() may be null when no bundle was set; the resulting exception is caught and
        // Sid keeps its default 0.
        try {
            Sid = getArguments().getInt("Sid",0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        pvMultiAdapter = new PVMultiAdapter(this,list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(pvMultiAdapter);


         View inflate = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
         inflate.setOnClickListener(new BGAOnNoDoubleClickListener() {
             @Override
             public void onNoDoubleClick(View v) {

             }
         });


        pvMultiAdapter.setEmptyView(inflate);


        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented first so the request names the page being fetched; if that request
                // fails, onError undoes the step.
                ++pageIndex;
                getP().GetList(Sid,Content,pageIndex);
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Load-more is switched back on for a refresh, and onListSuccess then turns it off
                // again if the first page already holds everything.
                smartRefreshLayout.setEnableLoadMore(true);
                pageIndex =1;
                getP().GetList(Sid,Content,pageIndex);
            }
        });

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Load-more starts disabled, so nothing can page ahead before a first successful load
        // shows that more data exists.
        smartRefreshLayout.setEnableLoadMore(false);


        // With Sid 0 the list stays empty until onSearchCall issues a request.
        if (Sid>0)
        {
            getP().GetList(Sid,Content,pageIndex);
        }

    }

    @Override
    public PromotionP newP() {
        return new PromotionP(this,context);
    }

    /**
     * Tpye is how many items to advance from the start item. isView picks the button row: 1 shows
     * save, 2 shows the two share targets, and any other value shows neither. Every button
     * captures the item currently centred at the moment it is tapped.
     */
    public  void showPicDialog(List<String> urlList,int Tpye,int isView,String shareUrl) {


        FullDialog dlg = new FullDialog(context, R.layout.dialog_promotion_pic);
        dlg.show();
        ImageView imgClose = dlg.getView().findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dlg.dismiss();
            }
        });


        HorizontalView horizontalView= dlg.getView().findViewById(R.id.horizontalView);


        PicDialogAdapter picDialogAdapter = new PicDialogAdapter(R.layout.item_promotion_pic_share,shareUrl);
        InfiniteScrollAdapter wrapper = InfiniteScrollAdapter.wrap(picDialogAdapter);

        horizontalView.setSlideOnFling(true);

        horizontalView.setAdapter(wrapper);

        horizontalView.setSlideOnFlingThreshold(3500);
        horizontalView.setItemTransitionTimeMillis(150);
        horizontalView.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.75f)
                .build());

        LinearLayout linShare = dlg.getView().findViewById(R.id.linShare);
        LinearLayout linSave = dlg.getView().findViewById(R.id.linSave);

        if (isView==1) //保存图片
        {
            linShare.setVisibility(View.GONE);
            linSave.setVisibility(View.VISIBLE);

            dlg.getView().findViewById(R.id.btnSave).setOnClickListener(new BGAOnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {

                    // findViewByPosition returns null when the current item is not laid out, so
                    // the action stops with a toast instead of rendering a missing view.
                    View mView = horizontalView.getLayoutManager().findViewByPosition(horizontalView.getCurrentItem());

                    if (mView == null) {
                        T.showShort(context, "生成图片失败");
                        return;
                    }

                    // The on-screen item view is drawn into a bitmap, so the saved image holds
                    // whatever the item layout draws over the picture.
                    Bitmap bitmap1 = BitmapUtils.coverToBitmap(mView);

                    toSaveImage( bitmap1);


                }
            });


        } else if (isView==2) { //分享
            linShare.setVisibility(View.VISIBLE);
            linSave.setVisibility(View.GONE);
            dlg.getView().findViewById(R.id.tvWX).setOnClickListener(new BGAOnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {

                    View mView = horizontalView.getLayoutManager().findViewByPosition(horizontalView.getCurrentItem());

                    if (mView == null) {
                        T.showShort(context, "生成图片失败");
                        return;
                    }

                    Bitmap bitmap1 = BitmapUtils.coverToBitmap(mView);

                    toShare(SHARE_MEDIA.WEIXIN, bitmap1);

                }
            });

            dlg.getView().findViewById(R.id.tvWXFriend).setOnClickListener(new BGAOnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {


                    View mView = horizontalView.getLayoutManager().findViewByPosition(horizontalView.getCurrentItem());

                    if (mView == null) {
                        T.showShort(context, "生成图片失败");
                        return;
                    }

                    Bitmap bitmap1 = BitmapUtils.coverToBitmap(mView);

                    toShare(SHARE_MEDIA.WEIXIN_CIRCLE, bitmap1);


                }
            });

        } else { //啥都么有
            linShare.setVisibility(View.GONE);
            linSave.setVisibility(View.GONE);
        }

        picDialogAdapter.setList(urlList);



    // Runs after setList so the items exist. Starting from current item c with Tpye 2, the view
    // jumps to position c + 2, two items further on; Tpye 0 leaves it at c.
    if (Tpye>0)
    {
        horizontalView.scrollToPosition( horizontalView.getCurrentItem()+Tpye);
    }




    }



    /**
     * An empty picUrl plays the video at url; otherwise only the picture at picUrl is shown and
     * the video view is hidden. Flag 0 hides the bottom bar that holds the save button.
     */
    public  void showVideoDialog(String url,String picUrl,int Flag) {
        FullDialog dlg = new FullDialog(getActivity(), R.layout.dialog_promotion_video);
        dlg.show();

        VideoView videoView = dlg.getView().findViewById(R.id.videoView);
        ImageView imgOperation = dlg.getView().findViewById(R.id.imgOperation);



        if (Flag ==0){
            dlg.getView().findViewById(R.id.linBottom).setVisibility(View.GONE);
        }

    if (TextUtils.isEmpty(picUrl)) {

        videoView.setVisibility(View.VISIBLE);
        videoView.setVideoPath(url);

        MediaController mc = new MediaController(getActivity());
        videoView.setMediaController(mc);
        mc.setMediaPlayer(videoView);
        // Once the player is prepared, a background thread fetches the sync frame nearest 1
        // microsecond and uses it as the view's background. This gives the view a still image
        // before playback starts.
        videoView.setOnPreparedListener(mp -> {
            new Thread(() -> {
            //取视频帧作为播放前的背景图
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            try {
            HashMap<String, String> header = new HashMap<String, String>();
            header.put("Accept-Encoding", "gzip, deflate, sdch");
            header.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8");
            media.setDataSource(url, header); //url为视频地址，header为请求头
            //getFrameAtTime()的参数为微秒
            Bitmap bit = media.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            // Views may only be changed on the UI thread, so the frame is posted back. It is
            // applied only if playback has not already begun, so it never covers a running video.
            videoView.post(() -> {
                if (!videoView.isPlaying()) {
                    videoView.setBackground(new BitmapDrawable(videoView.getResources(), bit));
                }
            });
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
            try {
                // release() declares IOException on newer platform versions, and here it is
                // only logged.
                media.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
            }
            }).start();
            mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    // When the first video frame renders, the still background is cleared so it no
                    // longer sits in front of the playing video.
                    if (what ==MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        videoView.setBackgroundColor(Color.TRANSPARENT);
                    }
                    // Returning true reports the info event as handled.
                    return true;
                }
            });
        });
        // The overlay icon and a tap on the video share one toggle: pausing shows the icon again,
        // and starting hides it.
        imgOperation.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    imgOperation.setVisibility(View.VISIBLE);
                } else {
                    videoView.start();
                    imgOperation.setVisibility(View.GONE);
                }
            }
        });

        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    imgOperation.setVisibility(View.VISIBLE);
                } else {
                    videoView.start();
                    imgOperation.setVisibility(View.GONE);
                }
            }
        });

    } else {

        videoView.setVisibility(View.GONE);

        // Picture mode loads picUrl with 15 px rounded corners and shows the background colour
        // while loading or on error.
        Glide.with(context).load(picUrl).apply(RequestOptions.bitmapTransform(new RoundedCorners(15)).error(R.color.bg_color).placeholder(R.color.bg_color)).into(imgOperation);
    }


        dlg.getView().findViewById(R.id.imgClose).setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dlg.dismiss();
            }
        });

        // The loading dialog opened here is closed by the Glide callbacks in downloadFile after
        // the download finishes or fails.
        dlg.getView().findViewById(R.id.btnSave).setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                T.showShort(context, "开始保存");
                DialogUtil.createLoadingDialog(context, false);
                downloadFile(url,"video/mp4");
            }
        });

    }



    /**
     * After permission is granted, Glide downloads imgUrl into a local File, and saveFileDCIM
     * copies it into the gallery under mimeType. A save exception is only logged, and the loading
     * dialog is closed either way.
     */
    public void  downloadFile(String imgUrl, String mimeType){
        getRxPermissions(PermissionKit.UsageType.IMG_SAVE).permission(
                        android.Manifest.permission.READ_MEDIA_IMAGES)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is false when only some of the requested permissions were granted;
                        // in that case nothing is downloaded.
                        if (!all) {
                            T.showShort(context, "部分授权");
                            return;
                        }
                        Glide.with(getActivity()).asFile().load(imgUrl).listener(new RequestListener<File>() {

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                // Uses the main-thread toast variant here because this callback is
                                // not assumed to run on the UI thread.
                                T.showOnMainThread(context, "下载失败");
                                DialogUtil.closeLoadingDialog(context);
                                // Returning false lets Glide go on with its normal failure and
                                // success handling after these callbacks.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                try {
                                    BitmapUtils.saveFileDCIM(context, resource,"",mimeType );
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                DialogUtil.closeLoadingDialog(context);
                                return false;
                            }
                        }).submit();


                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String toastTip = "授权拒绝";
                        // never is true when the permission was permanently denied; the app's
                        // permission settings screen is opened so the user can grant it by hand.
                        if (never) {
                            XXPermissions.startPermissionActivity(context, permissions);
                            toastTip += "，请手动开启权限";
                        }
                        T.showShort(context, toastTip);
                    }
                });

    }


    @Override
    public void onSuccess(List<PromotionLeftBean>  enties) {


    }

    @Override
    public void onGroupSuccess(List<GroupDetailBean> enties) {

    }

    /**
     * Assumes 20 records per page. On page 3 with totalCount 45, 60 >= 45 turns load-more off; on
     * page 2, 40 < 45 keeps it on. A null result adds no rows and leaves both the list contents
     * and the load-more switch as they were.
     */
    @Override
    public void onListSuccess(PromotionListBean enties) {

        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();

        // Each record is wrapped with its page type so the multi-type adapter can choose that
        // row's layout.
        List<PromotionPVMultiBean> list1 = new ArrayList<>();

        if (null != enties) {
            for (PromotionPVBean item:enties.getRecords()) {
                list1.add(new PromotionPVMultiBean(item.getPageType(),item));
            }
        }



         if (null !=enties) {
             // The first page replaces the old rows; later pages append to them.
             if (pageIndex == 1) {
                 list.clear();
             }

             if ((pageIndex * 20) >= enties.getTotalCount()){   //如果没有更多的数据
                 smartRefreshLayout.setEnableLoadMore(false);
             }else {
                 smartRefreshLayout.setEnableLoadMore(true);
             }
         }
         list.addAll(list1);

         pvMultiAdapter.notifyDataSetChanged();

         // Sid 0 means the list was filled by a search, so the soft keyboard is hidden once
         // results arrive.
         if (Sid == 0)
         {
             KeyboardUtils.hideSoftInput(getActivity());
         }

    }

    @Override
    public void onError(String msg) {
        // A failed later page returns pageIndex to the last loaded page, so the next load-more
        // asks for the same page again; page 1 stays 1.
        if (pageIndex > 1) {
            --pageIndex;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        T.showShort(context, msg);
    }

    @Override
    public Context getHostContext() {
        return context;
    }

    /**
     * A null or empty list of URLs opens no dialog.
     */
    @Override
    public void onPicCall(List<String> urlList, int Type, int isSave,String shareUrl) {
        if (null == urlList || urlList.isEmpty())
        {
            return;
        }

        showPicDialog(urlList,Type,isSave,shareUrl);


    }

    /**
     * An empty url does nothing. Flag 2 shares the video at once without a dialog, while any other
     * Flag opens the video dialog, where 0 also hides the save bar.
     */
    @Override
    public void onVideoCall(String url, String picUrl,int Flag) { //1是保存，2是分享
        if (TextUtils.isEmpty(url))
            return;

        if (2 == Flag)
        {
             AppTools.toShareVideo(getActivity(),picUrl,url,"");
        } else {
            showVideoDialog(url,picUrl,Flag);
        }
    }




    /**
     * Writes the rendered bitmap to DCIM only when every requested permission is granted; a
     * partial or denied grant just shows a toast.
     */
    private void toSaveImage(Bitmap bitmap1) {

        getRxPermissions(PermissionKit.UsageType.IMG_SAVE).permission(
                        android.Manifest.permission.READ_MEDIA_IMAGES)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            T.showShort(context, "部分授权");
                            return;
                        }
                        BitmapUtils.saveToDCIM(bitmap1, "", context);

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String toastTip = "授权拒绝";
                        if (never) {
                            XXPermissions.startPermissionActivity(context, permissions);
                            toastTip += "，请手动开启权限";
                        }
                        T.showShort(context, toastTip);
                    }
                });

    }



    /**
     * Shared by both share methods; each outcome shows a toast that includes the error message on
     * failure, and onStart does nothing.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            T.showShort(context, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            T.showShort(context, "分享失败：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            T.showShort(context, "分享取消");
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
    };

    /**
     * Shares the rendered bitmap as an image to the platform chosen by the button, reporting
     * through umShareListener.
     */
    public void toShare(SHARE_MEDIA share_media, Bitmap bitmap1) {

       UMImage image = new UMImage(getActivity(), bitmap1);


        new ShareAction(getActivity()).withMedia(image).setPlatform(share_media).setCallback(umShareListener).share();


    }

    /**
     * Wraps url as a video whose thumbnail loads from picUrl, with a fixed title, description and
     * accompanying text, and shares it to share_media.
     */
    public void toShareVideo(String url,SHARE_MEDIA share_media, String picUrl) {

        UMImage image = new UMImage(getActivity(),picUrl);
        UMVideo video = new UMVideo(url);

        video.setTitle("野猪佩奇");//视频的标题
        video.setDescription("描述");//视频的描述
        video.setThumb(image);//视频的缩略图

        new ShareAction(getActivity()).withText("hello").withMedia(video).setPlatform(share_media).setCallback(umShareListener).share();




    }

    /**
     * Stores the search text so later refresh and load-more calls reuse it, then restarts at page
     * 1; this request is sent even when Sid is 0. An exception thrown while making the request is
     * only logged.
     */
    public void onSearchCall(String content) {

        try {

            Content = content;
            pageIndex = 1;
            getP().GetList(Sid, content, pageIndex);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
