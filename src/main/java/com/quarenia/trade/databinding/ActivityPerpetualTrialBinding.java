/*
 * Builds a typed holder for the widgets of the activity_perpetual_trial layout so screen code can
 * reach each one without its own findViewById calls. The inflate overloads inflate that layout and
 * hand its root to bind. bind looks up every required child by resource id, in a fixed order, and
 * either passes all of them to the private constructor or throws a NullPointerException that names
 * the first id it could not find. The result holds final references that never change after
 * construction, and its root is reached through getRoot.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.modules.exchange.component.customseekbar.RoundSliderSeekBar;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.trade.widget.VpSwipeRefreshLayout;
import com.quarenia.trade.widget.countdowmtime.CountDownTimerView;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.textview.UnderLineTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Instances come only from bind, directly or through inflate, so every public field is set and
 * non-null once a caller holds one; the fields point at live views inside the inflated tree, not
 * copies.
 */
public final class ActivityPerpetualTrialBinding implements ViewBinding {

    /**
     * Holds the view given to bind, already cast to FrameLayout; it is private and reached only
     * through getRoot, which the ViewBinding interface requires.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Is itself a binding, made by ViewActionbar3Binding.bind over the child with id actionbar, so
     * the widgets inside that included bar are reached through this object rather than as fields
     * here.
     */
    @NonNull
    public final ViewActionbar3Binding actionbar;

    /**
     * Bound to tv_sell_order_value, the last lookup in bind; like tvBuyOrderValue, llLeverage,
     * tvReceiveProfit and tvAmountError it is declared here ahead of the others but passed at the
     * end of the constructor's parameter list.
     */
    @NonNull
    public final TextView tvSellOrderValue;

    @NonNull
    public final TextView tvBuyOrderValue;

    @NonNull
    public final LinearLayout llLeverage;

    @NonNull
    public final TextView tvReceiveProfit;

    @NonNull
    public final TextView tvAmountError;

    /**
     * Holds the view found under amount_seek_bar; because bind assigns the generic lookup result
     * to this custom type, a view of another class under that id fails with ClassCastException
     * during bind.
     */
    @NonNull
    public final RoundSliderSeekBar amountSeekBar;

    @NonNull
    public final AppBarLayout barLayout;

    @NonNull
    public final FillButton btnBuy;

    @NonNull
    public final FillButton btnSell;

    @NonNull
    public final ConstraintLayout clPerpetualFee;

    @NonNull
    public final ConstraintLayout clTradingArea;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final AppCompatEditText etAmount;

    @NonNull
    public final FrameLayout flBestPrice;

    @NonNull
    public final FrameLayout flMargin;

    @NonNull
    public final ImageView ivCoinAvatar;

    @NonNull
    public final LinearLayout llAmountInput;

    /**
     * Bound to refresh_layout and typed as the custom VpSwipeRefreshLayout, so the layout must
     * declare that class for this id or bind fails on the cast.
     */
    @NonNull
    public final VpSwipeRefreshLayout refreshLayout;

    @NonNull
    public final TabLayout tabPosition;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvAmountUnit;

    @NonNull
    public final TextView tvAvailable;

    @NonNull
    public final TextView tvAvailableAmount;

    @NonNull
    public final TextView tvBestPrice;

    @NonNull
    public final TextView tvBestPriceLabel;

    @NonNull
    public final TextView tvBuyAmount;

    @NonNull
    public final TextView tvBuyCanOpenAmountLabel;

    @NonNull
    public final TextView tvBuyCanOpenAmountValue;

    @NonNull
    public final TextView tvBuyEstimateLiqLabel;

    @NonNull
    public final TextView tvBuyEstimateLiqValue;

    @NonNull
    public final TextView tvBuyLabel;

    /**
     * Bound to tv_buy_margin_label; the tvBuyMargin field below holds the very same TextView
     * object.
     */
    @NonNull
    public final TextView tvBuyMarginLabel;


