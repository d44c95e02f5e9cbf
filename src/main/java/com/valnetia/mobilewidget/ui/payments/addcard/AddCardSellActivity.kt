/*
 * Runs the add-card screen for the sell flow. It swaps in sell-specific localized texts and hides
 * the save-for-future controls. When a card id arrives, it passes the id to the view model and
 * waits for the save to succeed. It then returns the saved id and the entered number as an OK
 * result.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.valnetia.mobilewidget.databinding.ActivityAddCardBinding
import com.valnetia.mobilewidget.model.response.CardId
import com.valnetia.mobilewidget.model.response.TransactionStatus
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class AddCardSellActivity : AddCardActivity() {

    /**
     * Resolved lazily from this activity's own store and default factory, so one instance is kept
     * in that store and reused while the store lives.
     */
    override val viewModel: AddCardSellViewModel by ViewModelLazy(
        AddCardSellViewModel::class,
        SellActivityStoreLambda(this),
        SellActivityFactoryLambda(this),
        { defaultViewModelCreationExtras },
    )

    /**
     * Each text getter looks up its localization key on every read instead of caching the message.
     */
    override val payButtonText: String get() =
        localizationManager.value.getMessage("mobsdk.widget_button_continue")

    override val titleText: String get() =
        localizationManager.value.getMessage("mobsdk.sell_new_card_title")

    override val acknowledgeText: String get() =
        localizationManager.value.getMessage("mobsdk.payout_details_acknowledge")

    override val saveDescription: String get() =
        localizationManager.value.getMessage("mobsdk.sell_new_card_save_for_future_description")

    override val saveTitle: String get() =
        localizationManager.value.getMessage("mobsdk.sell_new_card_save_for_future_title")

    override fun onViewReady(
        binding: ActivityAddCardBinding,
        savedInstanceState: Bundle?,
    ) {
        // Shared setup runs first, so the two hides below take effect over whatever visibility it
        // set.
        super.onViewReady(binding, savedInstanceState)
        binding.saveTitle.visibility = View.GONE
        binding.saveDescription.visibility = View.GONE
    }

    override fun viewModel(): AddCardViewModel = viewModel

    override fun finishWithCard(cardId: CardId) {
        val cardIdValue = cardId.id
        // Launched in the view model's scope so the emit is not cancelled with the activity; a
        // null id is sent as an empty string.
        viewModel.viewModelScope.launch {
            viewModel.sellInputFactory
                .emit(cardIdValue.orEmpty())
        }

        // Runs alongside the emit above with no order between them; if the activity is destroyed
        // first, this wait is cancelled and no result is set.
        lifecycleScope.launch {
            awaitCardAndFinish()
        }
    }

    // Waits until the card has been saved successfully, then returns it to the caller.
    private suspend fun awaitCardAndFinish() {
        // Statuses other than SUCCESS are skipped, so if the save never succeeds the screen stays
        // open.
        viewModel.cardSaveStatus
            .filter { it == TransactionStatus.SUCCESS }
            .first()
        val resultIntent = Intent()

        // A caller reading this result must use these exact key strings.
        resultIntent.putExtra(
            "result.card_id",
            viewModel.cardId.value
        )

        resultIntent.putExtra(
            "result.card_number",
            viewModel.cardNumberInput.value
        )

        setResult(RESULT_OK, resultIntent)
        finish()
    }
}
