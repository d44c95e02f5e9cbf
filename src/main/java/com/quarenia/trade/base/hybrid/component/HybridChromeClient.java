/*
 * WebChromeClient for hybrid pages. It sends the page's file-picker requests to a system chooser,
 * allows browser permission requests from one domain only, and copies the page title into the
 * activity's title view. The pending file callback is stored here and exposed through getters and
 * setters. It uses the array form for onShowFileChooser and the single form for openFileChooser.
 * This lets whoever handles the chooser result, with request code 10000, deliver it.
 */
package com.quarenia.trade.base.hybrid.component;

import android.content.Intent;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.utils.HostUtil;

public class HybridChromeClient extends WebChromeClient {
    private BaseActivity activity;
    private ValueCallback<Uri> filePathCallback;
    private ValueCallback<Uri[]> filePathCallbacks;

    public HybridChromeClient(BaseActivity activity) {
        this.activity = activity;
    }

    public void detach() {
        activity = null;
    }

    public void setFilePathCallback(ValueCallback<Uri> filePathCallback) {
        this.filePathCallback = filePathCallback;
    }

    public void setFilePathCallbacks(ValueCallback<Uri[]> filePathCallbacks) {
        this.filePathCallbacks = filePathCallbacks;
    }

    public ValueCallback<Uri> getFilePathCallback() {
        return filePathCallback;
    }

    public ValueCallback<Uri[]> getFilePathCallbacks() {
        return filePathCallbacks;
    }

    private void launchFileChooser() {
        try {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            // Any MIME type is accepted. The chooser title says images, but the filter does not
            // limit file types.
            i.setType("*/*");
            activity.startActivityForResult(Intent.createChooser(
                    i, "Image Chooser"), 10000);
        } catch (Exception e) {
            // If the chooser cannot be started, both pending callbacks receive null so the page's
            // file input is not left waiting. They are then cleared so the same callback is not
            // answered twice.
            if (filePathCallbacks != null) {
                filePathCallbacks.onReceiveValue(null);
                filePathCallbacks = null;
            }
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        this.filePathCallbacks = filePathCallback;
        launchFileChooser();
        // Returning true tells WebView the app will answer filePathCallback itself. It must later
        // receive a value, or null on cancel.
        return true;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
        this.filePathCallback = filePathCallback;
        launchFileChooser();
    }

    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        // Every requested resource is granted only when HostUtil.isDomainMatch accepts the origin
        // host for "sumsub.com". Requests from any other origin are denied.
        String hostName = request.getOrigin().getHost();
        if (HostUtil.isDomainMatch(hostName, "sumsub.com")) {
            request.grant(request.getResources());
        } else {
            request.deny();
        }
    }


    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The page's title is written straight into the activity's title view each time WebView
        // reports it.
        activity.mTvTitle.setText(title);
    }

}