    /** tvBuyMarginLabel under the name its callers use. */

    @NonNull

    public final TextView tvBuyMargin;

    /**
     * Bound to tv_buy_margin_value, a separate view from the label above.
     */
    @NonNull
    public final TextView tvBuyMarginValue;

    /**
     * One of two UnderLineTextView fields, the other being tvValidityPeriod; the layout must use
     * that class under tv_can_be_withdrawn.
     */
    @NonNull
    public final UnderLineTextView tvCanBeWithdrawn;

    @NonNull
    public final TextView tvCanBeWithdrawnAmount;

    @NonNull
    public final TextView tvCanOpenAmount;

    @NonNull
    public final TextView tvCanOpenLabel;

    @NonNull
    public final TextView tvInputError;

    @NonNull
    public final TextView tvLeverage;

    @NonNull
    public final TextView tvMarginLabel;

    @NonNull
    public final TextWithDrawableView tvMarket;

    @NonNull
    public final TextView tvPerpetualFeeStatus;

    @NonNull
    public final TextView tvRealTradingEntrance;

    @NonNull
    public final TextWithDrawableView tvReceiptConditionStatus;

    @NonNull
    public final TextWithDrawableView tvReceiptCountDown;

    @NonNull
    public final TextView tvSellAmount;

    @NonNull
    public final TextView tvSellCanOpenAmountLabel;

    @NonNull
    public final TextView tvSellCanOpenAmountValue;

    @NonNull
    public final TextView tvSellEstimateLiqLabel;

    @NonNull
    public final TextView tvSellEstimateLiqValue;

    @NonNull
    public final TextView tvSellLabel;

    /**
     * Bound to tv_sell_margin_label; tvSellMargin below refers to this same object, so setting
     * text or visibility through either name changes one view.
     */
    @NonNull
    public final TextView tvSellMarginLabel;


    /** tvSellMarginLabel under the name its callers use. */

    @NonNull

    public final TextView tvSellMargin;

    @NonNull
    public final TextView tvSellMarginValue;

    @NonNull
    public final TextWithDrawableView tvTitle;

    @NonNull
    public final TextWithDrawableView tvTutorialEntrance;

    @NonNull
    public final TextView tvUnit;

    @NonNull
    public final UnderLineTextView tvValidityPeriod;

    /**
     * Bound to validity_period_countdown and typed as the custom CountDownTimerView.
     */
    @NonNull
    public final CountDownTimerView validityPeriodCountdown;

    @NonNull
    public final ViewPager2 viewPager;

