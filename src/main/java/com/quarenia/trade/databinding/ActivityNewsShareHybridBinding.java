/*
 * Binds the activity_news_share_hybrid layout to final typed fields. The layout has a LinearLayout
 * root and nine required children, among them a WebView and a ProgressBar. inflate builds the view
 * tree and passes its root to bind. bind looks up each child by id and either builds the binding
 * or throws a NullPointerException naming the first id that was absent.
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
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ActivityNewsShareHybridBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound from cl_status_and_action and checked before any of the icons, so its absence is
     * reported ahead of theirs.
     */
    @NonNull
    public final ConstraintLayout statusAndActionLayout;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView browserIcon;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView moreIcon;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView shareIcon;

    /**
     * Only looked up and stored here; nothing in this class loads content into it.
     */
    @NonNull
    public final WebView webView;

    /**
     * The parameter order differs from the lookup order in bind, for example shareIcon comes after
     * titleText, and the call there must match it. Five ImageView parameters mean a misordered
     * call could still compile.
     */
    private ActivityNewsShareHybridBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout statusAndActionLayout, @NonNull ImageView backIcon,
            @NonNull ImageView browserIcon, @NonNull ImageView closeIcon, @NonNull ImageView moreIcon,
            @NonNull ProgressBar progressBar, @NonNull TextView titleText, @NonNull ImageView shareIcon,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.statusAndActionLayout = statusAndActionLayout;
        this.backIcon = backIcon;
        this.browserIcon = browserIcon;
        this.closeIcon = closeIcon;
        this.moreIcon = moreIcon;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.shareIcon = shareIcon;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewsShareHybridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewsShareHybridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is left false, so the inflater only derives the root's LayoutParams from
        // parent. Adding the root by hand means bind always gets the inflated root. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_news_share_hybrid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewsShareHybridBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id goes into the error message.
        int id;
        // Each step sets id before its lookup. The break therefore leaves id naming the missing
        // view when the code after the block runs.
        missingId: {
            // Ids are checked in alphabetical order, which decides which one is reported when more
            // than one is missing.
            id = R.id.cl_status_and_action;
            ConstraintLayout statusAndActionLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusAndActionLayout == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.iv_browser;
            ImageView browserIcon = ViewBindings.findChildViewById(rootView, id);
            if (browserIcon == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
            if (moreIcon == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
            if (shareIcon == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Checked last, so a layout without webview fails only after the other eight lookups
            // have succeeded.
            id = R.id.webview;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here, so a different root type throws
            // ClassCastException even though every child was found.
            return new ActivityNewsShareHybridBinding((LinearLayout) rootView, statusAndActionLayout, backIcon,
                    browserIcon, closeIcon, moreIcon, progressBar, titleText, shareIcon, webView);
        }
        // getResourceName gives the full package:type/entry name of the failed id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
