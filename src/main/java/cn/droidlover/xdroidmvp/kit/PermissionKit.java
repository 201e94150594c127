/*
 * Builds permission interceptors that show a persistent pop-up notification while a runtime
 * permission request is in progress, explaining why the permission is needed, and dismiss it when
 * the request finishes. The enum overload maps each usage type to a fixed title and message and
 * passes them to the string overload, which returns an anonymous interceptor. All interceptors
 * share one static notification field, so launching a request has to come before finishing it for
 * the dismissal to find the notification.
 */
package cn.droidlover.xdroidmvp.kit;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionInterceptor;
import com.kongzue.dialogx.dialogs.PopNotification;

import java.util.List;

public class PermissionKit {

    /**
     * Picks the title and message for the given usage. Every enum constant has a case, so the
     * generic title and the "-" message are used only for a constant that has no case here; a null
     * argument makes the switch throw a NullPointerException.
     */
    public static OnPermissionInterceptor getPermissionInterceptor(UsageType usageType) {
        String title = "权限使用说明";
        String msg = "-";
        switch (usageType) {
            case CAMERA:
                title = "相机权限说明";
                msg = "请允许此应用访问相机，以便于拍摄图片";
                break;
            case SCAN:
                title = "相机权限说明";
                msg = "请允许此应用访问相机，以便于扫描识别二维码";
                break;
            case IMG_UPLOAD:
                title = "读取本地图片权限说明";
                msg = "请允许此应用访问共享存储空间，以便于读取本地图片";
                break;
            case IMG_SHARE:
                title = "分享图片权限说明";
                msg = "请允许此应用访问共享存储空间，以便于处理要分享的图片";
                break;
            case IMG_SAVE:
                title = "保存图片权限说明";
                msg = "请允许此应用访问共享存储空间，以便于保存图片到相册";
                break;
            case CAMERA_IMG_UPLOAD:
                title = "选择图片权限说明";
                msg = "请允许此应用访问相机及共享存储空间，以便于选择图片";
                break;
            case LOCATION:
                title = "定位权限说明";
                msg = "请允许此应用使用定位权限，以便于获取设备当前位置";
                break;
        }
        return getPermissionInterceptor(title, msg);
    }

    /**
     * Shared by every interceptor returned here; each launch overwrites it, so a finish call
     * dismisses only the most recently shown notification.
     */
    private static PopNotification popNotification;

    public enum UsageType {
        CAMERA, SCAN, IMG_UPLOAD, IMG_SHARE, IMG_SAVE,
        CAMERA_IMG_UPLOAD, LOCATION
    }

    public static OnPermissionInterceptor getPermissionInterceptor(String title,
                                                                   String msg) {
        return new OnPermissionInterceptor() {

            @Override
            public void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
                // The library's default request is started first, then the notification is shown
                // on top and kept visible until finishPermissionRequest dismisses it.
                OnPermissionInterceptor.super.launchPermissionRequest(activity, allPermissions, callback);
                popNotification = PopNotification.build().setTitle(title)
                        .setMessage(msg).show().showAlways();
            }

            @Override
            public void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipRequest, OnPermissionCallback callback) {
                OnPermissionInterceptor.super.finishPermissionRequest(activity, allPermissions, skipRequest, callback);
                if(popNotification != null && popNotification.isShow()) {
                    popNotification.dismiss();
                }
            }
        };
    };

}
