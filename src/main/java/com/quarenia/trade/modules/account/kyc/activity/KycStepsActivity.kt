/*
 * Runs a multi-step identity verification flow inside one activity, showing each step as a
 * fragment in a container embedded in a Compose screen with a title bar, a step progress bar and
 * one shared action button. The view model's step value drives navigation: each change records the
 * previous step, stores the new one and swaps in that step's fragment, animated by direction. The
 * action button and the back gesture are passed to the visible fragment when it implements
 * KycCaptureCallback, and fragments toggle the button through KycUploadListener. The
 * supported-country list is fetched once, and cached KYC image files are deleted when the activity
 * is destroyed.
 */
package com.quarenia.trade.modules.account.kyc.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentTransaction
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButtonContent
import com.quarenia.composeui.widget.button.FillButtonStyles
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.account.kyc.CountryWithIdTypes
import com.quarenia.trade.model.account.kyc.IdType
import com.quarenia.trade.model.account.kyc.KycStatus
import com.quarenia.trade.model.account.kyc.KycSupportedCountry
import com.quarenia.trade.modules.account.kyc.compose.KycStepProgressBar
import com.quarenia.trade.modules.account.kyc.fragment.KycAdvancedCategoryFragment
import com.quarenia.trade.modules.account.kyc.fragment.KycAdvancedConfirmInfoFragment
import com.quarenia.trade.modules.account.kyc.fragment.KycBasicInfoFragment
import com.quarenia.trade.modules.account.kyc.fragment.KycFaceFragment
import com.quarenia.trade.modules.account.kyc.fragment.KycHandheldIdFragment
import com.quarenia.trade.modules.account.kyc.fragment.KycIdCaptureFragment
import com.quarenia.trade.modules.account.kyc.interfaces.KycCaptureCallback
import com.quarenia.trade.modules.account.kyc.interfaces.KycUploadListener
import com.quarenia.trade.modules.account.kyc.viewmodel.KycInfoViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppExecutors
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.ImageSaver
import com.quarenia.trade.utils.KycStatusManager
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.widget.compose.common.CommonActionBar
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import com.quarenia.uicommon.utils.KeyboardUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import java.io.File

class KycStepsActivity : BaseComposeActivity(), KycUploadListener {

