/*
 * Receives the DDC result as a string, turns a non-null string into PaymentDdcData with the shared
 * Json instance, and passes it to the host's submitCardPayment. When anything in that step throws
 * an Exception, it falls back to posting a card payment built from the card id and CVV in the
 * host's arguments, the same path CardCvvCollector takes.
 */
package com.valnetia.mobilewidget.ui.payments.ddc;

import com.valnetia.mobilewidget.core.JsonConfig;
import com.valnetia.mobilewidget.model.local.PaymentDdcData;
import com.valnetia.mobilewidget.model.response.CardId;
import com.valnetia.mobilewidget.ui.payments.processing.CardPaymentMethod;
import com.valnetia.mobilewidget.ui.payments.processing.PaymentProcessingFragment;
import com.valnetia.mobilewidget.ui.payments.processing.ProcessingViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.serialization.json.Json;

/**
 * Parses the DDC result string and submits it to the host. If that fails, continues the card
 * payment with the card id and CVV from the host's arguments.
 */
public final class DdcJsonCollector implements FlowCollector {
  public final DdcFragment2 viewModel;

  public DdcJsonCollector(DdcFragment2 viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final Object emit(Object value, Continuation continuation) {
    String ddc = (String) value;
    DdcFragment2 f = this.viewModel;
    int defaultIndex = DdcFragment2.DEFAULT_INDEX;

    try {
      PaymentDdcData data;
      // A null string is not parsed, and the host receives null data instead.
      if (ddc != null) {
        Json json = (Json) JsonConfig.lazyJson.getValue();
        json.a();
        data = (PaymentDdcData) json.b(PaymentDdcData.Companion.serializer(), ddc);
      } else {
        data = null;
      }

      DdcCallback listener = f.listener;
      ((PaymentProcessingFragment) listener).submitCardPayment(data);
    } catch (Exception e) {
      DdcCallback listener = f.listener;
      PaymentProcessingFragment host = (PaymentProcessingFragment) listener;
      ProcessingViewModel processingViewModel = (ProcessingViewModel) host.viewModelLazy.getValue();

      String id = host.requireArguments().getString("arg.card_id");
      if (id == null) {
        // Inside the fallback, a missing id or CVV throws out of emit unhandled.
        throw new IllegalArgumentException("Required value was null.");
      }

      String cvv = host.requireArguments().getString("arg.cvv");
      if (cvv == null) {
        throw new IllegalArgumentException("Required value was null.");
      }

      processingViewModel.cardPayment.postValue(new CardPaymentMethod(new CardId(id, cvv), null));
    }
    return Unit.INSTANCE;
  }
}
