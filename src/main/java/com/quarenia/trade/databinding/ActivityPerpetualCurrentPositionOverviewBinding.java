/*
 * Binds the views of layout R.layout.activity_perpetual_current_position_overview to typed,
 * non-null fields so callers can reach them without doing their own id lookups. Both inflate
 * overloads inflate that layout and pass its root to bind. bind looks up each required child by id
 * and, only when all are found, hands them to the private constructor; getRoot then returns the
 * root as a LinearLayout. A binding holds no mutable state: each field is assigned once and keeps
 * pointing at the same view. Instances come only from inflate or bind, and a missing child makes
 * bind throw instead of returning a partial binding.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.textview.UnderLineTextView;

/**
 * Implements ViewBinding, so code that accepts any ViewBinding can take this one and call getRoot.
 * The fields must stay in step with the layout's ids and view classes. Adding a view means adding
 * a field, a constructor parameter, an assignment and a lookup in bind, each in a matching
 * position.
 */
public final class ActivityPerpetualCurrentPositionOverviewBinding implements ViewBinding {
    /**
     * Root view of the inflated layout, kept private and exposed only through getRoot. It is the
     * view passed to bind, cast to LinearLayout, so the layout's top element must be a
     * LinearLayout or that cast throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * This field, divider2 to divider5 and dividerPositionTime are held as plain View, so they
     * expose only View methods such as visibility changes. A caller that needs a subclass API
     * would have to cast.
     */
    @NonNull
    public final View divider1;

    /**
     * Declared here, out of name order, but passed as the last constructor argument to match its
     * place as the final lookup in bind. The call in bind relies on its position in the parameter
     * list, not its position among the fields.
     */
    @NonNull
    public final TextView tvPositionAmountValue;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final View divider4;

    @NonNull
    public final View divider5;

    @NonNull
    public final View dividerPositionTime;

    /**
     * FrameLayout bound to R.id.fl_empty. Like every field here it is non-null after construction,
     * because bind throws rather than build a binding with a missing view.
     */
    @NonNull
    public final FrameLayout flEmpty;

    /**
     * This field and the other two *PriceType fields are ImageViews. The views with those ids in
     * the layout must therefore be ImageView or a subclass, or the typed lookup in bind throws
     * ClassCastException.
     */
    @NonNull
    public final ImageView ivProfitRatePriceType;

    @NonNull
    public final ImageView ivTotalPnlPriceType;

    @NonNull
    public final ImageView ivUnrealizedPnlPriceType;

    /**
     * The binding holds four LinearLayout fields besides the root: llLeverage, llLeverageDemo,
     * llLeverageValue and llOperation. Each is found below the root and is never the root itself,
     * because ViewBindings.findChildViewById searches only the root's children.
     */
    @NonNull
    public final LinearLayout llLeverage;

    @NonNull
    public final LinearLayout llLeverageDemo;

    @NonNull
    public final LinearLayout llLeverageValue;

    @NonNull
    public final LinearLayout llOperation;

    /**
     * ScrollView bound to R.id.sv_content. It and swipeRefreshLayout are looked up independently,
     * so this class assumes no nesting between them.
     */
    @NonNull
    public final ScrollView svContent;

    /**
     * Typed as the androidx SwipeRefreshLayout, so a caller can reach that widget's API without
     * casting. The layout must declare that class, or a subclass, for R.id.swipe_refresh_layout.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Most value TextViews here have a sibling field with the same name plus Label. The pairing
     * exists only in naming; nothing in this class links the two views.
     */
    @NonNull
    public final TextView tvBreakEvenPrice;

    /**
     * UnderLineTextView is used for 17 of the 20 *Label fields. tvOpenTimeLabel,
     * tvStopLossTypeLabel and tvTakeProfitTypeLabel are plain TextView, so code that handles all
     * labels the same way must allow for both types.
     */
    @NonNull
    public final UnderLineTextView tvBreakEvenPriceLabel;

    /**
     * TextView bound to R.id.tv_empty. It and flEmpty are separate references, and nothing in this
     * class ties their visibility together.
     */
    @NonNull
    public final TextView tvEmpty;

