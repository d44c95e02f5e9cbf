/*
 * Shows a dialog about withdrawing profits from a perpetual trial application. It takes the
 * application and an optional market through the fragment arguments and reads them back in
 * onViewCreated. If the application has tasks, one condition row is inflated per task, each with
 * its completion state and an action button. The settlement-status banner and the deadline text
 * are then filled in from the application. Finally the card's maximum width is set after a post.
 */
package com.quarenia.trade.modules.perpetualtrial.dialog

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.databinding.DialogFragmentPerpetualTrialReceiveProfitsBinding
import com.quarenia.trade.databinding.ViewPerpetualExperienceFeeReceiveProfitConditionBinding
import com.quarenia.trade.model.perpetualtrial.PerpetualTrailApplication
import com.quarenia.trade.model.perpetualtrial.PerpetualTrialWithdrawTask
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.assets.AssetsTransferActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.FragmentShowHelper
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.DensityUtils

class PerpetualTrialReceiveProfitsDialog : BaseDialogFragment() {

    companion object {
        private const val ARG_APPLICATION = "application"
        private const val ARG_MARKET = "market"
        private const val DEFAULT_MARKET = "BTCUSDT"

        /**
         * Wraps the application and market in the arguments Bundle so they are restored with the
         * fragment. A null market is stored as-is and only replaced by the default when the view
         * is created.
         */
        fun show(
            fragmentManager: FragmentManager,
            application: PerpetualTrailApplication?,
            market: String? = null
        ) {
            FragmentShowHelper.showRxDialogFragment(
                PerpetualTrialReceiveProfitsDialog().apply {
                    arguments = Bundle().apply {
                        putParcelable(ARG_APPLICATION, application)
                        putString(ARG_MARKET, market)
                    }
                },
                fragmentManager
            )
        }
    }

    /**
     * Holds the binding from createView onward; the binding getter throws if it is read while this
     * is still null.
     */
    private var _binding: DialogFragmentPerpetualTrialReceiveProfitsBinding? = null
    private val binding get() = _binding!!

    private var application: PerpetualTrailApplication? = null
    private var market: String? = null

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        _binding = DialogFragmentPerpetualTrialReceiveProfitsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The application may be null. Every later use is null-safe, so a missing application
        // still renders: no task rows, a hidden status banner and the fallback deadline wording.
        application = arguments?.getParcelable(ARG_APPLICATION)
        market = arguments?.getString(ARG_MARKET) ?: DEFAULT_MARKET

        binding.ivClose.setOnSafeClick { dismiss() }
        binding.btnConfirm.setOnSafeClick { dismiss() }

        // 可提取盈利 1
        binding.tvCanBeWithdraw.text = getString(R.string.perpetual_experience_fee_can_be_withdraw_title, "1")

        // 是否满足提取条件
        binding.tvReceiveCondition.text = getString(R.string.perpetual_experience_fee_receive_profit_condition, "2")

        val tasks = application?.tasks
        // Treats both a null list and an empty list as having no tasks. The condition heading, the
        // update tip and the rows container are then hidden.
        val hasTasks = !tasks.isNullOrEmpty()
        if (hasTasks) {
            binding.tvReceiveCondition.visibility = View.VISIBLE
            binding.tvDataUpdateTip.visibility = View.VISIBLE
            binding.llConditions.visibility = View.VISIBLE
            addTaskRows(application?.tasks)
            // Section headings are numbered by position. With tasks the condition section is 2, so
            // the deadline and settlement sections become 3 and 4. Without tasks they move up to 2
            // and 3, leaving no gap in the numbering.
            binding.tvDeadlineLabel.text = getString(R.string.perpetual_experience_fee_deadline, "3")
            binding.tvRewardSettlement.text = getString(R.string.perpetual_experience_fee_reward_settlement, "4")
        } else {
            binding.tvReceiveCondition.visibility = View.GONE
            binding.tvDataUpdateTip.visibility = View.GONE
            binding.llConditions.visibility = View.GONE
            // 截止日期 2
            binding.tvDeadlineLabel.text = getString(R.string.perpetual_experience_fee_deadline, "2")
            // 奖励结算 3
            binding.tvRewardSettlement.text = getString(R.string.perpetual_experience_fee_reward_settlement, "3")
        }
        bindStatus()
        bindDeadline()

