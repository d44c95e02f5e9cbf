/*
 * Shows a dialog that either creates a new referral code or edits an existing one, chosen by
 * whether an UpdateModel was passed in the arguments. onCreate reads that model, and onViewCreated
 * then sets the title, button text and visible fields for the chosen mode and wires a slider whose
 * progress is the inverse of the friend share rate. updateRateDisplay recomputes three rate labels
 * from the activity-scoped ReferViewModel's referral rate each time the slider moves. Confirm
 * sends a generate or update request, shows a toast with the outcome, and on success notifies the
 * view model and dismisses.
 */
package com.quarenia.trade.modules.account.refer.dialog

import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogfragmentReferEditCodeBinding
import com.quarenia.trade.model.account.refer.ReferGenerateCodeBean
import com.quarenia.trade.model.account.refer.ReferUpdateCodeBean
import com.quarenia.trade.modules.account.refer.event.ReferEvents
import com.quarenia.trade.modules.account.refer.viewmodel.ReferViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.PercentFormatUtils
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.trade.widget.filter.LengthLimitFilter
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2
import kotlinx.parcelize.Parcelize
import org.greenrobot.eventbus.EventBus

class ReferEditCodeDialog : BaseDialogFragment() {
    companion object {
        /**
         * Edit mode: the model travels in the arguments bundle under "arg_update_model", which
         * onCreate reads back.
         */
        @JvmStatic
        fun showUpdate(manager: FragmentManager, model: UpdateModel) {
            showRxDialogFragment(ReferEditCodeDialog().apply {
                arguments = bundleOf("arg_update_model" to model)
            }, manager)
        }

        /**
         * Create mode: no arguments are set, so updateModel stays null and onViewCreated takes the
         * create branch.
         */
        @JvmStatic
        fun showCreate(manager: FragmentManager) {
            showRxDialogFragment(ReferEditCodeDialog(), manager)
        }
    }

    /**
     * Scoped to the host activity, so rate data, ambassador checks and the click counter are
     * shared with other fragments of that activity.
     */
    private val viewModel by activityViewModels<ReferViewModel>()

    /**
     * Set in createContentView and cleared in onDestroyView; every use goes through binding?, so
     * calls made after the view is gone do nothing.
     */
    private var binding: DialogfragmentReferEditCodeBinding? = null

    // 参数
    private var updateModel: UpdateModel? = null

    // 滑块进度，分佣比例为 (100 - 进度) / 100
    private var shareRate: Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            // onCreate has already run by now, so in edit mode updateModel is set here.
            if (updateModel != null) {
                tvTitle.setText(R.string.refer_edit_recommend_link)
                btnConfirm.setText(R.string.confirm)
                // The code itself cannot be changed in edit mode; submitUpdate sends
                // updateModel.code as it was.
                llCustomCode.visibility = View.GONE

                // Converts the stored rate back to slider progress: "0.30" times 100 at scale 0
                // gives 30, and 100 - 30 gives progress 70, which getShareRateText turns back into
                // "0.30".
                shareRate =
                    DecimalUtils.subtract("100", DecimalUtils.multiplyScaled(updateModel!!.shareRate, "100", 0).toPlainString()).toInt()
                sliderFriendModulus.progress = shareRate
                etRemark.setText(updateModel!!.remark)

                btnConfirm.setOnSafeClick {
                    onUpdateClick()
                }
            } else {
                tvTitle.setText(R.string.refer_generate_recommend_link)
                btnConfirm.setText(R.string.refer_create_now)

                // 自定义邀请码仅商务大使和普通大使可见
                llCustomCode.visibility = if (viewModel.isBusinessAmbassador() || viewModel.isNormalAmbassador()) View.VISIBLE else View.GONE

                // New codes start at progress 0, which getShareRateText maps to a friend share of
                // "1.00".
                shareRate = 0
                sliderFriendModulus.progress = 0

                btnConfirm.setOnSafeClick {
                    onCreateClick()
                }
            }

            // Runs once after the mode is set, so the labels match the initial progress before any
            // slider event.
            updateRateDisplay()

            ivClose.setOnClickListener { onCloseClick(it) }
            ivFriendModulusExplain.setOnSafeClick {
                DialogUtil.showSimpleDialog(
                    requireContext(),
                    getString(R.string.referral_friend_rate),
                    getString(R.string.referral_friend_rate_content)
                )
            }
            ivCustomCodeExplain.setOnSafeClick {
                DialogUtil.showSimpleDialog(
                    requireContext(),
                    getString(R.string.refer_custom_invite_code),
                    getString(R.string.refer_custom_code_explain)
                )
            }
            // Each change only stores the progress and redraws the labels; nothing is sent until
            // confirm.
            sliderFriendModulus.setOnProgressChangeListener { _, progressValue, _ ->
                shareRate = progressValue
                updateRateDisplay()
            }

