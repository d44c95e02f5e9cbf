/*
 * Shows payout detail fields in a RecyclerView, one row per PaymentDetailsItem. The type ordinal
 * picks a free-text input or a dropdown row. Both row kinds bind the item's input value and
 * validation error to the lifecycle owner. The error observers are tracked per input layout so a
 * recycled row drops the observer of the item it showed before. Dropdown rows forward clicks to
 * onItemClick.
 */
package com.valnetia.mobilewidget.ui.payments.apmpayout;

import android.content.Context;
import android.text.InputType;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.ListAdapter;

import java.util.Map;
import java.util.WeakHashMap;

import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.core.ui.WidgetLoaderUtils;
import com.valnetia.mobilewidget.databinding.InputLayoutBinding;
import com.valnetia.mobilewidget.localization.LocalizationManager;
import com.valnetia.mobilewidget.ui.core.ValnetiaInputLayout;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ApmPayoutAdapter extends ListAdapter<PaymentDetailsItem, ApmPayoutViewHolder> {

    public final Context context;
    public final LifecycleOwner lifecycleOwner;
    public final OptionInputClickHandler onItemClick;
    public final LocalizationManager strings;

    /**
     * WeakHashMaps key these by layout, so entries go away once a layout is no longer reachable;
     * both maps are kept in step by bindError.
     */
    private final Map<ValnetiaInputLayout, MutableLiveData<Throwable>> boundErrors = new WeakHashMap<>();
    private final Map<ValnetiaInputLayout, FunctionObserver> boundObservers = new WeakHashMap<>();

    public ApmPayoutAdapter(Context context,
                            LifecycleOwner lifecycleOwner,
                            OptionInputClickHandler onItemClick,
                            LocalizationManager strings) {
        super(DIFF_CALLBACK);
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.onItemClick = onItemClick;
        this.strings = strings;
    }

    @Override
    public int getItemViewType(int position) {
        PaymentDetailsItem item = getItem(position);
        // Ordinals 0 and 2 share the text-input row and ordinal 1 gets the dropdown row; the
        // layout id doubles as the view type.
        switch (item.details.getType().ordinal()) {
            case 0:
            case 2:
                return R.layout.view_valnetia_input_layout;
            case 1:
                return R.layout.view_valnetia_details_select;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ApmPayoutViewHolder holder, int position) {
        PaymentDetailsItem item = getItem(position);
        // Branches on the holder class that onCreateViewHolder built for this view type.
        if (holder instanceof OptionViewHolder) {
            InputLayoutBinding binding = ((OptionViewHolder) holder).getBinding();
            binding.inputLayout.bind(item.inputValue, lifecycleOwner);
            bindError(binding.inputLayout, item.validationError, lifecycleOwner);
            // Clicks on the divider view hand the whole item to the handler.
            binding.divider.setOnClickListener(v -> onItemClick.invoke(item));
            String label = item.details.getName();
            binding.inputLayout.setInputTitle(label);
            binding.inputLayout.setInputHint(label);
        } else if (holder instanceof TextInputViewHolder) {
            ValnetiaInputLayout inputLayout = ((TextInputViewHolder) holder).getView();
            inputLayout.bind(item.inputValue, lifecycleOwner);
            bindError(inputLayout, item.validationError, lifecycleOwner);
            inputLayout.setInputTitle(item.details.getName());
            // A null max length leaves the layout's current limit as it is.
            Number maxLength = item.details.getMaxLength();
            if (maxLength != null) {
                inputLayout.setInputMaxLength(maxLength.intValue());
            }
            String label = item.details.getName();
            inputLayout.setInputTitle(label);
            inputLayout.setInputHint(label);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    @NonNull
    @Override
    public ApmPayoutViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The text-input view is built in code, so the layout id here only serves as a type key.
        if (viewType == R.layout.view_valnetia_input_layout) {
            ValnetiaInputLayout inputLayout = new ValnetiaInputLayout(context);
            inputLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            inputLayout.setInputType(InputType.TYPE_CLASS_TEXT);
            return new TextInputViewHolder(inputLayout);
        } else if (viewType == R.layout.view_valnetia_details_select) {
            // Inflates the dropdown layout and sets its end icon before the holder wraps it.
            InputLayoutBinding binding = (InputLayoutBinding) WidgetLoaderUtils.inflateWith(parent, viewType, it -> {
                ((InputLayoutBinding) it).inputLayout.setDropdownEndIcon(R.drawable.ic_valnetia_dropdown);
                return Unit.INSTANCE;
            });
            return new OptionViewHolder(binding);
        } else {
            throw new IllegalArgumentException("Unexpected view type: " + viewType);
        }
    }

    public final void bindError(ValnetiaInputLayout layout, MutableLiveData<Throwable> liveError, LifecycleOwner owner) {
        // Only this row's own observer leaves the previous item, which may now be bound to
        // another row.
        MutableLiveData<Throwable> previous = boundErrors.put(layout, liveError);
        FunctionObserver previousObserver = boundObservers.remove(layout);
        if (previous != null && previousObserver != null) {
            previous.removeObserver(previousObserver);
        }
        // Drops every observer this owner has on the new LiveData, so a LiveData shared by two
        // rows keeps only the latest one.
        liveError.removeObservers(owner);
        // The stored observer instance is what the next bind of this layout removes.
        Function1<Object, Unit> function = (Function1<Object, Unit>) throwable -> showError(layout, this, (Throwable) throwable);
        FunctionObserver observer = new FunctionObserver(function);
        boundObservers.put(layout, observer);
        liveError.observe(owner, observer);
    }

    /**
     * Static so the observer lambda can call it with the adapter's strings; a null throwable
     * clears the error, since hasError is false and the text is empty.
     */
    public static final Unit showError(ValnetiaInputLayout layout, ApmPayoutAdapter adapter, Throwable throwable) {
        boolean hasError = throwable != null;

        String errorText;
        if (throwable == null) {
            errorText = "";
        } else {
            LocalizationManager strings = adapter.strings;
            // An EmptyPayoutException gets the empty-field message; any other throwable gets the
            // general error message.
            if (throwable instanceof EmptyPayoutException) {
                errorText = strings.getMessage("mobsdk.apm_payout_error_empty");
            } else {
                errorText = strings.getMessage("mobsdk.widget_general_error_message");
            }
            // A missing translation falls back to empty text, though the error flag stays set.
            if (errorText == null) {
                errorText = "";
            }
        }

        layout.showError(errorText, hasError);
        return Unit.INSTANCE;
    }

    /**
     * Given to ListAdapter, which uses it to diff each submitted list against the one before.
     */
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback();
}
