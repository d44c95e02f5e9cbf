/*
 * Landscape screen for the perpetual taker buy/sell volume chart, opened through Launcher.start
 * with an interval string. onIntentReceived stores the interval, and initViews builds a
 * PerpetualTakerBuySellVolumeController around the binding's radio group and bar chart and an
 * activity-scoped PerpetualQuotationViewModel. initViews then passes it the interval, so it relies
 * on onIntentReceived having already run.
 */
package com.quarenia.trade.modules.quotation.data.perpetual.landscape

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.databinding.ActivityPerpetualDataTakerBuySellVolumeLandscapeBinding
import com.quarenia.trade.modules.quotation.data.perpetual.controller.PerpetualTakerBuySellVolumeController
import com.quarenia.trade.modules.quotation.data.perpetual.viewmodel.PerpetualQuotationViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.uicommon.extension.setEndDrawableRes
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.dp

class PerpetualDataTakerBuySellVolumeLandscapeActivity : BaseViewBindingActivity<ActivityPerpetualDataTakerBuySellVolumeLandscapeBinding>() {
    companion object Launcher {
        private const val INTENT_KEY_INTERVAL: String = "interval"

        /**
         * No task flag is added to the intent, so callers are expected to pass an Activity
         * context.
         */
        fun start(context: Context, interval: String) {
            val intent = Intent(context, PerpetualDataTakerBuySellVolumeLandscapeActivity::class.java)
            intent.putExtra(INTENT_KEY_INTERVAL, interval)
            context.startActivity(intent)
        }
    }

    /**
     * The delegate scopes the ViewModel to this activity, so it survives configuration changes
     * such as rotation.
     */
    private val viewModel by viewModels<PerpetualQuotationViewModel>()
    private lateinit var controller: PerpetualTakerBuySellVolumeController

    private var interval: String = ""

    override fun onIntentReceived(intent: Intent?) {
        super.onIntentReceived(intent)
        // A null intent or a missing extra yields an empty string, which initViews treats as no
        // preselected period.
        interval = intent?.getStringExtra(INTENT_KEY_INTERVAL).orEmpty()
    }

    override fun initViews() {
        super.initViews()

        binding.tvTakerBuySellVolume.setEndDrawableRes(R.drawable.ic_uniform_stroke_explain_circle_s24, 14f.dp)
        // Tapping the title opens a dialog whose message is the buy-volume and sell-volume
        // descriptions joined by a newline.
        binding.tvTakerBuySellVolume.setOnSafeClick {
            DialogUtil.showSimpleDialog(
                this,
                getString(R.string.perpetual_taker_buy_sell_volume),
                getString(R.string.perpetual_taker_buy_volume_description) + "\n" +
                    getString(R.string.perpetual_taker_sell_volume_description)
            )
        }

        binding.ivClose.setOnSafeClick {
            finish()
        }

        // The lateinit field can be used only after this assignment; the activity fills three
        // arguments, and null fills the slot before the bar chart.
        controller = PerpetualTakerBuySellVolumeController(
            this,
            viewModel,
            this,
            this,
            binding.ratioRadioGroup,
            null,
            binding.barChart
        )
        // An empty interval skips this call and leaves the period selection as the controller sets
        // it.
        if (!StringMaskUtils.isNullOrEmpty(interval)) {
            controller.checkPeriodButton(interval)
        }
    }
}
