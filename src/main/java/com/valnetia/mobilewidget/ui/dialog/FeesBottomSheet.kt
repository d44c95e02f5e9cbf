/*
 * Bottom sheet that shows quote fees. inflateBinding builds the layout and fills it with the
 * QuoteFees passed under "arg.fees". bindView only sets the localized label texts for title,
 * service, network fee, its description and total.
 */
package com.valnetia.mobilewidget.ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.valnetia.mobilewidget.core.base.BaseBottomSheetFragment
import com.valnetia.mobilewidget.databinding.BaseFeesBinding
import com.valnetia.mobilewidget.model.response.QuoteFees

internal class FeesBottomSheet : BaseBottomSheetFragment<ViewBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return BaseFeesBinding.inflate(inflater, container).apply {
            // The sheet cannot be built without fees. requireArguments throws when the fragment
            // has no arguments, and requireNotNull throws IllegalArgumentException when "arg.fees"
            // is missing.
            bind(
                requireNotNull(requireArguments().getParcelable<QuoteFees>("arg.fees"))
            )
        }
    }

    override fun bindView(binding: ViewBinding) {
        // The cast holds only because inflateBinding returns a BaseFeesBinding. Changing the
        // layout in one method means changing it in the other, or this fails with
        // ClassCastException.
        with(binding as BaseFeesBinding) {
            title.text = localization.value.getMessage("mobsdk.fees_bottom_sheet_title")

            service.text = localization.value.getMessage("mobsdk.fees_bottom_sheet_service")
            serviceFee.text = localization.value.getMessage("mobsdk.fees_bottom_sheet_network")
            serviceFeeDescription.text =
                localization.value.getMessage("mobsdk.fees_bottom_sheet_network_description")
            total.text = localization.value.getMessage("mobsdk.fees_bottom_sheet_total")
        }
    }

    internal companion object {
        const val DEFAULT_VALUE = 0
    }
}
