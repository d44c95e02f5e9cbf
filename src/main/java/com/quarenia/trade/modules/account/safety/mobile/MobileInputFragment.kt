/*
 * Collects an area code and a mobile number. The area code starts at 1 until the user picks
 * another. onViewCreated shows the code, wires the picker and the confirm button, and starts
 * loadCountryCodes. The loaded list opens the picker in childFragmentManager, and the pick comes
 * back through onCountrySelected(item), which updates both the stored code and its label. Confirm
 * passes the code and the trimmed number to the parent fragment, or to the activity if the parent
 * is not a listener.
 */
package com.quarenia.trade.modules.account.safety.mobile

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.quarenia.trade.base.component.fragment.BaseAnimatedViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentMobileInputBinding
import com.quarenia.trade.model.account.CountryCodeItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2

/**
 * The number step of binding a mobile: an area code picked from the server's country list and the
 * number, handed to whichever host implements OnMobileInputListener.
 */
class MobileInputFragment : BaseAnimatedViewBindingFragment<FragmentMobileInputBinding>(),
    AreaCodeSelectDialogFragment.OnCountrySelectListener {

    interface OnMobileInputListener {
        fun onCountrySelected(countryCode: String, mobile: String)
    }

    /** The area code without its plus sign, as the request bodies take it. */
    private var countryCode: String = "1"
    /**
     * Stays null until the load succeeds; after a failed load it remains null, so the picker does
     * not open.
     */
    private var countryCodeList: ArrayList<CountryCodeItem>? = null

    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().run {
            tvCountryCode.text = getString(R.string.area_code_pattern, countryCode)
            // The picker opens only once the list has loaded.
            tvCountryCode.setOnSafeClick {
                countryCodeList?.takeIf { it.isNotEmpty() }?.let {
                    AreaCodeSelectDialogFragment.show(childFragmentManager, it)
                }
            }
            // Confirm stays disabled until the trimmed number has text, so a field holding only
            // spaces keeps it off.
            btnConfirm.isEnabled = false
            etMobile.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    getBinding().btnConfirm.isEnabled = getMobile().isNotEmpty()
                }
            })
            // If neither the parent fragment nor the activity implements the listener, the tap
            // does nothing.
            btnConfirm.setOnSafeClick {
                (parentFragment as? OnMobileInputListener ?: activity as? OnMobileInputListener)
                    ?.onCountrySelected(countryCode, getMobile())
            }
        }
        loadCountryCodes()
    }

    override fun onCountrySelected(item: CountryCodeItem) {
        // The picker's key is stored as given and goes out unchanged with the number.
        countryCode = item.key
        getBinding().tvCountryCode.text = getString(R.string.area_code_pattern, item.key)
    }

    private fun getMobile(): String = getBinding().etMobile.text.toString().trim()

    private fun loadCountryCodes() {
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchCountryCodeList(),
            object : CommonObserver<HttpResult<List<CountryCodeItem>>>() {
                override fun onSuccess(result: HttpResult<List<CountryCodeItem>>) {
                    // Grouped by first letter in A-Z order, as the picker's letter index expects.
                    countryCodeList = ArrayList(result.data.orEmpty().sortedBy { it.firstLetter })
                }

                override fun onFailure(error: ResponseError) {
                    // Only a toast is shown, and no retry follows until the view is created again.
                    ToastUtils2.showDefault(error.message)
                }
            },
        )
    }
}
