package com.valnetia.mobilewidget.ui.payments.card_method

import android.os.Bundle
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.core.launchInViewLifecycle
import com.valnetia.mobilewidget.databinding.CardPaymentMethodBinding
import com.valnetia.mobilewidget.model.local.CloseDestination
import com.valnetia.mobilewidget.model.local.ExitDestination
import com.valnetia.mobilewidget.model.local.PaymentResult
import com.valnetia.mobilewidget.model.response.TransactionStatus
import com.valnetia.mobilewidget.ui.ValnetiaMainSellActivity
import com.valnetia.mobilewidget.ui.WidgetHostActivity
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

/**
 * Card payment details screen of the sell flow, where the payout card is chosen.
 * Most of the UI logic lives in [BaseCardMethodFragment].
 */
public class CardMethodFragment : BaseCardMethodFragment() {
  public companion object {
    public const val DEFAULT_VALUE: Int = 0b0
  }

  /**
   * Mode NONE skips locking, so this lazy must only be read from one thread at a time.
   */
  private val ownerLazy: Lazy<ViewModelStoreOwner> =
      lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerSupplier(ViewModelSupplier(this)))

  /**
   * Store, extras and factory producers all read the same ownerLazy, so the view model lives in
   * that one owner's store.
   */
  private val viewModelLazy: Lazy<SellCardMethodViewModel> =
      createViewModelLazy(viewModelClass = SellCardMethodViewModel::class,
      storeProducer = ViewModelStoreProvider(ownerLazy),
      extrasProducer = CreationExtrasProvider(owner = ownerLazy),
      factoryProducer = DefaultFactoryLambda(fragment = this, ownerLazy = ownerLazy))

  /**
   * Resolved on first use rather than at construction, because findHost reads parentFragment and
   * activity, which need the fragment attached.
   */
  private val hostLazy: Lazy<PaymentMethodMarker> = lazy { findHost() }

  public override val description: String
    get() = localization.getMessage("mobsdk.payment_details_acknowledge")

  /**
   * Tapping a row selects it; a payout card's delete icon asks to remove it and its continue
   * button sets it as the payout card.
   */
  public override val adapter: PaymentMethodsAdapter =
      PaymentMethodsAdapter(localizer = localization,
      onItemSelected = { viewModel.selectedMethodInput.value = it },
      onNewCardClick = { viewModel.cardEventsFlow.tryEmit(CardEventState.ADD_NEW) },
      onGooglePayClick = null,
      onCvcSubmit = null,
      onCardPay = { onDeleteCard(it) },
      onPayoutCardPay = ContinueWithPayoutCardRef(this),
      isPayout = true)

  public override val title: String
    get() = localization.getMessage("mobsdk.widget_button_continue")

  public override val bodyText: String
    get() = localization.getMessage("mobsdk.payout_details_title")

  public override val viewModel: SellCardMethodViewModel by viewModelLazy

  public fun findHost(): PaymentMethodMarker {
    // A parent fragment takes precedence over the activity as host.
    val host = this.parentFragment ?: this.activity
    val marker = host as? PaymentMethodMarker
    // Throws when neither host implements PaymentMethodMarker, including when both are null.
    val cast = marker ?: throw
        ClassCastException("$host must implement ${PaymentMethodMarker::class}")
    val result = cast
    return result
  }

  public override fun onBindingReady(binding: CardPaymentMethodBinding, savedInstanceState: Bundle?) {
    super.onBindingReady(binding = binding, savedInstanceState = savedInstanceState)
    // Runs in the view model scope, so this emission is not cancelled when the view is destroyed.
    viewModel.viewModelScope.launch {
      UnitEmitLambda(viewModel).invoke()
    }
    // State collection, by contrast, stops with the view lifecycle.
    launchInViewLifecycle { StateCollectLambda(this@CardMethodFragment).invoke() }
  }

  /** A status that couldn't be read (null) leaves the screen as it is. */
  public suspend fun handleStatus(transaction: TransactionStatus?) {
    transaction?.let { onTransactionStatus(it) }
  }

  public suspend fun onTransactionStatus(transaction: TransactionStatus) {
    try {
      // Only a few statuses lead to another screen; all others are ignored.
      val destination: PaymentResult = when (transaction.ordinal) {
        3 -> ExitDestination
        4 -> CloseDestination
        6 -> return
        7 -> ExitDestination
        // Only this branch suspends; if it fails, the catch below logs the error and no navigation
        // happens.
        9 -> viewModel.resolveDestination().value
        else -> return
      }

      // A host that is not ValnetiaMainSellActivity throws here; the catch below logs it rather than
      // crashing.
      val hostActivity = hostLazy.value as ValnetiaMainSellActivity
      hostActivity.navigateToStep(destination)
    } catch (e: Throwable) {
      WidgetAccess.logWidgetError("CardPaymentDetailsSellFragment: Failed to resolve tx status",
          e)
    }
  }
}
