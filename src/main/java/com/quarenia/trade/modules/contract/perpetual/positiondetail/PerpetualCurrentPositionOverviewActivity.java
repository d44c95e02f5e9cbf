/*
 * Shows one perpetual contract position for the market named in the launch intent, and keeps that
 * view current while the screen is open. initViews looks the position up in PerpetualDataManager,
 * stores it in the position field and sets every label and listener, and bindPosition then copies
 * the position's values into the layout. Later redraws come from three EventBus subscriptions,
 * pull-to-refresh and the leverage dialog callbacks, and all of them run on the main thread. The
 * signPriceMode flag, read from PerpetualSettings, decides whether profit figures are computed
 * against the sign price or the last price. Companion.jump starts the screen and drops a second
 * launch that comes within 600 ms of the previous one.
 */
package com.quarenia.trade.modules.contract.perpetual.positiondetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.quarenia.trade.base.component.activity.BaseViewBindingActivity;
import com.quarenia.trade.event.perpetual.PerpetualBasisPriceChangedEvent;
import com.quarenia.trade.event.perpetual.PerpetualPositionUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualStateUpdateEvent;
import com.quarenia.trade.model.perpetual.PerpetualPosition;
import com.quarenia.trade.model.perpetual.PerpetualStateData;
import com.quarenia.trade.play.R;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.quarenia.trade.base.component.dialog.DialogUtil;
import org.aspectj.runtime.reflect.Factory;
import kotlin.jvm.internal.Intrinsics;
import org.aspectj.lang.JoinPoint;
import com.quarenia.trade.modules.contract.perpetual.positiondetail.LeverageDialog;
import com.quarenia.trade.utils.ThreadUtils;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.NumberUtils;
import com.quarenia.trade.modules.contract.perpetual.positiondetail.PerpetualAdjustMarginDialog;
import com.quarenia.trade.databinding.ActivityPerpetualCurrentPositionOverviewBinding;
import com.quarenia.trade.modules.contract.perpetual.positiondetail.PerpetualPositionDetailArgs;
import com.quarenia.trade.utils.PerpetualPositionFormatter;
import com.quarenia.trade.utils.PerpetualPositionHelper;
import com.quarenia.trade.datamanager.PerpetualDataManager;
import com.quarenia.trade.utils.PerpetualSettings;
import com.quarenia.trade.modules.contract.perpetual.positiondetail.PerpetualTakeProfitStopLossDialog;
import org.aspectj.lang.ProceedingJoinPoint;
import com.quarenia.trade.modules.contract.perpetual.positiondetail.ProfitCalculatorDialog;
import com.quarenia.uicommon.utils.SpannableBuilder;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import kotlin.Unit;
import com.quarenia.uicommon.extension.ViewExtensions;

/**
 * Implements LeverageDialog.Listener so the leverage dialog opened from layoutLeverage can report
 * back when it is dismissed and when the leverage changes.
 */
