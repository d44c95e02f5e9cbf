/*
 * Holds typed references to the views of one layout resource, so a screen can reach them without
 * repeated lookups. A caller either inflates the layout through one of the inflate methods, which
 * hand the new root to bind, or passes an already inflated root straight to bind. bind resolves
 * every expected id in a fixed order and calls the private constructor only once all of them were
 * found; the first absent id ends the process with an exception that names it. After construction
 * the fields never change, and getRoot returns the ConstraintLayout that was bound.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.textview.UnderLineTextView;

/**
 * Implements ViewBinding, so code that accepts any ViewBinding can call getRoot on it. Instances
 * come only from bind, because the constructor is private.
 */
public final class ActivitySpotAccountAssetDetailBinding implements ViewBinding {
    /**
     * The bound root is private and reached only through getRoot, which narrows the interface's
     * View return type to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FillButton convertButton;

    /**
     * Declared as plain View rather than a specific widget, so bind accepts whatever class the
     * layout uses for this id; a caller that needs widget methods must cast it. It is the last
     * constructor argument although it is declared near the top here.
     */
    @NonNull
    public final View profitAnalysisEntry;

    @NonNull
    public final FillButton depositButton;

    @NonNull
    public final FillButton transferButton;

    @NonNull
    public final FillButton withdrawButton;

    /**
     * Every field, including this guideline that callers may never touch, is required: if its id
     * is taken out of the layout, bind throws instead of returning a binding.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView coinImage;

    @NonNull
    public final ImageView expandImage;

    @NonNull
    public final ImageView fundingRecordsImage;

    @NonNull
    public final ImageView paymentOneImage;

    @NonNull
    public final ImageView paymentTwoImage;

    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final LinearLayout coinLayout;

    @NonNull
    public final LinearLayout supportPurchaseLayout;

    @NonNull
    public final LinearLayout tradeLayout;

    @NonNull
    public final RecyclerView earnCoinList;

    @NonNull
    public final RecyclerView exchangeList;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView availableUseLabel;

    @NonNull
    public final TextView availableUseValue;

    @NonNull
    public final TextView coinAmount;

    @NonNull
    public final TextView coinCurrency;

    /**
     * Typed as UnderLineTextView rather than TextView, so the layout must declare that class or a
     * subclass for this id. Otherwise the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final UnderLineTextView costPriceLabel;

    /**
     * Several value views use TextWithDrawableView. As with the other custom types, the layout
     * entry for each such id must be that class or a subclass.
     */
    @NonNull
    public final TextWithDrawableView costPriceValue;

    @NonNull
    public final TextView delegatedFrozen;

    @NonNull
    public final TextWithDrawableView delegatedFrozenValue;

    @NonNull
    public final TextView goTrade;

    @NonNull
    public final UnderLineTextView otherFrozenLabel;

    @NonNull
    public final TextView otherFrozenValue;

    @NonNull
    public final TextView p2pFrozen;

    @NonNull
    public final TextWithDrawableView p2pFrozenValue;

    @NonNull
    public final UnderLineTextView positionProfitLabel;
    @NonNull
    public final TextWithDrawableView positionProfitValue;
    @NonNull
    public final TextWithDrawableView profitAndLoss;
    @NonNull
    public final TextView dailyProfitLabel;

    @NonNull
    public final TextWithDrawableView dailyProfitValue;

    @NonNull
    public final TextView shortName;

    @NonNull
    public final TextWithDrawableView supportPurchase;

    @NonNull
    public final TextView toEarnCoin;

    /**
     * Like profitAnalysisEntry, typed as plain View, so any view class in the layout satisfies
     * this id.
     */
    @NonNull
    public final View dividerView;

