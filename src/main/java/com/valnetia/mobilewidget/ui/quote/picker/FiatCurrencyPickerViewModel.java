package com.valnetia.mobilewidget.ui.quote.picker;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.core.ui.MutableValue;
import com.valnetia.mobilewidget.repository.impl.SessionRepository;
import com.valnetia.mobilewidget.repository.impl.SessionStateHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;


public final class FiatCurrencyPickerViewModel extends ViewModel {
    public final MutableValue searchQuery;
    public final LiveData searchQueryLiveData;
    public final NullableStringFlow currenciesFlow;
    public final LiveData currenciesLiveData;
    public final LiveData itemsLiveData;
    public final SessionRepository repository;
    public final SessionStateHolder currencyRepository;
    /**
     * Membership here decides which section a currency lands in. buildCurrencySections matches
     * fiat.getCurrency() against this list.
     */
    public static final List POPULAR_FIAT_CURRENCIES = CollectionsKt.listOf(new String[]{"EUR", "GBP", "USD"});

    /**
     * Takes both dependencies from WidgetAccess.requireWidget(); the second constructor accepts
     * them directly.
     */
    public FiatCurrencyPickerViewModel() {
        this((SessionRepository) WidgetAccess.requireWidget().repoProvider().sessionRepository.getValue(),
                WidgetAccess.requireWidget().repoProvider().sessionStateHolder);
    }

    public FiatCurrencyPickerViewModel(
            SessionRepository repository,
            SessionStateHolder currencyRepository
    ) {
        this.repository = repository;
        this.currencyRepository = currencyRepository;
        searchQuery = new MutableValue("");

        searchQueryLiveData = Transformations.distinctUntilChanged(Transformations.map(searchQuery, (Object query) -> isNotBlank((String) query)));
        currenciesFlow = new NullableStringFlow(currencyRepository.getRequest());

        // The "from" and "to" currencies give the selected fiat, which marks its row among the
        // fiats on offer; CurrencyListCombiner filters the rows by the search and SectionsFlow,
        // given this view model, splits them into the popular and the other section.
        currenciesLiveData = FlowLiveDataConversions.asLiveData(kotlinx.coroutines.flow.FlowKt.shareIn(new SearchFilteredFlow(
                                FiatPickerFlows.currencyRows(this, repository),
                                this
                        ), ViewModelKt.getViewModelScope(this), kotlinx.coroutines.flow.SharingStarted.Companion.getEagerly(), 1));

        // isEmptyList runs on each section list and yields true only when that list is empty.
        itemsLiveData = Transformations.distinctUntilChanged(Transformations.map(currenciesLiveData, (Object sections) -> isEmptyList((List) sections)));
    }

    /**
     * Keeps the currencies that are (or are not) popular, sorted by code, under a section header.
     */
    public static final List buildCurrencySections(FiatCurrencyPickerViewModel viewModel, List rawList, boolean isPopular) {
        List numberedList = new ArrayList();
        Iterator iterator = rawList.iterator();

        // Skips every item whose popularity differs from isPopular, collects the rest, and returns
        // once the iterator is exhausted.
        while (true) {
            Object fiatItem;
            do {
                if (!iterator.hasNext()) {
                    List popularFiatList = numberedList;
                    List filteredCurrencies;
                    // When nothing matches, the result is empty rather than a lone header. For
                    // example, items for USD, JPY and EUR give the popular header, then EUR, USD
                    // when isPopular is true. Otherwise they give the all header, then JPY.
                    if (!popularFiatList.isEmpty()) {
                        filteredCurrencies = CollectionsKt.plus(CollectionsKt.listOf(new HeaderItem2(isPopular ? "mobsdk.fiat_selection_popular_section_title" : "mobsdk.fiat_selection_all_section_title")), CollectionsKt.sortedWith(popularFiatList, new CurrencyCodeComparator()));
                    } else {
                        filteredCurrencies = CollectionsKt.emptyList();
                    }

                    return filteredCurrencies;
                }

                fiatItem = iterator.next();
            } while (isPopular != viewModel.POPULAR_FIAT_CURRENCIES.contains(((CurrencyItem3) fiatItem).fiat.getCurrency()));

            numberedList.add(fiatItem);
        }
    }

    /** The rows of one section: the popular currencies, or all the others. */
    public final List buildItems(List rawList, boolean isPopular) {
        return buildCurrencySections(this, rawList, isPopular);
    }

    public static final boolean isNotBlank(String searchText) {
        return !StringsKt.isBlank(searchText);
    }

    public static final boolean isEmptyList(List sectionList) {
        return sectionList.isEmpty();
    }

}