    /**
     * Despite the tv prefix, this field, tvFlatPositionAll and tvTakeProfitStopLoss are FillButton
     * instances. A field's type follows the view class declared in the layout, not the id prefix.
     */
    @NonNull
    public final FillButton tvFlatPosition;

    @NonNull
    public final FillButton tvFlatPositionAll;

    /**
     * The only field of type TextWithDrawableView. Its lookup in bind uses the same type, so the
     * layout must declare that class or a subclass at R.id.tv_leverage.
     */
    @NonNull
    public final TextWithDrawableView tvLeverage;

    @NonNull
    public final TextView tvLeverageValue;

    @NonNull
    public final TextView tvLiqPrice;

    @NonNull
    public final UnderLineTextView tvLiqPriceLabel;

    @NonNull
    public final TextView tvMaintainMargin;

    @NonNull
    public final UnderLineTextView tvMaintainMarginLabel;

    @NonNull
    public final TextView tvMarginRate;

    @NonNull
    public final UnderLineTextView tvMarginRateLabel;

    @NonNull
    public final TextView tvMarginType;

    @NonNull
    public final TextView tvMarket;

    @NonNull
    public final TextView tvOpenDetailTitle;

    @NonNull
    public final TextView tvOpenPrice;

    @NonNull
    public final UnderLineTextView tvOpenPriceLabel;

    @NonNull
    public final TextView tvOpenTime;

    @NonNull
    public final TextView tvOpenTimeLabel;

    @NonNull
    public final TextView tvPositionAmount;

    @NonNull
    public final UnderLineTextView tvPositionAmountLabel;

    @NonNull
    public final TextView tvPositionFeeTitle;

    @NonNull
    public final TextView tvPositionMargin;

    @NonNull
    public final UnderLineTextView tvPositionMarginLabel;

    @NonNull
    public final TextView tvPositionTimeTitle;

    @NonNull
    public final TextView tvPositionValue;

    @NonNull
    public final UnderLineTextView tvPositionValueLabel;

    @NonNull
    public final TextView tvPositionValueTitle;

    @NonNull
    public final TextView tvProfitLossTitle;

    @NonNull
    public final TextView tvProfitRate;

    @NonNull
    public final UnderLineTextView tvProfitRateLabel;

    @NonNull
    public final TextView tvRealizedPnl;

    @NonNull
    public final UnderLineTextView tvRealizedPnlLabel;

    @NonNull
    public final TextView tvSettlePrice;

    @NonNull
    public final UnderLineTextView tvSettlePriceLabel;

    @NonNull
    public final TextView tvSide;

    @NonNull
    public final TextView tvSignPrice;

    @NonNull
    public final UnderLineTextView tvSignPriceLabel;

    @NonNull
    public final TextView tvStartMargin;

    @NonNull
    public final UnderLineTextView tvStartMarginLabel;

    @NonNull
    public final TextView tvStopLossType;

    @NonNull
    public final TextView tvStopLossTypeLabel;

    @NonNull
    public final FillButton tvTakeProfitStopLoss;

    /**
     * Named as a title but typed UnderLineTextView, like most label fields, so bind looks it up
     * and casts it as that class.
     */
    @NonNull
    public final UnderLineTextView tvTakeProfitStopLossTitle;

    @NonNull
    public final TextView tvTakeProfitType;

    @NonNull
    public final TextView tvTakeProfitTypeLabel;

    @NonNull
    public final TextView tvTotalFee;

    @NonNull
    public final UnderLineTextView tvTotalFeeLabel;

    @NonNull
    public final TextView tvTotalFundFee;

    @NonNull
    public final UnderLineTextView tvTotalFundFeeLabel;

    @NonNull
    public final TextView tvTotalPnl;

    @NonNull
    public final UnderLineTextView tvTotalPnlLabel;

    @NonNull
    public final TextView tvUnrealizedPnl;

    @NonNull
    public final UnderLineTextView tvUnrealizedPnlLabel;