    /**
     * Takes one argument per field, in the same order bind passes them. Many neighbouring
     * parameters share a type, such as the four FillButton and the run of TextView arguments, so
     * swapping two in either list still compiles but wires the wrong view to a field.
     */
    private ActivitySpotAccountAssetDetailBinding(@NonNull ConstraintLayout rootView, @NonNull FillButton convertButton, @NonNull FillButton depositButton, @NonNull FillButton transferButton, @NonNull FillButton withdrawButton, @NonNull Guideline guideline, @NonNull ImageView backImage, @NonNull ImageView coinImage, @NonNull ImageView expandImage, @NonNull ImageView fundingRecordsImage, @NonNull ImageView paymentOneImage, @NonNull ImageView paymentTwoImage, @NonNull LinearLayout buttonContainer, @NonNull LinearLayout coinLayout, @NonNull LinearLayout supportPurchaseLayout, @NonNull LinearLayout tradeLayout, @NonNull RecyclerView earnCoinList, @NonNull RecyclerView exchangeList, @NonNull NestedScrollView scrollView, @NonNull TextView availableUseLabel, @NonNull TextView availableUseValue, @NonNull TextView coinAmount, @NonNull TextView coinCurrency, @NonNull UnderLineTextView costPriceLabel, @NonNull TextWithDrawableView costPriceValue, @NonNull TextView delegatedFrozen, @NonNull TextWithDrawableView delegatedFrozenValue, @NonNull TextView goTrade, @NonNull UnderLineTextView otherFrozenLabel, @NonNull TextView otherFrozenValue, @NonNull TextView p2pFrozen, @NonNull TextWithDrawableView p2pFrozenValue, @NonNull UnderLineTextView positionProfitLabel, @NonNull TextWithDrawableView positionProfitValue, @NonNull TextWithDrawableView profitAndLoss, @NonNull TextView dailyProfitLabel, @NonNull TextWithDrawableView dailyProfitValue, @NonNull TextView shortName, @NonNull TextWithDrawableView supportPurchase, @NonNull TextView toEarnCoin, @NonNull View dividerView, @NonNull View profitAnalysisEntry) {
        // Every final field is assigned exactly once here, so the order of these assignments has
        // no effect.
        this.profitAnalysisEntry = profitAnalysisEntry;
        this.rootView = rootView;
        this.convertButton = convertButton;
        this.depositButton = depositButton;
        this.transferButton = transferButton;
        this.withdrawButton = withdrawButton;
        this.guideline = guideline;
        this.backImage = backImage;
        this.coinImage = coinImage;
        this.expandImage = expandImage;
        this.fundingRecordsImage = fundingRecordsImage;
        this.paymentOneImage = paymentOneImage;
        this.paymentTwoImage = paymentTwoImage;
        this.buttonContainer = buttonContainer;
        this.coinLayout = coinLayout;
        this.supportPurchaseLayout = supportPurchaseLayout;
        this.tradeLayout = tradeLayout;
        this.earnCoinList = earnCoinList;
        this.exchangeList = exchangeList;
        this.scrollView = scrollView;
        this.availableUseLabel = availableUseLabel;
        this.availableUseValue = availableUseValue;
        this.coinAmount = coinAmount;
        this.coinCurrency = coinCurrency;
        this.costPriceLabel = costPriceLabel;
        this.costPriceValue = costPriceValue;
        this.delegatedFrozen = delegatedFrozen;
        this.delegatedFrozenValue = delegatedFrozenValue;
        this.goTrade = goTrade;
        this.otherFrozenLabel = otherFrozenLabel;
        this.otherFrozenValue = otherFrozenValue;
        this.p2pFrozen = p2pFrozen;
        this.p2pFrozenValue = p2pFrozenValue;
        this.positionProfitLabel = positionProfitLabel;
        this.positionProfitValue = positionProfitValue;
        this.profitAndLoss = profitAndLoss;
        this.dailyProfitLabel = dailyProfitLabel;
        this.dailyProfitValue = dailyProfitValue;
        this.shortName = shortName;
        this.supportPurchase = supportPurchase;
        this.toEarnCoin = toEarnCoin;
        this.dividerView = dividerView;
    }

