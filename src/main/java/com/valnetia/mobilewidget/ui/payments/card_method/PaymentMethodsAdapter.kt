/*
 * Feeds a RecyclerView with payment options: a Google Pay row, a new-card row, and saved cards in
 * either the payment or the payout layout, chosen by `isPayout`. `getItemViewType` turns each item
 * into a layout id, and `onCreateViewHolder` uses that id to inflate the row and attach its click
 * listeners to the constructor callbacks once for each holder. The chosen row is kept as
 * `selectedId` in the adapter, not in the items. `onBindViewHolder` copies saved-card and Google
 * Pay items with their selected flag worked out from that id. `evalItem` and `updateTokenData`
 * pass new lists to the ListAdapter, which compares them with `DIFF_CALLBACK`.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import android.content.res.Resources
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.google.android.gms.wallet.button.ButtonOptions
import com.valnetia.mobilewidget.R
import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.core.ui.WidgetLoaderUtils
import com.valnetia.mobilewidget.databinding.BaseCardMethodBinding
import com.valnetia.mobilewidget.databinding.CardItemBinding
import com.valnetia.mobilewidget.databinding.MessageContainerBaseBinding
import com.valnetia.mobilewidget.databinding.PaymentCardSecureBaseBinding
import com.valnetia.mobilewidget.localization.LocalizationManager
import com.valnetia.mobilewidget.payment.GPayRequestFactory
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONArray
import org.json.JSONObject

class PaymentMethodsAdapter(
    private val localizer: LocalizationManager,
    private val onItemSelected: (MethodOption) -> Unit,
    private val onNewCardClick: () -> Unit,
    private val onGooglePayClick: (() -> Unit)?,
    private val onCvcSubmit: ((cardId: String, cvc: String) -> Unit)?,
    private val onCardPay: (cardId: String) -> Unit,
    private val onPayoutCardPay: ((cardId: String) -> Unit)?,
    private val isPayout: Boolean,
    private val publicKeyProvider: () -> String? = { null },
) : ListAdapter<MethodOption, BindingViewHolder>(DIFF_CALLBACK) {

    // Read once, when the adapter is built; a theme change after that does not reach the Google
    // Pay button theme chosen in `onCreateViewHolder`.
    private val isDark: Boolean =
        WidgetAccess.requireWidget().themeManager().themeFlow.value.isDark()

    /** Set while the screen shows a payment error; the rows are rebound when it changes. */
    var hasErrors: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    /** True when the list holds no rows. */
    val hasNoItems: Boolean
        get() = itemCount == 0

    /** The row marked as chosen, by its id. */
    private var selectedId: String? = null

    /** The Google Pay key once it is known; rows created after that tokenize with it. */
    private var tokensData: StateFlow<String?>? = null

    /** Shows the rows again after their data changed. */
    fun evalItem(items: List<MethodOption>) = submitList(items)

    /** Marks [selected] as chosen, or the first row when nothing was chosen yet. */
    fun selectFirstPayment(selected: MethodOption?) {
        // Sets the id without rebinding, so existing rows show the choice only at their next bind.
        // With a null argument and an empty list, the id becomes null and no row is chosen.
        selectedId = selected?.methodId ?: currentList.firstOrNull()?.methodId
    }

    /** Shows [items], keeping [publicKey] for the Google Pay row. */
    fun updateTokenData(items: List<MethodOption>, publicKey: StateFlow<String?>) {
        tokensData = publicKey
        // `tokensData` is set before the list is submitted, so holders created for this list can
        // already read the key.
        submitList(items)
    }

    /** Marks the row the user selected and rebinds the rows. */
    fun onCardTypeSelection(selected: MethodOption?) {
        selectedId = selected?.methodId
        // A full rebind is needed because the items themselves do not change here, so the diff
        // callback would find nothing to update.
        notifyDataSetChanged()
    }

    // Layout ids double as view types, and `onCreateViewHolder` switches on those same ids. Any
    // item other than these three types throws.
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is GooglePayState -> R.layout.item_valnetia_payments_google_pay
            is NewCardState -> R.layout.item_valnetia_payments_new_card
            is CardItem ->
                if (isPayout) R.layout.item_valnetia_payout_card else R.layout.item_valnetia_payments_card
            else -> throw IllegalArgumentException("Unexpected item: ${getItem(position)}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return when (viewType) {
            // Everything in this branch runs once when the holder is created, not on each bind, so
            // the key and texts set here stay fixed for the holder's lifetime.
            R.layout.item_valnetia_payments_google_pay -> GooglePayItem(
                WidgetLoaderUtils.inflateWith(
                    parent,
                    viewType
                ) {
                    (it as PaymentCardSecureBaseBinding).apply {
                        secureText.text = localizer.getMessage("mobsdk.payment_details_google_pay")
                        titleText.text = localizer.getMessage("mobsdk.payment_details_secure")
                        payButton.apply {
                            // The button is initialised with a CARD payment method that asks for a
                            // full billing address and uses DIRECT tokenization with protocol
                            // ECv2.
                            initialize(
                                ButtonOptions.newBuilder()
                                    // A light button on a dark theme and a dark one on a light theme
                                    .setButtonTheme(if (isDark) 2 else 1)
                                    .setButtonType(8)
                                    .setCornerRadius((8 * Resources.getSystem().displayMetrics.density).toInt())
                                    .setAllowedPaymentMethods(
                                        JSONArray().put(
                                            JSONObject()
                                                .put("type", "CARD")
                                                .put(
                                                    "parameters",
                                                    JSONObject()
                                                        .put("allowedAuthMethods", GPayRequestFactory.allowedAuthMethodsJson)
                                                        .put("allowedCardNetworks", GPayRequestFactory.allowedCardNetworksJson)
                                                        .put("billingAddressRequired", true)
                                                        .put("billingAddressParameters", JSONObject().put("format", "FULL"))
                                                )
                                                .put(
                                                    "tokenizationSpecification",
                                                    JSONObject()
                                                        .put("type", "DIRECT")
                                                        .put(
                                                            "parameters",
                                                            JSONObject(
                                                                mapOf(
                                                                    "protocolVersion" to "ECv2",
                                                                    "publicKey" to (publicKeyProvider() ?: tokensData?.value ?: "")
                                                                )
                                                            )
                                                        )
                                                )
                                        ).toString()
                                    )
                                    .build()
                            )
                        }
                        // `mViewModel` is the item last bound to this row, so a tap reports the
                        // row's current Google Pay state, with its selected flag.
                        content.setOnClickListener { onItemSelected(mViewModel) }
                        // When no Google Pay callback is given, the button gets no click listener
                        // of its own here.
                        onGooglePayClick?.let {
                            payButton.setOnClickListener { onGooglePayClick.invoke() }
                        }
                    }
                } as PaymentCardSecureBaseBinding
            )

            R.layout.item_valnetia_payments_new_card -> NewCardItem(
                WidgetLoaderUtils.inflateWith(
                    parent,
                    viewType
                ) {
                    (it as MessageContainerBaseBinding).apply {
                        messageText.text = localizer.getMessage("mobsdk.payment_details_new_card")
                        rootContainer.setOnClickListener { onNewCardClick() }
                    }
                } as MessageContainerBaseBinding
            )

            // Saved-card row for payments: the listeners read `model` at click time, so they act
            // on whichever card was bound last.
            R.layout.item_valnetia_payments_card -> CardViewHolder(
                WidgetLoaderUtils.inflateWith(
                    parent,
                    viewType
                ) {
                    (it as CardItemBinding).apply {
                        payLabel.text = localizer.getMessage("mobsdk.payment_details_pay")
                        secureText.text = localizer.getMessage("mobsdk.payment_details_secure")
                        cvvInput.setInputTitle(localizer.getMessage("mobsdk.payment_details_cvc"))
                        // Locked cards ignore the tap, so they can never be reported as selected.
                        swipe.setOnClickListener { model!!.let { if (!it.isLocked) onItemSelected(it) } }
                        deleteIcon.setOnClickListener { onCardPay(model!!.cardId) }
                        payLabel.setOnClickListener {
                            // The CVC is trimmed before checking. For example, "12 " becomes "12",
                            // whose length of 2 shows the error and submits nothing, while "123"
                            // is passed on with the card id.
                            val cvc = cvvInput.input.toString().trim()
                            if (cvc.length < 3) {
                                cvvInput.showError(
                                    localizer.getMessage("mobsdk.payment_details_invalid_cvc"),
                                    true
                                )
                            } else {
                                onCvcSubmit?.invoke(model!!.cardId, cvc)
                            }
                        }
                    }
                } as CardItemBinding
            )

            // Saved-card row for payouts: it has a continue button in place of CVC entry.
            R.layout.item_valnetia_payout_card -> CardPayoutItem(
                WidgetLoaderUtils.inflateWith(
                    parent,
                    viewType
                ) {
                    (it as BaseCardMethodBinding).apply {
                        continueButton.text = localizer.getMessage("mobsdk.widget_button_continue")
                        secureText.text = localizer.getMessage("mobsdk.payment_details_secure")
                        swipeLayout.setOnClickListener { model!!.let { if (!it.isLocked) onItemSelected(it) } }
                        deleteIcon.setOnClickListener { onCardPay(model!!.cardId) }
                        continueButton.setOnClickListener { onPayoutCardPay?.invoke(model!!.cardId) }
                    }
                } as BaseCardMethodBinding
            )

            else -> throw IllegalArgumentException("Unexpected view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // The row whose id is selectedId is bound as the chosen one.
        val item = getItem(position).let {
            // Copies carry the selected flag, so the items held by the ListAdapter are not changed
            // and the flag always follows the current `selectedId`.
            when (it) {
                is SavedCardItem -> it.copy(selected = it.methodId == selectedId)
                is GooglePayState -> GooglePayState(it.methodId == selectedId)
                else -> it
            }
        }
        // Clearing the CVC field on every bind stops digits typed for one card from showing on
        // another card that reuses this recycled row.
        if (item is SavedCardItem) {
            (holder as? CardViewHolder)?.let { it.binding.model = item; it.binding.cvvInput.setInputText("") }
            (holder as? CardPayoutItem)?.let { it.binding.setModel(item) }
        } else if (item is GooglePayState) {
            (holder as GooglePayItem).binding.setViewModel(item)
        }
        // Applies the data-binding values at once, so a recycled row is not drawn for a frame with
        // the previous item's data.
        holder.binding.executePendingBindings()
    }

    companion object {
        /**
         * One callback instance is shared by every adapter created from this class.
         */
        val DIFF_CALLBACK = PaymentItemDiffCallback()
    }
}
