/*
 * View model behind the fiat picker. It turns the search text into a "has text" LiveData and
 * builds a section list from pendingState, errorState and loadingFlow. It also exposes whether
 * that list is empty. The shared flow starts eagerly in viewModelScope with a replay of one, so
 * collecting begins at creation and a new observer at once gets the latest list.
 * buildCurrencySections splits items into a popular section and an all section, each with its own
 * header.
 */
package com.valnetia.mobilewidget.ui.quote.picker;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.core.ui.MutableValue;
import com.valnetia.mobilewidget.repository.impl.FiatSelectLambda;
import com.valnetia.mobilewidget.repository.impl.SessionRepository;
import com.valnetia.mobilewidget.repository.impl.SessionStateHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import com.valnetia.mobilewidget.model.local.Crypto;
import com.valnetia.mobilewidget.model.local.Fiat;
import java.util.Set;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;


public final class FiatCurrencyPickerViewModel extends ViewModel {
    public final MutableValue searchQuery;
    public final LiveData searchQueryLiveData;
    public final NullableStringFlow currenciesFlow;
    public final LiveData currenciesLiveData;
    public final LiveData itemsLiveData;
    public final SessionRepository repository;
    public final SessionStateHolder currencyRepository;
    /**
     * buildCurrencySections uses membership in this list to split items; it is matched against
     * each fiat's getCurrency() value.
     */
    public static final List POPULAR_FIAT_CURRENCIES = CollectionsKt.listOf(new String[]{"EUR", "GBP", "USD"});

    public FiatCurrencyPickerViewModel() {
        this(WidgetAccess.requireWidget().repoProvider().sessionRepository.getValue(),
                WidgetAccess.requireWidget().repoProvider().sessionStateHolder);
    }

    public FiatCurrencyPickerViewModel(
            SessionRepository repository,
            SessionStateHolder currencyRepository
    ) {
        this.repository = repository;
        this.currencyRepository = currencyRepository;
        searchQuery = new MutableValue("");

        // distinctUntilChanged means observers hear only when blank/non-blank flips, not on every
        // keystroke.
        searchQueryLiveData = Transformations.distinctUntilChanged(Transformations.map(searchQuery, (Function1<Object, Boolean>) text -> isNotBlank((String) text)));
        // Null emails are filtered out before NullableStringFlow wraps the stream.
        currenciesFlow = new NullableStringFlow(kotlinx.coroutines.flow.FlowKt.filterNotNull(currencyRepository.email));

        currenciesLiveData = FlowLiveDataConversions.asLiveData(kotlinx.coroutines.flow.FlowKt.shareIn(new SearchFilteredFlow(
                                kotlinx.coroutines.flow.FlowKt.transformLatest(
                                        kotlinx.coroutines.flow.FlowKt.combine(repository.loadingFlow, kotlinx.coroutines.flow.FlowKt.filterNotNull(kotlinx.coroutines.flow.FlowKt.combine(
                                                                kotlinx.coroutines.flow.FlowKt.filterNotNull(repository.pendingState),
                                                                kotlinx.coroutines.flow.FlowKt.filterNotNull(repository.errorState),
                                                                (first, second, continuation) -> new FiatSelectLambda().invoke(first, second, (Continuation) continuation)
                                                        )), (fiats, selected, continuation) -> new FiatItemsMapper((Set<Fiat>) fiats, (Fiat) selected).map()),
                                        (collector, items, continuation) -> new CurrencyListCombiner(this).combine((FlowCollector) collector, (List) items, (Continuation) continuation)
                                ),
                                this
                        ), ViewModelKt.getViewModelScope(this), kotlinx.coroutines.flow.SharingStarted.Companion.getEagerly(), 1));

        // Maps each section list to whether it is empty; equal results in a row are sent once.
        itemsLiveData = Transformations.distinctUntilChanged(Transformations.map(currenciesLiveData, (Function1<Object, Boolean>) list -> isEmptyList((List) list)));
    }

    /**
     * Keeps the currencies that are (or are not) popular, sorted by code, under a section header.
     */
    public static final List buildCurrencySections(FiatCurrencyPickerViewModel viewModel, List rawList, boolean isPopular) {
        // Collects the matching items in input order before sorting.
        List numberedList = new ArrayList();
        Iterator iterator = rawList.iterator();

        while (true) {
            Object fiatItem;
            do {
                // When input runs out, the collected items become the result. If nothing matched,
                // the result is an empty list with no header.
                if (!iterator.hasNext()) {
                    List popularFiatList = numberedList;
                    List filteredCurrencies;
                    if (!popularFiatList.isEmpty()) {
                        // The header goes first, then the items sorted by getCurrencyCode(). Items
                        // whose getCurrency() is "USD", "JPY", "EUR" give: for true, the popular
                        // header, then EUR and USD; for false, the all header, then JPY.
                        filteredCurrencies = CollectionsKt.plus((java.util.Collection) CollectionsKt.listOf(new FiatHeaderItem(isPopular ? "mobsdk.fiat_selection_popular_section_title" : "mobsdk.fiat_selection_all_section_title")), (Iterable) CollectionsKt.sortedWith(popularFiatList, new CurrencyCodeComparator()));
                    } else {
                        filteredCurrencies = CollectionsKt.emptyList();
                    }

                    return filteredCurrencies;
                }

                // The loop condition skips items whose membership in POPULAR_FIAT_CURRENCIES
                // differs from isPopular; a non-FiatCurrencyItem element throws
                // ClassCastException.
                fiatItem = iterator.next();
            } while (isPopular != viewModel.POPULAR_FIAT_CURRENCIES.contains(((FiatCurrencyItem) fiatItem).fiat.getCurrency()));

            // Reached only for an item on the requested side of the popular split.
            numberedList.add(fiatItem);
        }
    }

    /**
     * Whitespace-only search text counts as blank and gives false.
     */
    public static final boolean isNotBlank(String searchText) {
        return !StringsKt.isBlank(searchText);
    }

    /**
     * True for a list with no sections or items.
     */
    public static final boolean isEmptyList(List sectionList) {
        return sectionList.isEmpty();
    }

}
