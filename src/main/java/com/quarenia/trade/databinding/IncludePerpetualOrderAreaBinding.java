/*
 * Holds direct references to the views of the include_perpetual_order_area layout, so callers can
 * reach them without repeated id lookups. A caller either inflates the layout through one of the
 * two inflate methods or passes an already inflated root to bind, and both routes end in bind.
 * bind looks up each required child by id in a fixed order and wraps the seven included
 * sub-layouts in their own binding classes. It then passes everything to the private constructor,
 * which stores each reference in a final field. If any required id is absent, bind stops at that
 * id and throws, so a binding object exists only when every field is non-null.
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
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.modules.exchange.component.customseekbar.RoundSliderSeekBar;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.BuySellRadioGroup;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.textview.UnderLineTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implements ViewBinding, whose only contract here is getRoot; every other member is a view
 * reference or a factory method. All fields are final and set once in the constructor, so an
 * instance reflects the hierarchy as it stood when bind ran and keeps those exact view objects for
 * its lifetime.
 */
public final class IncludePerpetualOrderAreaBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, already cast to ConstraintLayout, so getRoot
     * returns it without a further cast.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * A nested binding rather than a view: bind wraps the child found under
     * allocation_type_content with LayoutSpotPerpetualAllocationTypeBinding.bind, and that
     * layout's own children are reached through this object.
     */
    @NonNull
    public final LayoutSpotPerpetualAllocationTypeBinding allocationTypeContent;

    /**
     * amountInput and orderCountInput share the LayoutSpotPerpetualFloatHintInputBinding type but
     * are separate instances, each built from its own child view (amount_input and
     * order_count_input), so they must not be used interchangeably.
     */
    @NonNull
    public final LayoutSpotPerpetualFloatHintInputBinding amountInput;

    /**
     * Barrier and Guideline are ConstraintLayout helper views that position other children; they
     * are held here and checked in bind exactly like visible views, so each one is required for
     * bind to succeed.
     */
    @NonNull
    public final Barrier barrierAvailable;

    @NonNull
    public final Barrier barrierEstOpen;

    @NonNull
    public final Barrier barrierEstimateLiq;

    @NonNull
    public final AppCompatCheckBox cbProfitLoss;

    @NonNull
    public final CardView cvAmountEstimation;

    /**
     * ComposeView is a View that hosts Jetpack Compose content; both ComposeView fields show
     * nothing until content is set on them from outside this class.
     */
    @NonNull
    public final ComposeView cvPerpetualTrial;

    @NonNull
    public final CardView cvProfitLossEstimation;

    @NonNull
    public final ComposeView cvRemainCashback;

    /**
     * The only field of type LayoutDelegationPriceInputBinding, wrapping the child with id
     * delegation_price_input.
     */
    @NonNull
    public final LayoutDelegationPriceInputBinding delegationPriceInput;

    /**
     * Held as Material TextInputEditText; the TextInputLayout fields tilLossInput and
     * tilProfitInput are looked up by their own ids, and this class records no link between an
     * edit text and a layout.
     */
    @NonNull
    public final TextInputEditText etStopLossText;

    @NonNull
    public final TextInputEditText etTakeProfitText;

    @NonNull
    public final Guideline guidelineOrderArea;

    /**
     * highestPriceInput, lowestPriceInput and triggerPriceInput are three separate
     * LayoutSpotPerpetualAddMinusInputBinding instances built from the children
     * highest_price_input, lowest_price_input and trigger_price_input.
     */
    @NonNull
    public final LayoutSpotPerpetualAddMinusInputBinding highestPriceInput;

    @NonNull
    public final ImageView ivAmountArrow;

    @NonNull
    public final ImageView ivMargin;

    @NonNull
    public final ImageView ivOrderTypeArrow;

    @NonNull
    public final ImageView ivOrderTypeInfo;

    @NonNull
    public final ImageView ivTriggerPriceType;

    @NonNull
    public final LinearLayout llAmount;

    @NonNull
    public final LinearLayout llAmountUnit;

    @NonNull
    public final LinearLayout llAvgDelegationPrice;

    @NonNull
    public final LinearLayout llEstCost;

    @NonNull
    public final LinearLayout llMargin;

    @NonNull
    public final LinearLayout llOrderType;

    @NonNull
    public final LinearLayout llStopLoss;

    @NonNull
    public final LinearLayout llTakeProfit;

    @NonNull
    public final LayoutSpotPerpetualAddMinusInputBinding lowestPriceInput;

    @NonNull
    public final LayoutSpotPerpetualFloatHintInputBinding orderCountInput;

    @NonNull
    public final TextView orderCountWarning;

    @NonNull
    public final BuySellRadioGroup rgBuyOrSell;

    /**
     * Typed as the project's RoundSliderSeekBar; a view of another class under round_seekbar makes
     * bind throw ClassCastException at its lookup.
     */
    @NonNull
    public final RoundSliderSeekBar roundSeekbar;

    @NonNull
    public final TextInputLayout tilLossInput;

    @NonNull
    public final TextInputLayout tilProfitInput;

    @NonNull
    public final LayoutSpotPerpetualAddMinusInputBinding triggerPriceInput;

    @NonNull
    public final TextView tvAmountEstimation;

    @NonNull
    public final TextView tvAmountUnit;

    /**
     * Typed as TextWithDrawableView, the same type used for tvStopLossType and tvTakeProfitType;
     * each of the three is a distinct view found under its own id.
     */
    @NonNull
    public final TextWithDrawableView tvAvailableAssetsContent;

    @NonNull
    public final TextView tvAvailableAssetsTitle;

    @NonNull
    public final TextView tvAvgDelegationPrice;

    @NonNull
    public final TextView tvAvgDelegationPriceLabel;

    /**
     * Typed as FillButton even though the name starts with tv; only a FillButton, or a subclass of
     * it, under tv_commit passes the typed lookup in bind.
     */
    @NonNull
    public final FillButton tvCommit;

    @NonNull
    public final TextView tvDividerArea;

    @NonNull
    public final TextView tvEffectiveTimeType;

    @NonNull
    public final TextView tvErrorTips;

    @NonNull
    public final TextView tvEstCost;

    /**
     * The one field typed as UnderLineTextView; tvEstCost beside it is a plain TextView, so the
     * two are not interchangeable in code that sets them.
     */
    @NonNull
    public final UnderLineTextView tvEstCostTitle;

    @NonNull
    public final TextView tvEstOpenContent;

    @NonNull
    public final TextView tvEstOpenTitle;

    @NonNull
    public final TextView tvEstimateLiqContent;

    @NonNull
    public final TextView tvEstimateLiqTitle;

    @NonNull
    public final TextView tvHighestPriceWarning;

    @NonNull
    public final TextView tvLowestPriceWarning;

    @NonNull
    public final TextView tvMargin;

    @NonNull
    public final TextView tvMarketBestPrice;

    @NonNull
    public final TextView tvOrderDetail;

    @NonNull
    public final TextView tvOrderType;

    @NonNull
    public final TextView tvProfitLossAdvancedLevel;

    @NonNull
    public final TextView tvProfitLossEstimation;

    @NonNull
    public final TextWithDrawableView tvStopLossType;

    @NonNull
    public final TextWithDrawableView tvTakeProfitType;

    private IncludePerpetualOrderAreaBinding(@NonNull ConstraintLayout rootView,
        @NonNull LayoutSpotPerpetualAllocationTypeBinding allocationTypeContent,
        @NonNull LayoutSpotPerpetualFloatHintInputBinding amountInput,
        @NonNull Barrier barrierAvailable, @NonNull Barrier barrierEstOpen,
        @NonNull Barrier barrierEstimateLiq, @NonNull AppCompatCheckBox cbProfitLoss,
        @NonNull CardView cvAmountEstimation, @NonNull ComposeView cvPerpetualTrial,
        @NonNull CardView cvProfitLossEstimation, @NonNull ComposeView cvRemainCashback,
        @NonNull LayoutDelegationPriceInputBinding delegationPriceInput,
        @NonNull TextInputEditText etStopLossText, @NonNull TextInputEditText etTakeProfitText,
        @NonNull Guideline guidelineOrderArea,
        @NonNull LayoutSpotPerpetualAddMinusInputBinding highestPriceInput,
        @NonNull ImageView ivAmountArrow, @NonNull ImageView ivMargin,
        @NonNull ImageView ivOrderTypeArrow, @NonNull ImageView ivOrderTypeInfo,
        @NonNull ImageView ivTriggerPriceType, @NonNull LinearLayout llAmount,
        @NonNull LinearLayout llAmountUnit, @NonNull LinearLayout llAvgDelegationPrice,
        @NonNull LinearLayout llEstCost, @NonNull LinearLayout llMargin,
        @NonNull LinearLayout llOrderType, @NonNull LinearLayout llStopLoss,
        @NonNull LinearLayout llTakeProfit,
        @NonNull LayoutSpotPerpetualAddMinusInputBinding lowestPriceInput,
        @NonNull LayoutSpotPerpetualFloatHintInputBinding orderCountInput,
        @NonNull TextView orderCountWarning, @NonNull BuySellRadioGroup rgBuyOrSell,
        @NonNull RoundSliderSeekBar roundSeekbar, @NonNull TextInputLayout tilLossInput,
        @NonNull TextInputLayout tilProfitInput,
        @NonNull LayoutSpotPerpetualAddMinusInputBinding triggerPriceInput,
        @NonNull TextView tvAmountEstimation, @NonNull TextView tvAmountUnit,
        @NonNull TextWithDrawableView tvAvailableAssetsContent,
        @NonNull TextView tvAvailableAssetsTitle, @NonNull TextView tvAvgDelegationPrice,
        @NonNull TextView tvAvgDelegationPriceLabel, @NonNull FillButton tvCommit,
        @NonNull TextView tvDividerArea, @NonNull TextView tvEffectiveTimeType,
        @NonNull TextView tvErrorTips, @NonNull TextView tvEstCost,
        @NonNull UnderLineTextView tvEstCostTitle, @NonNull TextView tvEstOpenContent,
        @NonNull TextView tvEstOpenTitle, @NonNull TextView tvEstimateLiqContent,
        @NonNull TextView tvEstimateLiqTitle, @NonNull TextView tvHighestPriceWarning,
        @NonNull TextView tvLowestPriceWarning, @NonNull TextView tvMargin,
        @NonNull TextView tvMarketBestPrice, @NonNull TextView tvOrderDetail,
        @NonNull TextView tvOrderType, @NonNull TextView tvProfitLossAdvancedLevel,
        @NonNull TextView tvProfitLossEstimation, @NonNull TextWithDrawableView tvStopLossType,
        @NonNull TextWithDrawableView tvTakeProfitType) {
        // Stores the root as ConstraintLayout; the cast was already made by bind, so a root of
        // another type never reaches this line.
        this.rootLayout = rootView;
        // The nested bindings are stored, not the child views they wrap; the child view itself is
        // available through each nested binding rather than from a field here.
        this.allocationTypeContent = allocationTypeContent;
        this.amountInput = amountInput;
        this.barrierAvailable = barrierAvailable;
        this.barrierEstOpen = barrierEstOpen;
        this.barrierEstimateLiq = barrierEstimateLiq;
        this.cbProfitLoss = cbProfitLoss;
        this.cvAmountEstimation = cvAmountEstimation;
        this.cvPerpetualTrial = cvPerpetualTrial;
        this.cvProfitLossEstimation = cvProfitLossEstimation;
        this.cvRemainCashback = cvRemainCashback;
        this.delegationPriceInput = delegationPriceInput;
        this.etStopLossText = etStopLossText;
        this.etTakeProfitText = etTakeProfitText;
        this.guidelineOrderArea = guidelineOrderArea;
        this.highestPriceInput = highestPriceInput;
        this.ivAmountArrow = ivAmountArrow;
        this.ivMargin = ivMargin;
        this.ivOrderTypeArrow = ivOrderTypeArrow;
        this.ivOrderTypeInfo = ivOrderTypeInfo;
        this.ivTriggerPriceType = ivTriggerPriceType;
        this.llAmount = llAmount;
        this.llAmountUnit = llAmountUnit;
        this.llAvgDelegationPrice = llAvgDelegationPrice;
        this.llEstCost = llEstCost;
        this.llMargin = llMargin;
        this.llOrderType = llOrderType;
        this.llStopLoss = llStopLoss;
        this.llTakeProfit = llTakeProfit;
        this.lowestPriceInput = lowestPriceInput;
        this.orderCountInput = orderCountInput;
        this.orderCountWarning = orderCountWarning;
        this.rgBuyOrSell = rgBuyOrSell;
        this.roundSeekbar = roundSeekbar;
        this.tilLossInput = tilLossInput;
        this.tilProfitInput = tilProfitInput;
        this.triggerPriceInput = triggerPriceInput;
        this.tvAmountEstimation = tvAmountEstimation;
        this.tvAmountUnit = tvAmountUnit;
        this.tvAvailableAssetsContent = tvAvailableAssetsContent;
        this.tvAvailableAssetsTitle = tvAvailableAssetsTitle;
        this.tvAvgDelegationPrice = tvAvgDelegationPrice;
        this.tvAvgDelegationPriceLabel = tvAvgDelegationPriceLabel;
        this.tvCommit = tvCommit;
        this.tvDividerArea = tvDividerArea;
        this.tvEffectiveTimeType = tvEffectiveTimeType;
        this.tvErrorTips = tvErrorTips;
        this.tvEstCost = tvEstCost;
        this.tvEstCostTitle = tvEstCostTitle;
        this.tvEstOpenContent = tvEstOpenContent;
        this.tvEstOpenTitle = tvEstOpenTitle;
        this.tvEstimateLiqContent = tvEstimateLiqContent;
        this.tvEstimateLiqTitle = tvEstimateLiqTitle;
        this.tvHighestPriceWarning = tvHighestPriceWarning;
        this.tvLowestPriceWarning = tvLowestPriceWarning;
        this.tvMargin = tvMargin;
        this.tvMarketBestPrice = tvMarketBestPrice;
        this.tvOrderDetail = tvOrderDetail;
        this.tvOrderType = tvOrderType;
        this.tvProfitLossAdvancedLevel = tvProfitLossAdvancedLevel;
        this.tvProfitLossEstimation = tvProfitLossEstimation;
        this.tvStopLossType = tvStopLossType;
        this.tvTakeProfitType = tvTakeProfitType;
    }

    /**
     * Satisfies the ViewBinding contract by returning the root stored at construction, the view a
     * caller adds to or finds in the screen hierarchy.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Always the same instance for a given binding, since rootLayout is final.
        return rootLayout;
    }

    /**
     * Convenience overload for a view that is not yet placed in any parent.
     */
    @NonNull
    public static IncludePerpetualOrderAreaBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the inflated root receives no LayoutParams from a
        // parent and is not attached; the caller must add it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and, if asked, attaches it to parent before binding. The returned
     * binding's root is always the layout's own root view, never parent.
     */
    @NonNull
    public static IncludePerpetualOrderAreaBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so LayoutInflater returns the layout's own root
        // rather than parent; a non-null parent is still used to build that root's LayoutParams.
        View root = inflater.inflate(R.layout.include_perpetual_order_area, parent, false);
        // Attaching is done by hand after inflation instead of through the inflater, which keeps
        // the return value of the previous line the layout root in both cases.
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this call throws
            // NullPointerException. Because addView runs before bind, the view is already inside
            // parent if bind then fails for a missing id.
            parent.addView(root);
        }
        // Binds the freshly inflated root, so a layout file that lacks any required id fails here
        // on every inflate, not later when a field is used.
        return bind(root);
    }

    /**
     * Builds a binding over an existing hierarchy whose top view must be this layout's
     * ConstraintLayout. Each lookup is typed by the variable it is assigned to, so a child with
     * the right id but an incompatible class throws ClassCastException at that assignment. The
     * root cast happens only at the end, so a missing child is reported before a wrong root type.
     */
    @NonNull
    public static IncludePerpetualOrderAreaBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one ends the lookup
        // and its id is reported below.
        int id;
        // missingId labels this block; every failed check breaks out of it, which skips the return
        // and falls through to the error path below. The local id is written just before each
        // lookup, so at a break it still holds the id that failed. Success leaves the block only
        // through its final return.
        missingId: {
            // The lookups run in alphabetical order of the id names, so when several children are
            // absent the reported one is the alphabetically first; for example, with both
            // tv_margin and tv_commit missing, the error names tv_commit.
            id = R.id.allocation_type_content;
            // A null result is the only condition tested. The variable is typed as plain View
            // because the included layout's own binding class, not this one, decides what concrete
            // type its root must be.
            View allocationTypeContent = ViewBindings.findChildViewById(rootView, id);
            if (allocationTypeContent == null) {
                break missingId;
            }
            // Runs only after the null check, so the nested bind always receives a non-null view.
            // The nested binding is created before later siblings are checked, so it is still
            // built when a later lookup fails and the whole bind throws.
            LayoutSpotPerpetualAllocationTypeBinding binding_allocationTypeContent = LayoutSpotPerpetualAllocationTypeBinding.bind(allocationTypeContent);

            id = R.id.amount_input;
            View amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }
            LayoutSpotPerpetualFloatHintInputBinding binding_amountInput = LayoutSpotPerpetualFloatHintInputBinding.bind(amountInput);

            id = R.id.barrier_available;
            // Removing a barrier from the layout, or changing its id, makes every bind fail with
            // that id in the message, even though the barrier holds no content.
            Barrier barrierAvailable = ViewBindings.findChildViewById(rootView, id);
            if (barrierAvailable == null) {
                break missingId;
            }

            id = R.id.barrier_est_open;
            Barrier barrierEstOpen = ViewBindings.findChildViewById(rootView, id);
            if (barrierEstOpen == null) {
                break missingId;
            }

            id = R.id.barrier_estimate_liq;
            Barrier barrierEstimateLiq = ViewBindings.findChildViewById(rootView, id);
            if (barrierEstimateLiq == null) {
                break missingId;
            }

            id = R.id.cb_profit_loss;
            AppCompatCheckBox cbProfitLoss = ViewBindings.findChildViewById(rootView, id);
            if (cbProfitLoss == null) {
                break missingId;
            }

            id = R.id.cv_amount_estimation;
            CardView cvAmountEstimation = ViewBindings.findChildViewById(rootView, id);
            if (cvAmountEstimation == null) {
                break missingId;
            }

            id = R.id.cv_perpetual_trial;
            ComposeView cvPerpetualTrial = ViewBindings.findChildViewById(rootView, id);
            if (cvPerpetualTrial == null) {
                break missingId;
            }

            id = R.id.cv_profit_loss_estimation;
            CardView cvProfitLossEstimation = ViewBindings.findChildViewById(rootView, id);
            if (cvProfitLossEstimation == null) {
                break missingId;
            }

            id = R.id.cv_remain_cashback;
            ComposeView cvRemainCashback = ViewBindings.findChildViewById(rootView, id);
            if (cvRemainCashback == null) {
                break missingId;
            }

            id = R.id.delegation_price_input;
            View delegationPriceInput = ViewBindings.findChildViewById(rootView, id);
            if (delegationPriceInput == null) {
                break missingId;
            }
            // delegation_price_input is the only child wrapped by
            // LayoutDelegationPriceInputBinding, unlike the three children that share
            // LayoutSpotPerpetualAddMinusInputBinding.
            LayoutDelegationPriceInputBinding binding_delegationPriceInput = LayoutDelegationPriceInputBinding.bind(delegationPriceInput);

            id = R.id.et_stop_loss_text;
            TextInputEditText etStopLossText = ViewBindings.findChildViewById(rootView, id);
            if (etStopLossText == null) {
                break missingId;
            }

            id = R.id.et_take_profit_text;
            TextInputEditText etTakeProfitText = ViewBindings.findChildViewById(rootView, id);
            if (etTakeProfitText == null) {
                break missingId;
            }

            id = R.id.guideline_order_area;
            Guideline guidelineOrderArea = ViewBindings.findChildViewById(rootView, id);
            if (guidelineOrderArea == null) {
                break missingId;
            }

            id = R.id.highest_price_input;
            View highestPriceInput = ViewBindings.findChildViewById(rootView, id);
            if (highestPriceInput == null) {
                break missingId;
            }
            // highest_price_input, lowest_price_input and trigger_price_input all go through
            // LayoutSpotPerpetualAddMinusInputBinding.bind, each on its own child, which gives
            // three independent wrappers of one sub-layout type.
            LayoutSpotPerpetualAddMinusInputBinding binding_highestPriceInput = LayoutSpotPerpetualAddMinusInputBinding.bind(highestPriceInput);

            id = R.id.iv_amount_arrow;
            ImageView ivAmountArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivAmountArrow == null) {
                break missingId;
            }

            id = R.id.iv_margin;
            ImageView ivMargin = ViewBindings.findChildViewById(rootView, id);
            if (ivMargin == null) {
                break missingId;
            }

            id = R.id.iv_order_type_arrow;
            ImageView ivOrderTypeArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivOrderTypeArrow == null) {
                break missingId;
            }

            id = R.id.iv_order_type_info;
            ImageView ivOrderTypeInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivOrderTypeInfo == null) {
                break missingId;
            }

            id = R.id.iv_trigger_price_type;
            ImageView ivTriggerPriceType = ViewBindings.findChildViewById(rootView, id);
            if (ivTriggerPriceType == null) {
                break missingId;
            }

            id = R.id.ll_amount;
            LinearLayout llAmount = ViewBindings.findChildViewById(rootView, id);
            if (llAmount == null) {
                break missingId;
            }

            id = R.id.ll_amount_unit;
            LinearLayout llAmountUnit = ViewBindings.findChildViewById(rootView, id);
            if (llAmountUnit == null) {
                break missingId;
            }

            id = R.id.ll_avg_delegation_price;
            LinearLayout llAvgDelegationPrice = ViewBindings.findChildViewById(rootView, id);
            if (llAvgDelegationPrice == null) {
                break missingId;
            }

            id = R.id.ll_est_cost;
            LinearLayout llEstCost = ViewBindings.findChildViewById(rootView, id);
            if (llEstCost == null) {
                break missingId;
            }

            id = R.id.ll_margin;
            LinearLayout llMargin = ViewBindings.findChildViewById(rootView, id);
            if (llMargin == null) {
                break missingId;
            }

            id = R.id.ll_order_type;
            LinearLayout llOrderType = ViewBindings.findChildViewById(rootView, id);
            if (llOrderType == null) {
                break missingId;
            }

            id = R.id.ll_stop_loss;
            LinearLayout llStopLoss = ViewBindings.findChildViewById(rootView, id);
            if (llStopLoss == null) {
                break missingId;
            }

            id = R.id.ll_take_profit;
            LinearLayout llTakeProfit = ViewBindings.findChildViewById(rootView, id);
            if (llTakeProfit == null) {
                break missingId;
            }

            id = R.id.lowest_price_input;
            View lowestPriceInput = ViewBindings.findChildViewById(rootView, id);
            if (lowestPriceInput == null) {
                break missingId;
            }
            LayoutSpotPerpetualAddMinusInputBinding binding_lowestPriceInput = LayoutSpotPerpetualAddMinusInputBinding.bind(lowestPriceInput);

            id = R.id.order_count_input;
            View orderCountInput = ViewBindings.findChildViewById(rootView, id);
            if (orderCountInput == null) {
                break missingId;
            }
            // Second use of LayoutSpotPerpetualFloatHintInputBinding after amount_input; the two
            // wrappers share a type but wrap different child views.
            LayoutSpotPerpetualFloatHintInputBinding binding_orderCountInput = LayoutSpotPerpetualFloatHintInputBinding.bind(orderCountInput);

            id = R.id.order_count_warning;
            TextView orderCountWarning = ViewBindings.findChildViewById(rootView, id);
            if (orderCountWarning == null) {
                break missingId;
            }

            id = R.id.rg_buy_or_sell;
            // Typed as the project's BuySellRadioGroup, so a plain RadioGroup under rg_buy_or_sell
            // fails the typed lookup with ClassCastException rather than with the missing-id
            // error.
            BuySellRadioGroup rgBuyOrSell = ViewBindings.findChildViewById(rootView, id);
            if (rgBuyOrSell == null) {
                break missingId;
            }

            id = R.id.round_seekbar;
            RoundSliderSeekBar roundSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (roundSeekbar == null) {
                break missingId;
            }

            id = R.id.til_loss_input;
            TextInputLayout tilLossInput = ViewBindings.findChildViewById(rootView, id);
            if (tilLossInput == null) {
                break missingId;
            }

            id = R.id.til_profit_input;
            TextInputLayout tilProfitInput = ViewBindings.findChildViewById(rootView, id);
            if (tilProfitInput == null) {
                break missingId;
            }

            id = R.id.trigger_price_input;
            View triggerPriceInput = ViewBindings.findChildViewById(rootView, id);
            if (triggerPriceInput == null) {
                break missingId;
            }
            LayoutSpotPerpetualAddMinusInputBinding binding_triggerPriceInput = LayoutSpotPerpetualAddMinusInputBinding.bind(triggerPriceInput);

            id = R.id.tv_amount_estimation;
            TextView tvAmountEstimation = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountEstimation == null) {
                break missingId;
            }

            id = R.id.tv_amount_unit;
            TextView tvAmountUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountUnit == null) {
                break missingId;
            }

            id = R.id.tv_available_assets_content;
            TextWithDrawableView tvAvailableAssetsContent = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailableAssetsContent == null) {
                break missingId;
            }

            id = R.id.tv_available_assets_title;
            TextView tvAvailableAssetsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailableAssetsTitle == null) {
                break missingId;
            }

            id = R.id.tv_avg_delegation_price;
            TextView tvAvgDelegationPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvAvgDelegationPrice == null) {
                break missingId;
            }

            id = R.id.tv_avg_delegation_price_label;
            TextView tvAvgDelegationPriceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAvgDelegationPriceLabel == null) {
                break missingId;
            }

            id = R.id.tv_commit;
            FillButton tvCommit = ViewBindings.findChildViewById(rootView, id);
            if (tvCommit == null) {
                break missingId;
            }

            id = R.id.tv_divider_area;
            TextView tvDividerArea = ViewBindings.findChildViewById(rootView, id);
            if (tvDividerArea == null) {
                break missingId;
            }

            id = R.id.tv_effective_time_type;
            TextView tvEffectiveTimeType = ViewBindings.findChildViewById(rootView, id);
            if (tvEffectiveTimeType == null) {
                break missingId;
            }

            id = R.id.tv_error_tips;
            TextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorTips == null) {
                break missingId;
            }

            id = R.id.tv_est_cost;
            TextView tvEstCost = ViewBindings.findChildViewById(rootView, id);
            if (tvEstCost == null) {
                break missingId;
            }

            id = R.id.tv_est_cost_title;
            // Typed lookup for UnderLineTextView; the neighbouring tv_est_cost lookup expects only
            // a TextView.
            UnderLineTextView tvEstCostTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEstCostTitle == null) {
                break missingId;
            }

            id = R.id.tv_est_open_content;
            TextView tvEstOpenContent = ViewBindings.findChildViewById(rootView, id);
            if (tvEstOpenContent == null) {
                break missingId;
            }

            id = R.id.tv_est_open_title;
            TextView tvEstOpenTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEstOpenTitle == null) {
                break missingId;
            }

            id = R.id.tv_estimate_liq_content;
            TextView tvEstimateLiqContent = ViewBindings.findChildViewById(rootView, id);
            if (tvEstimateLiqContent == null) {
                break missingId;
            }

            id = R.id.tv_estimate_liq_title;
            TextView tvEstimateLiqTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEstimateLiqTitle == null) {
                break missingId;
            }

            id = R.id.tv_highest_price_warning;
            TextView tvHighestPriceWarning = ViewBindings.findChildViewById(rootView, id);
            if (tvHighestPriceWarning == null) {
                break missingId;
            }

            id = R.id.tv_lowest_price_warning;
            TextView tvLowestPriceWarning = ViewBindings.findChildViewById(rootView, id);
            if (tvLowestPriceWarning == null) {
                break missingId;
            }

            id = R.id.tv_margin;
            TextView tvMargin = ViewBindings.findChildViewById(rootView, id);
            if (tvMargin == null) {
                break missingId;
            }

            id = R.id.tv_market_best_price;
            TextView tvMarketBestPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvMarketBestPrice == null) {
                break missingId;
            }

            id = R.id.tv_order_detail;
            TextView tvOrderDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderDetail == null) {
                break missingId;
            }

            id = R.id.tv_order_type;
            TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderType == null) {
                break missingId;
            }

            id = R.id.tv_profit_loss_advanced_level;
            TextView tvProfitLossAdvancedLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvProfitLossAdvancedLevel == null) {
                break missingId;
            }

            id = R.id.tv_profit_loss_estimation;
            TextView tvProfitLossEstimation = ViewBindings.findChildViewById(rootView, id);
            if (tvProfitLossEstimation == null) {
                break missingId;
            }

            id = R.id.tv_stop_loss_type;
            TextWithDrawableView tvStopLossType = ViewBindings.findChildViewById(rootView, id);
            if (tvStopLossType == null) {
                break missingId;
            }

            // Last lookup; once it passes, every required child has been found and none of the
            // locals handed to the constructor can be null.
            id = R.id.tv_take_profit_type;
            TextWithDrawableView tvTakeProfitType = ViewBindings.findChildViewById(rootView, id);
            if (tvTakeProfitType == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter list exactly. Long runs of
            // parameters share a type, such as the TextView run from tvEstOpenContent to
            // tvProfitLossEstimation, so a swapped pair still compiles and shows up only as the
            // wrong view behind a field. A root that is not a ConstraintLayout throws
            // ClassCastException here.
            return new IncludePerpetualOrderAreaBinding((ConstraintLayout) rootView,
                binding_allocationTypeContent, binding_amountInput, barrierAvailable,
                barrierEstOpen, barrierEstimateLiq, cbProfitLoss, cvAmountEstimation,
                cvPerpetualTrial, cvProfitLossEstimation, cvRemainCashback,
                binding_delegationPriceInput, etStopLossText, etTakeProfitText, guidelineOrderArea,
                binding_highestPriceInput, ivAmountArrow, ivMargin, ivOrderTypeArrow,
                ivOrderTypeInfo, ivTriggerPriceType, llAmount, llAmountUnit, llAvgDelegationPrice,
                llEstCost, llMargin, llOrderType, llStopLoss, llTakeProfit,
                binding_lowestPriceInput, binding_orderCountInput, orderCountWarning, rgBuyOrSell,
                roundSeekbar, tilLossInput, tilProfitInput, binding_triggerPriceInput,
                tvAmountEstimation, tvAmountUnit, tvAvailableAssetsContent, tvAvailableAssetsTitle,
                tvAvgDelegationPrice, tvAvgDelegationPriceLabel, tvCommit, tvDividerArea,
                tvEffectiveTimeType, tvErrorTips, tvEstCost, tvEstCostTitle, tvEstOpenContent,
                tvEstOpenTitle, tvEstimateLiqContent, tvEstimateLiqTitle, tvHighestPriceWarning,
                tvLowestPriceWarning, tvMargin, tvMarketBestPrice, tvOrderDetail, tvOrderType,
                tvProfitLossAdvancedLevel, tvProfitLossEstimation, tvStopLossType, tvTakeProfitType);
        }
        // Reached only through a break. getResourceName turns the numeric id back into its
        // package:type/entry name, so the message names the layout id rather than a number. The
        // String can share the name missingId with the label because Java keeps labels and
        // variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here keeps bind's @NonNull return true: no binding with a null field is ever
        // returned, and a missing view fails at bind time instead of at a later field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
