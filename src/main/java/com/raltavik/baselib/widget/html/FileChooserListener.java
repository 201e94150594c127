/*
 * Declares a callback that receives a web page's file-chooser request together with the callback
 * through which chosen file Uris are returned.
 */
package com.raltavik.baselib.widget.html;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * 处理文件上传的接口
 */
public interface FileChooserListener {

    boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

}
