/* Stand-in for Umeng share (com.umeng.socialize.ShareAction), not served by any registry: collects
 * what to share and where; open() shows the platforms of the display list to choose from, share()
 * hands the content to UMShareAPI, which reports the outcome to the callback. */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;

public class ShareAction {
    private final Activity activity;
    private UMImage image;
    private UMVideo video;
    private String text;
    private SHARE_MEDIA[] displayList;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMVideo video) {
        this.video = video;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** The share board; closing it without a choice shares nothing. */
    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) {
            switch (displayList[i]) {
                case WEIXIN: names[i] = "微信"; break;
                case WEIXIN_CIRCLE: names[i] = "微信朋友圈"; break;
                case QQ: names[i] = "QQ"; break;
                default: names[i] = "QQ空间"; break;
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names, (dialog, which) -> setPlatform(displayList[which]).share())
                .show();
    }

    public void share() {
        UMShareAPI.get(activity).share(platform, image, video, text, callback);
    }
}
