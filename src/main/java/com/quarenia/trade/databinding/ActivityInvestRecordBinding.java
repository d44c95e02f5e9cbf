/*
 * Gives typed access to the two required views of the activity_invest_record layout: a
 * ProgressLayout and a FloatHeaderListView. Both inflate methods lead into bind, which looks up
 * each view by id. If one is absent, bind throws a NullPointerException naming the first absent
 * view and never returns a partial binding.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.ProgressLayout;
import com.quarenia.trade.widget.floatheaderlistview.FloatHeaderListView;

public final class ActivityInvestRecordBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ProgressLayout progressLayout;
    @NonNull
    public final FloatHeaderListView investRecordList;

    private ActivityInvestRecordBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressLayout progressLayout,
            @NonNull FloatHeaderListView investRecordList) {
        this.rootView = rootView;
        this.progressLayout = progressLayout;
        this.investRecordList = investRecordList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInvestRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInvestRecordBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by an explicit addView and not by the inflater, so parent may
        // be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.activity_invest_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInvestRecordBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookup order decides which id the error reports when both views are missing: the
            // progress layout is checked first, so its id is the one named.
            id = R.id.id_progress_layout;
            ProgressLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.lv_invest_record;
            FloatHeaderListView investRecordList = ViewBindings.findChildViewById(rootView, id);
            if (investRecordList == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a LinearLayout. Any other type
            // fails here with a ClassCastException and not the missing-view message.
            return new ActivityInvestRecordBinding((LinearLayout) rootView, progressLayout,
                    investRecordList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
