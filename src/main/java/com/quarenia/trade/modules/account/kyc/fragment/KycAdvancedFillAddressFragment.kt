/*
 * Collects the user's residence country, name and a free-text address for advanced KYC, and pushes
 * them into the activity-scoped KycUploadViewModel. Status data arrives through a KycStatusManager
 * registration made in bindViews; each load rewrites the country and name labels and re-stores the
 * combined country-and-address string. Every address edit re-stores that string and calls
 * notifyRefresh. Tapping the highlighted "modify" text asks the server whether attempts remain
 * before opening the KYC introduction.
 */
package com.quarenia.trade.modules.account.kyc.fragment

import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentKycAdvancedFillAddressBinding
import com.quarenia.trade.model.account.kyc.KycOpportunity
import com.quarenia.trade.model.account.kyc.KycProStatus
import com.quarenia.trade.model.account.kyc.KycStatus
import com.quarenia.trade.modules.account.kyc.activity.KycIntroductionActivity
import com.quarenia.trade.modules.account.kyc.viewmodel.KycUploadViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KycStatusManager
import com.quarenia.uicommon.utils.SpanBuilder
import com.quarenia.uicommon.utils.toast.ToastUtils2

class KycAdvancedFillAddressFragment : BaseViewBindingFragment<FragmentKycAdvancedFillAddressBinding>() {

    /**
     * Shared with the other KYC steps through activityViewModels, so values set here are read by
     * sibling fragments in the same activity.
     */
    private val viewModel: KycUploadViewModel by activityViewModels()
    private var kycName: String = ""
    private var countryName: String = ""

    override fun bindViews() {
        // The registration is removed in onDestroy; the callback can fire again, and each call
        // overwrites both fields and refreshes the labels.
        KycStatusManager.register(this) { kycStatus, proStatus ->
            onKycStatusLoaded(kycStatus, proStatus)
        }
        binding.etAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Joins country and address with a full-width comma, e.g. country "X" and address
                // "Y" give "X，Y". A null Editable turns into the text "null" through string
                // concatenation.
                viewModel.setSelfieImageUrl(countryName + "，" + s?.toString())
                viewModel.notifyRefresh()
            }
        })
        // The clickable span covers only the first occurrence of the modify text, which is
        // appended after the notice text.
        val modifyText = getString(R.string.click_to_modify)
        binding.tvCountryModify.text = SpanBuilder(
            requireContext(),
            getString(R.string.kyc_primary_residence_country_changed) + modifyText
        )
            .highlightFirst(modifyText)
            .setColorRes(R.color.color_primary)
            .setClickAction(binding.tvCountryModify) {
                onCountryClicked()
            }
    }

    private fun onKycStatusLoaded(kycStatus: KycStatus, proStatus: KycProStatus) {
        // A null country becomes empty, so the stored string then starts with the comma.
        this.countryName = kycStatus.countryName ?: ""
        this.kycName = proStatus.kycName
        refreshAddressInput()
    }

    private fun onCountryClicked() {
        loadOpportunity()
    }

    // Opens the KYC introduction only while verification attempts remain for today.
    private fun loadOpportunity() {
        // Progress cannot be cancelled while the attempt count is fetched; onFinish dismisses it.
        setProgressCancelable(false)
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchKycOpportunity(),
            object : CommonObserver<HttpResult<KycOpportunity>>() {

                override fun onSuccess(result: HttpResult<KycOpportunity>) {
                    if (result.data.hasKycOpportunity) {
                        KycIntroductionActivity.launch(requireContext())
                    } else {
                        ToastUtils2.showDefault(getString(R.string.kyc_verify_count_has_cost_over_today))
                    }
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showDefault(error.message)
                }

                override fun onFinish() {
                    dismissProgress()
                }
            }
        )
    }

    /**
     * Without an address edit, this is the only place the name and the combined string reach the
     * view model, so it runs after every status load.
     */
    private fun refreshAddressInput() {
        binding.tvCountry.text = countryName
        binding.tvName.text = kycName
        // The KYC name is stored through setPassportImageUrl, which the confirm step observes for
        // its second line.
        viewModel.setPassportImageUrl(kycName)
        viewModel.setSelfieImageUrl(countryName + "，" + binding.etAddress.text?.toString())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration made in bindViews.
        KycStatusManager.unregister(this)
    }

}
