/*
 * Keeps typed references to the back icon and three labels of the view_actionbar_left_right_label
 * layout. inflate creates the layout and passes the root to bind, which looks up the four children
 * in order. bind throws a NullPointerException that names the first missing id, so a returned
 * instance has all four references set.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewActionbarLeftRightLabelBinding implements ViewBinding {
    /**
     * The layout root. bind casts it to LinearLayout, which the layout's top element must match.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivActionbarBack;

    @NonNull
    public final TextView tvActionbarLabelLeft;

    @NonNull
    public final TextView tvActionbarLabelRight;

    @NonNull
    public final TextView tvActionbarTitleLeft;

    /**
     * Called only from bind once all four views are found. The three TextView parameters are
     * positional, so their order in the call decides which field gets which view.
     */
    private ViewActionbarLeftRightLabelBinding(@NonNull LinearLayout rootView,
                                               @NonNull ImageView ivActionbarBack,
                                               @NonNull TextView tvActionbarLabelLeft,
                                               @NonNull TextView tvActionbarLabelRight,
                                               @NonNull TextView tvActionbarTitleLeft) {
        this.rootView = rootView;
        this.ivActionbarBack = ivActionbarBack;
        this.tvActionbarLabelLeft = tvActionbarLabelLeft;
        this.tvActionbarLabelRight = tvActionbarLabelRight;
        this.tvActionbarTitleLeft = tvActionbarTitleLeft;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewActionbarLeftRightLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the inflater returns the layout root. It then adds that root
     * to the parent itself when attachToParent is true.
     */
    @NonNull
    public static ViewActionbarLeftRightLabelBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_actionbar_left_right_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewActionbarLeftRightLabelBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so the error after the block names the view that was not
        // found.
        int id;
        // Any null lookup breaks out of this block straight to the throw below.
        missingId:
        {
            id = R.id.iv_actionbar_back;
            // A view with this id but of a type other than ImageView makes the cast throw
            // ClassCastException instead of reaching the missing-id message.
            ImageView ivActionbarBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivActionbarBack == null) {
                break missingId;
            }
            id = R.id.tv_actionbar_label_left;
            TextView tvActionbarLabelLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvActionbarLabelLeft == null) {
                break missingId;
            }
            id = R.id.tv_actionbar_label_right;
            TextView tvActionbarLabelRight = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvActionbarLabelRight == null) {
                break missingId;
            }
            id = R.id.tv_actionbar_title_left;
            TextView tvActionbarTitleLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvActionbarTitleLeft == null) {
                break missingId;
            }
            // Only a full pass of the four lookups gets here.
            return new ViewActionbarLeftRightLabelBinding((LinearLayout) rootView, ivActionbarBack,
                    tvActionbarLabelLeft, tvActionbarLabelRight, tvActionbarTitleLeft);
        }
        // For example, with tv_actionbar_label_right absent, the message ends with its
        // package:id/tv_actionbar_label_right resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
