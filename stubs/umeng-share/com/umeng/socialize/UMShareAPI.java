/* Stand-in for Umeng share (com.umeng.socialize.UMShareAPI), not served by any registry. WeChat
 * shares and sign-ins are handed to the served WeChat OpenSDK with the app id from PlatformConfig;
 * WeChat's answer comes back through wxapi.WXEntryActivity (a WXCallbackActivity) to onWXResp, which
 * reports it to the listener: sent, cancelled or failed. Without WeChat installed the listener gets
 * onError. QQ and QZone always get onError, as the QQ SDK is not served. A WeChat sign-in that
 * returns an authorisation code still ends in onError: turning the code into the openid and user
 * profile takes WeChat's server and the app secret, which this stand-in does not contact. Listeners
 * are called on the main thread. */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UMShareAPI {
    /** Umeng common 9.x (UMConfigure.init) looks for a field of this name to tell share 7.1.0 or later
     * from an older share SDK; without it, it shows a warning toast from a thread that never ends. */
    private static final boolean isZyb = true;
    /** action reported to UMAuthListener for getPlatformInfo */
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /** WeChat transaction -> {platform, listener} awaiting WeChat's answer */
    private final Map<String, Object[]> pending = new HashMap<>();
    private IWXAPI wxApi;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    /** Only QQ answers through activity results, and no QQ request is ever started here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void getPlatformInfo(android.app.Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String problem = problem(platform);
        if (problem == null) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "auth" + System.nanoTime();
            problem = send(req, platform, listener);
        }
        if (problem != null) {
            listener.onError(platform, ACTION_GET_PROFILE, new Throwable(problem));
        }
    }

    void share(final SHARE_MEDIA platform, final UMImage image, final UMVideo video, final String text,
               final UMShareListener listener) {
        listener.onStart(platform);
        String problem = problem(platform);
        if (problem != null) {
            listener.onError(platform, new Throwable(problem));
            return;
        }
        worker.execute(() -> {
            final WXMediaMessage message = message(image, video, text);
            main.post(() -> {
                String error = "分享内容为空或图片无法读取";
                if (message != null) {
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.message = message;
                    req.scene = platform == SHARE_MEDIA.WEIXIN_CIRCLE
                            ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                    error = send(req, platform, listener);
                }
                if (error != null) {
                    listener.onError(platform, new Throwable(error));
                }
            });
        });
    }

    /** For WXCallbackActivity: hands WeChat's intent to the OpenSDK; false when it is not WeChat's. */
    public boolean handleWXIntent(Intent intent, IWXAPIEventHandler handler) {
        return wx() != null && wx().handleIntent(intent, handler);
    }

    /** For WXCallbackActivity: WeChat's answer to a share or sign-in started here. */
    public void onWXResp(BaseResp resp) {
        Object[] p = pending.remove(resp.transaction);
        if (p == null) {
            return;
        }
        SHARE_MEDIA platform = (SHARE_MEDIA) p[0];
        boolean cancelled = resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL;
        String error = resp.errCode == BaseResp.ErrCode.ERR_OK ? null
                : "微信返回错误 " + resp.errCode + (resp.errStr == null ? "" : "：" + resp.errStr);
        if (p[1] instanceof UMShareListener) {
            UMShareListener l = (UMShareListener) p[1];
            if (cancelled) {
                l.onCancel(platform);
            } else if (error == null) {
                l.onResult(platform);
            } else {
                l.onError(platform, new Throwable(error));
            }
            return;
        }
        UMAuthListener l = (UMAuthListener) p[1];
        if (cancelled) {
            l.onCancel(platform, ACTION_GET_PROFILE);
        } else {
            l.onError(platform, ACTION_GET_PROFILE, new Throwable(error != null ? error
                    : "已取得微信授权码，但无法向微信服务器换取用户信息"));
        }
    }

    private IWXAPI wx() {
        if (wxApi == null && PlatformConfig.weixinId != null) {
            wxApi = WXAPIFactory.createWXAPI(context, PlatformConfig.weixinId, false);
            wxApi.registerApp(PlatformConfig.weixinId);
        }
        return wxApi;
    }

    /** Why the platform cannot be reached, or null. */
    private String problem(SHARE_MEDIA platform) {
        if (platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE) {
            return "QQ 分享不可用：未接入 QQ SDK";
        }
        if (wx() == null) {
            return "未配置微信 AppID";
        }
        return wx().isWXAppInstalled() ? null : "没有安装微信客户端";
    }

    private String send(BaseReq req, SHARE_MEDIA platform, Object listener) {
        req.transaction = req.getClass().getSimpleName() + System.nanoTime();
        pending.put(req.transaction, new Object[]{platform, listener});
        if (wx().sendReq(req)) {
            return null;
        }
        pending.remove(req.transaction);
        return "微信请求未能发出";
    }

    private static WXMediaMessage message(UMImage image, UMVideo video, String text) {
        WXMediaMessage message;
        UMImage thumb = image;
        if (video != null) {
            WXVideoObject o = new WXVideoObject();
            o.videoUrl = video.toUrl();
            message = new WXMediaMessage(o);
            message.title = video.getTitle();
            message.description = video.getDescription();
            thumb = video.getThumbImage();
        } else if (image != null) {
            Bitmap bitmap = image.asBitmap();
            if (bitmap == null) {
                return null;
            }
            message = new WXMediaMessage(new WXImageObject(bitmap));
        } else if (text != null) {
            message = new WXMediaMessage(new WXTextObject(text));
            message.description = text;
            return message;
        } else {
            return null;
        }
        Bitmap b = thumb == null ? null : thumb.asBitmap();
        if (b != null && b.getWidth() > 0 && b.getHeight() > 0) {
            // WeChat takes thumbnails of at most 64 KB.
            message.setThumbImage(Bitmap.createScaledBitmap(b, 150, Math.max(1, 150 * b.getHeight() / b.getWidth()), true));
        }
        return message;
    }
}