    /**
     * Private, so instances come only from bind, which ensures every argument is non-null.
     * Parameters follow the lookup order in bind, with tvPositionAmountValue last. Many parameters
     * share the TextView type, so swapping two arguments at the call site would still compile but
     * would bind each field to the wrong view.
     */
    private ActivityPerpetualCurrentPositionOverviewBinding(@NonNull LinearLayout rootLayout,
            @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
            @NonNull View divider4, @NonNull View divider5, @NonNull View dividerPositionTime,
            @NonNull FrameLayout flEmpty, @NonNull ImageView ivProfitRatePriceType,
            @NonNull ImageView ivTotalPnlPriceType,
            @NonNull ImageView ivUnrealizedPnlPriceType, @NonNull LinearLayout llLeverage,
            @NonNull LinearLayout llLeverageDemo, @NonNull LinearLayout llLeverageValue,
            @NonNull LinearLayout llOperation, @NonNull ScrollView svContent,
            @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvBreakEvenPrice,
            @NonNull UnderLineTextView tvBreakEvenPriceLabel, @NonNull TextView tvEmpty,
            @NonNull FillButton tvFlatPosition, @NonNull FillButton tvFlatPositionAll,
            @NonNull TextWithDrawableView tvLeverage, @NonNull TextView tvLeverageValue,
            @NonNull TextView tvLiqPrice, @NonNull UnderLineTextView tvLiqPriceLabel,
            @NonNull TextView tvMaintainMargin, @NonNull UnderLineTextView tvMaintainMarginLabel,
            @NonNull TextView tvMarginRate, @NonNull UnderLineTextView tvMarginRateLabel,
            @NonNull TextView tvMarginType, @NonNull TextView tvMarket,
            @NonNull TextView tvOpenDetailTitle, @NonNull TextView tvOpenPrice,
            @NonNull UnderLineTextView tvOpenPriceLabel, @NonNull TextView tvOpenTime,
            @NonNull TextView tvOpenTimeLabel, @NonNull TextView tvPositionAmount,
            @NonNull UnderLineTextView tvPositionAmountLabel,
            @NonNull TextView tvPositionFeeTitle, @NonNull TextView tvPositionMargin,
            @NonNull UnderLineTextView tvPositionMarginLabel,
            @NonNull TextView tvPositionTimeTitle, @NonNull TextView tvPositionValue,
            @NonNull UnderLineTextView tvPositionValueLabel,
            @NonNull TextView tvPositionValueTitle, @NonNull TextView tvProfitLossTitle,
            @NonNull TextView tvProfitRate, @NonNull UnderLineTextView tvProfitRateLabel,
            @NonNull TextView tvRealizedPnl, @NonNull UnderLineTextView tvRealizedPnlLabel,
            @NonNull TextView tvSettlePrice, @NonNull UnderLineTextView tvSettlePriceLabel,
            @NonNull TextView tvSide, @NonNull TextView tvSignPrice,
            @NonNull UnderLineTextView tvSignPriceLabel, @NonNull TextView tvStartMargin,
            @NonNull UnderLineTextView tvStartMarginLabel, @NonNull TextView tvStopLossType,
            @NonNull TextView tvStopLossTypeLabel, @NonNull FillButton tvTakeProfitStopLoss,
            @NonNull UnderLineTextView tvTakeProfitStopLossTitle,
            @NonNull TextView tvTakeProfitType, @NonNull TextView tvTakeProfitTypeLabel,
            @NonNull TextView tvTotalFee, @NonNull UnderLineTextView tvTotalFeeLabel,
            @NonNull TextView tvTotalFundFee, @NonNull UnderLineTextView tvTotalFundFeeLabel,
            @NonNull TextView tvTotalPnl, @NonNull UnderLineTextView tvTotalPnlLabel,
            @NonNull TextView tvUnrealizedPnl, @NonNull UnderLineTextView tvUnrealizedPnlLabel, @NonNull TextView tvPositionAmountValue) {
        // The order of these assignments has no effect, since each statement only stores its
        // argument. What matters is that every final field is assigned exactly once here, which
        // Java checks at compile time.
        this.tvPositionAmountValue = tvPositionAmountValue;
        this.rootLayout = rootLayout;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.dividerPositionTime = dividerPositionTime;
        this.flEmpty = flEmpty;
        this.ivProfitRatePriceType = ivProfitRatePriceType;
        this.ivTotalPnlPriceType = ivTotalPnlPriceType;
        this.ivUnrealizedPnlPriceType = ivUnrealizedPnlPriceType;
        this.llLeverage = llLeverage;
        this.llLeverageDemo = llLeverageDemo;
        this.llLeverageValue = llLeverageValue;
        this.llOperation = llOperation;
        this.svContent = svContent;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvBreakEvenPrice = tvBreakEvenPrice;
        this.tvBreakEvenPriceLabel = tvBreakEvenPriceLabel;
        this.tvEmpty = tvEmpty;
        this.tvFlatPosition = tvFlatPosition;
        this.tvFlatPositionAll = tvFlatPositionAll;
        this.tvLeverage = tvLeverage;
        this.tvLeverageValue = tvLeverageValue;
        this.tvLiqPrice = tvLiqPrice;
        this.tvLiqPriceLabel = tvLiqPriceLabel;
        this.tvMaintainMargin = tvMaintainMargin;
        this.tvMaintainMarginLabel = tvMaintainMarginLabel;
        this.tvMarginRate = tvMarginRate;
        this.tvMarginRateLabel = tvMarginRateLabel;
        this.tvMarginType = tvMarginType;
        this.tvMarket = tvMarket;
        this.tvOpenDetailTitle = tvOpenDetailTitle;
        this.tvOpenPrice = tvOpenPrice;
        this.tvOpenPriceLabel = tvOpenPriceLabel;
        this.tvOpenTime = tvOpenTime;
        this.tvOpenTimeLabel = tvOpenTimeLabel;
        this.tvPositionAmount = tvPositionAmount;
        this.tvPositionAmountLabel = tvPositionAmountLabel;
        this.tvPositionFeeTitle = tvPositionFeeTitle;
        this.tvPositionMargin = tvPositionMargin;
        this.tvPositionMarginLabel = tvPositionMarginLabel;
        this.tvPositionTimeTitle = tvPositionTimeTitle;
        this.tvPositionValue = tvPositionValue;
        this.tvPositionValueLabel = tvPositionValueLabel;
        this.tvPositionValueTitle = tvPositionValueTitle;
        this.tvProfitLossTitle = tvProfitLossTitle;
        this.tvProfitRate = tvProfitRate;
        this.tvProfitRateLabel = tvProfitRateLabel;
        this.tvRealizedPnl = tvRealizedPnl;
        this.tvRealizedPnlLabel = tvRealizedPnlLabel;
        this.tvSettlePrice = tvSettlePrice;
        this.tvSettlePriceLabel = tvSettlePriceLabel;
        this.tvSide = tvSide;
        this.tvSignPrice = tvSignPrice;
        this.tvSignPriceLabel = tvSignPriceLabel;
        this.tvStartMargin = tvStartMargin;
        this.tvStartMarginLabel = tvStartMarginLabel;
        this.tvStopLossType = tvStopLossType;
        this.tvStopLossTypeLabel = tvStopLossTypeLabel;
        this.tvTakeProfitStopLoss = tvTakeProfitStopLoss;
        this.tvTakeProfitStopLossTitle = tvTakeProfitStopLossTitle;
        this.tvTakeProfitType = tvTakeProfitType;
        this.tvTakeProfitTypeLabel = tvTakeProfitTypeLabel;
        this.tvTotalFee = tvTotalFee;
        this.tvTotalFeeLabel = tvTotalFeeLabel;
        this.tvTotalFundFee = tvTotalFundFee;
        this.tvTotalFundFeeLabel = tvTotalFundFeeLabel;
        this.tvTotalPnl = tvTotalPnl;
        this.tvTotalPnlLabel = tvTotalPnlLabel;
        this.tvUnrealizedPnl = tvUnrealizedPnl;
        this.tvUnrealizedPnlLabel = tvUnrealizedPnlLabel;
    }