            // Replaces any existing filters on the remark field with the length filter, whose
            // callback shows the max-length toast.
            etRemark.filters = arrayOf<InputFilter>(LengthLimitFilter(10) {
                showMaxLengthTip()
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Checked with containsKey so create mode, which passes no arguments, leaves updateModel
        // null.
        if (arguments?.containsKey("arg_update_model") == true) {
            updateModel = requireArguments().getParcelable("arg_update_model")
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogfragmentReferEditCodeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    // 将滑块进度换算为两位小数的分佣比例
    private fun getShareRateText(): String {
        // Example: progress 70 gives (100 - 70) / 100 = "0.30", always with two decimal places.
        return DecimalUtils.divide(DecimalUtils.subtract("100", shareRate.toString()).toPlainString(), "100", 2).toPlainString()
    }

    private fun updateRateDisplay() {
        binding?.apply {
            // While referralRateData has no value, the labels and the confirm button's enabled
            // state are left untouched.
            val rate = viewModel.referralRateData.value
            if (rate != null) {
                tvYourBaseProportion.text = PercentFormatUtils.formatPercent(rate)
                val shareRateStr = getShareRateText()
                // Both the friend and own labels are derived from the same base rate and the
                // current share rate string.
                tvFriendProportion.text = PercentFormatUtils.getRatioPercentString(rate, shareRateStr)
                tvYourProportion.text = PercentFormatUtils.multiplyAsPercent(rate, shareRateStr)

                btnConfirm.isEnabled = true
            }
        }
    }

    private fun onCreateClick() {
        binding?.apply {
            // An empty custom code field is sent as null.
            val code = etCustomCode.text.toString().takeIf { it.isNotEmpty() }
            val shareRateStr = getShareRateText()
            // The create button is only wired when updateModel is null, so this resolves to false.
            val isDefault = updateModel?.isDefault ?: false
            val remark = etRemark.text.toString()
            // Set before the request; onFinish calls dismissProgress whether the call succeeds or
            // fails.
            setProgressCancelable(false)
            HttpRequestUtils.subscribeUntilDestroyView(this@ReferEditCodeDialog, HttpRequestUtils.getApiService().generateReferCode(
                ReferGenerateCodeBean(
                    code,
                    shareRateStr,
                    isDefault,
                    remark
                )
            ), object : CommonObserver<HttpResult<Void>>() {
                override fun onFinish() {
                    dismissProgress()
                }

                // On success it records a counter, toasts, bumps the shared click count and
                // dismisses; dismissAllowingStateLoss avoids a failure if the host state is
                // already saved.
                override fun onSuccess(result: HttpResult<Void>) {
                    MetricsUtil.recordUniqueCounter(134)
                    ToastUtils2.showDefault(getString(R.string.create_success))
                    viewModel.incrementClickCount()
                    this@ReferEditCodeDialog.dismissAllowingStateLoss()
                }

                // On failure the dialog stays open with its inputs kept, so the user can confirm
                // again.
                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showDefault(error.message)
                }
            })
        }
    }

    private fun onUpdateClick() {
        submitUpdate()
    }

    private fun submitUpdate() {
        binding?.apply {
            val shareRateStr = getShareRateText()
            val isDefault = this@ReferEditCodeDialog.updateModel?.isDefault ?: false
            val remark = etRemark.text.toString()
            // When compareTo2 reports the rates equal and the default flag and remark match the
            // original, the dialog closes without sending a request.
            if (DecimalUtils.compareTo2(shareRateStr, updateModel!!.shareRate) == 0 &&
                isDefault == updateModel!!.isDefault &&
                remark == updateModel!!.remark
            ) {
                this@ReferEditCodeDialog.dismissAllowingStateLoss()
                return
            }

            setProgressCancelable(false)
            HttpRequestUtils.subscribeUntilDestroyView(this@ReferEditCodeDialog, HttpRequestUtils.getApiService().updateReferCode(
                ReferUpdateCodeBean(
                    updateModel!!.code,
                    shareRateStr,
                    isDefault,
                    remark
                )
            ), object : CommonObserver<HttpResult<Void>>() {
                override fun onFinish() {
                    dismissProgress()
                }

                override fun onSuccess(result: HttpResult<Void>) {
                    ToastUtils2.showDefault(getString(R.string.edit_success))
                    viewModel.incrementClickCount()
                    // Only the update path posts ReferEvents, so EventBus subscribers hear of
                    // edits but not of new codes.
                    EventBus.getDefault().post(ReferEvents())
                    this@ReferEditCodeDialog.dismissAllowingStateLoss()
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showDefault(error.message)
                }
            })
        }
    }

    /**
     * Closes without sending anything, so any slider or remark edits are discarded.
     */
    private fun onCloseClick(it: View) {
        dismissAllowingStateLoss()
    }

    private fun showMaxLengthTip() {
        ToastUtils2.showDefault(getString(R.string.refer_input_max_10_characters))
    }

    /**
     * Parcelable so it can travel in the fragment arguments; shareRate is a decimal string such as
     * "0.30", not slider progress.
     */
    @Parcelize
    data class UpdateModel(val code: String, val shareRate: String, val remark: String, val isDefault: Boolean) : Parcelable
}
