/*
 * Binds the tip bar layout: a ConstraintLayout root holding a DotViews view, a close ImageView and
 * a ViewPager2. inflate delegates to bind, which finds dotviews, iv_close and vp_tip_bar in that
 * order by ID and throws on the first missing one. The holder only stores references and wires no
 * behaviour between the pager and the other views.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.tipbar.DotViews;

public final class LayoutTipBarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Assigned from findChildViewById with a cast to DotViews, so the view with ID dotviews must
     * be of that type.
     */
    @NonNull
    public final DotViews dotviews;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ViewPager2 vpTipBar;

    private LayoutTipBarBinding(@NonNull ConstraintLayout rootView, @NonNull DotViews dotviews,
            @NonNull ImageView ivClose, @NonNull ViewPager2 vpTipBar) {
        this.rootView = rootView;
        this.dotviews = dotviews;
        this.ivClose = ivClose;
        this.vpTipBar = vpTipBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTipBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTipBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated root as the return value. The later addView attaches it
        // and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_tip_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTipBarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.dotviews;
            DotViews dotviews = ViewBindings.findChildViewById(rootView, id);
            if (dotviews == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.vp_tip_bar;
            // A view with ID vp_tip_bar that is not a ViewPager2 fails here with
            // ClassCastException, not with the missing-view error.
            ViewPager2 vpTipBar = ViewBindings.findChildViewById(rootView, id);
            if (vpTipBar == null) {
                break missingId;
            }

            return new LayoutTipBarBinding((ConstraintLayout) rootView, dotviews, ivClose,
                    vpTipBar);
        }
        // Reached only by a break, with id holding the first ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
