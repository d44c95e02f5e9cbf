/*
 * Holds typed references to the views of the layout inflated below, so callers can reach them
 * without repeated findViewById calls. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up six required children by id, casts the root to LinearLayout and
 * stores all of them in final fields. If any child is missing, bind throws before an object
 * exists, so a built instance never has a null field and never changes afterwards.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.ProgressLayout;
import com.quarenia.trade.widget.floatheaderrecyclerview.FloatHeaderRecyclerView;

public final class ActivityDualInvestRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clStatusAndAction;

    @NonNull
    public final ProgressLayout progressLayout;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivFilter;

    @NonNull
    public final FloatHeaderRecyclerView rvRecord;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found in the tree.
     */
    private ActivityDualInvestRecordBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clStatusAndAction, @NonNull ProgressLayout progressLayout,
            @NonNull ImageView ivBack, @NonNull ImageView ivFilter,
            @NonNull FloatHeaderRecyclerView rvRecord, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clStatusAndAction = clStatusAndAction;
        this.progressLayout = progressLayout;
        this.ivBack = ivBack;
        this.ivFilter = ivFilter;
        this.rvRecord = rvRecord;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same object bind cast to LinearLayout, so the declared return type matches
        // the layout's top-level element.
        return rootView;
    }

    @NonNull
    public static ActivityDualInvestRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes get no container to resolve against; use
        // the three-argument form when the view's eventual parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDualInvestRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, so inflate returns the layout's own
        // root rather than parent, which bind needs; parent still supplies layout params. parent
        // must be non-null when attachToParent is true, because addView is called on it.
        View root = inflater.inflate(R.layout.activity_dual_invest_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDualInvestRecordBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing child view.
        int id;
        // Any break skips the return and lands on the throw below, with id still holding the view
        // that was not found. For example, if cl_status_and_action and id_progress_layout resolve
        // but iv_back does not, the last three lookups never run and the message names iv_back.
        missingId: {
            id = R.id.cl_status_and_action;
            ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
            if (clStatusAndAction == null) {
                break missingId;
            }

            id = R.id.id_progress_layout;
            ProgressLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_filter;
            ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
            if (ivFilter == null) {
                break missingId;
            }

            id = R.id.rv_record;
            FloatHeaderRecyclerView rvRecord = ViewBindings.findChildViewById(rootView, id);
            if (rvRecord == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the inflated root is a LinearLayout; any other root type fails here
            // with ClassCastException, even after every lookup succeeded.
            return new ActivityDualInvestRecordBinding((LinearLayout) rootView, clStatusAndAction,
                    progressLayout, ivBack, ivFilter, rvRecord, tvTitle);
        }
        // getResourceName turns the numeric id into its package:type/name form so the message is
        // readable; it throws Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