    /**
     * Returns the LinearLayout that bind received. The return type is narrower than the View
     * declared by ViewBinding, which Java's covariant return types allow.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root to a
     * parent or window itself.
     */
    @NonNull
    public static ActivityPerpetualCurrentPositionOverviewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent the inflater has nothing to build LayoutParams from, so layout_*
        // attributes on the layout's root element are not applied to the returned view.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout against the given parent and attaches it only on request. When
     * attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static ActivityPerpetualCurrentPositionOverviewBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when the caller asks to attach. With true,
        // LayoutInflater.inflate returns the parent instead of the inflated root, and bind would
        // then search the wrong view. Passing parent still lets the inflater build LayoutParams of
        // the parent's type for the root.
        View root = inflater.inflate(R.layout.activity_perpetual_current_position_overview, parent, false);
        // Attaching by hand after inflation keeps the returned value as the inflated root. addView
        // then uses the LayoutParams the inflater created from parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so the same view tree is both shown in parent and
        // returned through getRoot.
        return bind(root);
    }

    /**
     * Binds a view tree that is already inflated. Each lookup searches the children of rootView
     * and takes the first match for the id, cast to the declared view type. A view of the wrong
     * class therefore throws ClassCastException at that assignment instead of being reported as
     * missing.
     */
    @NonNull
    public static ActivityPerpetualCurrentPositionOverviewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // Labeled block: any failed lookup breaks out of it, which skips the return at its end and
        // falls through to the exception below. The block can never complete normally, because it
        // ends in a return.
        missingId: {
            // id is set before each lookup so that, on a break, it still holds the id that failed.
            // The exception message depends on this ordering.
            id = R.id.divider1;
            // findChildViewById returns null when rootView is not a ViewGroup, so a bare View
            // passed to bind fails here on the first id.
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                // Breaking on the first null means later ids are never looked up. With two views
                // missing, only the one earlier in this sequence is named.
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.divider3;
            View divider3 = ViewBindings.findChildViewById(rootView, id);
            if (divider3 == null) {
                break missingId;
            }

            id = R.id.divider4;
            View divider4 = ViewBindings.findChildViewById(rootView, id);
            if (divider4 == null) {
                break missingId;
            }

            id = R.id.divider5;
            View divider5 = ViewBindings.findChildViewById(rootView, id);
            if (divider5 == null) {
                break missingId;
            }

            // Every later lookup follows the same pattern. If the layout drops one of these ids
            // but R.id still defines it, for example from another layout, the failure surfaces as
            // a runtime exception here rather than a compile error.
            id = R.id.divider_position_time;
            View dividerPositionTime = ViewBindings.findChildViewById(rootView, id);
            if (dividerPositionTime == null) {
                break missingId;
            }

            id = R.id.fl_empty;
            // The local is declared as FrameLayout, so the generic lookup result is cast on
            // assignment. If the view with this id is of another class, that cast throws
            // ClassCastException, which bind does not catch.
            FrameLayout flEmpty = ViewBindings.findChildViewById(rootView, id);
            if (flEmpty == null) {
                break missingId;
            }

            id = R.id.iv_profit_rate_price_type;
            ImageView ivProfitRatePriceType = ViewBindings.findChildViewById(rootView, id);
            if (ivProfitRatePriceType == null) {
                break missingId;
            }

            id = R.id.iv_total_pnl_price_type;
            ImageView ivTotalPnlPriceType = ViewBindings.findChildViewById(rootView, id);
            if (ivTotalPnlPriceType == null) {
                break missingId;
            }

            id = R.id.iv_unrealized_pnl_price_type;
            ImageView ivUnrealizedPnlPriceType = ViewBindings.findChildViewById(rootView, id);
            if (ivUnrealizedPnlPriceType == null) {
                break missingId;
            }

            id = R.id.ll_leverage;
            LinearLayout llLeverage = ViewBindings.findChildViewById(rootView, id);
            if (llLeverage == null) {
                break missingId;
            }

            id = R.id.ll_leverage_demo;
            LinearLayout llLeverageDemo = ViewBindings.findChildViewById(rootView, id);
            if (llLeverageDemo == null) {
                break missingId;
            }

            id = R.id.ll_leverage_value;
            LinearLayout llLeverageValue = ViewBindings.findChildViewById(rootView, id);
            if (llLeverageValue == null) {
                break missingId;
            }

            id = R.id.ll_operation;
            LinearLayout llOperation = ViewBindings.findChildViewById(rootView, id);
            if (llOperation == null) {
                break missingId;
            }

            id = R.id.sv_content;
            ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
            if (svContent == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_break_even_price;
            TextView tvBreakEvenPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvBreakEvenPrice == null) {
                break missingId;
            }

            id = R.id.tv_break_even_price_label;
            UnderLineTextView tvBreakEvenPriceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvBreakEvenPriceLabel == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            // FillButton locals receive the views at the flat-position and take-profit ids. Their
            // type must match the constructor parameter they are passed to, or the call at the end
            // of the block will not compile.
            id = R.id.tv_flat_position;
            FillButton tvFlatPosition = ViewBindings.findChildViewById(rootView, id);
            if (tvFlatPosition == null) {
                break missingId;
            }

            id = R.id.tv_flat_position_all;
            FillButton tvFlatPositionAll = ViewBindings.findChildViewById(rootView, id);
            if (tvFlatPositionAll == null) {
                break missingId;
            }

            id = R.id.tv_leverage;
            TextWithDrawableView tvLeverage = ViewBindings.findChildViewById(rootView, id);
            if (tvLeverage == null) {
                break missingId;
            }

            id = R.id.tv_leverage_value;
            TextView tvLeverageValue = ViewBindings.findChildViewById(rootView, id);
            if (tvLeverageValue == null) {
                break missingId;
            }

            id = R.id.tv_liq_price;
            TextView tvLiqPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvLiqPrice == null) {
                break missingId;
            }

            id = R.id.tv_liq_price_label;
            UnderLineTextView tvLiqPriceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLiqPriceLabel == null) {
                break missingId;
            }

            id = R.id.tv_maintain_margin;
            TextView tvMaintainMargin = ViewBindings.findChildViewById(rootView, id);
            if (tvMaintainMargin == null) {
                break missingId;
            }

            id = R.id.tv_maintain_margin_label;
            UnderLineTextView tvMaintainMarginLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvMaintainMarginLabel == null) {
                break missingId;
            }

            id = R.id.tv_margin_rate;
            TextView tvMarginRate = ViewBindings.findChildViewById(rootView, id);
            if (tvMarginRate == null) {
                break missingId;
            }

            id = R.id.tv_margin_rate_label;
            UnderLineTextView tvMarginRateLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvMarginRateLabel == null) {
                break missingId;
            }

            id = R.id.tv_margin_type;
            TextView tvMarginType = ViewBindings.findChildViewById(rootView, id);
            if (tvMarginType == null) {
                break missingId;
            }

            id = R.id.tv_market;
            TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
            if (tvMarket == null) {
                break missingId;
            }

            id = R.id.tv_open_detail_title;
            TextView tvOpenDetailTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenDetailTitle == null) {
                break missingId;
            }

            id = R.id.tv_open_price;
            TextView tvOpenPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenPrice == null) {
                break missingId;
            }

            id = R.id.tv_open_price_label;
            UnderLineTextView tvOpenPriceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenPriceLabel == null) {
                break missingId;
            }

            id = R.id.tv_open_time;
            TextView tvOpenTime = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenTime == null) {
                break missingId;
            }

            // Looked up as a plain TextView, unlike most label ids, so the view at
            // tv_open_time_label only needs to be a TextView or a subclass.
            id = R.id.tv_open_time_label;
            TextView tvOpenTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenTimeLabel == null) {
                break missingId;
            }

            id = R.id.tv_position_amount;
            TextView tvPositionAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionAmount == null) {
                break missingId;
            }

            id = R.id.tv_position_amount_label;
            UnderLineTextView tvPositionAmountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionAmountLabel == null) {
                break missingId;
            }

            id = R.id.tv_position_fee_title;
            TextView tvPositionFeeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionFeeTitle == null) {
                break missingId;
            }

            id = R.id.tv_position_margin;
            TextView tvPositionMargin = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionMargin == null) {
                break missingId;
            }

            id = R.id.tv_position_margin_label;
            UnderLineTextView tvPositionMarginLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionMarginLabel == null) {
                break missingId;
            }

            id = R.id.tv_position_time_title;
            TextView tvPositionTimeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionTimeTitle == null) {
                break missingId;
            }

            id = R.id.tv_position_value;
            TextView tvPositionValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionValue == null) {
                break missingId;
            }

            id = R.id.tv_position_value_label;
            UnderLineTextView tvPositionValueLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionValueLabel == null) {
                break missingId;
            }

            id = R.id.tv_position_value_title;
            TextView tvPositionValueTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionValueTitle == null) {
                break missingId;
            }

            id = R.id.tv_profit_loss_title;
            TextView tvProfitLossTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvProfitLossTitle == null) {
                break missingId;
            }

            id = R.id.tv_profit_rate;
            TextView tvProfitRate = ViewBindings.findChildViewById(rootView, id);
            if (tvProfitRate == null) {
                break missingId;
            }

            id = R.id.tv_profit_rate_label;
            UnderLineTextView tvProfitRateLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvProfitRateLabel == null) {
                break missingId;
            }

            id = R.id.tv_realized_pnl;
            TextView tvRealizedPnl = ViewBindings.findChildViewById(rootView, id);
            if (tvRealizedPnl == null) {
                break missingId;
            }

            id = R.id.tv_realized_pnl_label;
            UnderLineTextView tvRealizedPnlLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvRealizedPnlLabel == null) {
                break missingId;
            }

            id = R.id.tv_settle_price;
            TextView tvSettlePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvSettlePrice == null) {
                break missingId;
            }

            id = R.id.tv_settle_price_label;
            UnderLineTextView tvSettlePriceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSettlePriceLabel == null) {
                break missingId;
            }

            id = R.id.tv_side;
            TextView tvSide = ViewBindings.findChildViewById(rootView, id);
            if (tvSide == null) {
                break missingId;
            }

            id = R.id.tv_sign_price;
            TextView tvSignPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvSignPrice == null) {
                break missingId;
            }

            id = R.id.tv_sign_price_label;
            UnderLineTextView tvSignPriceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSignPriceLabel == null) {
                break missingId;
            }

            id = R.id.tv_start_margin;
            TextView tvStartMargin = ViewBindings.findChildViewById(rootView, id);
            if (tvStartMargin == null) {
                break missingId;
            }

            id = R.id.tv_start_margin_label;
            UnderLineTextView tvStartMarginLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvStartMarginLabel == null) {
                break missingId;
            }

            id = R.id.tv_stop_loss_type;
            TextView tvStopLossType = ViewBindings.findChildViewById(rootView, id);
            if (tvStopLossType == null) {
                break missingId;
            }

            id = R.id.tv_stop_loss_type_label;
            TextView tvStopLossTypeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvStopLossTypeLabel == null) {
                break missingId;
            }

            // Looked up as FillButton despite the tv prefix, so the layout must declare that class
            // or a subclass at R.id.tv_take_profit_stop_loss.
            id = R.id.tv_take_profit_stop_loss;
            FillButton tvTakeProfitStopLoss = ViewBindings.findChildViewById(rootView, id);
            if (tvTakeProfitStopLoss == null) {
                break missingId;
            }

            id = R.id.tv_take_profit_stop_loss_title;
            UnderLineTextView tvTakeProfitStopLossTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTakeProfitStopLossTitle == null) {
                break missingId;
            }

            id = R.id.tv_take_profit_type;
            TextView tvTakeProfitType = ViewBindings.findChildViewById(rootView, id);
            if (tvTakeProfitType == null) {
                break missingId;
            }

            id = R.id.tv_take_profit_type_label;
            TextView tvTakeProfitTypeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTakeProfitTypeLabel == null) {
                break missingId;
            }

            id = R.id.tv_total_fee;
            TextView tvTotalFee = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalFee == null) {
                break missingId;
            }

            id = R.id.tv_total_fee_label;
            UnderLineTextView tvTotalFeeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalFeeLabel == null) {
                break missingId;
            }

            id = R.id.tv_total_fund_fee;
            TextView tvTotalFundFee = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalFundFee == null) {
                break missingId;
            }

            id = R.id.tv_total_fund_fee_label;
            UnderLineTextView tvTotalFundFeeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalFundFeeLabel == null) {
                break missingId;
            }

            id = R.id.tv_total_pnl;
            TextView tvTotalPnl = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPnl == null) {
                break missingId;
            }

            id = R.id.tv_total_pnl_label;
            UnderLineTextView tvTotalPnlLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPnlLabel == null) {
                break missingId;
            }

            id = R.id.tv_unrealized_pnl;
            TextView tvUnrealizedPnl = ViewBindings.findChildViewById(rootView, id);
            if (tvUnrealizedPnl == null) {
                break missingId;
            }

            id = R.id.tv_unrealized_pnl_label;
            UnderLineTextView tvUnrealizedPnlLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvUnrealizedPnlLabel == null) {
                break missingId;
            }

            // The final lookup, placed after tv_unrealized_pnl_label rather than in name order.
            // Its position only affects which id is reported when several views are missing.
            id = R.id.tv_position_amount_value;
            TextView tvPositionAmountValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionAmountValue == null) {
              break missingId;
            }

            // Reached only when every lookup succeeded. The lookups above never check the class of
            // rootView, so a root of another class passes them all and then throws
            // ClassCastException at this cast. Arguments must stay in the constructor's parameter
            // order.
            return new ActivityPerpetualCurrentPositionOverviewBinding((LinearLayout) rootView,
                    divider1, divider2, divider3, divider4, divider5, dividerPositionTime,
                    flEmpty, ivProfitRatePriceType, ivTotalPnlPriceType, ivUnrealizedPnlPriceType,
                    llLeverage, llLeverageDemo, llLeverageValue, llOperation, svContent,
                    swipeRefreshLayout, tvBreakEvenPrice, tvBreakEvenPriceLabel, tvEmpty,
                    tvFlatPosition, tvFlatPositionAll, tvLeverage, tvLeverageValue, tvLiqPrice,
                    tvLiqPriceLabel, tvMaintainMargin, tvMaintainMarginLabel, tvMarginRate,
                    tvMarginRateLabel, tvMarginType, tvMarket, tvOpenDetailTitle, tvOpenPrice,
                    tvOpenPriceLabel, tvOpenTime, tvOpenTimeLabel, tvPositionAmount,
                    tvPositionAmountLabel, tvPositionFeeTitle, tvPositionMargin,
                    tvPositionMarginLabel, tvPositionTimeTitle, tvPositionValue,
                    tvPositionValueLabel, tvPositionValueTitle, tvProfitLossTitle, tvProfitRate,
                    tvProfitRateLabel, tvRealizedPnl, tvRealizedPnlLabel, tvSettlePrice,
                    tvSettlePriceLabel, tvSide, tvSignPrice, tvSignPriceLabel, tvStartMargin,
                    tvStartMarginLabel, tvStopLossType, tvStopLossTypeLabel, tvTakeProfitStopLoss,
                    tvTakeProfitStopLossTitle, tvTakeProfitType, tvTakeProfitTypeLabel, tvTotalFee,
                    tvTotalFeeLabel, tvTotalFundFee, tvTotalFundFeeLabel, tvTotalPnl, tvTotalPnlLabel,
                    tvUnrealizedPnl, tvUnrealizedPnlLabel, tvPositionAmountValue);
        }
        // Turns the numeric id into a readable name of the form package:id/entry. For example, if
        // tv_side is missing, every earlier lookup succeeded, id equals R.id.tv_side, and the
        // message ends with :id/tv_side.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked NullPointerException, so callers of bind or inflate are not
        // forced to handle it. A missing required view fails at bind time rather than when a field
        // is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
