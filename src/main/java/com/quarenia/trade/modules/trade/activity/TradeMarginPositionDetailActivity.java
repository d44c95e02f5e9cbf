/*
 * Read-only detail screen for one margin account position. It shows the pair, leverage and risk
 * rate, plus the available, frozen, loan, interest and debt amounts for both the sell asset and
 * the buy asset. Callers start it through Companion.start, which packs five inputs into the
 * parcelable Info and puts it in the intent. readIntentExtras unpacks it, and initListeners then
 * fills every view. Balances come from WalletConfigManager's margin asset map for the account id,
 * and loan and interest come from its MarginAccount. Decimal places come from the market's
 * MarketInfoItem.
 */
package com.quarenia.trade.modules.trade.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.quarenia.trade.base.component.activity.BaseViewBindingActivity;
import com.quarenia.trade.databinding.ActivityTradeMarginPositionDetailBinding;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.model.websocket.trade.Asset;
import com.quarenia.trade.model.websocket.trade.MarginAccount;
import com.quarenia.trade.play.R;

import java.util.HashMap;

import com.quarenia.trade.utils.WalletConfigManager;
import com.quarenia.trade.utils.BigDecimalUtils;
import com.quarenia.trade.utils.CollectionUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.quarenia.trade.utils.MarketInfoUtils;
import com.quarenia.trade.utils.RiskRateUtils;

public final class TradeMarginPositionDetailActivity extends BaseViewBindingActivity<ActivityTradeMarginPositionDetailBinding> {

    /**
     * Set by readIntentExtras. Every read below checks it and throws an uninitialized-property
     * exception if it is still null, so readIntentExtras must run first.
     */
    private Info info;
    public static final Companion Companion = new Companion(null);
    /**
     * Intent key shared by Companion.start and readIntentExtras; the extra is only found when both
     * use it.
     */
    private static final String EXTRA_INFO = "extra_info";

    @Override
    protected void readIntentExtras(Intent intent) {
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        // A missing extra fails here with an exception instead of leaving info null, so the screen
        // cannot run without the data packed by Companion.start.
        Parcelable parcelableExtra = intent.getParcelableExtra(EXTRA_INFO);
        Intrinsics.checkNotNull(parcelableExtra);
        Intrinsics.checkNotNullExpressionValue(parcelableExtra, "intent.getParcelableExtra(EXTRA_INFO)!!");
        this.info = (Info) parcelableExtra;
    }