    private ActivityPerpetualTrialBinding(@NonNull FrameLayout rootView,
        @NonNull ViewActionbar3Binding actionbar, @NonNull RoundSliderSeekBar amountSeekBar,
        @NonNull AppBarLayout barLayout, @NonNull FillButton btnBuy, @NonNull FillButton btnSell,
        @NonNull ConstraintLayout clPerpetualFee, @NonNull ConstraintLayout clTradingArea,
        @NonNull CoordinatorLayout coordinator, @NonNull AppCompatEditText etAmount,
        @NonNull FrameLayout flBestPrice, @NonNull FrameLayout flMargin,
        @NonNull ImageView ivCoinAvatar, @NonNull LinearLayout llAmountInput,
        @NonNull VpSwipeRefreshLayout refreshLayout, @NonNull TabLayout tabPosition,
        @NonNull TextView tvAmount, @NonNull TextView tvAmountUnit, @NonNull TextView tvAvailable,
        @NonNull TextView tvAvailableAmount, @NonNull TextView tvBestPrice,
        @NonNull TextView tvBestPriceLabel, @NonNull TextView tvBuyAmount,
        @NonNull TextView tvBuyCanOpenAmountLabel, @NonNull TextView tvBuyCanOpenAmountValue,
        @NonNull TextView tvBuyEstimateLiqLabel, @NonNull TextView tvBuyEstimateLiqValue,
        @NonNull TextView tvBuyLabel, @NonNull TextView tvBuyMarginLabel,
        @NonNull TextView tvBuyMarginValue, @NonNull UnderLineTextView tvCanBeWithdrawn,
        @NonNull TextView tvCanBeWithdrawnAmount, @NonNull TextView tvCanOpenAmount,
        @NonNull TextView tvCanOpenLabel, @NonNull TextView tvInputError,
        @NonNull TextView tvLeverage, @NonNull TextView tvMarginLabel,
        @NonNull TextWithDrawableView tvMarket, @NonNull TextView tvPerpetualFeeStatus,
        @NonNull TextView tvRealTradingEntrance,
        @NonNull TextWithDrawableView tvReceiptConditionStatus,
        @NonNull TextWithDrawableView tvReceiptCountDown, @NonNull TextView tvSellAmount,
        @NonNull TextView tvSellCanOpenAmountLabel, @NonNull TextView tvSellCanOpenAmountValue,
        @NonNull TextView tvSellEstimateLiqLabel, @NonNull TextView tvSellEstimateLiqValue,
        @NonNull TextView tvSellLabel, @NonNull TextView tvSellMarginLabel,
        @NonNull TextView tvSellMarginValue, @NonNull TextWithDrawableView tvTitle,
        @NonNull TextWithDrawableView tvTutorialEntrance, @NonNull TextView tvUnit,
        @NonNull UnderLineTextView tvValidityPeriod,
        @NonNull CountDownTimerView validityPeriodCountdown, @NonNull ViewPager2 viewPager, @NonNull TextView tvAmountError, @NonNull TextView tvReceiveProfit, @NonNull LinearLayout llLeverage, @NonNull TextView tvBuyOrderValue, @NonNull TextView tvSellOrderValue) {
        // Assignments are matched by name, so their order does not matter; each final field must
        // be assigned exactly once, which the compiler enforces, so a new field needs both a
        // parameter and a line here.
        this.tvSellOrderValue = tvSellOrderValue;
        this.tvBuyOrderValue = tvBuyOrderValue;
        this.llLeverage = llLeverage;
        this.tvReceiveProfit = tvReceiveProfit;
        this.tvAmountError = tvAmountError;
        this.rootView = rootView;
        this.actionbar = actionbar;
        this.amountSeekBar = amountSeekBar;
        this.barLayout = barLayout;
        this.btnBuy = btnBuy;
        this.btnSell = btnSell;
        this.clPerpetualFee = clPerpetualFee;
        this.clTradingArea = clTradingArea;
        this.coordinator = coordinator;
        this.etAmount = etAmount;
        this.flBestPrice = flBestPrice;
        this.flMargin = flMargin;
        this.ivCoinAvatar = ivCoinAvatar;
        this.llAmountInput = llAmountInput;
        this.refreshLayout = refreshLayout;
        this.tabPosition = tabPosition;
        this.tvAmount = tvAmount;
        this.tvAmountUnit = tvAmountUnit;
        this.tvAvailable = tvAvailable;
        this.tvAvailableAmount = tvAvailableAmount;
        this.tvBestPrice = tvBestPrice;
        this.tvBestPriceLabel = tvBestPriceLabel;
        this.tvBuyAmount = tvBuyAmount;
        this.tvBuyCanOpenAmountLabel = tvBuyCanOpenAmountLabel;
        this.tvBuyCanOpenAmountValue = tvBuyCanOpenAmountValue;
        this.tvBuyEstimateLiqLabel = tvBuyEstimateLiqLabel;
        this.tvBuyEstimateLiqValue = tvBuyEstimateLiqValue;
        this.tvBuyLabel = tvBuyLabel;
        this.tvBuyMarginLabel = tvBuyMarginLabel;
        // Gives tvBuyMargin the label's argument, not a separate lookup, so both fields name one
        // view; there is no tv_buy_margin id lookup in bind.
        this.tvBuyMargin = tvBuyMarginLabel;
        this.tvBuyMarginValue = tvBuyMarginValue;
        this.tvCanBeWithdrawn = tvCanBeWithdrawn;
        this.tvCanBeWithdrawnAmount = tvCanBeWithdrawnAmount;
        this.tvCanOpenAmount = tvCanOpenAmount;
        this.tvCanOpenLabel = tvCanOpenLabel;
        this.tvInputError = tvInputError;
        this.tvLeverage = tvLeverage;
        this.tvMarginLabel = tvMarginLabel;
        this.tvMarket = tvMarket;
        this.tvPerpetualFeeStatus = tvPerpetualFeeStatus;
        this.tvRealTradingEntrance = tvRealTradingEntrance;
        this.tvReceiptConditionStatus = tvReceiptConditionStatus;
        this.tvReceiptCountDown = tvReceiptCountDown;
        this.tvSellAmount = tvSellAmount;
        this.tvSellCanOpenAmountLabel = tvSellCanOpenAmountLabel;
        this.tvSellCanOpenAmountValue = tvSellCanOpenAmountValue;
        this.tvSellEstimateLiqLabel = tvSellEstimateLiqLabel;
        this.tvSellEstimateLiqValue = tvSellEstimateLiqValue;
        this.tvSellLabel = tvSellLabel;
        this.tvSellMarginLabel = tvSellMarginLabel;
        // Same aliasing as on the buy side: tvSellMargin and tvSellMarginLabel are one object.
        this.tvSellMargin = tvSellMarginLabel;
        this.tvSellMarginValue = tvSellMarginValue;
        this.tvTitle = tvTitle;
        this.tvTutorialEntrance = tvTutorialEntrance;
        this.tvUnit = tvUnit;
        this.tvValidityPeriod = tvValidityPeriod;
        this.validityPeriodCountdown = validityPeriodCountdown;
        this.viewPager = viewPager;
    }