        // Runs on the view's message queue, after the current setup pass has finished, rather than
        // straight away.
        binding.nsvContent.post { adjustCardWidth(binding) }
    }

    /**
     * Rows are inflated without a parent and appended to llConditions in list order. Calling this
     * again would add a second set of rows next to the first.
     */
    private fun addTaskRows(tasks: List<PerpetualTrialWithdrawTask>?) {
        val taskCount = tasks?.size ?: 0
        tasks?.forEachIndexed { index, task ->
            val rowBinding = ViewPerpetualExperienceFeeReceiveProfitConditionBinding.inflate(
                LayoutInflater.from(requireContext()),
                null,
                false
            )

            // The circle indicator only shows when there are two or more tasks. With a single
            // task, index 0 is also the last index, so both dash lines are hidden as well.
            rowBinding.viewCircleIndicator.visibility = if (taskCount > 1) View.VISIBLE else View.GONE
            // The top dash is hidden on the first row and the bottom dash on the last row. This
            // way the connecting line only runs between rows. For example, with three tasks, the
            // middle row keeps both dashes.
            if (index == 0) rowBinding.dashLineTop.visibility = View.GONE
            if (index == taskCount - 1) rowBinding.dashLineBottom.visibility = View.GONE
            rowBinding.tvCondition.text = task.displayText
            // A completed task shows the success icon and a primary-tinted indicator, with no
            // button. An incomplete task shows the button and a disabled-tinted indicator.
            if (task.isComplete) {
                rowBinding.ivSuccess.visibility = View.VISIBLE
                rowBinding.btnConfirm.visibility = View.GONE
                rowBinding.viewCircleIndicator.backgroundTintList = context?.getColorStateList(R.color.color_primary)
            } else {
                rowBinding.ivSuccess.visibility = View.GONE
                rowBinding.btnConfirm.visibility = View.VISIBLE
                rowBinding.viewCircleIndicator.backgroundTintList = context?.getColorStateList(R.color.color_disable)
                // Only the three listed keys set the button text and a click action. Any other key
                // keeps the button visible with neither set here.
                when (task.taskKey) {
                    "POSITION_OPEN" -> {
                        rowBinding.btnConfirm.text = getString(R.string.go_trade)
                        rowBinding.tvCondition.setDrawableEnd(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_uniform_stroke_explain_circle_s24
                            )
                        )
                        // Tapping the end drawable on the condition text opens the explanation
                        // dialog about opened positions.
                        rowBinding.tvCondition.setOnDrawableEndClickListener { showOpenedPositionsTip() }
                        rowBinding.btnConfirm.setOnSafeClick { openMarketForPositionOpen() }
                    }

                    "TRADE_AMOUNT" -> {
                        rowBinding.btnConfirm.text = getString(R.string.go_trade)
                        rowBinding.btnConfirm.setOnSafeClick { openMarketForTradeAmount() }
                    }

                    "ACCOUNT_VALUE" -> {
                        rowBinding.btnConfirm.text = getString(R.string.go_transfer)
                        rowBinding.btnConfirm.setOnSafeClick { goToTransfer() }
                    }
                }
                // expiredTime is compared with the current time in whole seconds, and the button
                // stays enabled up to and including that second. For example, with expiredTime
                // 1700 and a clock at 1700999 ms, the division gives 1700, so the button is
                // enabled; at 1701000 ms it is disabled. With no expiry, the button is always
                // enabled.
                rowBinding.btnConfirm.isEnabled =
                    application?.expiredTime == null || System.currentTimeMillis() / 1000 <= application?.expiredTime!!
            }
            binding.llConditions.addView(rowBinding.root)
        }
    }

    private fun adjustCardWidth(binding: DialogFragmentPerpetualTrialReceiveProfitsBinding) {
        // Takes the screen width, subtracts 70dp, and scales the result by 0.76. For example, on a
        // 1080px screen where 70dp is 210px: (1080 − 210) × 0.76 = 661px. This becomes the
        // match-constraint maximum width.
        val availableWidth = DensityUtils.getScreenWidth(requireContext()) - pxFromDpInt(70)
        val targetWidth = (availableWidth * 0.76).toInt()
        val cardParams = binding.nsvContent.layoutParams as ConstraintLayout.LayoutParams
        cardParams.matchConstraintMaxWidth = targetWidth
        // The params are assigned back to the view so that the changed maximum width is applied.
        binding.nsvContent.layoutParams = cardParams
    }

    /**
     * Opens the perpetual market for the stored market, or the default one. It then dismisses with
     * state loss allowed, so the dismissal still commits if the state has already been saved while
     * the other screen starts.
     */
    private fun openMarketForTradeAmount() {
        MainActivity.jumpToPerpetualMarket(requireContext(), market)
        dismissAllowingStateLoss()
    }

    private fun openMarketForPositionOpen() {
        MainActivity.jumpToPerpetualMarket(requireContext(), market)
        dismissAllowingStateLoss()
    }

    private fun goToTransfer() {
        // Opens the transfer screen for USDT without dismissing this dialog, so it is still
        // showing when the user returns.
        AssetsTransferActivity.start(requireContext(), "USDT", 1)
    }

    /**
     * Builds and shows a separate centered dialog each time the icon is tapped.
     */
    private fun showOpenedPositionsTip() {
        CommonCenterDialog.Builder(requireContext())
            .setTitle(getString(R.string.effective_number_positions_opened))
            .setContentText(getString(R.string.number_positions_opened_tip))
            .setPositiveLight(true)
            .show()
    }

    /**
     * Each of the four styled statuses sets the banner text, the text colour, the icon, the icon
     * tint and a matching alpha8 background tint. EXPIRED and FAILED share the negative colours
     * but use different messages.
     */
    private fun bindStatus() {
        when (application?.status) {
            "PROCESSING" -> {
                binding.llSettlementStatus.visibility = View.VISIBLE
                binding.tvSettlementStatus.text = getString(R.string.perpetual_experience_fee_settling_tip)
                binding.tvSettlementStatus.setTextColor(requireContext().getColor(R.color.color_warn))
                binding.ivAttention.setImageResource(R.drawable.ic_uniform_stroke_time_s24)
                binding.ivAttention.imageTintList = requireContext().getColorStateList(R.color.color_warn)
                binding.llSettlementStatus.backgroundTintList = ColorStateList.valueOf(requireContext().getColor(R.color.color_warn_alpha8))
            }

            "FINISHED" -> {
                binding.llSettlementStatus.visibility = View.VISIBLE
                binding.tvSettlementStatus.text = getString(R.string.perpetual_experience_fee_settled_tip)
                binding.tvSettlementStatus.setTextColor(requireContext().getColor(R.color.color_primary))
                binding.ivAttention.setImageResource(R.drawable.ic_uniform_stroke_success_circle_s24)
                binding.ivAttention.imageTintList = requireContext().getColorStateList(R.color.color_primary)
                binding.llSettlementStatus.backgroundTintList = ColorStateList.valueOf(requireContext().getColor(R.color.color_primary_alpha8))
            }

            "EXPIRED" -> {
                binding.llSettlementStatus.visibility = View.VISIBLE
                binding.tvSettlementStatus.text = getString(R.string.perpetual_experience_fee_settlement_failed_condition_not_met_tip)
                binding.tvSettlementStatus.setTextColor(requireContext().getColor(R.color.color_negative))
                binding.ivAttention.setImageResource(R.drawable.ic_uniform_stroke_attention_s24)
                binding.ivAttention.imageTintList = requireContext().getColorStateList(R.color.color_negative)
                binding.llSettlementStatus.backgroundTintList = ColorStateList.valueOf(requireContext().getColor(R.color.color_negative_alpha8))
            }

            "FAILED" -> {
                binding.llSettlementStatus.visibility = View.VISIBLE
                binding.tvSettlementStatus.text = getString(R.string.perpetual_experience_fee_settlement_failed_risk_tip)
                binding.tvSettlementStatus.setTextColor(requireContext().getColor(R.color.color_negative))
                binding.ivAttention.setImageResource(R.drawable.ic_uniform_stroke_attention_s24)
                binding.ivAttention.imageTintList = requireContext().getColorStateList(R.color.color_negative)
                binding.llSettlementStatus.backgroundTintList = ColorStateList.valueOf(requireContext().getColor(R.color.color_negative_alpha8))
            }

            // Both a missing application (null status) and the CREATED status hide the banner.
            null, "CREATED" -> binding.llSettlementStatus.visibility = View.GONE

            // Any other status leaves the layout as it is
            else -> Unit
        }
    }

    private fun bindDeadline() {
        val app = application
        // The fixed date is shown only for an enabled application that has an expiry. Otherwise
        // the text falls back to the withdrawable-days wording, built from withdrawableDays as a
        // string, or an empty string when there is no value.
        if (app == null || !app.enabled || app.expiredTime == null) {
            binding.tvDeadlineValue.text = getString(R.string.perpetual_experience_fee_deadline_tip, app?.withdrawableDays?.toString().orEmpty())
        } else {
            // Fills the bracket placeholder string with the expiry, formatted from seconds as date
            // and time, and the UTC offset label. This matches the seconds-based expiry check on
            // the task buttons.
            binding.tvDeadlineValue.text = getString(
                R.string.brackets_change_with_placeholder,
                TimeUtils.formatSeconds(app.expiredTime!!, "yyyy-MM-dd HH:mm:ss"),
                TimeUtils.getUtcOffsetLabel()
            )
        }
    }
}