    @Override
    protected void initListeners() {
        // Besides the back button, this method fills every view, so it needs info and the wallet
        // data to be ready.
        final ActivityTradeMarginPositionDetailBinding binding = getBinding();
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                TradeMarginPositionDetailActivity.closeActivity(TradeMarginPositionDetailActivity.this, view);
            }
        });
        TextView textView = binding.tvTradePair;
        // The pair text puts the sell asset first and the buy asset second, the same order
        // getMarket uses.
        Object[] objArr = new Object[2];
        Info info = this.info;
        if (info == null) {
            Intrinsics.throwUninitializedPropertyAccessException("info");
            info = null;
        }
        objArr[0] = info.getSellAssetType();
        Info info3 = this.info;
        if (info3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("info");
            info3 = null;
        }
        objArr[1] = info3.getBuyAssetType();
        textView.setText(getString(R.string.trade_pair_with_placeholders, objArr));
        TextView textView2 = binding.tvLeverage;
        Object[] objArr2 = new Object[1];
        Info info4 = this.info;
        if (info4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("info");
            info4 = null;
        }
        objArr2[0] = String.valueOf(info4.getLeverage());
        textView2.setText(getString(R.string.perpetual_margin_leverage, objArr2));
        TextView textView3 = binding.tvRiskRate;
        Info info5 = this.info;
        if (info5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("info");
            info5 = null;
        }
        // The color is chosen from the raw rate string, before it is reformatted for display.
        textView3.setTextColor(RiskRateUtils.getRiskRateColor(info5.getRiskRate(), this, 0, 2, null));
        TextView textView4 = binding.tvRiskRate;
        Info info6 = this.info;
        if (info6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("info");
            info6 = null;
        }
        String riskRateText;
        // The double-dash placeholder means there is no rate, so it is shown unchanged instead of
        // being multiplied. Any other value is multiplied by 100 for the percent template; for
        // example, "0.25" becomes 25.
        if (Intrinsics.areEqual(info6.getRiskRate(), getString(R.string.double_dash_placeholder))) {
            riskRateText = info6.getRiskRate();
        } else {
            Object[] objArr3 = new Object[1];
            objArr3[0] = BigDecimalUtils.multiply(info6.getRiskRate(), "100", 2).toPlainString();
            riskRateText = getString(R.string.percent_with_placeholder, objArr3);
        }
        textView4.setText(riskRateText);
        Info info7 = this.info;
        if (info7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("info");
            info7 = null;
        }
        // The lookup tries getMarketInfoItem with the concatenated market name and falls back to
        // findMarketInfoItem. The result supplies the decimal places for every amount below.
        MarketInfoItem marketInfo = MarketInfoUtils.getMarketInfoItem(info7.getMarket());
        if (marketInfo == null) {
            Info info8 = this.info;
            if (info8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("info");
                info8 = null;
            }
            marketInfo = MarketInfoUtils.findMarketInfoItem(info8.getMarket());
        }
        WalletConfigManager assetStore = WalletConfigManager.getInstance();
        Info info9 = this.info;
        if (info9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("info");
            info9 = null;
        }
        // Loan and interest come from the margin account keyed by the account id as a string. The
        // asset maps in the balance helpers use the same key.
        MarginAccount margin = assetStore.getMarginAccount(String.valueOf(info9.getAccountId()));
        TextView textView5 = binding.tvSellAssetType;
        Info info10 = this.info;
        if (info10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("info");
            info10 = null;
        }
        textView5.setText(info10.getSellAssetType());
        TextView textView6 = binding.tvSellAvailable;
        Info info11 = this.info;
        if (info11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("info");
            info11 = null;
        }
        // Every sell-side amount is formatted to the sell asset's decimal places; the buy side
        // below uses the buy asset's places.
        textView6.setText(BigDecimalUtils.format(getAvailableBalance(info11.getSellAssetType()), marketInfo.getSellAssetTypePlaces()));
        TextView textView7 = binding.tvSellFrozen;
        Info info12 = this.info;
        if (info12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("info");
            info12 = null;
        }
        textView7.setText(BigDecimalUtils.format(getFrozenBalance(info12.getSellAssetType()), marketInfo.getSellAssetTypePlaces()));
        TextView textView8 = binding.tvSellLoan;
        String sellType = margin.getLoan().getSellType();
        // A null loan or interest is shown as "0", so the formatter always gets a number string.
        textView8.setText(BigDecimalUtils.format(sellType == null ? "0" : sellType, marketInfo.getSellAssetTypePlaces()));
        TextView textView9 = binding.tvSellInterest;
        String sellType2 = margin.getInterest().getSellType();
        textView9.setText(BigDecimalUtils.format(sellType2 == null ? "0" : sellType2, marketInfo.getSellAssetTypePlaces()));
        TextView textView10 = binding.tvSellDebt;
        String loanSell = margin.getLoan().getSellType();
        String interestSell = margin.getInterest().getSellType();
        // Debt is loan plus interest, with nulls counted as 0. For example, loan "1.5" and
        // interest null give 1.5, which is then formatted to the sell places.
        textView10.setText(BigDecimalUtils.format(BigDecimalUtils.add(loanSell == null ? "0" : loanSell, interestSell == null ? "0" : interestSell).toPlainString(), marketInfo.getSellAssetTypePlaces()));
        TextView textView11 = binding.tvBuyAssetType;
        Info info13 = this.info;
        if (info13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("info");
            info13 = null;
        }
        textView11.setText(info13.getBuyAssetType());
        TextView textView12 = binding.tvBuyAvailable;
        Info info14 = this.info;
        if (info14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("info");
            info14 = null;
        }
        // The buy side repeats the sell-side steps, using the buy asset type, the buy places and
        // the buy fields of loan and interest.
        textView12.setText(BigDecimalUtils.format(getAvailableBalance(info14.getBuyAssetType()), marketInfo.getBuyAssetTypePlaces()));
        TextView textView13 = binding.tvBuyFrozen;
        Info info15 = this.info;
        if (info15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("info");
            info15 = null;
        }
        textView13.setText(BigDecimalUtils.format(getFrozenBalance(info15.getBuyAssetType()), marketInfo.getBuyAssetTypePlaces()));
        TextView textView14 = binding.tvBuyLoan;
        String buyType = margin.getLoan().getBuyType();
        textView14.setText(BigDecimalUtils.format(buyType == null ? "0" : buyType, marketInfo.getBuyAssetTypePlaces()));
        TextView textView15 = binding.tvBuyInterest;
        String buyType2 = margin.getInterest().getBuyType();
        textView15.setText(BigDecimalUtils.format(buyType2 == null ? "0" : buyType2, marketInfo.getBuyAssetTypePlaces()));
        TextView textView16 = binding.tvBuyDebt;
        String loanBuy = margin.getLoan().getBuyType();
        String interestBuy = margin.getInterest().getBuyType();
        textView16.setText(BigDecimalUtils.format(BigDecimalUtils.add(loanBuy == null ? "0" : loanBuy, interestBuy == null ? "0" : interestBuy).toPlainString(), marketInfo.getBuyAssetTypePlaces()));
    }

    /**
     * Returns the available amount of one asset in this margin account. The result is "0" unless
     * the account's asset map is non-empty and has an entry for that asset type.
     */
    private final String getAvailableBalance(final String assetType) {
        WalletConfigManager assetStore = WalletConfigManager.getInstance();
        Info info = this.info;
        if (info == null) {
            Intrinsics.throwUninitializedPropertyAccessException("info");
            info = null;
        }
        HashMap<String, Asset> assetHashMap = assetStore.getMarginAssets(String.valueOf(info.getAccountId()));
        String available = "0";
        if (CollectionUtils.isNotEmpty(assetHashMap)) {
            Asset asset = assetHashMap.get(assetType);
            if (asset != null) {
                available = asset.getAvailable();
                Intrinsics.checkNotNullExpressionValue(available, "asset.available");
            }
        }
        return available;
    }

    /**
     * Same lookup as getAvailableBalance but reads the frozen amount; the asset map is fetched
     * again on each call.
     */
    private final String getFrozenBalance(final String assetType) {
        WalletConfigManager assetStore = WalletConfigManager.getInstance();
        Info info = this.info;
        if (info == null) {
            Intrinsics.throwUninitializedPropertyAccessException("info");
            info = null;
        }
        HashMap<String, Asset> assetHashMap = assetStore.getMarginAssets(String.valueOf(info.getAccountId()));
        String frozen = "0";
        if (CollectionUtils.isNotEmpty(assetHashMap)) {
            Asset asset = assetHashMap.get(assetType);
            if (asset != null) {
                frozen = asset.getFrozen();
                Intrinsics.checkNotNullExpressionValue(frozen, "asset.frozen");
            }
        }
        return frozen;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Entry point for this screen. The string inputs must not be null: they are checked here
         * and again in the Info constructor. accountId and leverage are stored as given.
         */
        public final void start(Context context, int accountId, String sellAssetType, String buyAssetType, int leverage, String riskRate) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(sellAssetType, "sellAssetType");
            Intrinsics.checkParameterIsNotNull(buyAssetType, "buyAssetType");
            Intrinsics.checkParameterIsNotNull(riskRate, "riskRate");
            Intent intent = new Intent(context, TradeMarginPositionDetailActivity.class);
            intent.putExtra(TradeMarginPositionDetailActivity.EXTRA_INFO, new Info(accountId, sellAssetType, buyAssetType, leverage, riskRate));
            context.startActivity(intent);
        }
    }

    /**
     * Immutable carrier for the values passed to this screen; equals, hashCode and toString cover
     * all five fields.
     */
    private static final class Info implements Parcelable {

        /**
         * Creator that Android uses to rebuild Info from the intent's parcel.
         */
        public static final Parcelable.Creator<Info> CREATOR = new _CreateParcel();
        private final int accountId;
        private final String sellAssetType;
        private final String buyAssetType;
        private final int leverage;
        private final String riskRate;

        public Info(int accountId, String sellAssetType, String buyAssetType, int leverage, String riskRate) {
            Intrinsics.checkParameterIsNotNull(sellAssetType, "sellAssetType");
            Intrinsics.checkParameterIsNotNull(buyAssetType, "buyAssetType");
            Intrinsics.checkParameterIsNotNull(riskRate, "riskRate");
            this.accountId = accountId;
            this.sellAssetType = sellAssetType;
            this.buyAssetType = buyAssetType;
            this.leverage = leverage;
            this.riskRate = riskRate;
        }

        public final int getAccountId() {
            return this.accountId;
        }

        public final String getBuyAssetType() {
            return this.buyAssetType;
        }

        public final int getLeverage() {
            return this.leverage;
        }

        // Market name is the sell asset followed by the buy asset
        public final String getMarket() {
            // For example, sell "BTC" and buy "USDT" give "BTCUSDT"; no separator is added.
            return Intrinsics.stringPlus(this.sellAssetType, this.buyAssetType);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public final String getRiskRate() {
            return this.riskRate;
        }

        @Override
        public boolean equals(Object o) {
            // Two Info objects are equal only when all five fields match, checked in declaration
            // order.
            if (this == o) {
                return true;
            }
            if (!(o instanceof Info)) {
                return false;
            }
            Info other = (Info) o;
            if (this.accountId != other.accountId) {
                return false;
            }
            if (!Intrinsics.areEqual(this.sellAssetType, other.sellAssetType)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.buyAssetType, other.buyAssetType)) {
                return false;
            }
            if (this.leverage != other.leverage) {
                return false;
            }
            return Intrinsics.areEqual(this.riskRate, other.riskRate);
        }

        public final String getSellAssetType() {
            return this.sellAssetType;
        }

        @Override
        public int hashCode() {
            // Folds the same fields that equals compares, multiplying by 31 at each step, so equal
            // objects hash alike. The strings cannot be null because the constructor checks them.
            return (((((((this.accountId * 31) + this.sellAssetType.hashCode()) * 31) + this.buyAssetType.hashCode()) * 31) + this.leverage) * 31) + this.riskRate.hashCode();
        }

        @Override
        public String toString() {
            return "Info(accountId=" + this.accountId + ", sellAssetType=" + this.sellAssetType + ", buyAssetType=" + this.buyAssetType + ", leverage=" + this.leverage + ", riskRate=" + this.riskRate + ")";
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkParameterIsNotNull(out, "out");
            // The write order (int, string, string, int, string) must match the reads in
            // createFromParcel. Changing one side without the other shifts every later field.
            out.writeInt(this.accountId);
            out.writeString(this.sellAssetType);
            out.writeString(this.buyAssetType);
            out.writeInt(this.leverage);
            out.writeString(this.riskRate);
        }

        private static final class _CreateParcel implements Parcelable.Creator<Info> {
            @Override
            public final Info createFromParcel(Parcel parcel) {
                Intrinsics.checkParameterIsNotNull(parcel, "parcel");
                // Arguments are evaluated left to right, so the reads follow the write order in
                // writeToParcel. A null string read back fails the constructor's checks.
                return new Info(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString());
            }

            @Override
            public final Info[] newArray(int i) {
                // Array factory required by Parcelable.Creator.
                return new Info[i];
            }
        }
    }

    /**
     * Target of the back button listener; ends this screen.
     */
    private static final void closeActivity(TradeMarginPositionDetailActivity activity, View view) {
        Intrinsics.checkParameterIsNotNull(activity, "this$0");
        activity.finish();
    }
}
