/*
 * Shows a dialog for choosing between two position modes, sending the choice to the server and
 * reporting it back when it succeeds. The companion show method passes the current mode in the
 * arguments, which onCreate reads into positionMode, and stores the change callback in a field on
 * the new instance. Tapping the option that is not current calls requestPositionMode. On success,
 * that method updates positionMode, the tints and the callback, posts a preference event and
 * closes the dialog. The binding is usable only between onCreateContentView and onDestroyView.
 */
package com.quarenia.trade.modules.setting.transaction.dialog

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
import com.quarenia.trade.databinding.DialogFragmentPositionModeBinding
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingPreferenceUpdateEvent
import com.quarenia.trade.model.perpetual.PerpetualAdjustPositionModeBody
import com.quarenia.trade.model.perpetual.PerpetualPreference
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.utils.toast.ToastUtils2
import org.greenrobot.eventbus.EventBus

class PositionModeDialogFragment : BaseDialogFragment() {

    companion object {

        fun show(
            manager: FragmentManager,
            positionMode: Int,
            onPositionModeChanged: ((Int) -> Unit)
        ) {
            PositionModeDialogFragment()
                .apply {
                    arguments = Bundle().apply {
                        putInt("position_mode", positionMode)
                    }
                    // The callback is held only in this field, not in the arguments bundle.
                    this.onPositionModeChanged = onPositionModeChanged
                }
                .show(manager, "PositionModeDialogFragment")
        }
    }


    private var _binding: DialogFragmentPositionModeBinding? = null
    /**
     * Throws if used outside the view's lifetime, while _binding is null.
     */
    private val binding get() = _binding!!
    private var onPositionModeChanged: ((Int) -> Unit)? = null

    /**
     * Mode 1 means one-way and 2 means hedge. It defaults to 1 when no argument is given.
     */
    private var positionMode = 1

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = DialogFragmentPositionModeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            positionMode = it.getInt("position_mode", 1)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {

            ivClose.setOnClickListener {
                dismissAllowingStateLoss()
            }

            updateButtonTint(positionMode)

            clOneWay.setOnClickListener {
                // Tapping the mode that is already active does nothing, so no redundant request is
                // sent.
                if (positionMode != 1) {
                    requestPositionMode(1)
                }
            }

            clTwoWay.setOnClickListener {
                if (positionMode != 2) {
                    requestPositionMode(2)
                }
            }
        }
    }

    private fun updateButtonTint(mode: Int) {
        with(binding) {
            // This is the fragment's context. The method stops if the fragment is detached.
            val context = context ?: return
            val activeColor = ContextCompat.getColor(context, R.color.color_primary)
            val inactiveColor = ContextCompat.getColor(context, R.color.color_divider_line)

            // Any mode other than 1 highlights the two-way option.
            clOneWay.backgroundTintList =
                ColorStateList.valueOf(if (mode == 1) activeColor else inactiveColor)
            clTwoWay.backgroundTintList =
                ColorStateList.valueOf(if (mode == 1) inactiveColor else activeColor)
        }
    }

    private fun requestPositionMode(positionMode: Int) {
        showProgress()
        val body =
            PerpetualAdjustPositionModeBody(if (positionMode == 1) "one_way" else "hedge")
        // The subscription is tied to this fragment through subscribeUntilDestroyView.
        HttpRequestUtils.subscribeUntilDestroyView(this, HttpRequestUtils.getApiService().adjustDemoTradingPositionMode(body), object : CommonObserver<HttpResult<Void>>() {
            override fun onFailure(e: ResponseError?) {
                e?.message?.let { ToastUtils2.showInfo(it) }
            }

            override fun onFinish() {
                dismissProgress()
            }

            override fun onSuccess(result: HttpResult<Void>) {
                ToastUtils2.showDefault(result.message)
                // Qualified because the parameter shadows the field. The field changes only after
                // the server accepts the request.
                this@PositionModeDialogFragment.positionMode = positionMode
                updateButtonTint(positionMode)
                onPositionModeChanged?.invoke(positionMode)
                val demoTradingPreference = PerpetualPreference()
                demoTradingPreference.setPositionMode(positionMode)
                // A user id that does not parse as an Int is sent as 0.
                demoTradingPreference.setUserId((UserSession.getUserId().toIntOrNull() ?: 0))
                EventBus.getDefault().post(DemoTradingPreferenceUpdateEvent("update",demoTradingPreference))
                dismissAllowingStateLoss()
            }
        })
    }
}
