/*
 * Shows one convert order: the order id comes from the launch extras, the view model loads the
 * record, and each emitted detail is drawn by renderDetails. The status picks an animation, a
 * colour, a label and which sections are visible. The amounts give a partial or full result line
 * and an implied price. Opening the screen from the confirm dialog sets a first-trade flag on the
 * first visit and asks for an app review on later visits. An "exchange" server notice reloads the
 * detail through applyTitleAndIcons.
 */
package com.quarenia.trade.modules.convert.activity

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityConvertInfoDetailBinding
import com.quarenia.trade.event.UpdateServerNoticeEvent
import com.quarenia.trade.model.convert.ConvertOrderRecordDetails
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.convert.viewmodel.ConvertOrderDetailViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppEvaluationUtil
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.TextSpanUtils
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.uicommon.extension.setOnSafeClick
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ConvertInfoDetailActivity : BaseViewBindingActivity<ActivityConvertInfoDetailBinding>() {

    companion object {
        /** Launches the Convert info detail activity for the given order ID. */
        fun launch(context: Context, orderId: Long, source: String = "") {
            val intent = Intent(context, ConvertInfoDetailActivity::class.java).apply {
                putExtra("extra_id", orderId)
                putExtra("jump_from", source)
            }
            context.startActivity(intent)
        }
    }

    private val viewModel by viewModels<ConvertOrderDetailViewModel>()

    /**
     * Any status other than "PROCESSING" or "FINISHED", including an unknown value, takes the
     * failed branch.
     */
    private fun renderDetails(details: ConvertOrderRecordDetails) {
        val status = details.status
        if (status == "PROCESSING") {
            binding.lavStatus.setAnimation("anim_convert_processing.json")
            // The processing animation loops. Finished and failed states set 0 and play once.
            binding.lavStatus.repeatCount = ValueAnimator.INFINITE
            binding.tvStatus.text = getString(R.string.convert_status_processing)
            binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.color_sunset_500))
            // INVISIBLE keeps the obtained row's space while the order is processing. The failed
            // branch uses GONE for the info row and the divider, which collapses them.
            binding.tvObtainedLabel.visibility = View.INVISIBLE
            binding.llObtained.visibility = View.INVISIBLE
            binding.llConvertInfo.visibility = View.VISIBLE
            binding.viewDivider.visibility = View.VISIBLE
            binding.tvConvertInfo.text = getString(R.string.convert_success_info)
        } else if (status == "FINISHED") {
            binding.lavStatus.setAnimation("anim_convert_finished.json")
            binding.lavStatus.repeatCount = 0
            // An order is partial when the requested source amount differs from the exchanged
            // amount. For example, with 1.5 requested and 1.2 exchanged, the text shows that 0.3
            // of the source asset was not converted.
            if (DecimalUtils.compareTo(
                    details.sourceAssetAmount,
                    details.sourceAssetExchangedAmount
                ) != 0
            ) {
                binding.tvStatus.text = getText(R.string.convert_status_part)
                binding.tvConvertInfo.text = getString(
                    R.string.convert_partial_success_info,
                    DecimalUtils.subtract(
                        details.sourceAssetAmount, details.sourceAssetExchangedAmount
                    ).toPlainString(),
                    details.sourceAsset
                )
            } else {
                binding.tvStatus.text = getText(R.string.convert_status_all)
                binding.tvConvertInfo.text = getString(R.string.convert_success_info)
            }
            binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.color_bamboo_500))
            binding.tvObtainedLabel.visibility = View.VISIBLE
            binding.llObtained.visibility = View.VISIBLE
            binding.tvObtainedValue.text = details.targetAssetExchangedAmount
            binding.tvObtainedUnit.text = details.targetAsset
            binding.llConvertInfo.visibility = View.VISIBLE
            binding.viewDivider.visibility = View.VISIBLE
        } else {
            binding.lavStatus.setAnimation("anim_convert_failed.json")
            binding.lavStatus.repeatCount = 0
            // A failed order also separates partial from full by the same comparison, but it shows
            // no info line.
            binding.tvStatus.text =
                if (DecimalUtils.compareTo(
                        details.sourceAssetAmount,
                        details.sourceAssetExchangedAmount
                    ) != 0
                ) {
                    getText(R.string.convert_status_part)
                } else {
                    getText(R.string.convert_status_all)
                }
            binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.color_volcano_500))
            binding.tvObtainedLabel.visibility = View.INVISIBLE
            binding.llObtained.visibility = View.INVISIBLE
            binding.llConvertInfo.visibility = View.GONE
            binding.viewDivider.visibility = View.GONE
        }
        // Playing starts only after both the animation and the repeat count are set, so the
        // looping or one-shot choice applies to this run.
        binding.lavStatus.playAnimation()
        binding.tvSourceAsset.text = getString(
            R.string.space_middle,
            getString(R.string.convert_pay_coin_type),
            getString(R.string.brackets_with_placeholder, details.sourceAsset)
        )
        binding.tvSourceAmount.text = details.sourceAssetAmount
        binding.tvTargetAsset.text = getString(
            R.string.space_middle,
            getString(R.string.convert_obtain_coin_type),
            getString(R.string.brackets_with_placeholder, details.targetAsset)
        )
        // An empty exchanged amount, as a processing order may have, shows a double dash and not a
        // blank.
        binding.tvTargetAmount.text = details.targetAssetExchangedAmount.takeIf { it.isNotEmpty() }
            ?: getString(R.string.double_dash_placeholder)
        // The price is target received per unit of source exchanged. For example, 300 received for
        // 0.01 exchanged gives 30000.
        val plainString = DecimalUtils.divide(
            details.targetAssetExchangedAmount, details.sourceAssetExchangedAmount
        ).toPlainString()
        val priceDisplay =
            if (DecimalUtils.signum(plainString) == 0) {
                getString(R.string.double_dash_placeholder)
            } else {
                TextSpanUtils.buildEqualsSpan(
                    this, getString(
                        R.string.convert_proposed_price, details.sourceAsset,
                        DecimalUtils.formatSmallPrice(plainString).stripSpaces(),
                        details.targetAsset
                    )
                )
            }
        binding.tvConvertPriceValue.text = priceDisplay
    }

    override fun onIntentReceived(intent: Intent) {
        val bundle = intent.extras
        if (bundle != null) {
            // Bundle.getLong returns 0 when "extra_id" is missing. The view model needs this id
            // before loadDetail runs.
            viewModel.orderId = bundle.getLong("extra_id")
            if ("ConvertConfirmDialogFragment" == bundle.getString("jump_from", "")) {
                // The flag defaults to true, so the first arrival from the confirm dialog only
                // clears it. Each later arrival from that dialog requests a review.
                if (KvStore.getBoolean2("first_swap_trading", true)) {
                    KvStore.putBoolean2("first_swap_trading", false)
                } else {
                    AppEvaluationUtil.requestAppReview(614)
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateServerNoticeEvent(event: UpdateServerNoticeEvent) {
        if ("exchange" != event.serverNoticeBean.msgType) {
            return
        }
        // The notice does not change the layout. It only loads the order again, which re-renders
        // through the detail observer.
        applyTitleAndIcons()
    }

    override fun setupListeners() {
        super.setupListeners()
        binding.tvViewAssets.setOnSafeClick {
            MainActivity.jumpToAssetAccount(this, "spot")
        }
        // The observer is bound to this activity's lifecycle, and each value the view model posts
        // redraws the whole detail.
        viewModel.detail.observe(this) { renderDetails(it) }
    }

    override fun applyTitleAndIcons() {
        viewModel.loadDetail(this)
    }
}
