/*
 * Lets the user switch one market's demo-trading margin mode between cross (2) and isolated (1) in
 * a dialog. show() puts the market and current mode into the fragment arguments, which onCreate
 * reads back, while the two callbacks are set directly on the instance, so a system-recreated
 * dialog starts without them. Tapping the option that is not already selected sends an adjust
 * request with a progress indicator. On success the mode, tints and caller are updated, a
 * preference update event is posted on EventBus and the dialog closes. A failure only shows the
 * error message and leaves the dialog open.
 */
package com.quarenia.trade.modules.perpetualv2.common.widget

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogFragmentMarginModeBinding
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingPreferenceUpdateEvent
import com.quarenia.trade.model.perpetual.PerpetualAdjustMarketPositionType
import com.quarenia.trade.model.perpetual.PerpetualPreference
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.utils.toast.ToastUtils2
import org.greenrobot.eventbus.EventBus

class MarginModeDialogFragment : BaseDialogFragment() {

    companion object {

        fun show(
            manager: FragmentManager,
            market: String,
            marginType: Int,
            positionCallback: Function1<Int, Unit>?,
            dismissCallback: (() -> Unit)?
        ) {
            val fragment = MarginModeDialogFragment()
            val bundle = Bundle().apply {
                putString("market", market)
                putInt("margin_type", marginType)
            }
            fragment.arguments = bundle
            fragment.positionCallback = positionCallback
            fragment.dismissCallback = dismissCallback
            fragment.show(manager, "MarginModeDialogFragment")
        }
    }

    private var binding: DialogFragmentMarginModeBinding? = null

    private var market: String? = null

    /**
     * Defaults to cross (2) when the arguments carry no mode.
     */
    private var marginType: Int = 2

    private var positionCallback: Function1<Int, Unit>? = null

    private var dismissCallback: (() -> Unit)? = null

    /**
     * Non-null accessor for the binding; it throws if used before createView or after
     * onDestroyView has cleared the field.
     */
    private val _binding: DialogFragmentMarginModeBinding
        get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            market = arguments?.getString("market", "")
            // Falls back to cross (2) both when the key is missing and when the arguments lookup
            // yields null.
            marginType = arguments?.getInt("margin_type", 2) ?: 2
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return DialogFragmentMarginModeBinding.inflate(inflater, container, false)
            .apply { binding = this }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Runs on every dismissal, whether from the close button, a successful change or a back press,
     * so the caller is notified even when nothing changed.
     */
    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        dismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding
        binding.closeButton.setOnClickListener { onCancelClick(it) }
        updateTintColors(marginType)
        binding.crossLayout.setOnClickListener { onCrossClick(it) }
        binding.isolatedLayout.setOnClickListener { onIsolatedClick(it) }
    }

    private fun onCancelClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onCrossClick(view: View) {
        // Tapping the mode that is already active sends no request.
        if (marginType != 2) submitMarginType(2)
    }

    private fun onIsolatedClick(view: View) {
        if (marginType != 1) submitMarginType(1)
    }

    private fun submitMarginType(marginType1: Int) {
        showProgress()
        // A missing market is sent as an empty string rather than failing.
        val request = PerpetualAdjustMarketPositionType(market.orEmpty(), marginType1)
        val observer = object : CommonObserver<HttpResult<Void?>>() {
            override fun onFailure(responseError: ResponseError?) {
                responseError?.message?.let {
                    ToastUtils2.showError(it)
                }
            }

            // Runs after success and after failure, so the progress indicator is hidden in both
            // cases.
            override fun onFinish() {
                dismissProgress()
            }

            override fun onSuccess(response: HttpResult<Void?>) {
                ToastUtils2.showDefault(response.message)
                // The stored mode is updated only after the server accepts the change; on failure
                // the previous tint stays.
                marginType = marginType1
                updateTintColors(marginType1)
                positionCallback?.invoke(marginType1)
                val perpetualPreference = PerpetualPreference().apply {
                    this.positionType = marginType1
                    this.market = this@MarginModeDialogFragment.market
                    // A user id that does not parse as an Int is posted as 0.
                    this.userId = UserSession.getUserId().toIntOrNull() ?: 0
                }
                EventBus.getDefault().post(
                    DemoTradingPreferenceUpdateEvent("update", perpetualPreference)
                )
                dismissAllowingStateLoss()
            }
        }
        val service = HttpRequestUtils.getApiService()
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            service.adjustDemoTradingMarketPositionType(request),
            observer
        )
    }

    private fun updateTintColors(position: Int) {
        val binding = _binding
        // Without an attached context the tints are left unchanged.
        val ctx = context ?: return
        val primary = ContextCompat.getColor(ctx, R.color.color_primary)
        val divider = ContextCompat.getColor(ctx, R.color.color_divider_line)
        // Any value other than 2 counts as isolated; for example 1 paints the isolated option
        // primary and the cross option in the divider colour.
        val isCross = position == 2
        binding.crossLayout.backgroundTintList = ColorStateList.valueOf(
            if (isCross) primary else divider
        )
        binding.isolatedLayout.backgroundTintList = ColorStateList.valueOf(
            if (isCross) divider else primary
        )
    }
}
