/*
 * Holds typed references to the views of the fragment_staking_account layout, whose root is a
 * NestedScrollView. Callers either use inflate, which inflates the layout, optionally adds it to a
 * parent and then hands the root to bind, or call bind directly on a view that is already
 * inflated. bind looks up each required child by id in a fixed order, casts the root, and passes
 * everything to the private constructor. The first missing id stops binding with a
 * NullPointerException naming that id. All fields are final and set once, so a binding refers to
 * the views of a single inflated tree.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.ClearEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentStakingAccountBinding implements ViewBinding {

/**
 * Same object as scrollView; getRoot returns it, and bind finds every other view by searching
 * under it.
 */
@NonNull
private final NestedScrollView rootView;

/**
 * Not looked up by id: bind assigns the root view itself here, so this field and rootView point to
 * one NestedScrollView.
 */
@NonNull
public final NestedScrollView scrollView;

@NonNull
public final RecyclerView rvStaking;

/**
 * The guideline and barriers are ConstraintLayout positioning helpers with no visible content, yet
 * bind still requires each one, so removing any of them from the layout makes bind throw.
 */
@NonNull
public final Guideline guidelineCenter;

@NonNull
public final Barrier barrierFirstLine;

@NonNull
public final Barrier barrierSecondLine;

@NonNull
public final Barrier barrierThirdLine;

@NonNull
public final Barrier barrier3;

@NonNull
public final LinearLayout llSearch;

@NonNull
public final ClearEditText etSearch;

@NonNull
public final ImageView ivSearch;

@NonNull
public final AppCompatCheckBox cbHideSmallAsset;

@NonNull
public final TextView tvTotalIncomeValue;

@NonNull
public final TextView tvTotalIncomeLabel;

@NonNull
public final TextView tvStakingAccountAssetValue;

@NonNull
public final TextView tvStakingAccountAssetLabel;

@NonNull
public final TextView tvApyValue;

@NonNull
public final TextView tvApyLabel;

@NonNull
public final TextView tvYesterdayTotalIncomeValue;

@NonNull
public final TextView tvYesterdayTotalIncomeLabel;

@NonNull
public final ConstraintLayout clStakingSummary;

@NonNull
public final ImageView ivSortType;

@NonNull
public final View viewBlock;

@NonNull
public final TextView tvHelpGuide;

/**
 * Parameters are in a different order from the field declarations, and many share a type (nine
 * TextViews, four Barriers, two ImageViews, two NestedScrollViews). Swapping two same-typed
 * arguments still compiles but wires fields to the wrong views, so the call in bind must match
 * this order exactly.
 */
private FragmentStakingAccountBinding(@NonNull NestedScrollView rootView, @NonNull Barrier barrier3,
        @NonNull Barrier barrierFirstLine, @NonNull Barrier barrierSecondLine,
        @NonNull Barrier barrierThirdLine, @NonNull AppCompatCheckBox cbHideSmallAsset,
        @NonNull ConstraintLayout clStakingSummary, @NonNull ClearEditText etSearch,
        @NonNull Guideline guidelineCenter, @NonNull ImageView ivSearch,
        @NonNull ImageView ivSortType, @NonNull LinearLayout llSearch,
        @NonNull NestedScrollView scrollView, @NonNull RecyclerView rvStaking,
        @NonNull TextView tvApyLabel, @NonNull TextView tvApyValue, @NonNull TextView tvHelpGuide,
        @NonNull TextView tvStakingAccountAssetLabel, @NonNull TextView tvStakingAccountAssetValue,
        @NonNull TextView tvTotalIncomeLabel, @NonNull TextView tvTotalIncomeValue,
        @NonNull TextView tvYesterdayTotalIncomeLabel,
        @NonNull TextView tvYesterdayTotalIncomeValue, @NonNull View viewBlock) {
    this.rootView = rootView;
    this.barrier3 = barrier3;
    this.barrierFirstLine = barrierFirstLine;
    this.barrierSecondLine = barrierSecondLine;
    this.barrierThirdLine = barrierThirdLine;
    this.cbHideSmallAsset = cbHideSmallAsset;
    this.clStakingSummary = clStakingSummary;
    this.etSearch = etSearch;
    this.guidelineCenter = guidelineCenter;
    this.ivSearch = ivSearch;
    this.ivSortType = ivSortType;
    this.llSearch = llSearch;
    this.scrollView = scrollView;
    this.rvStaking = rvStaking;
    this.tvApyLabel = tvApyLabel;
    this.tvApyValue = tvApyValue;
    this.tvHelpGuide = tvHelpGuide;
    this.tvStakingAccountAssetLabel = tvStakingAccountAssetLabel;
    this.tvStakingAccountAssetValue = tvStakingAccountAssetValue;
    this.tvTotalIncomeLabel = tvTotalIncomeLabel;
    this.tvTotalIncomeValue = tvTotalIncomeValue;
    this.tvYesterdayTotalIncomeLabel = tvYesterdayTotalIncomeLabel;
    this.tvYesterdayTotalIncomeValue = tvYesterdayTotalIncomeValue;
    this.viewBlock = viewBlock;
    }

@Override
@NonNull
public NestedScrollView getRoot() {
    return rootView;
}

@NonNull
public static FragmentStakingAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the root element's layout_ attributes, and the
    // view comes back unattached.
    return inflate(inflater, null, false);
}

