/*
 * Shows the liquidation data chart full-screen in landscape, and is opened through start with an
 * interval string. onIntentReceived stores that interval, then initViews passes the radio group
 * and chart to PerpetualLiquidationDataController and applies the range. The interval has to be
 * read before the views are initialised, or no range is applied. Tapping the title shows a
 * description dialog, and the close button finishes the activity.
 */
package com.quarenia.trade.modules.quotation.data.perpetual.landscape

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.databinding.ActivityPerpetualDataLiquidationDataLandscapeBinding
import com.quarenia.trade.modules.quotation.data.perpetual.controller.PerpetualLiquidationDataController
import com.quarenia.trade.modules.quotation.data.perpetual.viewmodel.PerpetualQuotationViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.uicommon.extension.setEndDrawableRes
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.DensityUtils

class PerpetualDataLiquidationDataLandscapeActivity :
    BaseViewBindingActivity<ActivityPerpetualDataLiquidationDataLandscapeBinding>() {


    companion object {
        /**
         * This key must match between start and onIntentReceived for the interval to arrive.
         */
        private const val INTERVAL_KEY = "interval"

        fun start(context: Context, interval: String) =
            context.startActivity(Intent(context, PerpetualDataLiquidationDataLandscapeActivity::class.java)
                .putExtra(INTERVAL_KEY, interval))
    }

    /**
     * viewModels() gives this activity its own instance, separate from the one held by the screen
     * that launched it.
     */
    private val viewModel: PerpetualQuotationViewModel by viewModels()

    private lateinit var controller: PerpetualLiquidationDataController
    /**
     * This stays empty when the extra is absent, and then setSelectedRange is skipped.
     */
    private var interval = ""

    override fun onIntentReceived(intent: Intent?) {
        super.onIntentReceived(intent)
        interval = intent?.getStringExtra(INTERVAL_KEY).orEmpty()
    }

    override fun initViews() {
        super.initViews()
        // The non-null assertion throws if the binding has not been created yet.
        val binding = binding!!

        // Adds an end icon sized 14 dp, converted to pixels, to the tappable title.
        binding.liquidationText.setEndDrawableRes(R.drawable.ic_uniform_stroke_explain_circle_s24, DensityUtils.dpToPx(14f))
        binding.liquidationText.setOnSafeClick { showDescriptionDialog() }

        binding.closeButton.setOnSafeClick { closeActivity() }

        // The controller depends on views from the binding, so it is created here; its sixth
        // argument is null.
        controller = PerpetualLiquidationDataController(this, viewModel, this, this, binding.radioGroup, null, binding.chart)
        // The range is set only when StringMaskUtils.isEmpty reports the interval as non-empty.
        if (!StringMaskUtils.isEmpty(interval)) {
            controller.setSelectedRange(interval)
        }
    }

    private fun showDescriptionDialog() {
        // Unlike the holding screen, this dialog body uses a single description string.
        DialogUtil.showSimpleDialog(this, getString(R.string.perpetual_liquidation_data),
            getString(R.string.perpetual_liquidation_data_description))
    }

    private fun closeActivity() {
        finish()
    }
}
