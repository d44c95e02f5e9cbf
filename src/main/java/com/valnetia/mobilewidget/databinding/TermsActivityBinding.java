/*
 * Binding for the terms screen built on TaggedViewBinding: the constructor looks up each of the
 * three views by its layout tag, so a missing tag fails at construction with IllegalStateException
 * instead of later.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;

/**
 * Binding of activity_valnetia_terms: a back button, the title and the web view with the terms.
 */
public class TermsActivityBinding extends TaggedViewBinding {

    @NonNull
    public final AppCompatImageButton backButton;
    @NonNull
    public final MaterialTextView title;
    @NonNull
    public final WebView webView;

    public TermsActivityBinding(View root) {
        super(root);
        this.backButton = find("backButton");
        this.title = find("title");
        this.webView = find("webView");
    }

    @NonNull
    public static TermsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must set the returned root as
        // content itself.
        return new TermsActivityBinding(inflater.inflate(R.layout.activity_valnetia_terms, null, false));
    }
}
