/*
 * Binds the popupwindow_top_message layout: a ConstraintLayout root with a close icon, a notice
 * icon, a MarqueeTextView for the content and a TextView for the title. inflate builds the tree
 * and delegates to bind. bind checks the four children in a fixed order, iv_close, iv_notice,
 * tv_content, then tv_title, and reports the first one missing. Callers reach the children through
 * the public fields and the whole popup through getRoot().
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.textview.MarqueeTextView;

public final class PopupwindowTopMessageBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; bind casts the root rather than searching for a child.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView noticeIcon;

    /**
     * Typed as MarqueeTextView, so the lookup in bind requires tv_content to be that class in the
     * layout.
     */
    @NonNull
    public final MarqueeTextView contentText;

    @NonNull
    public final TextView titleText;

    private PopupwindowTopMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintLayout, @NonNull ImageView closeIcon, @NonNull ImageView noticeIcon, @NonNull MarqueeTextView contentText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.closeIcon = closeIcon;
        this.noticeIcon = noticeIcon;
        this.contentText = contentText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupwindowTopMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupwindowTopMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params here; attaching happens through addView below,
        // which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.popupwindow_top_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupwindowTopMessageBinding bind(@NonNull View rootView) {
        int id;
        // Unlike the other lookups in these bindings, id is assigned before each search, so each
        // break needs no assignment of its own. For example, if iv_close is found but iv_notice is
        // not, id still holds R.id.iv_notice at the break, and the message names iv_notice.
        missingId: {
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            id = R.id.iv_close;
            ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_close);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.iv_notice;
            ImageView noticeIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_notice);
            if (noticeIcon == null) {
                break missingId;
            }

            id = R.id.tv_content;
            // The cast throws ClassCastException if tv_content exists but is not a
            // MarqueeTextView; only a missing view takes the break.
            MarqueeTextView contentText = (MarqueeTextView) ViewBindings.findChildViewById(rootView, R.id.tv_content);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (titleText == null) {
                break missingId;
            }

            // The root cast runs only after all four children were found, and throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new PopupwindowTopMessageBinding((ConstraintLayout) rootView, constraintLayout, closeIcon,
                noticeIcon, contentText, titleText);
        }
        // getResourceName turns the numeric id of the first missing child into its full resource
        // name, so the exception names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