@NonNull
public static FragmentStakingAccountBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies LayoutParams and inflate returns the
    // layout root itself rather than parent. bind then receives the NestedScrollView it expects.
    // Attachment, when requested, happens on the next line.
    View root = inflater.inflate(R.layout.fragment_staking_account, parent, false);
    // parent must be non-null whenever attachToParent is true; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static FragmentStakingAccountBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and its id is reported below.
    int id;
    // Setting id before every lookup is what keeps the reported name correct. After a break, id
    // still holds the value of the lookup that failed.
    missingId: {
        // When several views are missing, only the first one in this lookup order is reported.
        id = R.id.barrier3;
        Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
        if (barrier3 == null) {
            break missingId;
        }

        id = R.id.barrier_first_line;
        Barrier barrierFirstLine = ViewBindings.findChildViewById(rootView, id);
        if (barrierFirstLine == null) {
            break missingId;
        }

        id = R.id.barrier_second_line;
        Barrier barrierSecondLine = ViewBindings.findChildViewById(rootView, id);
        if (barrierSecondLine == null) {
            break missingId;
        }

        id = R.id.barrier_third_line;
        Barrier barrierThirdLine = ViewBindings.findChildViewById(rootView, id);
        if (barrierThirdLine == null) {
            break missingId;
        }

        id = R.id.cb_hide_small_asset;
        AppCompatCheckBox cbHideSmallAsset = ViewBindings.findChildViewById(rootView, id);
        if (cbHideSmallAsset == null) {
            break missingId;
        }

        id = R.id.cl_staking_summary;
        ConstraintLayout clStakingSummary = ViewBindings.findChildViewById(rootView, id);
        if (clStakingSummary == null) {
            break missingId;
        }

        // Example: if the layout lacked et_search, the six lookups above succeed, id becomes
        // R.id.et_search, this lookup returns null, and the exception message names et_search.
        id = R.id.et_search;
        ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
        if (etSearch == null) {
            break missingId;
        }

        id = R.id.guideline_center;
        Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
        if (guidelineCenter == null) {
            break missingId;
        }

        id = R.id.iv_search;
        ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
        if (ivSearch == null) {
            break missingId;
        }

        id = R.id.iv_sort_type;
        ImageView ivSortType = ViewBindings.findChildViewById(rootView, id);
        if (ivSortType == null) {
            break missingId;
        }

        id = R.id.ll_search;
        LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
        if (llSearch == null) {
            break missingId;
        }

        // The root is cast rather than looked up, so rootView must itself be a NestedScrollView. A
        // root of any other type fails here with ClassCastException instead of the missing-id
        // message, and only after the lookups above have passed.
        NestedScrollView scrollView = (NestedScrollView) rootView;

        id = R.id.rv_staking;
        RecyclerView rvStaking = ViewBindings.findChildViewById(rootView, id);
        if (rvStaking == null) {
            break missingId;
        }

        id = R.id.tv_apy_label;
        TextView tvApyLabel = ViewBindings.findChildViewById(rootView, id);
        if (tvApyLabel == null) {
            break missingId;
        }

        id = R.id.tv_apy_value;
        TextView tvApyValue = ViewBindings.findChildViewById(rootView, id);
        if (tvApyValue == null) {
            break missingId;
        }

        id = R.id.tv_help_guide;
        TextView tvHelpGuide = ViewBindings.findChildViewById(rootView, id);
        if (tvHelpGuide == null) {
            break missingId;
        }

        id = R.id.tv_staking_account_asset_label;
        TextView tvStakingAccountAssetLabel = ViewBindings.findChildViewById(rootView, id);
        if (tvStakingAccountAssetLabel == null) {
            break missingId;
        }

        id = R.id.tv_staking_account_asset_value;
        TextView tvStakingAccountAssetValue = ViewBindings.findChildViewById(rootView, id);
        if (tvStakingAccountAssetValue == null) {
            break missingId;
        }

        id = R.id.tv_total_income_label;
        TextView tvTotalIncomeLabel = ViewBindings.findChildViewById(rootView, id);
        if (tvTotalIncomeLabel == null) {
            break missingId;
        }

        id = R.id.tv_total_income_value;
        TextView tvTotalIncomeValue = ViewBindings.findChildViewById(rootView, id);
        if (tvTotalIncomeValue == null) {
            break missingId;
        }

        id = R.id.tv_yesterday_total_income_label;
        TextView tvYesterdayTotalIncomeLabel = ViewBindings.findChildViewById(rootView, id);
        if (tvYesterdayTotalIncomeLabel == null) {
            break missingId;
        }

        id = R.id.tv_yesterday_total_income_value;
        TextView tvYesterdayTotalIncomeValue = ViewBindings.findChildViewById(rootView, id);
        if (tvYesterdayTotalIncomeValue == null) {
            break missingId;
        }

        id = R.id.view_block;
        View viewBlock = ViewBindings.findChildViewById(rootView, id);
        if (viewBlock == null) {
            break missingId;
        }

        // Reached only when every lookup returned non-null. The root is cast again for the
        // rootView parameter, giving the same object as scrollView.
        return new FragmentStakingAccountBinding((NestedScrollView) rootView, barrier3,
                barrierFirstLine, barrierSecondLine, barrierThirdLine, cbHideSmallAsset,
                clStakingSummary, etSearch, guidelineCenter, ivSearch, ivSortType, llSearch,
                scrollView, rvStaking, tvApyLabel, tvApyValue, tvHelpGuide,
                tvStakingAccountAssetLabel, tvStakingAccountAssetValue, tvTotalIncomeLabel,
                tvTotalIncomeValue, tvYesterdayTotalIncomeLabel, tvYesterdayTotalIncomeValue,
                viewBlock);
    }
    // getResourceName turns the numeric id into its resource name so the message is readable. It
    // throws Resources.NotFoundException if the id is not found in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind either returns a fully populated binding or
    // none at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
