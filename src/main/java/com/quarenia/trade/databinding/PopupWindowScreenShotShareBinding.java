/*
 * Wraps the popup_window_screen_shot_share layout in a typed holder. inflate builds the view tree,
 * and bind collects four children by id in a fixed order, throwing NullPointerException naming the
 * first one absent. The root view is stored twice, as rootView and as rootFrame. The
 * cl_bottom_layout child is not kept as a view: it is handed to
 * IncludeShareCommonBottomBinding.bind, and the nested binding that returns is what the
 * bottomLayout field holds.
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

public final class PopupWindowScreenShotShareBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Nested binding built in bind from the cl_bottom_layout child view, not from a separate
     * inflate of its own.
     */
    @NonNull
    public final IncludeShareCommonBottomBinding bottomLayout;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final ImageView shareImage;

    private PopupWindowScreenShotShareBinding(@NonNull FrameLayout rootView,
            @NonNull IncludeShareCommonBottomBinding bottomLayout,
            @NonNull FrameLayout contentFrame, @NonNull FrameLayout rootFrame,
            @NonNull ImageView logoImage, @NonNull ImageView shareImage) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.contentFrame = contentFrame;
        this.rootFrame = rootFrame;
        this.logoImage = logoImage;
        this.shareImage = shareImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupWindowScreenShotShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupWindowScreenShotShareBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The tree is inflated detached, so the call returns this layout's root. It is then added
        // to parent only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.popup_window_screen_shot_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupWindowScreenShotShareBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cl_bottom_layout;
            // Looked up as a plain View because only the nested bind on the next line consumes it.
            // That nested call runs inside this block, so anything it throws is not turned into
            // the missing-id message below.
            View clBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (clBottomLayout == null) {
                break missingId;
            }
            IncludeShareCommonBottomBinding bottomLayout = IncludeShareCommonBottomBinding.bind(clBottomLayout);

            id = R.id.fl_content;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            // rootFrame is the root itself, not a child lookup, and the cast needs the root to be
            // a FrameLayout.
            FrameLayout rootFrame = (FrameLayout) rootView;

            id = R.id.iv_logo;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.iv_share_image;
            ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
            if (shareImage == null) {
                break missingId;
            }

            return new PopupWindowScreenShotShareBinding((FrameLayout) rootView, bottomLayout,
                contentFrame, rootFrame, logoImage, shareImage);
        }
        // Reached only through a break. Checks run bottom layout, content, logo, share image, so
        // with several views absent the message names the earliest. For example, with both
        // cl_bottom_layout and iv_logo missing it names cl_bottom_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
