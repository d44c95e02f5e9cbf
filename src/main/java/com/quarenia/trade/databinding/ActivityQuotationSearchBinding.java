/*
 * Binds the quotation search layout's LinearLayout root and fifteen required children to typed
 * fields. Either inflate overload creates the root from activity_quotation_search and passes it to
 * bind, which looks up the ids one by one and returns a binding only when every lookup succeeds.
 * The first absent id ends the lookups and is named in a NullPointerException. Several fields have
 * names that differ from their layout ids, such as searchEdit for et_search and coinList for
 * rv_coin, so an error may name an id that matches no field.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.ClearEditText;
import com.quarenia.trade.widget.viewpager.supportrtl.SupportRTLViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and non-null once built, because the only constructor is private and
 * reached only after all fifteen lookups succeed.
 */
public final class ActivityQuotationSearchBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CoordinatorLayout clCoin;

    @NonNull
    public final ConstraintLayout clHistoryRecord;

    @NonNull
    public final ConstraintLayout clHistoryRecordArea;

    /**
     * Found under et_search; the field and id names differ.
     */
    @NonNull
    public final ClearEditText searchEdit;

    /**
     * A ConstraintLayout Flow helper found under flow_record; it arranges the views it references
     * instead of drawing content of its own.
     */
    @NonNull
    public final Flow recordFlow;

    @NonNull
    public final ImageView ivClearHistory;

    @NonNull
    public final ImageView ivSearch;

    /**
     * Found under ll_search; it is a child LinearLayout, separate from the root LinearLayout held
     * in rootView.
     */
    @NonNull
    public final LinearLayout searchLayout;

    /**
     * Found under rv_coin.
     */
    @NonNull
    public final RecyclerView coinList;

    /**
     * Found under stl_search_result.
     */
    @NonNull
    public final SmartTabLayout searchResultTabs;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvHistoryRecordBlock;

    @NonNull
    public final TextView tvHistoryRecordTitle;

    /**
     * Found under vp_search_result.
     */
    @NonNull
    public final SupportRTLViewPager searchResultPager;

    /**
     * Arguments follow the field declaration order, which is also the order bind passes them.
     */
    private ActivityQuotationSearchBinding(@NonNull LinearLayout rootView,
        @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout clCoin,
        @NonNull ConstraintLayout clHistoryRecord,
        @NonNull ConstraintLayout clHistoryRecordArea, @NonNull ClearEditText searchEdit,
        @NonNull Flow recordFlow, @NonNull ImageView ivClearHistory, @NonNull ImageView ivSearch,
        @NonNull LinearLayout searchLayout, @NonNull RecyclerView coinList,
        @NonNull SmartTabLayout searchResultTabs, @NonNull TextView tvCancel,
        @NonNull TextView tvHistoryRecordBlock, @NonNull TextView tvHistoryRecordTitle,
        @NonNull SupportRTLViewPager searchResultPager) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.clCoin = clCoin;
        this.clHistoryRecord = clHistoryRecord;
        this.clHistoryRecordArea = clHistoryRecordArea;
        this.searchEdit = searchEdit;
        this.recordFlow = recordFlow;
        this.ivClearHistory = ivClearHistory;
        this.ivSearch = ivSearch;
        this.searchLayout = searchLayout;
        this.coinList = coinList;
        this.searchResultTabs = searchResultTabs;
        this.tvCancel = tvCancel;
        this.tvHistoryRecordBlock = tvHistoryRecordBlock;
        this.tvHistoryRecordTitle = tvHistoryRecordTitle;
        this.searchResultPager = searchResultPager;
    }

    @NonNull
    public static ActivityQuotationSearchBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // A break from any lookup skips the return and reaches the throw with id still naming the
        // missing view.
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.cl_coin;
            CoordinatorLayout clCoin = ViewBindings.findChildViewById(rootView, id);
            if (clCoin == null) {
                break missingId;
            }

            id = R.id.cl_history_record;
            ConstraintLayout clHistoryRecord = ViewBindings.findChildViewById(rootView, id);
            if (clHistoryRecord == null) {
                break missingId;
            }

            id = R.id.cl_history_record_area;
            ConstraintLayout clHistoryRecordArea = ViewBindings.findChildViewById(rootView, id);
            if (clHistoryRecordArea == null) {
                break missingId;
            }

            // For example, if et_search is missing, the first four lookups have already passed and
            // id is left at R.id.et_search. The error then names et_search rather than searchEdit,
            // and the ten later ids are never checked.
            id = R.id.et_search;
            ClearEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
            if (searchEdit == null) {
                break missingId;
            }

            // Flow is a ConstraintHelper, which extends View, so it is found by id like the
            // others.
            id = R.id.flow_record;
            Flow recordFlow = ViewBindings.findChildViewById(rootView, id);
            if (recordFlow == null) {
                break missingId;
            }

            id = R.id.iv_clear_history;
            ImageView ivClearHistory = ViewBindings.findChildViewById(rootView, id);
            if (ivClearHistory == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            // Only rootView's children are searched, so ll_search must be a descendant; the root,
            // though also a LinearLayout, is not matched.
            id = R.id.ll_search;
            LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.rv_coin;
            RecyclerView coinList = ViewBindings.findChildViewById(rootView, id);
            if (coinList == null) {
                break missingId;
            }

            id = R.id.stl_search_result;
            SmartTabLayout searchResultTabs = ViewBindings.findChildViewById(rootView, id);
            if (searchResultTabs == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_history_record_block;
            TextView tvHistoryRecordBlock = ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryRecordBlock == null) {
                break missingId;
            }

            id = R.id.tv_history_record_title;
            TextView tvHistoryRecordTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryRecordTitle == null) {
                break missingId;
            }

            // vp_search_result is the last lookup; reaching the return means all fifteen views
            // were found.
            id = R.id.vp_search_result;
            SupportRTLViewPager searchResultPager = ViewBindings.findChildViewById(rootView, id);
            if (searchResultPager == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, or this cast throws ClassCastException once all
            // lookups have passed.
            return new ActivityQuotationSearchBinding((LinearLayout) rootView, appBarLayout, clCoin,
                clHistoryRecord, clHistoryRecordArea, searchEdit, recordFlow, ivClearHistory,
                ivSearch, searchLayout, coinList, searchResultTabs, tvCancel, tvHistoryRecordBlock,
                tvHistoryRecordTitle, searchResultPager);
        }
        // Turns the id left by the failing lookup into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityQuotationSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQuotationSearchBinding inflate(@NonNull LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_quotation_search, parent, false);
        // Needs a non-null parent when true; the view is added before bind, so it stays attached
        // if bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the same root on every call.
        return rootView;
    }
}
