/*
 * Runs the advanced verification flow as a three-page wizard. The pages are an address step, a
 * file-category step and a confirm/upload step. The step LiveData in KycUploadViewModel is the
 * single source of truth. Its observer moves the ViewPager2 and sets the title, the button label
 * and whether the button is enabled. The back and commit buttons only change the step, except that
 * back on step 0 closes the screen and commit on step 2 submits. Submission builds a
 * KycAdvancedBody from the view model's values and closes the screen once the request succeeds.
 */
package com.quarenia.trade.modules.account.kyc.activity

import androidx.activity.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityKycAdvancedVerificationBinding
import com.quarenia.trade.model.account.kyc.KycAdvancedBody
import com.quarenia.trade.modules.account.kyc.fragment.KycAdvancedVerificationCategoryFragment
import com.quarenia.trade.modules.account.kyc.fragment.KycAdvancedVerificationConfirmInfoFragment
import com.quarenia.trade.modules.account.kyc.fragment.KycAdvancedFillAddressFragment
import com.quarenia.trade.modules.account.kyc.viewmodel.KycUploadViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KycStatusManager
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils
import androidx.viewbinding.ViewBinding

class KycAdvancedVerificationActivity :
    BaseViewBindingActivity<ActivityKycAdvancedVerificationBinding>() {

    companion object {}

    /**
     * The view model is scoped to this activity and holds the step plus every value that the
     * enablement check and the submit body read.
     */
    private val viewModel: KycUploadViewModel by viewModels()

    override fun initViews() = with(binding) {
        // Swiping is disabled, so pages change only when step changes.
        viewPager.isUserInputEnabled = false
        viewPager.adapter = object : FragmentStateAdapter(this@KycAdvancedVerificationActivity) {
            // Positions 0 and 1 map to fixed fragments, and any other position maps to the confirm
            // fragment. The page count of 3 keeps this in line with steps 0 to 2.
            override fun createFragment(position: Int): BaseViewBindingFragment<out ViewBinding> {
                return when (position) {
                    0 -> KycAdvancedFillAddressFragment()
                    1 -> KycAdvancedVerificationCategoryFragment()
                    else -> KycAdvancedVerificationConfirmInfoFragment()
                }
            }

            override fun getItemCount(): Int = 3
        }

        ivBack.setOnClickListener {
            // If step is still null, the comparison is false, so back decrements the step instead
            // of finishing.
            if (viewModel.step.value == 0) {
                finish()
            } else {
                viewModel.decrementStep()
            }
        }

        btnCommit.setOnSafeClick {
            // Commit only changes the step, and the step observer then updates the page and the
            // button. On step 2 it sends the request instead.
            if (viewModel.step.value == 2) {
                submitAdvancedKyc()
            } else {
                viewModel.incrementStep()
            }
        }

        // refreshEvent only re-evaluates whether commit is enabled. It never changes the page.
        viewModel.refreshEvent.observe(this@KycAdvancedVerificationActivity) {
            updateNextButton()
        }

        viewModel.step.observe(this@KycAdvancedVerificationActivity) { step ->
            viewPager.currentItem = step
            updateNextButton()
            // The label reads submit on step 2 and next step otherwise. The title falls back to
            // the upload text for any step other than 0 or 1.
            btnCommit.text =
                if (step == 2) getString(R.string.submit) else getString(R.string.next_step)
            tvTitle.text = when (step) {
                0 -> getString(R.string.kyc_advanced_detailed_address)
                1 -> getString(R.string.kyc_advanced_select_file_category)
                else -> getString(R.string.upload_file)
            }
        }
    }

    private fun updateNextButton() = with(binding) {
        // Each step enables commit based on its own inputs. For example, step 1 needs a non-empty
        // frontImageUrl. Step 2 needs passportImageUrl, selfieImageUrl and uploadedFiles all
        // non-empty. A null or out-of-range step disables the button.
        btnCommit.isEnabled = when (viewModel.step.value) {
            0 -> !viewModel.selfieImageUrl.value.isNullOrEmpty()
            1 -> !viewModel.frontImageUrl.value.isNullOrEmpty()
            2 -> !viewModel.passportImageUrl.value.isNullOrEmpty() &&
                    !viewModel.selfieImageUrl.value.isNullOrEmpty() &&
                    !viewModel.uploadedFiles.value.isNullOrEmpty()

            else -> false
        }
    }

    private fun submitAdvancedKyc() {
        showProgress()
        // Null values become an empty string or an empty list. Each key of uploadedFiles is parsed
        // with toInt, so a non-numeric key throws NumberFormatException before any request is
        // made.
        val body = KycAdvancedBody(
            address = viewModel.selfieImageUrl.value ?: "",
            addressFileIds = viewModel.uploadedFiles.value?.map { it.key.toInt() } ?: emptyList(),
            name = viewModel.passportImageUrl.value ?: "",
            fileCategory = viewModel.backImageUrl.value ?: "",
            fileType = viewModel.handheldImageUrl.value ?: "",
        )

        // The progress indicator shown above is dismissed in onFinish. A failure only shows a
        // toast and keeps the screen open on step 2. A success shows a toast, triggers a KYC
        // status refresh and closes the activity.
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().verifyAdvancedKyc(body),
            object : CommonObserver<HttpResult<Int>>() {
                override fun onFinish() {
                    dismissProgress()
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils.showToast(error.message)
                }

                override fun onSuccess(result: HttpResult<Int>) {
                    ToastUtils.showSuccessToast(R.string.submitted_success)
                    KycStatusManager.fetchKycStatus2()
                    finish()
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        KycStatusManager.unregister(this)
    }
}
