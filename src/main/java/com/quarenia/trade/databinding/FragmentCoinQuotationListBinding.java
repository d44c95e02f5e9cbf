/*
 * Inflates or wraps R.layout.fragment_coin_quotation_list and returns a binding with no child
 * fields; getRoot is its only accessor. bind still requires eight children, among them a
 * CoinQuotationListTitleView and two RecyclerViews. It throws, naming the first id it cannot find,
 * before any binding is returned. The root must be a LinearLayout.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.trade.modules.quotation.home.CoinQuotationListTitleView;
import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, so any instance means all eight required children were present.
 */
public final class FragmentCoinQuotationListBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Called only from bind, after all eight children have been found and cast.
     */
    private FragmentCoinQuotationListBinding(@NonNull LinearLayout rootView,
            @NonNull CoinQuotationListTitleView coinQuotationListTitleView,
            @NonNull LinearLayout llEmptyTips, @NonNull LinearLayout llListContent,
            @NonNull RecyclerView rvQuotation, @NonNull RecyclerView rvRecommendCollection,
            @NonNull TextView tvEmptyAction, @NonNull TextView tvEmptyTips,
            @NonNull TextView tvLabelDescription) {
        this.rootView = rootView;
    }

    /**
     * Returns the view passed to bind, typed as LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, no layout params are generated, so the root's XML layout_ attributes are not
     * applied.
     */
    @NonNull
    public static FragmentCoinQuotationListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null whenever attachToParent is true.
     */
    @NonNull
    public static FragmentCoinQuotationListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout's root, which bind then casts
        // to LinearLayout.
        View root = inflater.inflate(R.layout.fragment_coin_quotation_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind validates all eight child ids before the binding is returned.
        return bind(root);
    }

    @NonNull
    public static FragmentCoinQuotationListBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out with its id.
        int id;
        // A break here skips the return and leaves id holding the failed lookup.
        missingId:
        {
            id = R.id.coin_quotation_list_title_view;
            // The cast requires the element under this id to be a CoinQuotationListTitleView or a
            // subclass; any other type throws ClassCastException.
            CoinQuotationListTitleView coinQuotationListTitleView = (CoinQuotationListTitleView) ViewBindings.findChildViewById(rootView, id);
            if (coinQuotationListTitleView == null) {
                break missingId;
            }

            id = R.id.ll_empty_tips;
            // ll_empty_tips and ll_list_content must both exist at bind time, whatever their
            // visibility, since a lookup by id finds hidden views too.
            LinearLayout llEmptyTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llEmptyTips == null) {
                break missingId;
            }

            id = R.id.ll_list_content;
            LinearLayout llListContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llListContent == null) {
                break missingId;
            }

            id = R.id.rv_quotation;
            // Both RecyclerViews are cast to the androidx RecyclerView, so the layout must use
            // that class for rv_quotation and rv_recommend_collection.
            RecyclerView rvQuotation = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvQuotation == null) {
                break missingId;
            }

            id = R.id.rv_recommend_collection;
            RecyclerView rvRecommendCollection = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvRecommendCollection == null) {
                break missingId;
            }

            id = R.id.tv_empty_action;
            TextView tvEmptyAction = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyAction == null) {
                break missingId;
            }

            id = R.id.tv_empty_tips;
            TextView tvEmptyTips = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyTips == null) {
                break missingId;
            }

            id = R.id.tv_label_description;
            TextView tvLabelDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLabelDescription == null) {
                break missingId;
            }

            // Throws ClassCastException if the bound root is not a LinearLayout.
            return new FragmentCoinQuotationListBinding((LinearLayout) rootView,
                    coinQuotationListTitleView, llEmptyTips, llListContent, rvQuotation,
                    rvRecommendCollection, tvEmptyAction, tvEmptyTips, tvLabelDescription);
        }
        // Example: if the layout lacks rv_recommend_collection, the first four lookups pass and id
        // is R.id.rv_recommend_collection here.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix plus that full name, and no binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
