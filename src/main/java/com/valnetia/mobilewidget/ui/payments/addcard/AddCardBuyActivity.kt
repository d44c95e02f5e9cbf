/*
 * Provides the buy flow's add-card screen: AddCardActivity with purchase-specific localized texts,
 * an activity-scoped view model, and CVC errors added to field validation.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import androidx.activity.viewModels
import com.valnetia.mobilewidget.databinding.ActivityAddCardBinding
import com.valnetia.mobilewidget.model.request.CardValidation

class AddCardBuyActivity : AddCardActivity() {

    /**
     * Scoped to this activity, so the view model keeps entered values across configuration
     * changes.
     */
    override val viewModel by viewModels<AddCardViewModel>()

    override val acknowledgeText: String
        get() = localizationManager.value.getMessage("mobsdk.payment_details_acknowledge")

    override val payButtonText: String
        get() = localizationManager.value.getMessage("mobsdk.payment_details_pay")

    override val saveDescription: String
        get() = localizationManager.value.getMessage("mobsdk.new_card_save_for_future_description")

    override val saveTitle: String
        get() = localizationManager.value.getMessage("mobsdk.new_card_save_for_future_title")

    override val titleText: String
        get() = localizationManager.value.getMessage("mobsdk.new_card_title")

    /**
     * The base call covers eight fields. CVC follows the same rule: an empty message and no error
     * when valid.
     */
    override fun showCardValidation(validation: CardValidation) {
        super.showCardValidation(validation)

        (viewBinding as ActivityAddCardBinding).cvcInput.showError(
            if (validation.cvcValid) "" else localizationManager.value.getMessage("mobsdk.new_card_invalid_cvc"),
            !validation.cvcValid
        )
    }
}
