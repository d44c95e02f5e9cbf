/*
 * View model behind the crypto picker. It keeps the search text in searchQuery and turns it into a
 * true/false "has text" LiveData. It builds a section list from the repository's pendingState,
 * errorState and errorFlow, and derives an "is empty" LiveData from that list. transformLatest
 * drops an unfinished list build when newer input arrives. The result is shared in viewModelScope,
 * starting lazily on the first collector with no replay, and is then converted to LiveData.
 * selectedCurrencies is kept as ordered state that the sort step reads.
 */
package com.valnetia.mobilewidget.ui.quote.picker;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.core.ValnetiaConstants;
import com.valnetia.mobilewidget.core.ui.MutableValue;
import com.valnetia.mobilewidget.repository.impl.RecordSelectLambda;
import com.valnetia.mobilewidget.repository.impl.SessionRepository;
import com.valnetia.mobilewidget.repository.impl.SessionStateHolder;

import java.util.LinkedHashSet;
import java.util.List;

import kotlin.text.StringsKt;
import com.valnetia.mobilewidget.model.local.Crypto;
import com.valnetia.mobilewidget.model.local.Fiat;
import java.util.Set;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;


public final class CryptoCurrencyPickerViewModel extends ViewModel {
    /**
     * Starts as an empty string, so the search-has-text LiveData first reports false.
     */
    public final MutableValue searchQuery;
    public final LiveData searchQueryLiveData;
    public final MappedFlow currenciesFlow;
    public final LiveData currenciesLiveData;
    public final LiveData itemsLiveData;
    /**
     * A LinkedHashSet keeps insertion order; CryptoSortComparator sorts crypto items by each
     * code's index in this set.
     */
    public final LinkedHashSet selectedCurrencies;
    public final SessionRepository repository;
    public final SessionStateHolder currencyRepository;

    /**
     * Takes the repositories from WidgetAccess.requireWidget() and the set from
     * ValnetiaConstants.cryptoCurrencies; the second constructor accepts them directly.
     */
    public CryptoCurrencyPickerViewModel() {
        // The no-argument form pulls every dependency from the running widget; tests or factories
        // can use the other constructor instead.
        this(WidgetAccess.requireWidget().repoProvider().sessionRepository.getValue(),
                ValnetiaConstants.cryptoCurrencies, WidgetAccess.requireWidget().repoProvider().sessionStateHolder);
    }

    public CryptoCurrencyPickerViewModel(
            SessionRepository repository,
            LinkedHashSet selectedCurrencies,
            SessionStateHolder currencyRepository) {
        this.repository = repository;
        this.selectedCurrencies = selectedCurrencies;
        this.currencyRepository = currencyRepository;
        searchQuery = new MutableValue("");

        // distinctUntilChanged makes observers hear only when the value flips. Typing "b" then
        // "bt" gives true once, and clearing back to "" gives false once.
        searchQueryLiveData = Transformations.distinctUntilChanged(Transformations.map(searchQuery, (Function1<Object, Boolean>) text -> isNotBlank((String) text)));
        // Null emails are dropped before MappedFlow wraps the stream.
        currenciesFlow = new MappedFlow(kotlinx.coroutines.flow.FlowKt.filterNotNull(currencyRepository.email));

        // pendingState and errorState are joined by RecordSelectLambda, and that result is joined
        // with errorFlow by CurrencyListMapper. CryptoCurrencyListCombiner and then
        // CurrencySectionBuilder, both given this view model, build the emitted list.
        currenciesLiveData = FlowLiveDataConversions.asLiveData(kotlinx.coroutines.flow.FlowKt.shareIn(new SortedCryptoFlow(
                                kotlinx.coroutines.flow.FlowKt.transformLatest(
                                        kotlinx.coroutines.flow.FlowKt.combine(repository.errorFlow, kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(kotlinx.coroutines.flow.FlowKt.filterNotNull(kotlinx.coroutines.flow.FlowKt.combine(
                                                                        kotlinx.coroutines.flow.FlowKt.filterNotNull(repository.pendingState),
                                                                        kotlinx.coroutines.flow.FlowKt.filterNotNull(repository.errorState),
                                                                        (first, second, continuation) -> new RecordSelectLambda().invoke(first, second, (Continuation) continuation)
                                                                ))), (currencies, selected, continuation) -> new CurrencyListMapper((Set<Crypto>) currencies, (Crypto) selected).map()),
                                        (collector, items, continuation) -> new CryptoCurrencyListCombiner(this).invoke((FlowCollector) collector, (List) items, (Continuation) continuation)
                                ),
                                this
                        ), ViewModelKt.getViewModelScope(this), kotlinx.coroutines.flow.SharingStarted.Companion.getLazily(), 0));

        // True only when the built section list has no entries; repeated equal results are not
        // sent again.
        itemsLiveData = Transformations.distinctUntilChanged(Transformations.map(currenciesLiveData, (Function1<Object, Boolean>) list -> isEmptyList((List) list)));
    }

    /**
     * Whitespace-only text counts as blank, so "  " gives false.
     */
    public static final boolean isNotBlank(String searchText) {
        return !StringsKt.isBlank(searchText);
    }

    /**
     * Gives true for an empty list, which drives the list's empty state.
     */
    public static final boolean isEmptyList(List sectionList) {
        return sectionList.isEmpty();
    }

}
