/*
 * Builds a typed holder for the popup_window_refer_share layout. Both inflate overloads inflate
 * the layout and pass the root to bind. bind looks up each required child by id and either returns
 * a holder with final references or throws NullPointerException naming the first id it could not
 * find. frameRoot is not looked up: it is the root view itself cast to FrameLayout, so frameRoot
 * and getRoot() refer to the same object.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class PopupWindowReferShareBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final FrameLayout frameRoot;

    @NonNull
    public final ImageView shareImage;

    private PopupWindowReferShareBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flContent, @NonNull FrameLayout frameRoot,
            @NonNull ImageView shareImage) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.frameRoot = frameRoot;
        this.shareImage = shareImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupWindowReferShareBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attachment means the root is returned detached, and the caller
        // must add it somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupWindowReferShareBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater is always called with attachToRoot false, so it returns the layout's own
        // root rather than parent. parent only supplies layout params here. Attaching is done by
        // addView, so attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.popup_window_refer_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupWindowReferShareBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id holding the missing
        // view's id. Success returns from inside the block, so the code after it runs only on
        // failure.
        missingId: {
            id = R.id.fl_content;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout, otherwise ClassCastException
            // is raised here. It happens after fl_content was already found.
            FrameLayout frameRoot = (FrameLayout) rootView;

            id = R.id.iv_share_image;
            ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
            if (shareImage == null) {
                break missingId;
            }

            return new PopupWindowReferShareBinding((FrameLayout) rootView, flContent, frameRoot,
                shareImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
