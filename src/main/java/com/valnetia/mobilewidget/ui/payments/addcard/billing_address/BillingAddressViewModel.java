/*
 * Holds the billing address search state: a text query, a field-and-query pair, and the search
 * results built from them. The results flow is shared eagerly in viewModelScope with no replay.
 * items is a LiveData that is true while the latest result list is empty.
 */
package com.valnetia.mobilewidget.ui.payments.addcard.billing_address;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.valnetia.mobilewidget.BillingLocationsRepository;
import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.core.ui.MutableValue;

import com.valnetia.mobilewidget.model.local.CountryInfo;
import java.util.List;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;

public final class BillingAddressViewModel extends ViewModel {

    public final BillingLocationsRepository billingAddressManager;
    public final MutableValue query;
    public final MutableLiveData<kotlin.Pair<BillingAddressField, String>> queryLiveData;
    public final SharedFlow<List<CountryInfo>> results;
    public final LiveData<Boolean> items;

    public BillingAddressViewModel() {
        // Takes the repository from the running widget, so the widget must be set up before this
        // view model is created.
        this(WidgetAccess.requireWidget().billingAddressManager());
    }

    public BillingAddressViewModel(BillingLocationsRepository billingAddressManager) {
        this.billingAddressManager = billingAddressManager;
        // query and queryLiveData are assigned before results is built, because
        // billingAddressSearchResults receives this and can read them.
        this.query = new MutableValue("");
        this.queryLiveData = new MutableLiveData<>();
        // Eagerly starts the search at construction; replay 0 means a collector that joins later
        // sees only lists emitted after it subscribed.
        this.results = FlowKt.shareIn(
                ResultsFlowTransformKt.billingAddressSearchResults(this),
                ViewModelKt.getViewModelScope(this),
                kotlinx.coroutines.flow.SharingStarted.Companion.getEagerly(),
                0
        );
        // asLiveData collects only while observed, so a list emitted before an observer is active
        // is missed.
        this.items = Transformations.map(
                FlowLiveDataConversions.asLiveData(this.results),
                List::isEmpty
        );
    }
}
