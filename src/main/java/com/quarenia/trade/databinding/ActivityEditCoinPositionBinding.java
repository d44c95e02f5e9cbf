/*
 * Gives typed access to five views of the layout inflated below, rooted at a LinearLayout. Either
 * inflate overload inflates the tree and returns bind's result. bind resolves the children one by
 * one and throws on the first missing id, so every returned instance has all fields set. Nothing
 * is mutable after construction, and the binding holds only view references, no other state.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ActivityEditCoinPositionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final RecyclerView rvPosition;

    @NonNull
    public final TextView tvDragTitle;

    @NonNull
    public final TextView tvTopTitle;

    /**
     * Reached only from bind, so every argument here is known to be non-null.
     */
    private ActivityEditCoinPositionBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
            @NonNull Guideline guideline, @NonNull RecyclerView rvPosition,
            @NonNull TextView tvDragTitle, @NonNull TextView tvTopTitle) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.guideline = guideline;
        this.rvPosition = rvPosition;
        this.tvDragTitle = tvDragTitle;
        this.tvTopTitle = tvTopTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditCoinPositionBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form that inflates with no parent, leaving the root unattached and without
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditCoinPositionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is told not to attach, so it returns the inflated root that bind expects; when
        // attachToParent is true, addView attaches it instead, and parent must then not be null.
        View root = inflater.inflate(R.layout.activity_edit_coin_position, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditCoinPositionBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing child view.
        int id;
        // Lookup order decides which id is reported. If btn_save, guideline2 and rv_position
        // resolve but tv_drag_title does not, id holds tv_drag_title's value, tv_top_title is
        // never checked, and control skips to the throw.
        missingId: {
            id = R.id.btn_save;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            // The guideline field is read from the id guideline2, not from an id named guideline.
            id = R.id.guideline2;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.rv_position;
            RecyclerView rvPosition = ViewBindings.findChildViewById(rootView, id);
            if (rvPosition == null) {
                break missingId;
            }

            id = R.id.tv_drag_title;
            TextView tvDragTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDragTitle == null) {
                break missingId;
            }

            id = R.id.tv_top_title;
            TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTopTitle == null) {
                break missingId;
            }

            // Requires the layout's top-level element to be a LinearLayout; any other type throws
            // ClassCastException.
            return new ActivityEditCoinPositionBinding((LinearLayout) rootView, btnSave, guideline,
                    rvPosition, tvDragTitle, tvTopTitle);
        }
        // getResourceName gives the readable package:type/name form of the failing id and throws
        // Resources.NotFoundException for an id these resources do not contain.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
