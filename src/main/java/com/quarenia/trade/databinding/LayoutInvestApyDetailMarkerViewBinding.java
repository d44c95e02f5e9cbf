/*
 * Gives typed access to the layout_invest_apy_detail_marker_view layout: a LinearLayout root
 * holding a ConstraintLayout content area, three TextViews and a plain View. Both inflate
 * overloads build the tree and hand it to bind. bind checks the five ids in order and throws on
 * the first one it does not find. On success the private constructor stores the root and the five
 * children as final references shared with the view tree.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * this class generate from {R.layout.layout_invest_apy_detail_marker_view} layout.file
 * the origin of this class is View Binding
 */
public final class LayoutInvestApyDetailMarkerViewBinding implements ViewBinding {
    /**
     * The root is a LinearLayout here, not a ConstraintLayout, so getRoot returns LinearLayout and
     * bind casts the passed view to that type.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Found under R.id.ll_content. The lookup result is assigned to a ConstraintLayout, so the
     * view with that id must be one.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final TextView apy;

    @NonNull
    public final TextView apyTitle;

    @NonNull
    public final TextView date;

    /**
     * Found under R.id.view_dot. It is typed only as View, so any view kind with that id is
     * accepted.
     */
    @NonNull
    public final View dot;

    private LayoutInvestApyDetailMarkerViewBinding(@NonNull LinearLayout rootLayout,
                                                   @NonNull ConstraintLayout content, @NonNull TextView apy,
                                                   @NonNull TextView apyTitle, @NonNull TextView date, @NonNull View dot) {
        this.rootLayout = rootLayout;
        this.content = content;
        this.apy = apy;
        this.apyTitle = apyTitle;
        this.date = date;
        this.dot = dot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutInvestApyDetailMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: no parent supplies layout params, and the caller must add getRoot to
        // a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutInvestApyDetailMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
                                                                 ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must be non-null because addView is called on it. The
        // root is added before bind checks its children.
        View root = inflater.inflate(R.layout.layout_invest_apy_detail_marker_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static LayoutInvestApyDetailMarkerViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Each step sets id first, so the throw below can name the view that failed.
            id = R.id.ll_content;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.tv_apy;
            TextView apy = ViewBindings.findChildViewById(rootView, id);
            if (apy == null) {
                break missingId;
            }

            id = R.id.tv_apy_title;
            TextView apyTitle = ViewBindings.findChildViewById(rootView, id);
            if (apyTitle == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.view_dot;
            View dot = ViewBindings.findChildViewById(rootView, id);
            if (dot == null) {
                break missingId;
            }

            // Reached only when all five lookups are non-null. The root cast happens only at this
            // point.
            return new LayoutInvestApyDetailMarkerViewBinding((LinearLayout) rootView, content, apy,
                    apyTitle, date, dot);
        }
        // Example: if ll_content, tv_apy and tv_apy_title are present but tv_date is missing, id
        // holds R.id.tv_date and the message names it. view_dot is never checked in that case.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
