/*
 * Fiat version of the picker list adapter. It maps header and fiat items to layout ids, inflates
 * holders from those ids and binds them by item class, so getItemViewType, onCreateViewHolder and
 * onBindViewHolder must agree. A tap passes the bound Fiat to the onCurrencySelected function.
 * List diffs use one shared CurrencyDiffCallback.
 */
package com.valnetia.mobilewidget.ui.quote.picker;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;

import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.core.ui.WidgetLoaderUtils;
import com.valnetia.mobilewidget.databinding.DateItemBinding;
import com.valnetia.mobilewidget.databinding.PickerItemBaseBinding;
import com.valnetia.mobilewidget.localization.LocalizationManager;

import com.valnetia.mobilewidget.model.local.Fiat;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FiatCurrencyAdapter extends ListAdapter<FiatListItem, BaseFiatViewHolder> {

    public final LocalizationManager stringProvider;
    public final Function1<Fiat, Unit> onCurrencySelected;
    /**
     * One static diff callback shared by every instance of this adapter; submitList uses it to
     * find changed rows.
     */
    public static final CurrencyDiffCallback DIFF_CALLBACK = new CurrencyDiffCallback();

    public FiatCurrencyAdapter(LocalizationManager stringProvider, Function1<Fiat, Unit> onCurrencySelected) {
        super(DIFF_CALLBACK);
        this.stringProvider = stringProvider;
        this.onCurrencySelected = onCurrencySelected;
    }

    @Override
    public final int getItemViewType(int position) {
        FiatListItem item = this.getItem(position);
        if (item instanceof FiatHeaderItem) {
            // This header layout id is also used by the crypto adapter; here it maps to
            // HeaderViewHolder.
            return R.layout.view_valnetia_currency_header_list_item;
        } else if (item instanceof FiatCurrencyItem) {
            return R.layout.view_valnetia_fiat_currency_list_item;
        } else {
            // Any FiatListItem subclass other than the two handled here has no layout.
            throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseFiatViewHolder holder, int position) {
        FiatListItem item = this.getItem(position);
        if (item instanceof FiatHeaderItem) {
            // This cast holds only because getItemViewType and onCreateViewHolder tie FiatHeaderItem
            // to HeaderViewHolder through one layout id.
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            headerHolder.binding.dateText.setText(stringProvider.getMessage(((FiatHeaderItem) item).localeKeysId));
        } else if (item instanceof FiatCurrencyItem) {
            CurrencyViewHolder currencyHolder = (CurrencyViewHolder) holder;
            // The click listener made in onCreateViewHolder reads this item back from the binding.
            currencyHolder.binding.setItem((FiatCurrencyItem) item);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        // Flushes pending binding work at once, so the recycled row shows the new item before
        // layout.
        holder.getBinding().executePendingBindings();
    }

    @NonNull
    @Override
    public BaseFiatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == R.layout.view_valnetia_fiat_currency_list_item) {
            // The listener is set once per holder but reads binding.item when tapped, so it always
            // reports the fiat the row is currently bound to.
            return new CurrencyViewHolder((PickerItemBaseBinding) WidgetLoaderUtils.inflateWith(parent, R.layout.view_valnetia_fiat_currency_list_item, (Function1) (Function1<PickerItemBaseBinding, Unit>) (PickerItemBaseBinding binding) -> {
                binding.rootLayout.setOnClickListener(v -> {
                    onCurrencySelected.invoke(binding.item.fiat);
                });
                return Unit.INSTANCE;
            }));
        } else if (viewType == R.layout.view_valnetia_currency_header_list_item) {
            // Header rows need no setup at inflation; their text is set in onBindViewHolder.
            return new HeaderViewHolder((DateItemBinding) WidgetLoaderUtils.inflateWith(parent, viewType, (Function1) (Function1<DateItemBinding, Unit>) (DateItemBinding binding) -> {
                return Unit.INSTANCE;
            }));
        } else {
            // Only the two layout ids from getItemViewType are expected here.
            throw new IllegalArgumentException("Unexpected view type: " + viewType);
        }
    }
}
