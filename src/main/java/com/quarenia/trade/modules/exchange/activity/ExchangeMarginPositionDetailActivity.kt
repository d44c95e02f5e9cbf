/*
 * Shows one margin position: the trading pair, the leverage, the risk rate and, for both the sell
 * and the buy asset, the available, frozen, loaned, interest and pending amounts. Callers open it
 * through start, which packs the arguments into a Parcelable PositionInfo extra. onIntentReceived
 * unpacks that extra into info, and initViews then reads info, so the intent step has to run
 * first. Balances come from TradeDataCache's margin assets and margin account for the account id.
 * Every amount is truncated to PRECISION decimals before it is shown.
 */
package com.quarenia.trade.modules.exchange.activity

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityExchangeMarginPositionDetailBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.CollectionUtils
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.uicommon.extension.isGreaterOrEqual

/** 杠杆仓位详情 */
class ExchangeMarginPositionDetailActivity : BaseViewBindingActivity<ActivityExchangeMarginPositionDetailBinding>() {

    companion object {
        /**
         * accountId is later turned into a string key for TradeDataCache; riskRate is either a
         * decimal string or the double-dash placeholder.
         */
        fun start(context: Context, accountId: Int, sellAssetType: String, buyAssetType: String, leverage: Int, riskRate: String) {
            val intent = Intent(context, ExchangeMarginPositionDetailActivity::class.java)
            intent.putExtra("extra_info", PositionInfo(accountId, sellAssetType, buyAssetType, leverage, riskRate))
            context.startActivity(intent)
        }

        /**
         * Decimal places that truncateTrimmed keeps for every amount on screen.
         */
        private const val PRECISION = 8
    }

    /**
     * Set from the intent extra in onIntentReceived; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var info: PositionInfo

    /**
     * Returns "0" when the account has no margin assets, when the asset type is absent, or when
     * its available value is null.
     */
    private fun getAvailableBalance(assetType: String): String? {
        val assets = TradeDataCache.getInstance().getMarginAssets(info.accountId.toString())
        return if (CollectionUtils.isNotEmptyMap(assets)) {
            assets?.get(assetType)?.available ?: "0"
        } else {
            "0"
        }
    }

    /**
     * Same lookup and "0" fallbacks as getAvailableBalance, but reads the frozen value.
     */
    private fun getFrozenBalance(assetType: String): String? {
        val assets = TradeDataCache.getInstance().getMarginAssets(info.accountId.toString())
        return if (CollectionUtils.isNotEmptyMap(assets)) {
            assets?.get(assetType)?.frozen ?: "0"
        } else {
            "0"
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    override fun onIntentReceived(intent: Intent) {
        // The !! makes a missing extra throw here, so the activity has to be launched through
        // start.
        info = intent.getParcelableExtra<PositionInfo>("extra_info")!!
    }

    override fun initViews() {
        binding.apply {
            ivBack.setOnClickListener(this@ExchangeMarginPositionDetailActivity::onBackClicked)
            tvMarket.text = getString(R.string.trade_pair_with_placeholders, info.sellAssetType, info.buyAssetType)
            tvMargin.text = getString(R.string.perpetual_margin_leverage, info.leverage.toString())
            // The colour is set from the raw riskRate string even when the text below shows the
            // placeholder.
            tvRiskRate.setTextColor(info.riskRate.getValueColor(this@ExchangeMarginPositionDetailActivity))
            // Example: "0.456" is below 3, so it is multiplied by 100 at two decimals and shown as
            // about 45.6 percent. "3.2" shows as at least 300 percent. The placeholder is shown
            // unchanged.
            tvRiskRate.text = if (info.riskRate == getString(R.string.double_dash_placeholder)) {
                info.riskRate
            } else if (info.riskRate.isGreaterOrEqual("3")) {
                // 风险率不低于 3 时显示为 ≥300%
                getString(R.string.greater_or_equal_than_something, getString(R.string.percent_with_placeholder, "300"))
            } else {
                getString(R.string.percent_with_placeholder, DecimalUtils.multiplyScaled(info.riskRate, "100", 2))
            }

            // Only the per-side loan and interest values below fall back to "0" when they are
            // null.
            val marginAccount = TradeDataCache.getInstance().getMarginAccount(info.accountId.toString())
            tvSellAssetType.text = info.sellAssetType
            tvSellAssetAvailableUse.text = DecimalUtils.truncateTrimmed(getAvailableBalance(info.sellAssetType), PRECISION)
            tvSellAssetFrozen.text = DecimalUtils.truncateTrimmed(getFrozenBalance(info.sellAssetType), PRECISION)
            tvSellAssetLoaned.text = DecimalUtils.truncateTrimmed(marginAccount.loan.sellType ?: "0", PRECISION)
            tvSellAssetInterest.text = DecimalUtils.truncateTrimmed(marginAccount.interest.sellType ?: "0", PRECISION)
            // Pending is loan plus interest, then truncated; for example, a loan of 1.5 and
            // interest of 0.02 show as 1.52.
            tvSellAssetPending.text = DecimalUtils.truncateTrimmed(DecimalUtils.add(marginAccount.loan.sellType ?: "0", marginAccount.interest.sellType ?: "0").toPlainString(), PRECISION)
            tvBuyAssetType.text = info.buyAssetType
            // The buy side repeats the sell-side lookups, using buyAssetType and the buyType loan
            // and interest fields.
            tvBuyAssetAvailableUse.text = DecimalUtils.truncateTrimmed(getAvailableBalance(info.buyAssetType), PRECISION)
            tvBuyAssetFrozen.text = DecimalUtils.truncateTrimmed(getFrozenBalance(info.buyAssetType), PRECISION)
            tvBuyAssetLoaned.text = DecimalUtils.truncateTrimmed(marginAccount.loan.buyType ?: "0", PRECISION)
            tvBuyAssetInterest.text = DecimalUtils.truncateTrimmed(marginAccount.interest.buyType ?: "0", PRECISION)
            tvBuyAssetPending.text = DecimalUtils.truncateTrimmed(DecimalUtils.add(marginAccount.loan.buyType ?: "0", marginAccount.interest.buyType ?: "0").toPlainString(), PRECISION)
        }
    }

    /**
     * writeToParcel writes int, string, string, int, string, and the Parcel constructor must read
     * them back in that same order; a null string read back becomes "".
     */
    private data class PositionInfo(val accountId: Int, val sellAssetType: String, val buyAssetType: String, val leverage: Int, val riskRate: String) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readString() ?: ""
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(accountId)
            parcel.writeString(sellAssetType)
            parcel.writeString(buyAssetType)
            parcel.writeInt(leverage)
            parcel.writeString(riskRate)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return "Info(accountId=$accountId, sellAssetType=$sellAssetType, buyAssetType=$buyAssetType, leverage=$leverage, riskRate=$riskRate)"
        }

        /**
         * Named CREATOR so Android's Parcelable machinery can find it when getParcelableExtra
         * rebuilds the extra.
         */
        companion object CREATOR : Parcelable.Creator<PositionInfo> {
            override fun createFromParcel(parcel: Parcel): PositionInfo {
                return PositionInfo(parcel)
            }

            override fun newArray(size: Int): Array<PositionInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
