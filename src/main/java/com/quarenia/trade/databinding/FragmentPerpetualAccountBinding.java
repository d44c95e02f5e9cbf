/*
 * Binds the perpetual account layout, a LinearLayout root, to thirty-two public final fields
 * covering its app bar, coordinator layout, buttons, check box, search row, list, icons and the
 * label and value texts. An instance comes only from bind, called directly or through inflate,
 * which finds every child by ID and passes them all to the private constructor. ConstraintLayout
 * helpers such as barriers, a group and a guideline are looked up like ordinary views, so they too
 * must be present. Lookups run in the alphabetical order of the ID names, and the first one that
 * returns null ends binding with an exception naming that ID.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.CommonCheckBox;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.trade.widget.edittext.ClearEditText;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.textview.UnderLineTextView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * All fields are final and assigned only in the private constructor, so a bound instance never
 * changes which views it points at.
 */
public final class FragmentPerpetualAccountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * Bound from R.id.barrier1, whose name does not match the field; a rename on either side must
     * keep the pairing made in bind.
     */
    @NonNull
    public final Barrier barrierTop;

    /**
     * Bound from R.id.barrier3; this binding has no lookup for any barrier2.
     */
    @NonNull
    public final Barrier barrierRight;

    @NonNull
    public final Barrier barrierCenter;

    @NonNull
    public final FillButton transactionButton;

    @NonNull
    public final FillButton transferButton;

    @NonNull
    public final CommonCheckBox hideSmallAssetCheckBox;

    @NonNull
    public final ConstraintLayout marginAssetLayout;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ClearEditText searchEditText;

    /**
     * Setting this Group's visibility changes the visibility of every view it references in the
     * layout.
     */
    @NonNull
    public final Group todayProfitLossGroup;

    /**
     * A Guideline draws nothing; it only gives other views a position to constrain against.
     */
    @NonNull
    public final Guideline centerGuideline;

    @NonNull
    public final ImageView assetsRecordIcon;

    @NonNull
    public final ImageView positionProfitLossArrow;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final ImageView secretIcon;

    @NonNull
    public final ImageView sortTypeIcon;

    @NonNull
    public final LinearLayout searchLayout;

    /**
     * The list is only located here; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView perpetualAccountList;

    @NonNull
    public final Space centerSpace;

    @NonNull
    public final TextView convertCoinAmountText;

    @NonNull
    public final TextWithDrawableView convertCoinUnitText;

    @NonNull
    public final TextView currencyText;

    @NonNull
    public final UnderLineTextView positionProfitLossTitle;

    @NonNull
    public final TextView positionProfitLossValue;

    @NonNull
    public final UnderLineTextView todayProfitLossTitle;

    @NonNull
    public final TextView todayProfitLossValue;

    @NonNull
    public final TextView totalAssetsText;

    @NonNull
    public final TextView totalAvailableLabel;

    @NonNull
    public final TextView totalAvailableValue;

    @NonNull
    public final TextView totalUnrealizedPnlLabel;

    @NonNull
    public final TextView totalUnrealizedPnlValue;

    /**
     * Performs no checks of its own and relies on bind to pass only views it has found.
     */
    private FragmentPerpetualAccountBinding(@NonNull LinearLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull Barrier barrierTop,
            @NonNull Barrier barrierRight, @NonNull Barrier barrierCenter,
            @NonNull FillButton transactionButton, @NonNull FillButton transferButton,
            @NonNull CommonCheckBox hideSmallAssetCheckBox,
            @NonNull ConstraintLayout marginAssetLayout,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull ClearEditText searchEditText,
            @NonNull Group todayProfitLossGroup, @NonNull Guideline centerGuideline,
            @NonNull ImageView assetsRecordIcon, @NonNull ImageView positionProfitLossArrow,
            @NonNull ImageView searchIcon, @NonNull ImageView secretIcon,
            @NonNull ImageView sortTypeIcon, @NonNull LinearLayout searchLayout,
            @NonNull RecyclerView perpetualAccountList, @NonNull Space centerSpace,
            @NonNull TextView convertCoinAmountText,
            @NonNull TextWithDrawableView convertCoinUnitText, @NonNull TextView currencyText,
            @NonNull UnderLineTextView positionProfitLossTitle,
            @NonNull TextView positionProfitLossValue,
            @NonNull UnderLineTextView todayProfitLossTitle,
            @NonNull TextView todayProfitLossValue, @NonNull TextView totalAssetsText,
            @NonNull TextView totalAvailableLabel, @NonNull TextView totalAvailableValue,
            @NonNull TextView totalUnrealizedPnlLabel, @NonNull TextView totalUnrealizedPnlValue) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.barrierTop = barrierTop;
        this.barrierRight = barrierRight;
        this.barrierCenter = barrierCenter;
        this.transactionButton = transactionButton;
        this.transferButton = transferButton;
        this.hideSmallAssetCheckBox = hideSmallAssetCheckBox;
        this.marginAssetLayout = marginAssetLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.searchEditText = searchEditText;
        this.todayProfitLossGroup = todayProfitLossGroup;
        this.centerGuideline = centerGuideline;
        this.assetsRecordIcon = assetsRecordIcon;
        this.positionProfitLossArrow = positionProfitLossArrow;
        this.searchIcon = searchIcon;
        this.secretIcon = secretIcon;
        this.sortTypeIcon = sortTypeIcon;
        this.searchLayout = searchLayout;
        this.perpetualAccountList = perpetualAccountList;
        this.centerSpace = centerSpace;
        this.convertCoinAmountText = convertCoinAmountText;
        this.convertCoinUnitText = convertCoinUnitText;
        this.currencyText = currencyText;
        this.positionProfitLossTitle = positionProfitLossTitle;
        this.positionProfitLossValue = positionProfitLossValue;
        this.todayProfitLossTitle = todayProfitLossTitle;
        this.todayProfitLossValue = todayProfitLossValue;
        this.totalAssetsText = totalAssetsText;
        this.totalAvailableLabel = totalAvailableLabel;
        this.totalAvailableValue = totalAvailableValue;
        this.totalUnrealizedPnlLabel = totalUnrealizedPnlLabel;
        this.totalUnrealizedPnlValue = totalUnrealizedPnlValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root that bind received, cast to LinearLayout.
        return rootView;
    }

    @NonNull
    public static FragmentPerpetualAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPerpetualAccountBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so bind gets the layout's own root, not the parent; a given
        // parent only provides layout params for that root.
        View root = inflater.inflate(R.layout.fragment_perpetual_account, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPerpetualAccountBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // Each lookup assigns id before searching, so a break leaves id holding exactly the ID
        // that was not found; the return inside the block is the only exit when all thirty-two are
        // present.
        missingId: {
            id = R.id.app_bar_layout;
            // findChildViewById searches the descendants of rootView, never rootView itself, so
            // none of these IDs can be satisfied by the root LinearLayout.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.barrier1;
            // The ID name differs from the field name; the barrier found under barrier1 is the one
            // stored as barrierTop.
            Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
            if (barrierTop == null) {
                break missingId;
            }

            id = R.id.barrier3;
            Barrier barrierRight = ViewBindings.findChildViewById(rootView, id);
            if (barrierRight == null) {
                break missingId;
            }

            id = R.id.barrier_center;
            Barrier barrierCenter = ViewBindings.findChildViewById(rootView, id);
            if (barrierCenter == null) {
                break missingId;
            }

            id = R.id.btn_transaction;
            // The generic lookup is assigned to a typed local, so a view of another class under
            // this ID throws ClassCastException here instead of reaching the missing-view message.
            FillButton transactionButton = ViewBindings.findChildViewById(rootView, id);
            if (transactionButton == null) {
                break missingId;
            }

            id = R.id.btn_transfer;
            FillButton transferButton = ViewBindings.findChildViewById(rootView, id);
            if (transferButton == null) {
                break missingId;
            }

            id = R.id.cb_hide_small_asset;
            CommonCheckBox hideSmallAssetCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (hideSmallAssetCheckBox == null) {
                break missingId;
            }

            id = R.id.cl_margin_asset;
            ConstraintLayout marginAssetLayout = ViewBindings.findChildViewById(rootView, id);
            if (marginAssetLayout == null) {
                break missingId;
            }

            id = R.id.coordinator_layout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.et_search;
            ClearEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }

            id = R.id.group_today_profit_and_loss;
            // Group, Guideline and the barriers are Views in the tree even though they only guide
            // ConstraintLayout, so each is found and required like a visible widget.
            Group todayProfitLossGroup = ViewBindings.findChildViewById(rootView, id);
            if (todayProfitLossGroup == null) {
                break missingId;
            }

            id = R.id.guideline_center;
            Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
            if (centerGuideline == null) {
                break missingId;
            }

            id = R.id.iv_assets_record;
            // Order only affects the message: if both iv_search and tv_currency were absent,
            // iv_search is checked first, the exception names it, and tv_currency is never
            // searched.
            ImageView assetsRecordIcon = ViewBindings.findChildViewById(rootView, id);
            if (assetsRecordIcon == null) {
                break missingId;
            }

            id = R.id.iv_position_profit_and_loss_arrow;
            ImageView positionProfitLossArrow = ViewBindings.findChildViewById(rootView, id);
            if (positionProfitLossArrow == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.iv_secret;
            ImageView secretIcon = ViewBindings.findChildViewById(rootView, id);
            if (secretIcon == null) {
                break missingId;
            }

            id = R.id.iv_sort_type;
            ImageView sortTypeIcon = ViewBindings.findChildViewById(rootView, id);
            if (sortTypeIcon == null) {
                break missingId;
            }

            id = R.id.ll_search;
            LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.rv_perpetual_account;
            RecyclerView perpetualAccountList = ViewBindings.findChildViewById(rootView, id);
            if (perpetualAccountList == null) {
                break missingId;
            }

            id = R.id.space_center;
            Space centerSpace = ViewBindings.findChildViewById(rootView, id);
            if (centerSpace == null) {
                break missingId;
            }

            id = R.id.tv_convert_coin_amount;
            TextView convertCoinAmountText = ViewBindings.findChildViewById(rootView, id);
            if (convertCoinAmountText == null) {
                break missingId;
            }

            id = R.id.tv_convert_coin_unit;
            // The view under tv_convert_coin_unit must be a TextWithDrawableView or a subclass, or
            // this assignment throws ClassCastException.
            TextWithDrawableView convertCoinUnitText = ViewBindings.findChildViewById(rootView, id);
            if (convertCoinUnitText == null) {
                break missingId;
            }

            id = R.id.tv_currency;
            TextView currencyText = ViewBindings.findChildViewById(rootView, id);
            if (currencyText == null) {
                break missingId;
            }

            id = R.id.tv_position_profit_and_loss_title;
            // The view under this ID must be an UnderLineTextView or a subclass; a plain TextView
            // here fails with ClassCastException, as does the one under
            // tv_today_profit_and_loss_title.
            UnderLineTextView positionProfitLossTitle = ViewBindings.findChildViewById(rootView, id);
            if (positionProfitLossTitle == null) {
                break missingId;
            }

            id = R.id.tv_position_profit_and_loss_value;
            TextView positionProfitLossValue = ViewBindings.findChildViewById(rootView, id);
            if (positionProfitLossValue == null) {
                break missingId;
            }

            id = R.id.tv_today_profit_and_loss_title;
            UnderLineTextView todayProfitLossTitle = ViewBindings.findChildViewById(rootView, id);
            if (todayProfitLossTitle == null) {
                break missingId;
            }

            id = R.id.tv_today_profit_and_loss_value;
            TextView todayProfitLossValue = ViewBindings.findChildViewById(rootView, id);
            if (todayProfitLossValue == null) {
                break missingId;
            }

            id = R.id.tv_total_assets;
            TextView totalAssetsText = ViewBindings.findChildViewById(rootView, id);
            if (totalAssetsText == null) {
                break missingId;
            }

            id = R.id.tv_total_available_label;
            TextView totalAvailableLabel = ViewBindings.findChildViewById(rootView, id);
            if (totalAvailableLabel == null) {
                break missingId;
            }

            id = R.id.tv_total_available_value;
            TextView totalAvailableValue = ViewBindings.findChildViewById(rootView, id);
            if (totalAvailableValue == null) {
                break missingId;
            }

            id = R.id.tv_total_unrealized_pnl_label;
            TextView totalUnrealizedPnlLabel = ViewBindings.findChildViewById(rootView, id);
            if (totalUnrealizedPnlLabel == null) {
                break missingId;
            }

            id = R.id.tv_total_unrealized_pnl_value;
            TextView totalUnrealizedPnlValue = ViewBindings.findChildViewById(rootView, id);
            if (totalUnrealizedPnlValue == null) {
                break missingId;
            }

            // The root cast happens only after every child is found, so a root that is not a
            // LinearLayout fails with ClassCastException rather than a missing-view error.
            return new FragmentPerpetualAccountBinding((LinearLayout) rootView, appBarLayout,
                    barrierTop, barrierRight, barrierCenter, transactionButton, transferButton,
                    hideSmallAssetCheckBox, marginAssetLayout, coordinatorLayout, searchEditText,
                    todayProfitLossGroup, centerGuideline, assetsRecordIcon,
                    positionProfitLossArrow, searchIcon, secretIcon, sortTypeIcon, searchLayout,
                    perpetualAccountList, centerSpace, convertCoinAmountText, convertCoinUnitText,
                    currencyText, positionProfitLossTitle, positionProfitLossValue,
                    todayProfitLossTitle, todayProfitLossValue, totalAssetsText, totalAvailableLabel,
                    totalAvailableValue, totalUnrealizedPnlLabel, totalUnrealizedPnlValue);
        }
        // Resolves the ID to its full resource name, package, type and entry, for the message; an
        // ID these resources do not know makes getResourceName throw Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is a NullPointerException, so a caller catching that type also catches a
        // missing required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
