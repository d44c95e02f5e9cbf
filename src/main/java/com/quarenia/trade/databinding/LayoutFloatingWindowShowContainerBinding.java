/*
 * Binds a FrameLayout-rooted container that holds an included page and a small image view. The
 * included page is not exposed as a raw view; it is wrapped by ViewFloatingWindowShowPageBinding,
 * so callers reach its children through showPage. inflate ends in bind. bind resolves the include
 * first, binds it, then looks for the image, and throws with the first missing id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class LayoutFloatingWindowShowContainerBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed holder for the view found under include_window_show, created by that type's bind while
     * this class's bind runs.
     */
    @NonNull
    public final ViewFloatingWindowShowPageBinding showPage;

    @NonNull
    public final AppCompatImageView smallestImage;

    private LayoutFloatingWindowShowContainerBinding(@NonNull FrameLayout rootView,
                                                     @NonNull ViewFloatingWindowShowPageBinding showPage,
                                                     @NonNull AppCompatImageView smallestImage) {
        this.rootView = rootView;
        this.showPage = showPage;
        this.smallestImage = smallestImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFloatingWindowShowContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFloatingWindowShowContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_floating_window_show_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFloatingWindowShowContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.include_window_show;
            View showPage = ViewBindings.findChildViewById(rootView, id);
            if (showPage != null) {
                // The include is bound before the image lookup. If this call throws, its exception
                // propagates and iv_smallest_image is never checked.
                ViewFloatingWindowShowPageBinding binding_showPage = ViewFloatingWindowShowPageBinding.bind(showPage);

                id = R.id.iv_smallest_image;
                AppCompatImageView smallestImage = ViewBindings.findChildViewById(rootView, id);
                if (smallestImage != null) {
                    return new LayoutFloatingWindowShowContainerBinding((FrameLayout) rootView, binding_showPage, smallestImage);
                }
            }
        }
        // Reached only when a lookup returned null; id then names the include or the image,
        // whichever was missing first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