    /**
     * Narrows the ViewBinding return type from View to FrameLayout, so callers get the concrete
     * root type without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so LayoutInflater has no parent to build layout params for the root
     * from its layout_ attributes; the returned root is detached and gets its params from whatever
     * it is later added to.
     */
    @NonNull
    public static ActivityPerpetualTrialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since it is used directly for addView;
     * with false, parent may be null and serves only for layout params.
     */
    @NonNull
    public static ActivityPerpetualTrialBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attaching, so the inflater returns
        // the layout's own root rather than the parent; that root is what bind needs. A non-null
        // parent still lets the inflater create layout params that suit it.
        View root = inflater.inflate(R.layout.activity_perpetual_trial, parent, false);
        if (attachToParent) {
            // Attaches only after inflation, which gives the same tree as attaching during inflate
            // while keeping the returned view as the layout root.
            parent.addView(root);
        }
        // Delegates every lookup and the failure case to bind, so both inflate overloads and
        // direct bind callers follow one path.
        return bind(root);
    }

    /**
     * Works on any already inflated view, not only one produced by inflate here, as long as it is
     * a FrameLayout holding all the required ids; nothing is cached, so each call does a full set
     * of lookups and returns a new object.
     */
    @NonNull
    public static ActivityPerpetualTrialBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so its last value, the id of the failed lookup, is
        // still in scope for the error message after the block ends.
        int id;
        // Labeled block used as a single failure exit: each break jumps past the return straight
        // to the throw, so no partly filled binding can escape.
        missingId: {
            id = R.id.actionbar;
            // ViewBindings.findChildViewById searches beneath rootView's children, not rootView
            // itself, and returns null when nothing matches; that null is the signal every check
            // below tests.
            View actionbar = ViewBindings.findChildViewById(rootView, id);
            // The action bar is the only lookup checked by a wrapping if rather than a break; when
            // it is null, control falls off the end of the block with id still holding
            // R.id.actionbar, which reaches the same throw.
            if (actionbar != null) {
                // The nested binding is built before any other lookup, so a fault inside the
                // included bar's own bind surfaces ahead of a missing view further down.
                ViewActionbar3Binding binding_actionbar = ViewActionbar3Binding.bind(actionbar);
                id = R.id.amount_seek_bar;
                // The generic return type is cast at this assignment, so a view of the wrong class
                // fails here with ClassCastException instead of the missing-view exception.
                RoundSliderSeekBar amountSeekBar = ViewBindings.findChildViewById(rootView, id);
                if (amountSeekBar == null) {
                    // Leaves id at R.id.amount_seek_bar; every later check works the same way, so
                    // the message always names the first id that failed. If btn_buy and tv_unit
                    // were both absent, only btn_buy would be reported, because its check runs
                    // first.
                    break missingId;
                }

                id = R.id.bar_layout;
                AppBarLayout barLayout = ViewBindings.findChildViewById(rootView, id);
                if (barLayout == null) {
                    break missingId;
                }

                id = R.id.btn_buy;
                FillButton btnBuy = ViewBindings.findChildViewById(rootView, id);
                if (btnBuy == null) {
                    break missingId;
                }

                id = R.id.btn_sell;
                FillButton btnSell = ViewBindings.findChildViewById(rootView, id);
                if (btnSell == null) {
                    break missingId;
                }

                id = R.id.cl_perpetual_fee;
                ConstraintLayout clPerpetualFee = ViewBindings.findChildViewById(rootView, id);
                if (clPerpetualFee == null) {
                    break missingId;
                }

                id = R.id.cl_trading_area;
                ConstraintLayout clTradingArea = ViewBindings.findChildViewById(rootView, id);
                if (clTradingArea == null) {
                    break missingId;
                }

                // Reads this id from another library's R class rather than this module's, so the
                // layout must use that same id value for the coordinator or this lookup returns
                // null.
                id = com.appsflyer.R.id.coordinator;
                CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
                if (coordinator == null) {
                    break missingId;
                }

                id = R.id.et_amount;
                // AppCompatEditText is the declared type, so a plain EditText under et_amount
                // would fail the cast here.
                AppCompatEditText etAmount = ViewBindings.findChildViewById(rootView, id);
                if (etAmount == null) {
                    break missingId;
                }

                id = R.id.fl_best_price;
                FrameLayout flBestPrice = ViewBindings.findChildViewById(rootView, id);
                if (flBestPrice == null) {
                    break missingId;
                }

                id = R.id.fl_margin;
                FrameLayout flMargin = ViewBindings.findChildViewById(rootView, id);
                if (flMargin == null) {
                    break missingId;
                }

                id = R.id.iv_coin_avatar;
                ImageView ivCoinAvatar = ViewBindings.findChildViewById(rootView, id);
                if (ivCoinAvatar == null) {
                    break missingId;
                }

                id = R.id.ll_amount_input;
                LinearLayout llAmountInput = ViewBindings.findChildViewById(rootView, id);
                if (llAmountInput == null) {
                    break missingId;
                }

                id = R.id.refresh_layout;
                // A view of another class under refresh_layout would throw ClassCastException at
                // this assignment.
                VpSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                if (refreshLayout == null) {
                    break missingId;
                }

                id = R.id.tab_position;
                TabLayout tabPosition = ViewBindings.findChildViewById(rootView, id);
                if (tabPosition == null) {
                    break missingId;
                }

                id = R.id.tv_amount;
                TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
                if (tvAmount == null) {
                    break missingId;
                }

                id = R.id.tv_amount_unit;
                TextView tvAmountUnit = ViewBindings.findChildViewById(rootView, id);
                if (tvAmountUnit == null) {
                    break missingId;
                }

                id = R.id.tv_available;
                TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
                if (tvAvailable == null) {
                    break missingId;
                }

                id = R.id.tv_available_amount;
                TextView tvAvailableAmount = ViewBindings.findChildViewById(rootView, id);
                if (tvAvailableAmount == null) {
                    break missingId;
                }

                id = R.id.tv_best_price;
                TextView tvBestPrice = ViewBindings.findChildViewById(rootView, id);
                if (tvBestPrice == null) {
                    break missingId;
                }

                id = R.id.tv_best_price_label;
                TextView tvBestPriceLabel = ViewBindings.findChildViewById(rootView, id);
                if (tvBestPriceLabel == null) {
                    break missingId;
                }

                id = R.id.tv_buy_amount;
                TextView tvBuyAmount = ViewBindings.findChildViewById(rootView, id);
                if (tvBuyAmount == null) {
                    break missingId;
                }

                id = R.id.tv_buy_can_open_amount_label;
                TextView tvBuyCanOpenAmountLabel = ViewBindings.findChildViewById(rootView, id);
                if (tvBuyCanOpenAmountLabel == null) {
                    break missingId;
                }

                id = R.id.tv_buy_can_open_amount_value;
                TextView tvBuyCanOpenAmountValue = ViewBindings.findChildViewById(rootView, id);
                if (tvBuyCanOpenAmountValue == null) {
                    break missingId;
                }

                id = R.id.tv_buy_estimate_liq_label;
                TextView tvBuyEstimateLiqLabel = ViewBindings.findChildViewById(rootView, id);
                if (tvBuyEstimateLiqLabel == null) {
                    break missingId;
                }

                id = R.id.tv_buy_estimate_liq_value;
                TextView tvBuyEstimateLiqValue = ViewBindings.findChildViewById(rootView, id);
                if (tvBuyEstimateLiqValue == null) {
                    break missingId;
                }

                id = R.id.tv_buy_label;
                TextView tvBuyLabel = ViewBindings.findChildViewById(rootView, id);
                if (tvBuyLabel == null) {
                    break missingId;
                }

                id = R.id.tv_buy_margin_label;
                TextView tvBuyMarginLabel = ViewBindings.findChildViewById(rootView, id);
                if (tvBuyMarginLabel == null) {
                    break missingId;
                }

                id = R.id.tv_buy_margin_value;
                TextView tvBuyMarginValue = ViewBindings.findChildViewById(rootView, id);
                if (tvBuyMarginValue == null) {
                    break missingId;
                }

                id = R.id.tv_can_be_withdrawn;
                // Typed as UnderLineTextView; a plain TextView under tv_can_be_withdrawn would
                // throw ClassCastException at this assignment.
                UnderLineTextView tvCanBeWithdrawn = ViewBindings.findChildViewById(rootView, id);
                if (tvCanBeWithdrawn == null) {
                    break missingId;
                }

                id = R.id.tv_can_be_withdrawn_amount;
                TextView tvCanBeWithdrawnAmount = ViewBindings.findChildViewById(rootView, id);
                if (tvCanBeWithdrawnAmount == null) {
                    break missingId;
                }

                id = R.id.tv_can_open_amount;
                TextView tvCanOpenAmount = ViewBindings.findChildViewById(rootView, id);
                if (tvCanOpenAmount == null) {
                    break missingId;
                }

                id = R.id.tv_can_open_label;
                TextView tvCanOpenLabel = ViewBindings.findChildViewById(rootView, id);
                if (tvCanOpenLabel == null) {
                    break missingId;
                }

                id = R.id.tv_input_error;
                TextView tvInputError = ViewBindings.findChildViewById(rootView, id);
                if (tvInputError == null) {
                    break missingId;
                }

                id = R.id.tv_leverage;
                TextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
                if (tvLeverage == null) {
                    break missingId;
                }

                id = R.id.tv_margin_label;
                TextView tvMarginLabel = ViewBindings.findChildViewById(rootView, id);
                if (tvMarginLabel == null) {
                    break missingId;
                }

                id = R.id.tv_market;
                // tvMarket, tvReceiptConditionStatus, tvReceiptCountDown, tvTitle and
                // tvTutorialEntrance all expect TextWithDrawableView, so the layout must use that
                // class for each of those ids.
                TextWithDrawableView tvMarket = ViewBindings.findChildViewById(rootView, id);
                if (tvMarket == null) {
                    break missingId;
                }

                id = R.id.tv_perpetual_fee_status;
                TextView tvPerpetualFeeStatus = ViewBindings.findChildViewById(rootView, id);
                if (tvPerpetualFeeStatus == null) {
                    break missingId;
                }

                id = R.id.tv_real_trading_entrance;
                TextView tvRealTradingEntrance = ViewBindings.findChildViewById(rootView, id);
                if (tvRealTradingEntrance == null) {
                    break missingId;
                }

                id = R.id.tv_receipt_condition_status;
                TextWithDrawableView tvReceiptConditionStatus = ViewBindings.findChildViewById(rootView, id);
                if (tvReceiptConditionStatus == null) {
                    break missingId;
                }

                id = R.id.tv_receipt_count_down;
                TextWithDrawableView tvReceiptCountDown = ViewBindings.findChildViewById(rootView, id);
                if (tvReceiptCountDown == null) {
                    break missingId;
                }

                id = R.id.tv_sell_amount;
                TextView tvSellAmount = ViewBindings.findChildViewById(rootView, id);
                if (tvSellAmount == null) {
                    break missingId;
                }

                id = R.id.tv_sell_can_open_amount_label;
                TextView tvSellCanOpenAmountLabel = ViewBindings.findChildViewById(rootView, id);
                if (tvSellCanOpenAmountLabel == null) {
                    break missingId;
                }

                id = R.id.tv_sell_can_open_amount_value;
                TextView tvSellCanOpenAmountValue = ViewBindings.findChildViewById(rootView, id);
                if (tvSellCanOpenAmountValue == null) {
                    break missingId;
                }

                id = R.id.tv_sell_estimate_liq_label;
                TextView tvSellEstimateLiqLabel = ViewBindings.findChildViewById(rootView, id);
                if (tvSellEstimateLiqLabel == null) {
                    break missingId;
                }

                id = R.id.tv_sell_estimate_liq_value;
                TextView tvSellEstimateLiqValue = ViewBindings.findChildViewById(rootView, id);
                if (tvSellEstimateLiqValue == null) {
                    break missingId;
                }

                id = R.id.tv_sell_label;
                TextView tvSellLabel = ViewBindings.findChildViewById(rootView, id);
                if (tvSellLabel == null) {
                    break missingId;
                }

                id = R.id.tv_sell_margin_label;
                // Looked up once; the constructor then stores this one view in both
                // tvSellMarginLabel and tvSellMargin.
                TextView tvSellMarginLabel = ViewBindings.findChildViewById(rootView, id);
                if (tvSellMarginLabel == null) {
                    break missingId;
                }

                id = R.id.tv_sell_margin_value;
                TextView tvSellMarginValue = ViewBindings.findChildViewById(rootView, id);
                if (tvSellMarginValue == null) {
                    break missingId;
                }

                id = R.id.tv_title;
                TextWithDrawableView tvTitle = ViewBindings.findChildViewById(rootView, id);
                if (tvTitle == null) {
                    break missingId;
                }

                id = R.id.tv_tutorial_entrance;
                TextWithDrawableView tvTutorialEntrance = ViewBindings.findChildViewById(rootView, id);
                if (tvTutorialEntrance == null) {
                    break missingId;
                }

                id = R.id.tv_unit;
                TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
                if (tvUnit == null) {
                    break missingId;
                }

                id = R.id.tv_validity_period;
                UnderLineTextView tvValidityPeriod = ViewBindings.findChildViewById(rootView, id);
                if (tvValidityPeriod == null) {
                    break missingId;
                }

                id = R.id.validity_period_countdown;
                // CountDownTimerView is required here; any other view class under
                // validity_period_countdown ends bind with a cast error.
                CountDownTimerView validityPeriodCountdown = ViewBindings.findChildViewById(rootView, id);
                if (validityPeriodCountdown == null) {
                    break missingId;
                }

                id = R.id.viewPager;
                // viewPager is the last lookup whose result is passed in the constructor's first
                // block of parameters; the five lookups after it feed the parameters appended at
                // the end.
                ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
                if (viewPager == null) {
                    break missingId;
                }

                id = R.id.tv_amount_error;
                // From here on the lookups follow the appended constructor parameters in the same
                // order: amount error, receive profit, leverage row, buy order value, sell order
                // value.
                TextView tvAmountError = ViewBindings.findChildViewById(rootView, id);
                if (tvAmountError == null) {
                  break missingId;
                }

                id = R.id.tv_receive_profit;

                TextView tvReceiveProfit = ViewBindings.findChildViewById(rootView, id);

                if (tvReceiveProfit == null) {

                  break missingId;

                }


                id = R.id.ll_leverage;


                // Only LinearLayout lookup besides llAmountInput; a different container class
                // under ll_leverage fails on the cast.
                LinearLayout llLeverage = ViewBindings.findChildViewById(rootView, id);


                if (llLeverage == null) {


                  break missingId;


                }



                id = R.id.tv_buy_order_value;



                TextView tvBuyOrderValue = ViewBindings.findChildViewById(rootView, id);



                if (tvBuyOrderValue == null) {



                  break missingId;



                }




                id = R.id.tv_sell_order_value;




                // Last required view; once it is found, every field has a non-null value and
                // construction can go ahead.
                TextView tvSellOrderValue = ViewBindings.findChildViewById(rootView, id);




                if (tvSellOrderValue == null) {




                  break missingId;




                }





                // Casts the root to FrameLayout, so bind throws ClassCastException if the given
                // root is some other ViewGroup, even when all children exist. The argument list
                // must follow the constructor's order exactly.
                return new ActivityPerpetualTrialBinding((FrameLayout) rootView,
                        binding_actionbar, amountSeekBar, barLayout, btnBuy, btnSell,
                        clPerpetualFee, clTradingArea, coordinator, etAmount, flBestPrice,
                        flMargin, ivCoinAvatar, llAmountInput, refreshLayout, tabPosition,
                        tvAmount, tvAmountUnit, tvAvailable, tvAvailableAmount, tvBestPrice,
                        tvBestPriceLabel, tvBuyAmount, tvBuyCanOpenAmountLabel,
                        tvBuyCanOpenAmountValue, tvBuyEstimateLiqLabel, tvBuyEstimateLiqValue,
                        tvBuyLabel, tvBuyMarginLabel, tvBuyMarginValue, tvCanBeWithdrawn,
                        tvCanBeWithdrawnAmount, tvCanOpenAmount, tvCanOpenLabel, tvInputError,
                        tvLeverage, tvMarginLabel, tvMarket, tvPerpetualFeeStatus,
                        tvRealTradingEntrance, tvReceiptConditionStatus, tvReceiptCountDown,
                        tvSellAmount, tvSellCanOpenAmountLabel, tvSellCanOpenAmountValue,
                        tvSellEstimateLiqLabel, tvSellEstimateLiqValue, tvSellLabel,
                        tvSellMarginLabel, tvSellMarginValue, tvTitle, tvTutorialEntrance, tvUnit,
                        tvValidityPeriod, validityPeriodCountdown, viewPager, tvAmountError, tvReceiveProfit, llLeverage, tvBuyOrderValue, tvSellOrderValue);
            }
        }
        // Reached only through a break or a null action bar, so id holds the first failed lookup.
        // getResourceName turns the int into a package:type/name string; for example, if
        // tv_buy_label were absent the message would end in id/tv_buy_label, with that resource's
        // package in front.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails with an exception rather than returning null, so callers never need a null check
        // and never receive a binding with holes in it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
