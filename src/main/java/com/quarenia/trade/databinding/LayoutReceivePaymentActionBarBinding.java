/*
 * Holds the four image views and the title text of a LinearLayout-rooted bar layout; the inflate
 * overloads inflate that resource and pass it to bind, which finds each child by id in order and
 * builds the binding or throws naming the first missing id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class LayoutReceivePaymentActionBarBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivHelp;

    @NonNull
    public final ImageView ivSecurity;

    @NonNull
    public final TextView tvTitle;

    /**
     * Called only from bind after all five lookups succeeded; the four ImageView parameters share
     * a type, so their order must match bind's call exactly.
     */
    private LayoutReceivePaymentActionBarBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivBack,
            @NonNull ImageView ivClose,
            @NonNull ImageView ivHelp,
            @NonNull ImageView ivSecurity,
            @NonNull TextView tvTitle) {
        this.rootLayout = rootView;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.ivHelp = ivHelp;
        this.ivSecurity = ivSecurity;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutReceivePaymentActionBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true; inflation never attaches by itself, so
     * the returned view is always the bar's own root.
     */
    @NonNull
    public static LayoutReceivePaymentActionBarBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_receive_payment_action_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout; its cast happens only at the final return, after the id
     * lookups.
     */
    @NonNull
    public static LayoutReceivePaymentActionBarBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out of this block with id naming the view that was not found.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_help;
            ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
            if (ivHelp == null) {
                break missingId;
            }

            id = R.id.iv_security;
            ImageView ivSecurity = ViewBindings.findChildViewById(rootView, id);
            if (ivSecurity == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new LayoutReceivePaymentActionBarBinding((LinearLayout) rootView, ivBack, ivClose, ivHelp,
                    ivSecurity, tvTitle);
        }
        // If, say, iv_help is absent, iv_back and iv_close pass, id holds R.id.iv_help at the
        // break, and its resource name completes the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
