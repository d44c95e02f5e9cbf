/*
 * Binds the order item layout, which, unlike the other bindings here, is inflated straight into a
 * required parent. The parent itself becomes the binding's root. inflate adds the layout's views
 * under parent and then binds parent, so getRoot returns the caller's ViewGroup. The five children
 * are checked in order, and the first one absent ends bind with an exception naming its id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class OrderItemViewBinding implements ViewBinding {
    /**
     * Declared as View because the root is whatever view was passed to bind, which for inflate is
     * the parent, with no type cast.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvSecondContent;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewUnderline;

    private OrderItemViewBinding(@NonNull View rootView, @NonNull LinearLayout llTitle,
            @NonNull TextView tvContent, @NonNull TextView tvSecondContent,
            @NonNull TextView tvTitle, @NonNull View viewUnderline) {
        this.rootView = rootView;
        this.llTitle = llTitle;
        this.tvContent = tvContent;
        this.tvSecondContent = tvSecondContent;
        this.tvTitle = tvTitle;
        this.viewUnderline = viewUnderline;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parent is required: without it there is nowhere to inflate into and nothing to bind,
        // so a null parent fails at once with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout to parent, so the views looked up next sit
        // under parent.
        inflater.inflate(R.layout.order_item_view, parent);
        // Binding parent rather than the inflated layout root means getRoot() returns the caller's
        // container.
        return bind(parent);
    }

    @NonNull
    public static OrderItemViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ll_title;
            LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_second_content;
            TextView tvSecondContent = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_underline;
            View viewUnderline = ViewBindings.findChildViewById(rootView, id);
            if (viewUnderline == null) {
                break missingId;
            }

            // No cast here, so any view type is accepted as root as long as all five children are
            // found.
            return new OrderItemViewBinding(rootView, llTitle, tvContent, tvSecondContent, tvTitle, viewUnderline);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
