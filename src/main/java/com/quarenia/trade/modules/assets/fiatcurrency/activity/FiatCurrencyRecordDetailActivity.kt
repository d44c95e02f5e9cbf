/*
 * Shows the details of one fiat currency buy or sell record. start() puts the record into an
 * intent extra, onIntentReceived reads it into mRecord, and initViews then fills every view from
 * it. initViews therefore depends on onIntentReceived having stored the record first. Numbers are
 * truncated and formatted through DecimalUtils, logos load through Glide, and tapping the partner
 * line opens the record's help URL in CommonHybridActivity.
 */
package com.quarenia.trade.modules.assets.fiatcurrency.activity

import android.content.Context
import android.content.Intent
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quarenia.trade.base.aspectj.FilterFastClick
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.databinding.ActivityFiatCurrencyRecordDetailBinding
import com.quarenia.trade.model.fiatcurrency.FiatCurrencyDetailRecord
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ProjectItemUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.uicommon.component.immersionbar.applyToActivity

class FiatCurrencyRecordDetailActivity :
    BaseViewBindingActivity<ActivityFiatCurrencyRecordDetailBinding>() {

    /**
     * Assigned only in onIntentReceived; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mRecord: FiatCurrencyDetailRecord

    override fun onIntentReceived(intent: Intent) {
        super.onIntentReceived(intent)

        // Reads the Parcelable that start() stored under the same EXTRA_DETAIL_RECORD key.
        mRecord = intent.getParcelableExtra(EXTRA_DETAIL_RECORD)
    }

    override fun initViews() {
        super.initViews()

        binding.closeButton.setOnClickListener { finish() }

        binding.statusText.setText(mRecord.getStatusDisplay(this))
        mRecord.setTip(this, binding.tipText)

        GlideWith.with(this)
            .load(ProjectItemUtils.getThumbnailLogoByShortName(mRecord.asset))
            .error(R.drawable.ic_default_coin_new)
            .placeholder(R.drawable.ic_default_coin_new)
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.coinIcon)

        // The comparison is exact and case-sensitive, so any type other than "BUY" gets the sell
        // label.
        binding.actionText.text = getString(
            if (mRecord.type == "BUY") R.string.buy2_with_placeholder
            else R.string.sell2_with_placeholder,
            mRecord.asset
        )

        binding.totalAssetsText.text = getString(R.string.coin_assets_total, mRecord.fiat)
        // The total is cut to 2 decimal places by truncateTrimmed, and the result is then passed
        // to formatToKiloNumber for display.
        binding.totalPriceText.text = DecimalUtils.formatToKiloNumber(
            DecimalUtils.truncateTrimmed(mRecord.totalPrice, 2)
        )

        binding.unitPriceLabel.text = getString(R.string.unit_price, mRecord.fiat)
        binding.priceText.text = DecimalUtils.formatToKiloNumber(
            DecimalUtils.truncateTrimmed(mRecord.price, 2)
        )

        binding.amountLabel.text = getString(R.string.amount_with_placeholder, mRecord.asset)
        // Decimal places depend on the asset: "BTC" and "ETH" pass MAX_DECIMALS (8), and every
        // other asset passes DEFAULT_DECIMAL (2).
        binding.assetAmountText.text = DecimalUtils.formatToKiloNumber(
            DecimalUtils.truncateTrimmed(
                mRecord.assetAmount, when (mRecord.asset) {
                    "BTC",
                    "ETH"
                    -> MAX_DECIMALS

                    else -> DEFAULT_DECIMAL
                }
            )
        )

        // The pattern uses a 24-hour clock and shows the time down to the second.
        binding.createTimeText.text = TimeUtils.formatSecondsString(
            mRecord.createAt,
            "yyyy-MM-dd HH:mm:ss"
        )

        // Unlike the coin icon, the partner logo has no placeholder or error drawable set.
        GlideWith.with(this)
            .load(mRecord.partnerLogo)
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.partnerLogo as android.widget.ImageView)
        binding.partnerNameText.text = mRecord.partnerName

        binding.connectPartnerText.text =
            getString(R.string.fiat_currency_connect_partner, mRecord.partnerName)
        // Both the label and the click target use the partner name and help URL from the same
        // record.
        binding.connectPartnerText.setOnClickListener { jumpToConnectPartnerPage() }
    }

    @FilterFastClick
    private fun jumpToConnectPartnerPage() {
        // With an empty helpUrl the tap does nothing.
        if (mRecord.helpUrl.isNotEmpty()) {
            CommonHybridActivity.jump(this, mRecord.helpUrl)
        }
    }

    /**
     * Names the views to offset at the top when the immersion bar is applied: the toolbar by
     * padding and the status text by margin.
     */
    override fun setupImmersionBar() {
        applyToActivity {
            paddingTopViews = arrayOf(binding.toolbar)
            marginTopViews = arrayOf(binding.statusText)
        }
    }

    companion object {
        private const val EXTRA_DETAIL_RECORD = "extra_detail_record"
        private const val DEFAULT_DECIMAL = 2
        private const val MAX_DECIMALS = 8

        /**
         * Packs the record under the private EXTRA_DETAIL_RECORD key, which onIntentReceived reads
         * back.
         */
        fun start(context: Context, record: FiatCurrencyDetailRecord) {
            context.startActivity(
                Intent(context, FiatCurrencyRecordDetailActivity::class.java)
                    .putExtra(EXTRA_DETAIL_RECORD, record)
            )
        }
    }
}
