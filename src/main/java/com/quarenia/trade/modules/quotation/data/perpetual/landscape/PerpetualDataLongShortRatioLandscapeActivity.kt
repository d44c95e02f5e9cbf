/*
 * Shows the individual trader long/short ratio chart full-screen in landscape, and is opened
 * through start with an interval string. onIntentReceived saves the interval, then initViews
 * builds a LongShortRatioController around the radio group and chart and sets the period from it.
 * The intent has to be read before the views are set up, or the period call is skipped. The title
 * opens a description dialog, and the close button finishes the activity.
 */
package com.quarenia.trade.modules.quotation.data.perpetual.landscape

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.databinding.ActivityPerpetualDataLongShortRatioLandscapeBinding
import com.quarenia.trade.modules.quotation.data.perpetual.controller.LongShortRatioController
import com.quarenia.trade.modules.quotation.data.perpetual.viewmodel.PerpetualQuotationViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.uicommon.extension.setEndDrawableRes
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.DensityUtils

class PerpetualDataLongShortRatioLandscapeActivity :
    BaseViewBindingActivity<ActivityPerpetualDataLongShortRatioLandscapeBinding>() {

    companion object {
        /**
         * start and onIntentReceived share this key, and both must use the same string.
         */
        private const val INTERVAL_KEY = "interval"

        fun start(context: Context, interval: String) =
            context.startActivity(
                Intent(context, PerpetualDataLongShortRatioLandscapeActivity::class.java)
                    .putExtra(INTERVAL_KEY, interval)
            )
    }

    /**
     * viewModels() scopes this instance to this activity, so it is not the launching screen's
     * instance.
     */
    private val viewModel: PerpetualQuotationViewModel by viewModels()

    private lateinit var controller: LongShortRatioController
    /**
     * This stays empty when the extra is missing, and then setPeriod is not called.
     */
    private var interval = ""

    override fun onIntentReceived(intent: Intent?) {
        super.onIntentReceived(intent)
        interval = intent?.getStringExtra(INTERVAL_KEY).orEmpty()
    }

    override fun initViews() {
        super.initViews()
        // The non-null assertion throws if the binding does not exist when initViews runs.
        val binding = binding!!

        // Puts a 14 dp info icon, converted to pixels, at the end of the ratio title.
        binding.traderRatioText.setEndDrawableRes(R.drawable.ic_uniform_stroke_explain_circle_s24, DensityUtils.dpToPx(14f))
        binding.traderRatioText.setOnSafeClick { showDescriptionDialog() }

        binding.closeButton.setOnSafeClick { closeActivity() }

        // Receives views from the binding, so it is built only after the binding exists; its sixth
        // argument is null.
        controller = LongShortRatioController(
            this, viewModel, this,
            this, binding.radioGroup, null, binding.chart
        )
        if (!StringMaskUtils.isEmpty(interval)) {
            // This controller takes the interval through setPeriod rather than setSelectedRange.
            controller.setPeriod(interval)
        }
    }

    private fun showDescriptionDialog() {
        // The dialog title names the individual trader long/short ratio, and the body holds its
        // description.
        DialogUtil.showSimpleDialog(
            this,
            getString(R.string.perpetual_individual_trader_long_short_ratio),
            getString(R.string.perpetual_long_short_ratio_description)
        )
    }

    private fun closeActivity() {
        finish()
    }
}