public final class PerpetualCurrentPositionOverviewActivity extends BaseViewBindingActivity
        implements LeverageDialog.Listener {

    /**
     * Static holder for the jump entry point, so callers start this screen through Companion.jump
     * rather than building the intent themselves.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Set in createBindingView and read by every bind method and event handler; it holds the
     * inflated views for the whole lifetime of the activity.
     */
    private ActivityPerpetualCurrentPositionOverviewBinding binding;

    /**
     * Set first in initViews and replaced in onUpdatePosition when the data manager returns a
     * fresh object; onLeverageChanged also changes its type and leverage in place.
     */
    private PerpetualPosition position;
    /**
     * Starts as true and is recomputed from PerpetualSettings in refreshPositionView and
     * onBasisPriceChanged; the formatters use it to choose between sign-price and last-price
     * figures.
     */
    private boolean signPriceMode = true;

    /**
     * Opens the profit calculator with the current price mode and both prices, so the dialog can
     * show either basis without a further lookup.
     */
    private void showProfitDialogFor(boolean isSignPrice, String signPrice, String lastPrice) {
        ProfitCalculatorDialog.Companion companion = ProfitCalculatorDialog.Companion;
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        companion.show(fragmentManager, isSignPrice, signPrice, lastPrice);
    }

    /**
     * Builds the margin-mode label, such as an isolated or cross string with the leverage filled
     * in; bindPosition, onLeverageChanged and onPositionDetailClick all use it, so they always
     * show the same wording.
     */
    private String getMarginModeText() {
        PerpetualPosition position = this.position;
        if (position == null) {
            Intrinsics.throwUninitializedPropertyAccessException("position");
            position = null;
        }
        // A type of 1 selects the isolated-margin string, and any other value selects the
        // cross-margin string.
        boolean isolated = position.getType() == 1;
        int leverageFormatRes = isolated
                ? R.string.perpetual_isolated_margin : R.string.perpetual_cross_margin;
        PerpetualPosition position2 = this.position;
        if (position2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("position");
            position2 = null;
        }
        // The leverage is read after the type so that a change made by onLeverageChanged, which
        // updates both, shows up together.
        String s = getString(leverageFormatRes, position2.getLeverage());
        Intrinsics.checkNotNullExpressionValue(s,
                "getString(\n            if (isolated) R.string.perpetual_isolated_margin else R.string.perpetual_cross_margin,\n            position.leverage\n        )");
        return s;
    }

    /**
     * Closes only this screen; nothing is saved, because all data comes back from
     * PerpetualDataManager on the next launch.
     */
    private static void onBackClick(PerpetualCurrentPositionOverviewActivity activity, View view) {
        activity.finish();
    }

    /**
     * Each of the title-click handlers below opens a plain message dialog that pairs a title
     * resource with a description resource for the metric the user tapped.
     */
    private static void onRealizedPnlTitleClick(PerpetualCurrentPositionOverviewActivity activity, View view) {
        DialogUtil.showMessageDialog(activity, activity.getString(R.string.perpetual_real_profit_title),
                activity.getString(R.string.perpetual_real_profit_description));
    }

    /**
     * Unlike the other title handlers, this one builds a spanned message so that part of the
     * description can be coloured.
     */
    private static void onLiqPriceTitleClick(PerpetualCurrentPositionOverviewActivity activity, View view) {
        String title = activity.getString(R.string.perpetual_liq_price_title);
        String description = activity.getString(R.string.perpetual_liq_price_description);
        // SpannableBuilder wraps the full description so that find() can then locate the matcher
        // text inside it.
        SpannableBuilder builder = new SpannableBuilder(activity, description);
        String signPriceText = activity.getString(R.string.perpetual_sign_price_matcher);
        // Highlights the sign price wording inside the description
        DialogUtil.showSpannedMessageDialog(activity, title,
                builder.find(signPriceText).setColor(R.color.color_sunset));
    }

    private static void onSignPriceTitleClick(PerpetualCurrentPositionOverviewActivity activity, View view) {
        DialogUtil.showMessageDialog(activity, activity.getString(R.string.perpetual_sign_price_title),
                activity.getString(R.string.perpetual_sign_price_description));
    }

    private static void onMarginRateTitleClick(PerpetualCurrentPositionOverviewActivity activity, View view) {
        DialogUtil.showMessageDialog(activity, activity.getString(R.string.perpetual_margin_rate_title),
                activity.getString(R.string.perpetual_margin_rate_description));
    }

    private static void onPositionValueTitleClick(PerpetualCurrentPositionOverviewActivity activity, View view) {
        DialogUtil.showMessageDialog(activity, activity.getString(R.string.perpetual_position_value_title),
                activity.getString(R.string.perpetual_position_value_description));
    }

    private static void onStartMarginTitleClick(PerpetualCurrentPositionOverviewActivity activity, View view) {
        DialogUtil.showMessageDialog(activity, activity.getString(R.string.perpetual_start_margin_title),
                activity.getString(R.string.perpetual_start_margin_description));
    }

    private static void onPositionMarginTitleClick(PerpetualCurrentPositionOverviewActivity activity, View view) {
        DialogUtil.showMessageDialog(activity, activity.getString(R.string.perpetual_position_margin_title),
                activity.getString(R.string.perpetual_definition_position_margin));
    }

    private static void onMaintenanceMarginTitleClick(PerpetualCurrentPositionOverviewActivity activity, View view) {
        DialogUtil.showMessageDialog(activity,
                activity.getString(R.string.perpetual_position_maintenance_margin_title),
                activity.getString(R.string.perpetual_position_maintenance_margin_description));
    }

    /**
     * Pull-to-refresh redraws from the position already held, then hides the spinner after a fixed
     * delay rather than waiting for any network reply.
     */
    private static void onRefresh(PerpetualCurrentPositionOverviewActivity activity,
            ActivityPerpetualCurrentPositionOverviewBinding binding) {
        activity.refreshPositionView();
        // The 500 ms delay keeps the spinner on screen briefly, so the gesture gives visible
        // feedback even though the redraw itself is synchronous.
        ThreadUtils.postDelayed(() -> stopRefreshing(binding), 500L);
    }

    /**
     * The binding is captured rather than read from the activity, so the delayed task only needs
     * the view tree it was given.
     */
    private static void stopRefreshing(ActivityPerpetualCurrentPositionOverviewBinding binding) {
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Passes the position id, side, market, units and margin-mode text to the detail screen, so
     * that screen can show its header without looking the position up again.
     */
    private static void onPositionDetailClick(PerpetualCurrentPositionOverviewActivity activity, View view) {
        PerpetualPosition position = activity.position;
        PerpetualPositionDetailActivity.Companion.jump(activity, new PerpetualPositionDetailArgs(
                position.getPositionId(),
                position.getSide(),
                position.getMarket(),
                PerpetualPositionFormatter.getAmountUnit(position, activity),
                PerpetualPositionFormatter.getMarginUnit(position),
                activity.getMarginModeText()));
    }

    /**
     * Opens the leverage dialog for this market and margin type, then turns the arrow icon to show
     * that the selector is open.
     */
    private static void onLeverageClick(PerpetualCurrentPositionOverviewActivity activity,
            ActivityPerpetualCurrentPositionOverviewBinding binding, View view) {
        LeverageDialog.Companion companion = LeverageDialog.Companion;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        PerpetualPosition position = activity.position;
        // Only the market and type are passed; the trailing optional argument is left at its
        // default.
        LeverageDialog.Companion.show$default(companion, fragmentManager, position.getMarket(), position.getType(),
                null, 8, null);
        // Turns the arrow to 180 degrees over 100 ms; onLeverageDialogDismiss turns it back to 0,
        // so the two calls must stay paired.
        binding.ivLeverageArrow.animate().rotation(180.0f).setDuration(100L).start();
    }

    /**
     * Take-profit/stop-loss editing is keyed only by market; the dialog gets no other position
     * fields from here.
     */
    private static void onTakeProfitStopLossClick(PerpetualCurrentPositionOverviewActivity activity, View view) {
        PerpetualTakeProfitStopLossDialog.Companion companion = PerpetualTakeProfitStopLossDialog.Companion;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        companion.show(fragmentManager, activity.position.getMarket());
    }

    /**
     * Margin adjustment is also keyed only by market, the same way as the take-profit/stop-loss
     * dialog.
     */
    private static void onAdjustMarginClick(PerpetualCurrentPositionOverviewActivity activity, View view) {
        PerpetualAdjustMarginDialog.Companion companion = PerpetualAdjustMarginDialog.Companion;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        companion.show(fragmentManager, activity.position.getMarket());
    }

    /**
     * Hands the whole position to PerpetualPositionHelper, which carries out the close flow; this
     * screen learns the result only through a later PerpetualPositionUpdateEvent.
     */
    private static void onClosePositionClick(PerpetualCurrentPositionOverviewActivity activity, View view) {
        PerpetualPositionHelper.closePosition(activity, activity.position);
    }

    private static void onProfitRateTitleClick(PerpetualCurrentPositionOverviewActivity activity, View view) {
        DialogUtil.showMessageDialog(activity, activity.getString(R.string.perpetual_position_rate_of_return),
                activity.getString(R.string.perpetual_definition_profit_rate));
    }

    private static void onTotalPnlTitleClick(PerpetualCurrentPositionOverviewActivity activity, View view) {
        DialogUtil.showMessageDialog(activity, activity.getString(R.string.perpetual_total_profit_and_loss),
                activity.getString(R.string.perpetual_total_profit_and_loss_description));
    }

    private static void onUnrealizedPnlTitleClick(PerpetualCurrentPositionOverviewActivity activity, View view) {
        DialogUtil.showMessageDialog(activity, activity.getString(R.string.perpetual_account_unrealized_pnl),
                activity.getString(R.string.perpetual_definition_unreal_profit));
    }

    /**
     * Called by LeverageDialog when it closes, whether or not anything changed; it only resets the
     * arrow rotation.
     */
    @Override
    public void onLeverageDialogDismiss(String market) {
        Intrinsics.checkNotNullParameter(market, "market");
        ActivityPerpetualCurrentPositionOverviewBinding perpetualCurrentPositionOverviewBinding = this.binding;
        if (perpetualCurrentPositionOverviewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            perpetualCurrentPositionOverviewBinding = null;
        }
        // Mirrors the 180-degree turn made in onLeverageClick, using the same 100 ms duration.
        perpetualCurrentPositionOverviewBinding.ivLeverageArrow.animate().rotation(0.0f)
                .setDuration(100L).start();
    }

    /**
     * Called by LeverageDialog after a new leverage is chosen; it changes the held position in
     * place instead of fetching it again.
     */
    @Override
    public void onLeverageChanged(String market, int leverageType, String newLeverage) {
        Intrinsics.checkNotNullParameter(market, "market");
        Intrinsics.checkNotNullParameter(newLeverage, "leverage");

        PerpetualPosition position = this.position;
        ActivityPerpetualCurrentPositionOverviewBinding perpetualCurrentPositionOverviewBinding = null;
        if (position == null) {
            Intrinsics.throwUninitializedPropertyAccessException("position");
            position = null;
        }
        // The type is stored before the leverage because getMarginModeText reads both and picks
        // its string from the type.
        position.setType(leverageType);

        PerpetualPosition position2 = this.position;
        if (position2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("position");
            position2 = null;
        }
        position2.setLeverage(newLeverage);

        ActivityPerpetualCurrentPositionOverviewBinding perpetualCurrentPositionOverviewBinding2 = this.binding;
        if (perpetualCurrentPositionOverviewBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            perpetualCurrentPositionOverviewBinding = perpetualCurrentPositionOverviewBinding2;
        }
        // Only the leverage label is redrawn here; margin and PnL figures that depend on leverage
        // keep their old values until the next bindPosition.
        perpetualCurrentPositionOverviewBinding.tvLeverage.setText(getMarginModeText());
    }

    /**
     * Writes the profit rate as a percentage and colours it from the same formatted value, so the
     * colour always matches the number shown.
     */
    private final void bindRateOfReturn(ActivityPerpetualCurrentPositionOverviewBinding perpetualCurrentPositionOverviewBinding) {
        PerpetualPosition position = this.position;
        if (position == null) {
            Intrinsics.throwUninitializedPropertyAccessException("position");
            position = null;
        }
        // The active price mode goes to the formatter, so the rate follows the same basis as the
        // price-type icons set in bindPosition.
        String profitRate = PerpetualPositionFormatter.getProfitRate(position, this, this.signPriceMode);
        perpetualCurrentPositionOverviewBinding.tvProfitRate
                .setText(getString(R.string.percent_with_placeholder, profitRate));
        // The colour helper is given the formatted rate string itself rather than a numeric value.
        perpetualCurrentPositionOverviewBinding.tvProfitRate
                .setTextColor(ContextCompat.getColor$default(profitRate, this, 0, 2, null));
    }

    /**
     * Sets the side badge text and background tint from the numeric side.
     */
    private final void bindSideLabel(ActivityPerpetualCurrentPositionOverviewBinding perpetualCurrentPositionOverviewBinding) {
        PerpetualPosition position = this.position;
        if (position == null) {
            Intrinsics.throwUninitializedPropertyAccessException("position");
            position = null;
        }
        int side = position.getSide();
        // Side 2 shows the buy label on a bamboo tint and side 1 shows the sell label on a volcano
        // tint; any other value leaves the badge as it was.
        if (2 == side) {
            perpetualCurrentPositionOverviewBinding.tvSide.setText(R.string.perpetual_buy);
            perpetualCurrentPositionOverviewBinding.tvSide.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.color_bamboo));
        } else if (1 == side) {
            perpetualCurrentPositionOverviewBinding.tvSide.setText(R.string.perpetual_sell);
            perpetualCurrentPositionOverviewBinding.tvSide.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.color_volcano));
        }
    }

    /**
     * Same pattern as bindRateOfReturn, but the unrealized PnL formatter takes no Context, only
     * the position and the price mode.
     */
    private final void bindUnrealizedPnl(ActivityPerpetualCurrentPositionOverviewBinding perpetualCurrentPositionOverviewBinding) {
        PerpetualPosition position = this.position;
        if (position == null) {
            Intrinsics.throwUninitializedPropertyAccessException("position");
            position = null;
        }
        String unrealPnl = PerpetualPositionFormatter.getUnrealizedPnl(position, this.signPriceMode);
        perpetualCurrentPositionOverviewBinding.tvUnrealizedPnl.setText(unrealPnl);
        perpetualCurrentPositionOverviewBinding.tvUnrealizedPnl
                .setTextColor(ContextCompat.getColor$default(unrealPnl, this, 0, 2, null));
    }

    /**
     * Used when the position has gone from the data manager; it hides the content, leverage and
     * bottom action areas so no stale figures or actions stay on screen.
     */
    private final void showEmptyState(ActivityPerpetualCurrentPositionOverviewBinding perpetualCurrentPositionOverviewBinding) {
        perpetualCurrentPositionOverviewBinding.layoutEmpty.setVisibility(View.VISIBLE);
        perpetualCurrentPositionOverviewBinding.layoutContent.setVisibility(View.GONE);
        perpetualCurrentPositionOverviewBinding.layoutLeverage.setVisibility(View.GONE);
        perpetualCurrentPositionOverviewBinding.layoutBottom.setVisibility(View.GONE);
    }

    /**
     * Full redraw from the held position; it is called on refresh, on price-mode change, on a
     * state update for this market and on a position update.
     */
    private final void bindPosition(ActivityPerpetualCurrentPositionOverviewBinding perpetualCurrentPositionOverviewBinding) {
        // Visibility is reset first because showEmptyState may have hidden these areas earlier,
        // and a position can come back after it has been emptied.
        perpetualCurrentPositionOverviewBinding.layoutEmpty.setVisibility(View.GONE);
        perpetualCurrentPositionOverviewBinding.layoutContent.setVisibility(View.VISIBLE);
        perpetualCurrentPositionOverviewBinding.layoutLeverage.setVisibility(View.VISIBLE);
        perpetualCurrentPositionOverviewBinding.layoutBottom.setVisibility(View.VISIBLE);

        // The helper binders run first; each reads this.position on its own, so all of them see
        // the same object that is bound below.
        bindSideLabel(perpetualCurrentPositionOverviewBinding);
        perpetualCurrentPositionOverviewBinding.tvLeverage.setText(getMarginModeText());
        bindRateOfReturn(perpetualCurrentPositionOverviewBinding);
        bindUnrealizedPnl(perpetualCurrentPositionOverviewBinding);

        PerpetualPosition position = this.position;
        if (position == null) {
            Intrinsics.throwUninitializedPropertyAccessException("position");
            position = null;
        }
        // Total PnL depends on the price mode, while realized PnL below does not, since
        // getRealizedPnl receives no mode.
        String totalPnl = PerpetualPositionFormatter.getTotalPnl(position, this, signPriceMode);
        perpetualCurrentPositionOverviewBinding.tvTotalPnl.setText(totalPnl);
        perpetualCurrentPositionOverviewBinding.tvTotalPnl
                .setTextColor(ContextCompat.getColor$default(totalPnl, this, 0, 2, null));

        PerpetualPosition position2 = this.position;
        if (position2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("position");
            position2 = null;
        }
        // position2 is read once here and reused for every remaining field, so the rest of the
        // method formats one snapshot of the position.
        String realPnl = PerpetualPositionFormatter.getRealizedPnl(position2);
        perpetualCurrentPositionOverviewBinding.tvRealizedPnl.setText(realPnl);
        perpetualCurrentPositionOverviewBinding.tvRealizedPnl.setTextColor(ContextCompat.getColor$default(realPnl, this, 0, 2, null));

        // The same icon is set on all three profit rows, so the rows always show which price basis
        // their values use.
        int priceTypeImageRes = signPriceMode ? R.drawable.ic_perpetual_sign_price_color_text_primary
                : R.drawable.ic_perpetual_last_price_color_text_primary;
        perpetualCurrentPositionOverviewBinding.ivProfitRatePriceType.setImageResource(priceTypeImageRes);
        perpetualCurrentPositionOverviewBinding.ivTotalPnlPriceType.setImageResource(priceTypeImageRes);
        perpetualCurrentPositionOverviewBinding.ivUnrealizedPnlPriceType.setImageResource(priceTypeImageRes);

        // Amount uses the generic amount formatter, while open price is rounded to the market's
        // price precision from the formatter.
        perpetualCurrentPositionOverviewBinding.tvPositionAmount.setText(
                DecimalUtils.formatAmount(position2.getAmount()));
        perpetualCurrentPositionOverviewBinding.tvOpenPrice.setText(
                DecimalUtils.formatScale(position2.getOpenPrice(), PerpetualPositionFormatter.getPricePrecision(position2)));
        perpetualCurrentPositionOverviewBinding.tvLiqPrice
                .setText(PerpetualPositionFormatter.getLiqPrice(position2, this));
        perpetualCurrentPositionOverviewBinding.tvSignPrice
                .setText(PerpetualPositionFormatter.getSignPrice(position2));
        perpetualCurrentPositionOverviewBinding.tvMarginRate
                .setText(PerpetualPositionFormatter.getMarginRate(position2, this));
        perpetualCurrentPositionOverviewBinding.tvPositionValue
                .setText(PerpetualPositionFormatter.getPositionValue(position2, this));
        perpetualCurrentPositionOverviewBinding.tvStartMargin.setText(PerpetualPositionFormatter.getStartMargin(position2));
        perpetualCurrentPositionOverviewBinding.tvPositionMargin
                .setText(PerpetualPositionFormatter.getPositionMargin(position2, this));
        // Maintenance margin is rounded to the precision of the margin unit, so its decimal places
        // match the other margin rows.
        perpetualCurrentPositionOverviewBinding.tvMaintenanceMargin
                .setText(DecimalUtils.formatScale(position2.getMaintainMarginAmount(), NumberUtils.getPrecision(PerpetualPositionFormatter.getMarginUnit(position2))));

        // The tip reads as "<price type> greater/smaller than <target>", or a double-dash
        // placeholder when no take-profit is set.
        String takeProfitTip;
        if (PerpetualPositionFormatter.hasTakeProfit(position2)) {
            String takeProfitPrice = position2.getTakeProfitPrice();
            // A trigger type of 3 compares against the sign price and any other type against the
            // last price, matching the label chosen below.
            String currentPrice =
                    position2.getTakeProfitType() == 3 ?
                            PerpetualPositionFormatter.getSignPrice(position2) : PerpetualPositionFormatter.getLastPrice(position2);
            // For example, a target of 30000 against a current price of 28000 gives compare > 0
            // and the greater-than format; an equal price falls to the smaller-than format.
            int format = DecimalUtils.compare(takeProfitPrice, currentPrice) > 0
                    ? R.string.something_greater_than_something : R.string.something_smaller_than_something;
            String priceTypeText = position2.getTakeProfitType() == 3 ?
                    getString(R.string.perpetual_sign_price) : getString(R.string.perpetual_last_price);
            // The target is shown as the raw stored string, not rescaled to the price precision.
            takeProfitTip = getString(format, priceTypeText, position2.getTakeProfitPrice());
        } else {
            takeProfitTip = getString(R.string.double_dash_placeholder);
        }
        perpetualCurrentPositionOverviewBinding.tvTakeProfit.setText(takeProfitTip);

        // Stop-loss follows exactly the same rules as take-profit, using the stop-loss price and
        // trigger type instead.
        String stopLossTip;
        if (PerpetualPositionFormatter.hasStopLoss(position2)) {
            String stopLossPrice = position2.getStopLossPrice();
            String currentPrice =
                    position2.getStopLossType() == 3 ?
                            PerpetualPositionFormatter.getSignPrice(position2) : PerpetualPositionFormatter.getLastPrice(position2);
            // For example, a stop at 25000 against a current price of 28000 gives compare < 0 and
            // the smaller-than format.
            int format = DecimalUtils.compare(stopLossPrice, currentPrice) > 0 ?
                    R.string.something_greater_than_something : R.string.something_smaller_than_something;
            String priceTypeText = position2.getStopLossType() == 3 ?
                    getString(R.string.perpetual_sign_price) : getString(R.string.perpetual_last_price);
            stopLossTip = getString(format, priceTypeText, position2.getStopLossPrice());
        } else {
            stopLossTip = getString(R.string.double_dash_placeholder);
        }
        perpetualCurrentPositionOverviewBinding.tvStopLoss.setText(stopLossTip);
    }

    /**
     * Runs with this.binding already set by createBindingView; it resolves the position first and
     * only then wires up the views.
     */
    @Override
    protected void initViews() {
        final ActivityPerpetualCurrentPositionOverviewBinding binding = this.binding;
        // The key matches the one written by Companion.jump, so both sides must change together.
        String marketName = getIntent().getStringExtra("extra_market_name");
        PerpetualPosition currentPosition = PerpetualDataManager.getInstance().getPosition(marketName);
        // With no position for the market the screen closes at once, and every later method can
        // count on position being set.
        if (currentPosition == null) {
            finish();
            return;
        }
        // The field must be set before refreshPositionView, because every binder reads
        // this.position.
        position = currentPosition;
        refreshPositionView();
        binding.ivBack.setOnClickListener(view -> onBackClick(this, view));
        binding.ivPositionDetail.setOnClickListener(view -> onPositionDetailClick(this, view));
        // The market name is set once here and not in bindPosition, because later updates keep the
        // same market.
        binding.tvMarket.setText(position.getMarket());
        binding.layoutLeverage.setOnClickListener(view -> onLeverageClick(this, binding, view));
        // Titles carry the unit in their text; they are set once since the units come from the
        // market, which does not change on this screen.
        binding.tvTotalPnlTitle.setText(getString(R.string.perpetual_total_profit_and_loss_with_unit,
                PerpetualPositionFormatter.getMarginUnit(position)));
        binding.tvUnrealizedPnlTitle.setText(getString(R.string.perpetual_account_unrealized_pnl_with_unit,
                PerpetualPositionFormatter.getMarginUnit(position)));
        binding.tvRealizedPnlTitle.setText(getString(R.string.perpetual_position_real_profit,
                PerpetualPositionFormatter.getMarginUnit(position)));
        binding.tvPositionAmountTitle.setText(getString(R.string.perpetual_position_amount_with_unit,
                PerpetualPositionFormatter.getAmountUnit(position, this)));
        binding.tvOpenPriceTitle.setText(getString(R.string.perpetual_position_average_price,
                PerpetualPositionFormatter.getPriceUnit(position)));
        binding.tvLiqPriceTitle.setText(getString(R.string.perpetual_position_liq_price_with_unit,
                PerpetualPositionFormatter.getPriceUnit(position)));
        binding.tvSignPriceTitle.setText(getString(R.string.perpetual_position_sign_price_with_unit,
                PerpetualPositionFormatter.getPriceUnit(position)));
        binding.tvPositionValueTitle.setText(getString(R.string.perpetual_position_value_with_unit,
                PerpetualPositionFormatter.getMarginUnit(position)));
        binding.tvStartMarginTitle.setText(getString(R.string.perpetual_start_margin_with_unit,
                PerpetualPositionFormatter.getMarginUnit(position)));
        binding.tvPositionMarginTitle.setText(getString(R.string.perpetual_position_margin_with_unit,
                PerpetualPositionFormatter.getMarginUnit(position)));
        binding.tvMaintenanceMarginTitle.setText(getString(R.string.perpetual_position_maintenance_margin_with_unit,
                PerpetualPositionFormatter.getMarginUnit(position)));
        binding.tvTakeProfitTitle.setText(getString(R.string.perpetual_take_profit_type_with_unit,
                PerpetualPositionFormatter.getPriceUnit(position)));
        binding.tvStopLossTitle.setText(getString(R.string.perpetual_stop_loss_type_with_unit,
                PerpetualPositionFormatter.getPriceUnit(position)));
        binding.tvTakeProfitStopLoss.setOnClickListener(view -> onTakeProfitStopLossClick(this, view));
        binding.tvAdjustMargin.setOnClickListener(view -> onAdjustMarginClick(this, view));
        binding.tvClosePosition.setOnClickListener(view -> onClosePositionClick(this, view));
        binding.tvProfitRateTitle.setOnClickListener(view -> onProfitRateTitleClick(this, view));
        binding.tvTotalPnlTitle.setOnClickListener(view -> onTotalPnlTitleClick(this, view));
        binding.tvUnrealizedPnlTitle.setOnClickListener(view -> onUnrealizedPnlTitleClick(this, view));
        binding.tvRealizedPnlTitle.setOnClickListener(view -> onRealizedPnlTitleClick(this, view));
        // These lambdas read position and signPriceMode when tapped, so after onUpdatePosition
        // replaces the position they use the new object.
        ViewExtensions.setOnClick(binding.ivProfitRatePriceType, () -> {
            showProfitDialogFor(signPriceMode, PerpetualPositionFormatter.getSignPrice(position),
                    PerpetualPositionFormatter.getLastPrice(position));
            return Unit.INSTANCE;
        });
        ViewExtensions.setOnClick(binding.ivTotalPnlPriceType, () -> {
            showProfitDialogFor(signPriceMode, PerpetualPositionFormatter.getSignPrice(position),
                    PerpetualPositionFormatter.getLastPrice(position));
            return Unit.INSTANCE;
        });
        ViewExtensions.setOnClick(binding.ivUnrealizedPnlPriceType, () -> {
            showProfitDialogFor(signPriceMode, PerpetualPositionFormatter.getSignPrice(position),
                    PerpetualPositionFormatter.getLastPrice(position));
            return Unit.INSTANCE;
        });
        binding.tvLiqPriceTitle.setOnClickListener(view -> onLiqPriceTitleClick(this, view));
        binding.tvSignPriceTitle.setOnClickListener(view -> onSignPriceTitleClick(this, view));
        binding.tvMarginRateTitle.setOnClickListener(view -> onMarginRateTitleClick(this, view));
        binding.tvPositionValueTitle.setOnClickListener(view -> onPositionValueTitleClick(this, view));
        binding.tvStartMarginTitle.setOnClickListener(view -> onStartMarginTitleClick(this, view));
        binding.tvPositionMarginTitle.setOnClickListener(view -> onPositionMarginTitleClick(this, view));
        binding.tvMaintenanceMarginTitle.setOnClickListener(view -> onMaintenanceMarginTitleClick(this, view));
        // The refresh listener captures the local binding, which is the same object as the field.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> onRefresh(this, binding));
    }

    /**
     * Public entry that recomputes the price mode before redrawing; initViews and onRefresh both
     * call it.
     */
    public final void refreshPositionView() {
        // Only the exact value "SIGN_PRICE" turns on sign-price mode; any other setting, null
        // included, turns it off.
        signPriceMode = Intrinsics.areEqual(PerpetualSettings.getBasisPriceType(), "SIGN_PRICE");
        bindPosition(binding);
    }

    /**
     * Inflates the layout and stores the binding before returning the root, since initViews and
     * all handlers read the field.
     */
    @Override
    protected View createBindingView() {
        ActivityPerpetualCurrentPositionOverviewBinding viewBinding = ActivityPerpetualCurrentPositionOverviewBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(viewBinding, "inflate(layoutInflater)");
        // Assigned before use so that later reads of this.binding see the inflated views.
        this.binding = viewBinding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }
        LinearLayout root = viewBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * Registration comes after super.onCreate, so events can only arrive once the activity has
     * been created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribing here and unsubscribing in onDestroy limits event delivery to the activity's
        // lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event handler touches the views while they
        // are being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Triggered when the price basis setting changes; it redraws everything because rate, total
     * and unrealized PnL and the icons all depend on the mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onBasisPriceChanged(PerpetualBasisPriceChangedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        boolean isSignPrice = true;
        // Same rule as refreshPositionView: only "SIGN_PRICE" turns the mode on.
        if (!Intrinsics.areEqual(PerpetualSettings.getBasisPriceType(), "SIGN_PRICE")) {
            isSignPrice = false;
        }
        this.signPriceMode = isSignPrice;
        ActivityPerpetualCurrentPositionOverviewBinding perpetualCurrentPositionOverviewBinding = this.binding;
        if (perpetualCurrentPositionOverviewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            perpetualCurrentPositionOverviewBinding = null;
        }
        bindPosition(perpetualCurrentPositionOverviewBinding);
    }

    /**
     * The event carries state for many markets; the screen redraws only when its own market is
     * among the keys.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onStateUpdate(PerpetualStateUpdateEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        HashMap<String, PerpetualStateData> stateMap = event.getPerpetualStateMap();
        PerpetualPosition position = this.position;
        ActivityPerpetualCurrentPositionOverviewBinding perpetualCurrentPositionOverviewBinding = null;
        if (position == null) {
            Intrinsics.throwUninitializedPropertyAccessException("position");
            position = null;
        }
        // A map that lacks this market is ignored, so updates for other markets cause no redraw.
        if (stateMap.containsKey(position.getMarket())) {
            ActivityPerpetualCurrentPositionOverviewBinding perpetualCurrentPositionOverviewBinding2 = this.binding;
            if (perpetualCurrentPositionOverviewBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                perpetualCurrentPositionOverviewBinding = perpetualCurrentPositionOverviewBinding2;
            }
            bindPosition(perpetualCurrentPositionOverviewBinding);
        }
    }

    /**
     * Fetches the latest position for the same market from PerpetualDataManager instead of reading
     * it from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUpdatePosition(PerpetualPositionUpdateEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // The market is read from the current field, which stays unchanged even when the lookup
        // comes back empty.
        PerpetualPosition position =
                PerpetualDataManager.getInstance().getPosition(this.position.getMarket());
        // A missing position switches to the empty state but keeps the old object, so the handlers
        // that read it still have a market to use.
        if (position == null) {
            ActivityPerpetualCurrentPositionOverviewBinding perpetualCurrentPositionOverviewBinding4 = this.binding;
            if (perpetualCurrentPositionOverviewBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                perpetualCurrentPositionOverviewBinding4 = null;
            }
            showEmptyState(perpetualCurrentPositionOverviewBinding4);
        } else {
            ActivityPerpetualCurrentPositionOverviewBinding perpetualCurrentPositionOverviewBinding2 = null;
            // The new object replaces the field before the redraw, so bindPosition and later click
            // handlers use it.
            this.position = position;
            ActivityPerpetualCurrentPositionOverviewBinding perpetualCurrentPositionOverviewBinding3 = this.binding;
            if (perpetualCurrentPositionOverviewBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                perpetualCurrentPositionOverviewBinding2 = perpetualCurrentPositionOverviewBinding3;
            }
            bindPosition(perpetualCurrentPositionOverviewBinding2);
        }
    }

    /**
     * Holds the static entry point that launches this screen, and the static data it needs to run
     * the jump through the fast-click advice.
     */
    public static final class Companion {
        /**
         * Built once when the class is initialised and shared by every jump call as the static
         * part of each join point.
         */
        private static JoinPoint.StaticPart jumpStaticPart = null;

        static {
            // Runs preClinit when the class loads, so jumpStaticPart is ready before the first
            // jump.
            preClinit();
        }

        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Describes jump's signature, with a Context and a String parameter and a void return, for
         * the AspectJ Factory.
         */
        private static void preClinit() {
            Factory factory = new Factory("PerpetualCurrentPositionOverviewActivity.kt", Companion.class);
            jumpStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("11", "jump",
                            "com.quarenia.trade.modules.contract.perpetual.positiondetail.PerpetualCurrentPositionOverviewActivity$Companion",
                            "android.content.Context:java.lang.String", "context:marketName", "", "void"), 0);
        }

        /**
         * Puts the market name in the intent under the key initViews reads, then starts the
         * activity from the caller's context.
         */
        private static final void jumpBody(Companion companion, Context context, String marketName,
                JoinPoint joinPoint) {
            Intent intent;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(marketName, "marketName");
            intent = new Intent(context, PerpetualCurrentPositionOverviewActivity.class);
            intent.putExtra("extra_market_name", marketName);
            context.startActivity(intent);
        }

        // Skips the jump when it comes less than 600 ms after the previous one
        private static final void jumpAroundAdvice(Companion companion, Context context, String marketName,
                JoinPoint joinPoint, FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
            // For example, with the last click at 10,000 ms, a call at 10,400 is skipped because
            // 400 is under 600, while a call at 10,700 goes ahead and stores 10,700.
            if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
                // The timestamp is stored before the launch, so even a launch that throws still
                // counts as the last click.
                FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
                try {
                    jumpBody(companion, context, marketName, proceedingJoinPoint);
                } catch (Throwable e) {
                    // Any failure in the launch is printed and swallowed, so the caller of jump
                    // never sees an exception.
                    e.printStackTrace();
                }
            }
        }

        /**
         * Public launch method; a fresh join point is made on each call and passed to the advice,
         * which decides whether jumpBody runs.
         */
        public final void jump(Context context, String marketName) {
            // The join point records this companion as both this and target, plus the context and
            // market arguments, for the advice to use.
            JoinPoint joinPoint = Factory.makeJP(jumpStaticPart, this, this, context, marketName);
            jumpAroundAdvice(this, context, marketName, joinPoint, FilterFastClickAspect.aspectOf(),
                    (ProceedingJoinPoint) joinPoint);
        }
    }
}
