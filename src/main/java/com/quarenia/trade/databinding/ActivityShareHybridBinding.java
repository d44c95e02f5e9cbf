/*
 * Binds the activity_share_hybrid layout: a LinearLayout root holding a header with back, close
 * and share icons, a title, a progress bar and a WebView. The inflate overloads create the tree
 * and pass its root to bind. bind looks up all seven children by id in order and builds the
 * binding only if each one is present. The first missing id is reported in a NullPointerException,
 * so a built binding never holds a null field.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ActivityShareHybridBinding implements ViewBinding {
    /**
     * Root view, cast to LinearLayout in bind; callers reach it through getRoot.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ConstraintLayout statusAndActionLayout;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ImageView shareButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView titleText;
    /**
     * The WebView found at webview. It is created with the rest of the layout, so this binding
     * must be built on a thread allowed to inflate views.
     */
    @NonNull
    public final WebView webView;

    /**
     * Private and called only from bind, after every lookup returned a view. The three ImageViews
     * arrive in back, close, share order, matching their lookups.
     */
    private ActivityShareHybridBinding(@NonNull LinearLayout linearLayout, @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ProgressBar progressBar, @NonNull TextView textView, @NonNull WebView webView) {
        this.rootLayout = linearLayout;
        this.statusAndActionLayout = constraintLayout;
        this.backButton = imageView;
        this.closeButton = imageView2;
        this.shareButton = imageView3;
        this.progressBar = progressBar;
        this.titleText = textView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ActivityShareHybridBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passes false to the inflater so a parent only supplies layout parameters. The view is added
     * with addView when attachToParent is true, which needs a non-null viewGroup.
     */
    @NonNull
    public static ActivityShareHybridBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_share_hybrid, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * i is set to each id before its lookup. If tv_actionbar_title_left is missing, for example,
     * the first five views were found, i equals that id, and the nesting falls straight to the
     * throw.
     */
    @NonNull
    public static ActivityShareHybridBinding bind(@NonNull View view) {
        int i = R.id.cl_status_and_action;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_status_and_action);
        if (constraintLayout != null) {
            i = R.id.iv_back;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
            if (imageView != null) {
                i = R.id.iv_close;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_close);
                if (imageView2 != null) {
                    i = R.id.iv_share;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_share);
                    if (imageView3 != null) {
                        i = R.id.progress_bar;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
                        if (progressBar != null) {
                            i = R.id.tv_actionbar_title_left;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_actionbar_title_left);
                            if (textView != null) {
                                i = R.id.webview;
                                WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.webview);
                                if (webView != null) {
                                    // The root is cast to LinearLayout, so bind must be given the
                                    // top view of this layout.
                                    return new ActivityShareHybridBinding((LinearLayout) view, constraintLayout, imageView, imageView2, imageView3, progressBar, textView, webView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName maps the id left in i to its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
