/*
 * Binds the refer-share image dialog layout, whose root is a FrameLayout. bind checks that the
 * share button, the close view and the image ViewPager are present under the root, in that order,
 * and throws naming the first one missing. The inflate overloads inflate the layout and hand the
 * result to bind, and getRoot returns the FrameLayout.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DialogReferShareImageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private DialogReferShareImageBinding(@NonNull FrameLayout rootView,
                                         @NonNull FillButton btnShare, @NonNull View viewClose,
                                         @NonNull ViewPager viewPager) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogReferShareImageBinding bind(@NonNull View view) {
        int index;
        // Each lookup returns null when no descendant has the ID; the nested checks stop at the
        // first null.
        FillButton btnShare = (FillButton) ViewBindings.findChildViewById(view, R.id.btn_share);

        if (btnShare != null) {
            View viewClose = ViewBindings.findChildViewById(view, R.id.view_close);

            if (viewClose != null) {
                // The pager is found under the vp_image_list ID.
                ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, R.id.vp_image_list);

                if (viewPager != null) {
                    // Casting the root throws ClassCastException if the layout's top view is not a
                    // FrameLayout.
                    return new DialogReferShareImageBinding((FrameLayout) view, btnShare, viewClose, viewPager);
                }

                index = R.id.vp_image_list;
            } else {
                index = R.id.view_close;
            }
        } else {
            index = R.id.btn_share;
        }

        // For example, a missing view_close skips the pager lookup, and the message names
        // view_close.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(index)));
    }

    @NonNull
    public static DialogReferShareImageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogReferShareImageBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                       @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the inflated view, not the parent, is returned; the parent
        // still supplies layout params.
        View inflate = layoutInflater.inflate(R.layout.dialog_refer_share_image, viewGroup, false);

        if (attachToParent) {
            // A true flag with a null parent throws here.
            viewGroup.addView(inflate);
        }

        return bind(inflate);
    }
}