    /**
     * Returns the same root that was passed to bind, so it is the view to hand to setContentView
     * or to add to a hierarchy.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no LayoutParams from a parent;
     * the caller must place it in a hierarchy, for example through setContentView.
     */
    @NonNull
    public static ActivitySpotAccountAssetDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is non-null, the inflater uses it only to build LayoutParams for the root,
     * because it is always told not to attach. If attachToParent is true, parent must be non-null,
     * or addView below throws NullPointerException.
     */
    @NonNull
    public static ActivitySpotAccountAssetDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_spot_account_asset_detail, parent, false);
        // Attaching here rather than through the inflater keeps root pointing at the inflated
        // layout itself. With attachment done inside inflate, the returned view would be parent,
        // and bind would search the wrong root.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a lookup failure throws while the inflated view is
        // already attached to parent.
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds every id below, whether it came from inflate or from
     * elsewhere. rootView must also be a ConstraintLayout, as the cast before the constructor call
     * shows.
     */
    @NonNull
    public static ActivitySpotAccountAssetDetailBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it holds the id that failed and the code after
        // the block can name it.
        int id;
        // Leaving this block means the view with the current id was not found.
        missingId: {
            // Lookups run in a fixed order and stop at the first absent view. Example: if
            // btn_convert is found but btn_deposit is not, id equals R.id.btn_deposit at the
            // break, the remaining lookups never run, and the exception names btn_deposit.
            id = R.id.btn_convert;
            // findChildViewById returns null when the id is not found beneath rootView. The
            // local's declared type also casts the result, so a view of another class throws
            // ClassCastException here instead of reaching the null check.
            FillButton convertButton = ViewBindings.findChildViewById(rootView, id);
            if (convertButton == null) {
                break missingId;
            }

            id = R.id.btn_deposit;
            FillButton depositButton = ViewBindings.findChildViewById(rootView, id);
            if (depositButton == null) {
                break missingId;
            }

            id = R.id.btn_transfer;
            FillButton transferButton = ViewBindings.findChildViewById(rootView, id);
            if (transferButton == null) {
                break missingId;
            }

            id = R.id.btn_withdraw;
            FillButton withdrawButton = ViewBindings.findChildViewById(rootView, id);
            if (withdrawButton == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.iv_coin;
            ImageView coinImage = ViewBindings.findChildViewById(rootView, id);
            if (coinImage == null) {
                break missingId;
            }

            id = R.id.iv_expand;
            ImageView expandImage = ViewBindings.findChildViewById(rootView, id);
            if (expandImage == null) {
                break missingId;
            }

            id = R.id.iv_funding_records;
            ImageView fundingRecordsImage = ViewBindings.findChildViewById(rootView, id);
            if (fundingRecordsImage == null) {
                break missingId;
            }

            id = R.id.iv_payment_one;
            ImageView paymentOneImage = ViewBindings.findChildViewById(rootView, id);
            if (paymentOneImage == null) {
                break missingId;
            }

            id = R.id.iv_payment_two;
            ImageView paymentTwoImage = ViewBindings.findChildViewById(rootView, id);
            if (paymentTwoImage == null) {
                break missingId;
            }

            id = R.id.ll_btn_container;
            LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            id = R.id.ll_coin;
            LinearLayout coinLayout = ViewBindings.findChildViewById(rootView, id);
            if (coinLayout == null) {
                break missingId;
            }

            id = R.id.ll_support_purchase;
            LinearLayout supportPurchaseLayout = ViewBindings.findChildViewById(rootView, id);
            if (supportPurchaseLayout == null) {
                break missingId;
            }

            id = R.id.ll_trade;
            LinearLayout tradeLayout = ViewBindings.findChildViewById(rootView, id);
            if (tradeLayout == null) {
                break missingId;
            }

            id = R.id.rv_earn_coin;
            RecyclerView earnCoinList = ViewBindings.findChildViewById(rootView, id);
            if (earnCoinList == null) {
                break missingId;
            }

            id = R.id.rv_exchange;
            RecyclerView exchangeList = ViewBindings.findChildViewById(rootView, id);
            if (exchangeList == null) {
                break missingId;
            }

            // Each local lives only inside the labelled block, which is why the constructor call
            // must also sit inside the block rather than after it.
            id = R.id.sl_scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_available_use;
            TextView availableUseLabel = ViewBindings.findChildViewById(rootView, id);
            if (availableUseLabel == null) {
                break missingId;
            }

            id = R.id.tv_available_use_value;
            TextView availableUseValue = ViewBindings.findChildViewById(rootView, id);
            if (availableUseValue == null) {
                break missingId;
            }

            id = R.id.tv_coin_amount;
            TextView coinAmount = ViewBindings.findChildViewById(rootView, id);
            if (coinAmount == null) {
                break missingId;
            }

            id = R.id.tv_coin_currency;
            TextView coinCurrency = ViewBindings.findChildViewById(rootView, id);
            if (coinCurrency == null) {
                break missingId;
            }

            id = R.id.tv_cost_price_label;
            UnderLineTextView costPriceLabel = ViewBindings.findChildViewById(rootView, id);
            if (costPriceLabel == null) {
                break missingId;
            }

            id = R.id.tv_cost_price_value;
            TextWithDrawableView costPriceValue = ViewBindings.findChildViewById(rootView, id);
            if (costPriceValue == null) {
                break missingId;
            }

            id = R.id.tv_delegated_frozen;
            TextView delegatedFrozen = ViewBindings.findChildViewById(rootView, id);
            if (delegatedFrozen == null) {
                break missingId;
            }

            id = R.id.tv_delegated_frozen_value;
            TextWithDrawableView delegatedFrozenValue = ViewBindings.findChildViewById(rootView, id);
            if (delegatedFrozenValue == null) {
                break missingId;
            }

            id = R.id.tv_go_trade;
            TextView goTrade = ViewBindings.findChildViewById(rootView, id);
            if (goTrade == null) {
                break missingId;
            }

            id = R.id.tv_other_frozen;
            UnderLineTextView otherFrozenLabel = ViewBindings.findChildViewById(rootView, id);
            if (otherFrozenLabel == null) {
                break missingId;
            }

            id = R.id.tv_other_frozen_value;
            TextView otherFrozenValue = ViewBindings.findChildViewById(rootView, id);
            if (otherFrozenValue == null) {
                break missingId;
            }

            id = R.id.tv_p2p_frozen;
            TextView p2pFrozen = ViewBindings.findChildViewById(rootView, id);
            if (p2pFrozen == null) {
                break missingId;
            }

            id = R.id.tv_p2p_frozen_value;
            TextWithDrawableView p2pFrozenValue = ViewBindings.findChildViewById(rootView, id);
            if (p2pFrozenValue == null) {
                break missingId;
            }

            // The label and value views for one figure are looked up separately, so either one
            // being absent is enough to stop bind.
            id = R.id.tv_position_profit_label;
            UnderLineTextView positionProfitLabel = ViewBindings.findChildViewById(rootView, id);
            if (positionProfitLabel == null) {
                break missingId;
            }

            id = R.id.tv_position_profit_value;
            TextWithDrawableView positionProfitValue = ViewBindings.findChildViewById(rootView, id);
            if (positionProfitValue == null) {
                break missingId;
            }

            id = R.id.tv_profit_and_loss;
            TextWithDrawableView profitAndLoss = ViewBindings.findChildViewById(rootView, id);
            if (profitAndLoss == null) {
                break missingId;
            }

            id = R.id.tv_profit_daily_label;
            TextView dailyProfitLabel = ViewBindings.findChildViewById(rootView, id);
            if (dailyProfitLabel == null) {
                break missingId;
            }

            id = R.id.tv_profit_daily_value;
            TextWithDrawableView dailyProfitValue = ViewBindings.findChildViewById(rootView, id);
            if (dailyProfitValue == null) {
                break missingId;
            }

            id = R.id.tv_short_name;
            TextView shortName = ViewBindings.findChildViewById(rootView, id);
            if (shortName == null) {
                break missingId;
            }

            id = R.id.tv_support_purchase;
            TextWithDrawableView supportPurchase = ViewBindings.findChildViewById(rootView, id);
            if (supportPurchase == null) {
                break missingId;
            }

            id = R.id.tv_to_earn_coin;
            TextView toEarnCoin = ViewBindings.findChildViewById(rootView, id);
            if (toEarnCoin == null) {
                break missingId;
            }

            // Typed as plain View, so only the presence of the id is checked here, not its class.
            id = R.id.view_divider;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // This is the last lookup, and its result is also the last constructor argument,
            // matching the parameter list.
            id = R.id.profit_analysis_entry;
            View profitAnalysisEntry = ViewBindings.findChildViewById(rootView, id);
            if (profitAnalysisEntry == null) {
              break missingId;
            }

            // Reached only when all lookups succeeded. The lookups never check rootView's own
            // class, so a root of any other class throws ClassCastException here even though every
            // child was found.
            return new ActivitySpotAccountAssetDetailBinding((ConstraintLayout) rootView, convertButton,
                    depositButton, transferButton, withdrawButton, guideline, backImage, coinImage,
                    expandImage, fundingRecordsImage, paymentOneImage, paymentTwoImage, buttonContainer,
                    coinLayout, supportPurchaseLayout, tradeLayout, earnCoinList, exchangeList,
                    scrollView, availableUseLabel, availableUseValue, coinAmount, coinCurrency,
                    costPriceLabel, costPriceValue, delegatedFrozen, delegatedFrozenValue, goTrade,
                    otherFrozenLabel, otherFrozenValue, p2pFrozen, p2pFrozenValue, positionProfitLabel,
                    positionProfitValue, profitAndLoss, dailyProfitLabel, dailyProfitValue, shortName,
                    supportPurchase, toEarnCoin, dividerView, profitAnalysisEntry);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the absent view rather than showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException matches the NonNull contract on every field. A partially matching
        // layout never yields a binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
