/*
 * Puts a WebView and a thin top progress bar in a FrameLayout and forwards the page's events to
 * two optional listeners. The WebViewClient, WebChromeClient and DownloadListener built in the
 * constructor read the listener fields at callback time. Listeners may therefore be set or
 * replaced after construction, and each callback handles a null listener. A page's full-screen
 * view is stacked over the WebView while it lasts, and closeAdWebPage steps back out of full
 * screen first, then through history. The owner forwards its lifecycle to onResume, onPause and
 * saveState/restoreState, and calls doDestroy last.
 */
package com.raltavik.baselib.widget.html;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 包装 android.webkit.WebView：顶部加载进度条，网页事件通过 WebUtilsListener、FileChooserListener 回调
 */
public class HTMLWebView extends FrameLayout {

    private final WebView mainWeb;
    private final ProgressBar progressBar;
    /**
     * Kept as a field so that closeAdWebPage can leave full screen through the same
     * onHideCustomView path the page uses.
     */
    private final WebChromeClient chromeClient;
    private boolean showProgressBar;
    private WebUtilsListener webUtilsListener;
    private FileChooserListener fileChooserListener;
    //网页全屏(如视频)时显示的view
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;

    public HTMLWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mainWeb = new WebView(context);
        // Height follows the content; pages that need it set MATCH_PARENT through getMainWeb().
        addView(mainWeb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(GONE);
        // 2dp in px; at density 3 that is 6px.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        // Added after the WebView, so it is drawn over the top edge of the page.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.TOP));

        WebSettings settings = mainWeb.getSettings();
        // JavaScript and DOM storage are on for every page loaded here.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mainWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the bar even when onProgressChanged has not reported 100.
                progressBar.setVisibility(GONE);
                if (webUtilsListener != null) {
                    webUtilsListener.onPageFinished();
                }
            }
        });
        chromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Shown only while loading and only when enabled; progress 100 hides it, as does
                // setShowProgressBar(false).
                progressBar.setVisibility(showProgressBar && newProgress < 100 ? VISIBLE : GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (webUtilsListener != null) {
                    webUtilsListener.onReceivedTitle(title);
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Without a listener nobody can ask the user, so the page gets no location.
                if (webUtilsListener != null) {
                    webUtilsListener.onGeolocationPermissionsRequest(origin, callback);
                } else {
                    // Denies this request and, with retain false, does not remember the answer, so
                    // the page may ask again.
                    callback.invoke(origin, false, false);
                }
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (webUtilsListener != null) {
                    webUtilsListener.onPermissionRequest(request);
                } else {
                    // The default WebChromeClient behaviour denies the request.
                    super.onPermissionRequest(request);
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                if (customView != null) {
                    // Only one full-screen view is shown at a time: a second one is dismissed at
                    // once through its own callback.
                    callback.onCustomViewHidden();
                    return;
                }
                // The full-screen view covers the page inside this view until the page leaves it.
                customView = view;
                customViewCallback = callback;
                // Added last, so it covers both the WebView and the progress bar.
                addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                mainWeb.setVisibility(GONE);
                if (webUtilsListener != null) {
                    webUtilsListener.onFullScreenCall(true);
                }
            }

            @Override
            public void onHideCustomView() {
                if (customView == null) {
                    return;
                }
                removeView(customView);
                customView = null;
                mainWeb.setVisibility(VISIBLE);
                // Tells the page it has left full screen.
                customViewCallback.onCustomViewHidden();
                if (webUtilsListener != null) {
                    webUtilsListener.onFullScreenCall(false);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // false tells the WebView that nobody will answer filePathCallback.
                return fileChooserListener != null && fileChooserListener.onShowFileChooser(filePathCallback, fileChooserParams);
            }
        };
        mainWeb.setWebChromeClient(chromeClient);
        mainWeb.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Without a listener, downloads started by the page are ignored.
                if (webUtilsListener != null) {
                    webUtilsListener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
                }
            }
        });
    }

    public WebView getMainWeb() {
        return mainWeb;
    }

    public void addWebUtilsListener(WebUtilsListener listener) {
        // Replaces any earlier listener; only one is kept.
        webUtilsListener = listener;
    }

    public void addFileChooserListener(FileChooserListener listener) {
        fileChooserListener = listener;
    }

    public void addJavascriptInterface(Object object, String name) {
        // The object becomes visible to the page's JavaScript after the next page load.
        mainWeb.addJavascriptInterface(object, name);
    }

    //加载网页时是否显示顶部进度条
    public void setShowProgressBar(boolean show) {
        showProgressBar = show;
        if (!show) {
            progressBar.setVisibility(GONE);
        }
    }

    public void loadUrl(String url) {
        mainWeb.loadUrl(url);
    }

    /**
     * 加载html内容
     */
    public void loadDataWithBaseURL(String data, String mimeType, String encoding) {
        // With a null base URL the content loads with about:blank as its base, so relative links
        // and resources do not resolve against any site.
        mainWeb.loadDataWithBaseURL(null, data, mimeType, encoding, null);
    }

    /**
     * 返回一步：先退出网页全屏，再网页后退；都没有可返回的时返回true，表示可以关闭页面
     */
    public boolean closeAdWebPage() {
        if (customView != null) {
            chromeClient.onHideCustomView();
            // false means the back press was used for this step and the caller should not close
            // the screen.
            return false;
        }
        if (mainWeb.canGoBack()) {
            mainWeb.goBack();
            return false;
        }
        return true;
    }

    public void saveState(Bundle outState) {
        // Stores the back-forward list in outState for restoreState to rebuild.
        mainWeb.saveState(outState);
    }

    public void restoreState(Bundle savedInstanceState) {
        mainWeb.restoreState(savedInstanceState);
    }

    public void onResume() {
        mainWeb.onResume();
    }

    public void onPause() {
        mainWeb.onPause();
    }

    /**
     * Nothing more to stop here: onPause already paused the page. JavaScript timers are not
     * paused, since WebView.pauseTimers() would also stop the page of the next screen.
     */
    public void onStop() {
    }

    //页面销毁时调用，之后不能再使用
    public void doDestroy() {
        mainWeb.stopLoading();
        // Removed from the view tree before destroy, since the WebView should be detached from the
        // window when it is destroyed.
        removeView(mainWeb);
        mainWeb.destroy();
    }
}