    @Composable
    override fun ComposeContentView() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
                .statusBarsPadding()
                .navigationBarsPadding()
        ) {
            CommonActionBar.titledActionBar(stringResource(R.string.kyc_real_name_verify)) {
                onBackPressedDispatcher.onBackPressed()
            }
            // The bar is hidden while the displayed step is 0, the basic-info step, which has no
            // position in the progress bar.
            AnimatedVisibility(visible = getStepCount() != 0) {
                // Single mode shows two positions: step 1 maps to 1 of 2 and steps 4 and 5 map to
                // 2 of 2. Dual mode adds steps 2 and 3, so steps 1, 2, 3 and 5 map to 1 through 4
                // of 4.
                val totalSteps = if (viewModel.isDualVerifyMode()) 4 else 2
                val index = mapStepToIndex(getStepCount())
                KycStepProgressBar(
                    title = getStepName(getStepCount()),
                    current = index,
                    total = totalSteps,
                    modifier = Modifier.padding(top = 4.dp)
                )
            }
            AndroidView(
                factory = { context ->
                    FragmentContainerView(context).apply {
                        // The factory runs once per composition entry, so the id is generated once
                        // and stored so fragment transactions and lookups can target this
                        // container.
                        id = View.generateViewId()
                        containerId = this.id
                        // Posting waits until the view is attached, so the fragment manager can
                        // find the container. Step changes seen before this returned early in
                        // showStep because containerId was still 0, and this call shows whatever
                        // step is current by then.
                        post {
                            showStep(getCurrentStep())
                        }
                    }
                },
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
            )
            FillButtonContent(
                text = getButtonText(getStepCount()),
                onClick = { notifyFragmentPrevious() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 24.dp),
                style = FillButtonStyles.primaryColorPrimary(),
                size = ButtonSizes.largeSpec,
                enabled = isSubmitEnabled()
            )
        }
    }

    @Composable
    private fun getButtonText(step: Int): String {
        return when (step) {
            // Must offer the same SumSub choice as showStep, so the label matches the fragment:
            // face capture gets the start text and handheld-ID capture gets the submit text.
            4,
            5 -> {
                val selectedIdType: IdType? = viewModel.getSelectedIdType().value
                val sumSub = selectedIdType?.isSumSubSupported == true
                if (sumSub) {
                    stringResource(R.string.kyc_start)
                } else {
                    stringResource(R.string.kyc_submit)
                }
            }
            else -> stringResource(R.string.next_step)
        }
    }

    private fun isSubmitEnabled(): Boolean {
        return this.submitEnabled.value
    }

    private fun getCurrentStep(): Int {
        return this.currentStep.intValue
    }

    private fun getStepCount(): Int {
        return this.maxStep.intValue
    }

    private fun setStepCount(step: Int) {
        // Set only after a fragment transaction is committed, so the title and progress bar follow
        // the fragment actually shown rather than the requested step.
        this.maxStep.intValue = step
    }

    // Maps a step to its position in the progress bar.
    private fun mapStepToIndex(step: Int): Int {
        return when (step) {
            1 -> 1
            2 -> 2
            3 -> 3
            // Step 4 only occurs in single mode, where it is the second of two positions. Step 5
            // is the fourth position in dual mode.
            4 -> 2
            5 -> 4
            else -> 0
        }
    }

    @Composable
    private fun getStepName(step: Int): String {
        val dual: Boolean = viewModel.isDualVerifyMode()
       return when (step) {
            1 -> if (dual) {
                stringResource(R.string.kyc_step_upload_nationality_cert)
            } else {
                stringResource(R.string.kyc_step_2_label)
            }
            2 -> stringResource(R.string.kyc_step_select_address_cert_type)
            3 -> stringResource(R.string.kyc_step_upload_address_proof)
            4,
            5 -> stringResource(R.string.kyc_step_3_label)
           else -> ""
        }
    }

    private fun showStep(step: Int) {
        // Skips work before the container exists or while the activity is going away, when
        // committing a transaction could fail.
        if (this.containerId == 0 || this.isFinishing || this.isDestroyed) {
            return
        }
        reportStepEvent(step)
        // Compared against the step stored before this change: the same step gets no animation, a
        // higher step slides in from the right and a lower one from the left.
        val isSameStep = step == this.lastStep
        val isNext = step > this.lastStep

        fun replaceStep(fr: Fragment, animate: Boolean) {
            val fm = this.supportFragmentManager
            val ft = fm.beginTransaction()
            if (animate && !isSameStep) {
                setFragmentAnimation(ft, isNext)
            }
            // Replacing rather than adding leaves one fragment in the container, which is what the
            // action button and back handling look up by container id.
            ft.replace(this.containerId, fr, null).commit()
            this.setStepCount(step)
        }

        // Steps outside 0 to 5 commit no transaction and leave the displayed step unchanged, but
        // the event report and keyboard hiding still run.
        when (step) {
            0 -> replaceStep(KycBasicInfoFragment(), false)
            1 -> {
                KeyboardUtils.hideKeyboard(this)
                replaceStep(KycIdCaptureFragment(), true)
            }
            2 -> replaceStep(KycAdvancedCategoryFragment(), true)
            3 -> replaceStep(KycAdvancedConfirmInfoFragment(), true)
            4,
            5 -> {
                // Reads the selected ID type at the moment the step is shown. If it is null or not
                // SumSub-supported, the handheld-ID fragment is used.
                val selectedIdType: IdType? = viewModel.getSelectedIdType().value
                val sumSub = selectedIdType?.isSumSubSupported == true
                val result = if (sumSub) {
                    KycFaceFragment()
                } else {
                    KycHandheldIdFragment()
                }
                replaceStep(result, true)
            }
        }
        KeyboardUtils.hideKeyboard(this)
    }

    // Reports step events only while KYC has not passed yet.
    private fun reportStepEvent(step: Int) {
        val status: KycStatus? = KycStatusManager.getKycStatus()
        // No event is sent when the status is unknown (null) or already passed. Steps 2 and 3 send
        // none either.
        if (status != null && !status.isPass) {
            when (step) {
                0 -> {
                    MetricsUtil.recordCounter(1929)
                    MetricsUtil.trackPageView(1930)
                }
                1 -> {
                    MetricsUtil.recordCounter(1931)
                    MetricsUtil.trackPageView(1932)
                }
                4,
                5 -> {
                    MetricsUtil.recordCounter(1933)
                    MetricsUtil.trackPageView(1934)
                }
            }
        }
    }

    private fun loadSupportedCountries() {
        val initialized: Collection<CountryWithIdTypes>? =
            viewModel.getNationalityList().value
        // The view model outlives the activity across configuration changes, so an already filled
        // list prevents a repeat request.
        if (!initialized.isNullOrEmpty()) return
        val observable =
            HttpRequestUtils.getApiService().fetchKycSupportedCountries()
        // Tied to the activity's lifetime, so the callbacks are not delivered after it is
        // destroyed. A null result is ignored and failures show only a toast.
        HttpRequestUtils.subscribeUntilDestroy(this, observable, object : CommonObserver<HttpResult<List<KycSupportedCountry>>?>() {
            override fun onFailure(error: ResponseError) {
                ToastUtils2.showDefault(error.message)
            }

            override fun onSuccess(listHttpResult: HttpResult<List<KycSupportedCountry>>?) {
                if (listHttpResult == null) return
                viewModel.loadSupportedCountries(listHttpResult.data)
            }
        })
    }

    private fun notifyFragmentPrevious() {
        if (this.containerId == 0) {
            return
        }
        val fragment = this.supportFragmentManager.findFragmentById(this.containerId)
        // Fragments that do not implement the callback make the button do nothing.
        if (fragment != null && fragment is KycCaptureCallback) {
            fragment.onNext()
        }
    }

    private fun setFragmentAnimation(ft: FragmentTransaction, isNext: Boolean): FragmentTransaction {
        return if (isNext) {
            ft.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_left_out)
        } else {
            ft.setCustomAnimations(R.anim.fragment_left_in, R.anim.fragment_right_out)
        }
    }

    override fun onDestroy() {
        // Cleanup runs on a background executor so disk access stays off the main thread during
        // destroy.
        val dir = ImageSaver.getImagesDir(this)
        if (dir != null) {
            val cleaner = KycCacheCleaner(dir)
            AppExecutors.execute3(cleaner)
        }
        super.onDestroy()
    }

    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()
        this.loadSupportedCountries()
    }

    override fun setupImmersionBar() {
        applyToActivity { setCompatMode(true) }
    }

    override fun initViews() {
        super<BaseComposeActivity>.initViews()
        onBackPressedDispatcher.addCallback(this, this.backCallback)
        // The order matters: lastStep must take the old value before currentStep is overwritten,
        // or showStep would see the same step and skip the animation.
        viewModel.getStep().observe(this) { step ->
            this.lastStep = getCurrentStep()
            this.currentStep.intValue = step
            showStep(step)
        }
    }

    /**
     * Fragments call this through KycUploadListener. The Compose state change re-enables or
     * disables the shared button.
     */
    override fun updateSubmitEnabled(enabled: Boolean) {
        setSubmitEnabled(enabled)
    }

    private fun setSubmitEnabled(enabled: Boolean) {
        this.submitEnabled.value = enabled
    }

    // Deletes the cached KYC image files in the given directory.
    private class KycCacheCleaner(file: File) : Runnable {
        private val file: File

        init {
            this.file = file
        }

        override fun run() {
            val files = this.file.listFiles()
            if (files != null) {
                for (file in files) {
                    if (file.isFile) {
                        val name = file.name
                        if (name.startsWith("KYC_")) {
                            file.delete()
                        }
                    }
                }
            }
        }
    }

    private val backCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            // While a fragment is shown, back never closes the activity. It is passed to onRetry
            // when supported and otherwise consumed with no effect.
            override fun handleOnBackPressed() {
                if (this@KycStepsActivity.containerId != 0) {
                    val fragment = this@KycStepsActivity.supportFragmentManager.findFragmentById(
                        this@KycStepsActivity.containerId
                    )
                    if (fragment != null) {
                        if (fragment is KycCaptureCallback) {
                            (fragment as KycCaptureCallback).onRetry()
                        }
                        return
                    }
                }
                // Disabling this callback before dispatching again lets the next handler, normally
                // the activity's default finish, take the event instead of looping back here.
                this.isEnabled = false
                this@KycStepsActivity.onBackPressedDispatcher.onBackPressed()
            }
        }

    private val viewModel: KycInfoViewModel by viewModels()

    /**
     * Step most recently requested by the view model, and the one the container's deferred first
     * showStep call uses.
     */
    private val currentStep = mutableIntStateOf(0)

    /**
     * Step of the fragment actually committed. It drives the title, progress bar and button text.
     */
    private val maxStep = mutableIntStateOf(0)

    /**
     * Step shown before the latest change, used only to choose the animation direction.
     */
    private var lastStep = 0

    private val submitEnabled = mutableStateOf(false)

    /**
     * Zero means the container view has not been created yet. Every fragment operation checks this
     * first.
     */
    private var containerId = 0

    companion object {
        /**
         * Starts the activity through the given launcher so the caller's registered callback
         * receives its result.
         */
        fun launch(launcher: ActivityResultLauncher<Intent>, context: Context) {
            val intent = Intent(context, KycStepsActivity::class.java)
            launcher.launch(intent)
        }
    }
}
