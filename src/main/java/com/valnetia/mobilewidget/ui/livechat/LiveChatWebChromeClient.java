/*
 * Handles file upload requests from the live chat page. The WebView's callback is stored on the
 * activity, and the activity's file picker is then launched for any MIME type, whatever the page's
 * file chooser params ask for. If no activity can handle the picker, a localized toast is shown,
 * the error is logged and false is returned.
 */
package com.valnetia.mobilewidget.ui.livechat;

import android.content.ActivityNotFoundException;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.core.base.BaseActivity;
import com.valnetia.mobilewidget.localization.LocalizationManager;

public final class LiveChatWebChromeClient extends WebChromeClient {
    public final ValnetiaLiveChatActivity activity;

    public LiveChatWebChromeClient(ValnetiaLiveChatActivity valnetiaLiveChatActivity) {
        this.activity = valnetiaLiveChatActivity;
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback valueCallback, FileChooserParams fileChooserParams) {
        // Stored before launch, so the callback is in place before any picker result can arrive.
        this.activity.setFilePathCallback(valueCallback);
        try {
            this.activity.getFilePickerLauncher().launch("*/*");
            // Returning true tells the WebView that the callback will be invoked later.
            return true;
        } catch (ActivityNotFoundException e) {
            BaseActivity activity = this.activity;
            Toast.makeText(activity, ((LocalizationManager)activity.localizationManager.getValue()).getMessage("mobsdk.widget_general_error_message"), Toast.LENGTH_SHORT).show();
            WidgetAccess.logWidgetError("ValnetiaLiveChatActivity: onShowFileChooser failed", e);
            return false;
        }
    }
}
