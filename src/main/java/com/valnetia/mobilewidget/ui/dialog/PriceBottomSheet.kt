/*
 * Bottom sheet with a localized title and description about the price. inflateBinding creates the
 * layout, and bindView fills its two text views from localization.
 */
package com.valnetia.mobilewidget.ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.valnetia.mobilewidget.core.base.BaseBottomSheetFragment
import com.valnetia.mobilewidget.databinding.FragmentValnetiaTemporaryPriceDescriptionDialogBinding

internal class PriceBottomSheet : BaseBottomSheetFragment<ViewBinding>() {

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ViewBinding {
        return FragmentValnetiaTemporaryPriceDescriptionDialogBinding
            .inflate(inflater, container)
    }

    override fun bindView(binding: ViewBinding) {
        // The cast relies on inflateBinding returning this same binding type. A mismatch fails
        // with ClassCastException at runtime, so both methods must change together.
        with(binding as FragmentValnetiaTemporaryPriceDescriptionDialogBinding) {
            titleView.text = localization.value.getMessage("mobsdk.price_bottom_sheet_title")
            descriptionView.text = localization.value.getMessage("mobsdk.price_bottom_sheet_description")
        }
    }
}
