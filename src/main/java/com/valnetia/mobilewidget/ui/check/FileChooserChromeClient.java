/*
 * Answers a web page's file request by storing the platform callback on the activity and launching
 * the activity's picker for image types.
 */
package com.valnetia.mobilewidget.ui.check;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class FileChooserChromeClient extends WebChromeClient {
    public final WebSumSubActivity activity;

    public FileChooserChromeClient(WebSumSubActivity webSumSubActivity) {
        this.activity = webSumSubActivity;
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Stored before launching so the picker result can be delivered to it; a newer request
        // overwrites a callback still pending.
        this.activity.filePathCallback = valueCallback;
        this.activity.filePickerLauncher.a("image/*");
        // Returning true tells WebView that the app has taken the callback and will invoke it.
        return true;
    }
}
