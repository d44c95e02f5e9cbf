/*
 * Shows the holding and trade amount chart full-screen in landscape, and is opened through start
 * with an interval string. onIntentReceived stores that interval, then initViews hands the radio
 * group and chart to PerpetualHoldingAndTradeAmountController and preselects the range. The intent
 * therefore has to be read before the views are set up. A tappable title opens an explanation
 * dialog, and the close button finishes the activity.
 */
package com.quarenia.trade.modules.quotation.data.perpetual.landscape

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.databinding.ActivityPerpetualDataHoldingAndTradeAmountLandscapeBinding
import com.quarenia.trade.modules.quotation.data.perpetual.controller.PerpetualHoldingAndTradeAmountController
import com.quarenia.trade.modules.quotation.data.perpetual.viewmodel.PerpetualQuotationViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.uicommon.extension.setEndDrawableRes
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.DensityUtils

class PerpetualDataHoldingAndTradeAmountLandscapeActivity :
    BaseViewBindingActivity<ActivityPerpetualDataHoldingAndTradeAmountLandscapeBinding>() {

    companion object {
        /**
         * start and onIntentReceived both use this key, so they must agree on it or the interval
         * is lost.
         */
        private const val INTERVAL_KEY = "interval"

        fun start(context: Context, interval: String) =
            context.startActivity(Intent(context, PerpetualDataHoldingAndTradeAmountLandscapeActivity::class.java)
                .putExtra(INTERVAL_KEY, interval))
    }

    /**
     * The viewModels() delegate scopes this instance to this activity alone, so the launching
     * screen holds a separate instance.
     */
    private val viewModel: PerpetualQuotationViewModel by viewModels()

    private lateinit var controller: PerpetualHoldingAndTradeAmountController
    /**
     * This stays empty when no extra was sent, and then setSelectedRange is never called.
     */
    private var interval = ""

    override fun onIntentReceived(intent: Intent?) {
        super.onIntentReceived(intent)
        interval = intent?.getStringExtra(INTERVAL_KEY).orEmpty()
    }

    override fun initViews() {
        super.initViews()
        // The non-null assertion throws if the binding does not exist yet when initViews runs.
        val binding = binding!!

        // Adds an info icon at the end of the title, with its size of 14 dp converted to pixels.
        binding.amountText.setEndDrawableRes(R.drawable.ic_uniform_stroke_explain_circle_s24, DensityUtils.dpToPx(14f))
        binding.amountText.setOnSafeClick { showDescriptionDialog() }

        binding.closeButton.setOnSafeClick { closeActivity() }

        // The controller is built only here, after the binding exists, because it takes the radio
        // group and chart views; its sixth argument is null.
        controller = PerpetualHoldingAndTradeAmountController(this, viewModel, this, this, binding.radioGroup, null, binding.chart)
        if (!StringMaskUtils.isEmpty(interval)) {
            controller.setSelectedRange(interval)
        }
    }

    private fun showDescriptionDialog() {
        // Joins the holding and trade descriptions with a newline so both appear in one dialog
        // body.
        DialogUtil.showSimpleDialog(this, getString(R.string.perpetual_holding_and_tade_amount),
            "${getString(R.string.perpetual_holding_amount_description)}\n" +
                    getString(R.string.perpetual_trade_amount_description))
    }

    private fun closeActivity() {
        finish()
    }
}
