/*
 * Wraps the web view layout without data binding. The constructor looks the web view up through
 * the inherited find with the key "webView", and both inflate methods build it from
 * fragment_valnetia_webview_ddc without attaching it to a parent.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnetia.mobilewidget.R;

/**
 * Binding of fragment_valnetia_webview_ddc: the hidden web view that runs the card issuer's
 * device-data-collection page.
 */
public class DdcFragmentBinding extends TaggedViewBinding {

    @NonNull
    public final WebView webView;

    public DdcFragmentBinding(View root) {
        super(root);
        this.webView = find("webView");
    }

    @NonNull
    public static DdcFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return new DdcFragmentBinding(inflater.inflate(R.layout.fragment_valnetia_webview_ddc, parent, false));
    }

    @NonNull
    public static DdcFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container.
        return inflate(inflater, null);
    }
}
