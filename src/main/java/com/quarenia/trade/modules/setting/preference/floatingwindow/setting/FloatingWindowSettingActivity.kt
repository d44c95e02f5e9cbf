/*
 * Runs the floating window settings screen, where the user turns the window on or off, picks PAGE
 * or WHEEL display, and sets the wheel interval or the page limit. The views are redrawn only by
 * observers on the shared view model's LiveData. Each user action builds a
 * FloatingWindowSettingBody in which only the changed fields are non-null. That body is sent to
 * the server, and only after a successful response is it handed to the view model. Choices are
 * picked in an OptionPickerDialog, which returns the tapped label and its index; each apply method
 * maps the index back to a value.
 */
package com.quarenia.trade.modules.setting.preference.floatingwindow.setting

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityFloatingWindowSettingBinding
import com.quarenia.trade.model.floatingwindow.FloatingWindowSettingBody
import com.quarenia.trade.modules.setting.preference.floatingwindow.FloatingWindowViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.extensions.showDialogFragment
import com.quarenia.trade.utils.extensions.setSwitchButtonFunctionListener
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2

class FloatingWindowSettingActivity : BaseViewBindingActivity<ActivityFloatingWindowSettingBinding>() {

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, FloatingWindowSettingActivity::class.java)
            context.startActivity(starter)
        }
    }

    /**
     * Taken from getInstance() rather than a ViewModelProvider, so its state is not created per
     * activity; the LiveData below are observed with this activity as lifecycle owner.
     */
    private val viewModel: FloatingWindowViewModel = FloatingWindowViewModel.getInstance()

    override fun setupListeners() {
        super.setupListeners()
        binding.run {
            backIcon.setOnClickListener(::onCloseClicked)
            displayChangeSwitch.setSwitchButtonFunctionListener() {
                toggleEnabled(binding)
            }
            displayTypeText.setOnSafeClick {
                showDisplayTypeDialog()
            }
            intervalText.setOnSafeClick {
                showIntervalDialog()
            }
            pageLimitText.setOnSafeClick {
                showPageLimitDialog()
            }
        }
        // LiveData sends its current value, if one is set, to a newly active observer, so these
        // four observers also fill the screen when it first opens, not only after a save.
        viewModel.rateStatus.observe(this, Observer(::updateEnabledSwitch))
        viewModel.displayType.observe(this, Observer(::updateDisplayType))
        viewModel.pageLimit.observe(this, Observer(::updatePageLimitText))
        viewModel.wheelInterval.observe(this, Observer(::updateIntervalText))
    }

    private fun onCloseClicked(v: View) {
        this.finish()
    }

    private fun toggleEnabled(
        binding: ActivityFloatingWindowSettingBinding
    ) {
        // Only the enabled flag is sent, as the negation of isChecked at the time of the call,
        // e.g. a checked switch sends false; the other fields stay null.
        val body = FloatingWindowSettingBody(
            !binding.displayChangeSwitch.isChecked,
            null,
            null,
            null,
            null
        )
        saveSetting(body)
    }

    private fun updateEnabledSwitch(enabled: Boolean) {
        binding.displayChangeSwitch.isChecked = enabled
    }

    private fun showDisplayTypeDialog() {
        val types = resources.getStringArray(R.array.floating_window_display_types).toList()
        val value = viewModel.displayType.value
        // Turns the stored type into the label the dialog highlights; null or any value other than
        // WHEEL selects the page label. A row is highlighted only if the array entry equals this
        // string exactly.
        val currentText = when (value) {
            "WHEEL" -> getString(R.string.floating_window_display_type_wheel)
            else -> getString(R.string.floating_window_display_type_page)
        }
        OptionPickerDialog.newInstance(types, currentText)
            .setOnOptionSelected(::applyDisplayType)
            .also {
                showDialogFragment(it, supportFragmentManager)
            }
    }

    private fun applyDisplayType(value: String, index: Int) {
        // Index 0 means PAGE and any other index means WHEEL, so the floating_window_display_types
        // array must list the page entry first.
        val displayType = if (index == 0) "PAGE" else "WHEEL"
        // Resends the stored interval for WHEEL or the stored page limit for PAGE, and leaves the
        // other field null; the stored value is itself null if the view model has none yet.
        val body = FloatingWindowSettingBody(
            null,
            displayType,
            if (displayType == "WHEEL") viewModel.wheelInterval.value else null,
            if (displayType == "PAGE") viewModel.pageLimit.value else null,
            null
        )
        saveSetting(body)
    }

    /**
     * The return inside run leaves the whole method, so only one block runs. A null or unknown
     * type matches neither block and leaves visibility and text as they are.
     */
    private fun updateDisplayType(type: String?) {
        binding.takeIf {
            type == "PAGE"
        }?.run {
            pageLimitContent.isVisible = true
            intervalContent.isVisible = false
            displayTypeText.text =
                getString(R.string.floating_window_display_type_page)
            return
        }

        binding.takeIf {
            type == "WHEEL"
        }?.run {
            pageLimitContent.isVisible = false
            intervalContent.isVisible = true
            displayTypeText.text =
                getString(R.string.floating_window_display_type_wheel)
            return
        }
    }

    private fun showIntervalDialog() {
        // The label order must match the index mapping in applyInterval: 0 is 3 seconds, 1 is 5
        // and 2 is 10.
        val intervals = listOf(
            getString(R.string.floating_window_play_interval_time_seconds, 3),
            getString(R.string.floating_window_play_interval_time_seconds, 5),
            getString(R.string.floating_window_play_interval_time_seconds, 10)
        )
        val value = viewModel.wheelInterval.value
        // The current interval is formatted with the same string as the options, so the dialog can
        // highlight it by plain text equality; a value not offered, such as 7, highlights nothing.
        OptionPickerDialog.newInstance(intervals, getString(
            R.string.floating_window_play_interval_time_seconds, value)
        )
            .setOnOptionSelected(::applyInterval)
            .also {
                showDialogFragment(it, supportFragmentManager)
            }
    }

    private fun applyInterval(value: String, index: Int) {
        // An index outside 0..2 falls back to 5 seconds.
        val interval = when (index) {
            0 -> 3
            1 -> 5
            2 -> 10
            else -> 5
        }
        // Choosing an interval also sends the WHEEL display type along with it.
        val body = FloatingWindowSettingBody(
            null,
            "WHEEL",
            interval,
            null,
            null
        )
        saveSetting(body)
    }

    private fun updateIntervalText(interval: Int?) {
        binding.intervalText.text =
            getString(R.string.floating_window_play_interval_time_seconds, interval)
    }

    private fun showPageLimitDialog() {
        val limits = listOf(
            getString(R.string.floating_window_page_limit_count, 3),
            getString(R.string.floating_window_page_limit_count, 5),
            getString(R.string.floating_window_page_limit_count, 8)
        )
        val value = viewModel.pageLimit.value
        OptionPickerDialog.newInstance(limits, getString(
            R.string.floating_window_page_limit_count, value
        ))
            .setOnOptionSelected(::applyPageLimit)
            .also {
                showDialogFragment(it, supportFragmentManager)
            }
    }

    private fun applyPageLimit(value: String, index: Int) {
        // Same mapping scheme as applyInterval but with 3, 5 and 8; any other index falls back to
        // 5.
        val limit = when (index) {
            0 -> 3
            1 -> 5
            2 -> 8
            else -> 5
        }
        // Choosing a page limit also sends the PAGE display type along with it.
        val body = FloatingWindowSettingBody(
            null,
            "PAGE",
            null,
            limit,
            null
        )
        saveSetting(body)
    }

    private fun updatePageLimitText(pageLimit: Int?) {
        binding.pageLimitText.text =
            getString(R.string.floating_window_page_limit_count, pageLimit)
    }

    private fun saveSetting(body: FloatingWindowSettingBody) {
        // Both callbacks call dismissProgress, so the progress state is cleared whether the call
        // succeeds or fails.
        setProgressCancelable(false)
        HttpRequestUtils.getApiService().updateFloatingWindowSetting(body)
            .subscribeWithLifecycle(this)
            .subscribe(object : CommonObserver<HttpResult<Void>>() {
                override fun onSuccess(data: HttpResult<Void>) {
                    dismissProgress()
                    // The view model gets the body only on success, and the screen's views change
                    // only through its observers. After a failure nothing is applied, so the views
                    // keep their old values.
                    viewModel.applySettingBody(body)
                }

                override fun onFailure(error: ResponseError?) {
                    dismissProgress()
                    // A null error or null message shows an empty toast text.
                    ToastUtils2.showDefault(error?.message.orEmpty())
                }
            })
    }
}
