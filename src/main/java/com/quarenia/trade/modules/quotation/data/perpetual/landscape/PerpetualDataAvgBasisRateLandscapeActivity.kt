/*
 * Shows the average basis rate chart in a landscape screen that is opened through start with a
 * period value. The interval extra is read in onIntentReceived and used later in initViews.
 * initViews wires the info icon to an explanation dialog and the close button to finish. It also
 * hands the rate group and chart to a PerpetualBasisRateController, which drives the data shown.
 */
package com.quarenia.trade.modules.quotation.data.perpetual.landscape

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.databinding.ActivityPerpetualDataAvgBasisRateLandscapeBinding
import com.quarenia.trade.modules.quotation.data.perpetual.controller.PerpetualBasisRateController
import com.quarenia.trade.modules.quotation.data.perpetual.viewmodel.PerpetualQuotationViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.uicommon.extension.setEndDrawableRes
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.dp

class PerpetualDataAvgBasisRateLandscapeActivity: BaseViewBindingActivity<ActivityPerpetualDataAvgBasisRateLandscapeBinding>() {
    companion object {
        private const val EXTRA_KEY_INTERVAL = "interval"

        fun start(context: Context, interval: String) {
            val intent = Intent(context, PerpetualDataAvgBasisRateLandscapeActivity::class.java)
            intent.putExtra(EXTRA_KEY_INTERVAL, interval)
            context.startActivity(intent)
        }
    }

    private val viewModel by viewModels<PerpetualQuotationViewModel>()
    private var interval: String = ""
    private var controller: PerpetualBasisRateController? = null

    override fun onIntentReceived(intent: Intent?) {
        super.onIntentReceived(intent)
        // A missing extra leaves interval blank rather than null.
        interval = intent?.getStringExtra(EXTRA_KEY_INTERVAL) ?: ""
    }

    override fun initViews() {
        super.initViews()
        binding.avgBasisRateLabel.setEndDrawableRes(R.drawable.ic_uniform_stroke_explain_circle_s24, 14f.dp)
        binding.avgBasisRateLabel.setOnSafeClick {
            showDescriptionDialog()
        }
        binding.ivClose.setOnSafeClick {
            closeActivity()
        }
        // The activity fills three argument slots and null fills one. The controller is kept in a
        // field so the preselection below can reach it.
        controller = PerpetualBasisRateController(
            this,
            viewModel,
            this,
            this,
            binding.rateGroup,
            null,
            binding.chart
        )
        // A period is preselected only when a non-empty one arrived in the intent; otherwise
        // setSelectedPeriod is not called.
        if (!StringMaskUtils.isEmpty(interval)) {
            controller?.setSelectedPeriod(interval)
        }
    }

    private fun showDescriptionDialog() {
        DialogUtil.showSimpleDialog(
            this,
            getString(R.string.perpetual_avg_basis_rate),
            getString(R.string.perpetual_avg_basis_rate_description)
        )
    }

    private fun closeActivity() {
        finish()
    }
}
