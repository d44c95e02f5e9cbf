/*
 * Wraps the popupwindow_guide_payment layout, a LinearLayout root with an ImageView and a
 * TextView, in a typed holder. inflate creates the tree and optionally adds it to a parent. bind
 * finds iv_arrow and then tv_text, throwing NullPointerException naming the first of them absent.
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

public final class PopupwindowGuidePaymentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final TextView textView;

    private PopupwindowGuidePaymentBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView arrowIcon, @NonNull TextView textView) {
        this.rootView = rootView;
        this.arrowIcon = arrowIcon;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupwindowGuidePaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attachment, so the caller places the returned
        // root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupwindowGuidePaymentBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns this layout's root; attaching is done by
        // addView only when asked, with a non-null parent required then.
        View root = inflater.inflate(R.layout.popupwindow_guide_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupwindowGuidePaymentBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run iv_arrow first, so if both children are missing the message names iv_arrow.
        missingId: {
            id = R.id.iv_arrow;
            ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root and is checked only after both children are
            // found.
            return new PopupwindowGuidePaymentBinding((LinearLayout) rootView, arrowIcon, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
