/*
 * Shows the crypto picker as a RecyclerView list of header rows and crypto rows. getItemViewType
 * turns each item's class into a layout id. onCreateViewHolder inflates the matching holder from
 * that id, and onBindViewHolder casts the holder back by the item's class, so these three must
 * stay in step. Crypto rows also start a Coil icon load through a lazily built loader. A tap on a
 * row passes the crypto of the bound item to onCurrencySelected. List updates go through
 * submitList and are diffed with the shared DIFF_CALLBACK.
 */
package com.valnetia.mobilewidget.ui.quote.picker;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.ListAdapter;


import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.core.ui.WidgetLoaderUtils;
import com.valnetia.mobilewidget.databinding.DateItemBinding;
import com.valnetia.mobilewidget.databinding.PickerItemBinding;
import com.valnetia.mobilewidget.localization.LocalizationManager;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Adapter for handling different types of views in the CryptoListItem RecyclerView
 */
public final class CryptoCurrencyAdapter extends ListAdapter<CryptoListItem, BaseCurrencyViewHolder> {

    public final CryptoCurrencyPickerActivity activity;
    public final Lazy imageLoader;
    public final LocalizationManager stringProvider;
    public final CryptoPickedHandler onCurrencySelected;

    /**
     * One static instance serves every adapter of this class; ListAdapter uses it to work out
     * which rows changed between the old list and the new list passed to submitList.
     */
    public static final PickerItemDiffCallback DIFF_CALLBACK = new PickerItemDiffCallback();

    public CryptoCurrencyAdapter(
            CryptoCurrencyPickerActivity activity,
            LocalizationManager stringProvider,
            CryptoPickedHandler onCurrencySelected
    ) {
        super(DIFF_CALLBACK);
        this.activity = activity;
        this.stringProvider = stringProvider;
        this.onCurrencySelected = onCurrencySelected;
        // Kept as a Lazy and read through getValue() only in onBindViewHolder, so nothing touches
        // it until a row with an icon is bound.
        // The widget's image loader decodes SVG icons as well.
        this.imageLoader = kotlin.LazyKt.lazy(() -> WidgetAccess.requireWidget().getSvgImageLoader());
    }

    @Override
    public int getItemViewType(int position) {
        // getItem reads from the list most recently handed to submitList.
        CryptoListItem item = getItem(position);
        if (item instanceof HeaderItem) {
            // The layout id is used as the view type, so onCreateViewHolder can inflate straight
            // from it; the fiat adapter uses this same header layout.
            return R.layout.view_valnetia_currency_header_list_item;
        } else if (item instanceof CryptoCurrencyItem) {
            return R.layout.view_valnetia_crypto_currency_list_item;
        } else {
            // A CryptoListItem subclass that is neither a header nor a crypto item has no row
            // layout and fails here.
            throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseCurrencyViewHolder holder, int position) {
        CryptoListItem item = getItem(position);
        if (item instanceof HeaderItem) {
            // This cast holds only because getItemViewType and onCreateViewHolder tie HeaderItem
            // to CryptoHeaderViewHolder through the same layout id.
            CryptoHeaderViewHolder headerHolder = (CryptoHeaderViewHolder) holder;
            // The header shows no fixed text; its localeKeysId is looked up through the
            // LocalizationManager each time the row is bound.
            headerHolder.binding.dateText.setText(stringProvider.getMessage(((HeaderItem) item).localeKeysId));
        } else if (item instanceof CryptoCurrencyItem) {
            // Handle CurrencyItem
            CryptoCurrencyViewHolder currencyHolder = (CryptoCurrencyViewHolder) holder;
            // Setting the item as the binding's view model is what the click listener made in
            // onCreateViewHolder reads later.
            currencyHolder.binding.setViewModel((CryptoCurrencyItem) item);

            String iconUrl = null;
            // A load is requested only when this check on the crypto's iconUrl passes; otherwise
            // the icon view is cleared.
            if (!StringsKt.isBlank(((CryptoCurrencyItem) item).crypto.getImage())) {
                iconUrl = ((CryptoCurrencyItem) item).crypto.getImage();
            }
            if (iconUrl != null) {
                // The request uses the icon view both for its Context and as its target, so the
                // loaded image goes straight into this row's view.
                AppCompatImageView icon = currencyHolder.binding.icon;
                ((coil.ImageLoader) this.imageLoader.getValue()).enqueue(
                        new coil.request.ImageRequest.Builder(icon.getContext())
                                .data(iconUrl)
                                .target(icon)
                                .build()
                );
            } else {
                // A load still running from the row's previous bind would set the old icon again.
                coil.util.CoilUtils.dispose(currencyHolder.binding.icon);
                currencyHolder.binding.icon.setImageDrawable(null);
            }
        } else {
            // Same rule as in getItemViewType: only the two known item classes can be bound.
            throw new NoWhenBranchMatchedException();
        }
        // Runs the binding expressions now instead of on the next frame, so the row shows its new
        // values before RecyclerView lays it out.
        holder.getBinding().executePendingBindings();
    }

    @NonNull
    @Override
    public BaseCurrencyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == R.layout.view_valnetia_crypto_currency_list_item) {
            // The listener is attached once per holder but reads binding.mViewModel at tap time. A
            // recycled row therefore reports the crypto it is currently bound to, not the one it
            // was first created for.
            return new CryptoCurrencyViewHolder((PickerItemBinding) WidgetLoaderUtils.inflateWith(parent, R.layout.view_valnetia_crypto_currency_list_item, (Function1) (Function1<PickerItemBinding, Unit>) (PickerItemBinding binding) -> {
                binding.root.setOnClickListener(v -> {
                    onCurrencySelected.invoke(binding.mViewModel.crypto);
                });
                return Unit.INSTANCE;
            }));
        } else if (viewType == R.layout.view_valnetia_currency_header_list_item) {
            // Header rows get no setup at inflation; their text is filled in on bind.
            return new CryptoHeaderViewHolder((DateItemBinding) WidgetLoaderUtils.inflateWith(parent, viewType, (Function1) (Function1<DateItemBinding, Unit>) (DateItemBinding binding) -> {
                return Unit.INSTANCE;
            }));
        } else {
            // Only view types from getItemViewType should reach this point; any other id is
            // rejected.
            throw new IllegalArgumentException("Unexpected view type: " + viewType);
        }
    }
}
