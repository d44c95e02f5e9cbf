/*
 * Binds the quote form layout: its constructor maps the inflated tree into 32 slots, hands most of
 * them to QuoteCreationBinding and adopts the three included bindings as children. One long of
 * dirty bits records what changed. Observed objects report through onFieldChange, which sets bit 1
 * << slot, while setViewModel and invalidateAll set 0x4000 and 0x8000 and request a rebind.
 * executeBindings takes and clears those bits under the lock, applies the view model's loading
 * state to the inputs and submit button, then runs the child bindings. Lifecycle owner,
 * invalidation and pending checks are passed on to the same three children.
 */
package com.valnetia.mobilewidget.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.core.ui.ViewExtKt;
import com.valnetia.mobilewidget.model.local.Fiat;
import com.valnetia.mobilewidget.ui.core.ValnetiaLoadingButton;
import com.valnetia.mobilewidget.ui.core.ThemeUtils;
import com.valnetia.mobilewidget.ui.quote.BaseQuoteViewModel;

public final class QuoteFormBinding extends QuoteCreationBinding {

    /**
     * A table for the 32-slot binding array: the promo input layout is included under the view in
     * slot 0 and ends up in slot 14, and two copies of view_amount_received are included under the
     * view in slot 1 and land in slots 12 and 13.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id rather than by tag are placed in slots 15 to 31.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with 0x8000. Access goes through synchronized (this),
     * because change callbacks and executeBindings can come from different threads.
     */
    public long dirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(0, new String[]{"view_valnetia_promo_input"}, new int[]{14},
                new int[]{R.layout.view_valnetia_promo_input});
        sIncludes.setIncludes(1, new String[]{"view_amount_received", "view_amount_received"},
                new int[]{12, 13}, new int[]{R.layout.view_amount_received,
                        R.layout.view_amount_received});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 15);
        sViewsWithIds.put(R.id.amounts_container, 16);
        sViewsWithIds.put(R.id.spend_title, 17);
        sViewsWithIds.put(R.id.amount_from_layout, 18);
        sViewsWithIds.put(R.id.error_spend_title, 19);
        sViewsWithIds.put(R.id.currency_from, 20);
        sViewsWithIds.put(R.id.currency_from_subtitle, 21);
        sViewsWithIds.put(R.id.currency_from_dropdown, 22);
        sViewsWithIds.put(R.id.divider1, 23);
        sViewsWithIds.put(R.id.divider_arrow, 24);
        sViewsWithIds.put(R.id.divider2, 25);
        sViewsWithIds.put(R.id.receive_title, 26);
        sViewsWithIds.put(R.id.amount_to_layout, 27);
        sViewsWithIds.put(R.id.error_receive_title, 28);
        sViewsWithIds.put(R.id.fees_title, 29);
        sViewsWithIds.put(R.id.fees_info, 30);
        sViewsWithIds.put(R.id.spacer, 31);
    }

    public QuoteFormBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and fills a 32-element array: slots 12 to 14 hold the
        // included bindings, slots 15 to 31 the views with ids, and slots 0 to 11 the remaining
        // views the layout marks for binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private QuoteFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (AppCompatEditText) bindings[2]
                , (InputFieldBinding) bindings[13]
                , (InputFieldBinding) bindings[12]
                , (AppCompatEditText) bindings[4]
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (ValnetiaLoadingButton) bindings[11]
                , (MaterialTextView) bindings[20]
                , (ConstraintLayout) bindings[3]
                , (MaterialTextView) bindings[21]
                , (MaterialTextView) bindings[6]
                , (ConstraintLayout) bindings[5]
                , (AppCompatImageView) bindings[8]
                , (MaterialTextView) bindings[7]
                , (MaterialTextView) bindings[28]
                , (MaterialTextView) bindings[19]
                , (FlexboxLayout) bindings[9]
                , (MaterialTextView) bindings[29]
                , (MaterialTextView) bindings[10]
                , (TextInputBinding) bindings[14]
                , (MaterialTextView) bindings[26]
                , (View) bindings[31]
                , (MaterialTextView) bindings[17]
                , (MaterialTextView) bindings[15]
                );
        // Views with ids that the base binding does not keep
        final TextInputLayout amountFromLayout = (TextInputLayout) bindings[18];
        final TextInputLayout amountToLayout = (TextInputLayout) bindings[27];
        final MaterialCardView amountsContainer = (MaterialCardView) bindings[16];
        final AppCompatImageView currencyFromDropdown = (AppCompatImageView) bindings[22];
        final View divider1 = (View) bindings[23];
        final View divider2 = (View) bindings[25];
        final AppCompatImageView dividerArrow = (AppCompatImageView) bindings[24];
        final AppCompatImageView feesInfo = (AppCompatImageView) bindings[30];
        // mapBindings found these views by their tags, and clearing the tags once the views are
        // captured leaves them free for other uses.
        this.amountField.setTag(null);
        // Registering the child makes its rebind requests go through this binding, so they run in
        // this binding's executeBindings pass.
        setContainedBinding(this.fromInput);
        setContainedBinding(this.toInput);
        this.quoteField.setTag(null);
        this.topLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.submitButton.setTag(null);
        this.chipsLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.feeLayout.setTag(null);
        this.swapIcon.setTag(null);
        this.minText.setTag(null);
        this.summaryLayout.setTag(null);
        this.totalText.setTag(null);
        setContainedBinding(this.noticeView);
        // Storing the binding on the root lets DataBindingUtil.getBinding(root) return this
        // instance.
        setRootTag(root);
        // Schedules the first full pass, so the views get their initial state without any variable
        // being set.
        invalidateAll();
    }

    /**
     * Keeps the new view model, marks its bit, and notifies property id 3, the same id setVariable
     * accepts, so any binding that contains this one sees the change. requestRebind then schedules
     * executeBindings instead of running it at once.
     */
    @Override
    public final void setViewModel(BaseQuoteViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // OR keeps bits already pending, so a change waiting from another source is not lost.
            dirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Every onChange handler follows one rule. Field id 0 is the id data binding uses for a
     * whole-object change; for it the handler sets that slot's bit and returns true to ask for a
     * rebind. Any other field id returns false. Here slot 4 maps to bit 1 << 4 = 0x10.
     */
    public final boolean onChangeAmountFrom(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeAmountReceived(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeAmountTo(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeSubmitEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * BaseQuoteFragment writes the amounts, currencies, fees and the promo notice into these views
     * from BaseQuoteViewModel's flows itself, so the layout follows only the view model's loading
     * state (slot 5): while a quote or the next step loads, the inputs are disabled and the submit
     * button shows its progress. Bit 0x20 is that LiveData, 0x4000 the view model and 0x8000 a
     * full rebind.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The bits are copied and zeroed in one locked step, so a change arriving while views are
        // updated sets fresh bits for the next pass instead of being cleared by this one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BaseQuoteViewModel viewModel = this.viewModel;
        // 0xc020 is 0x8000 | 0x4000 | 0x20. For example, a pending value of 0x4010 gives 0x4000
        // and the block runs, but 0x10 alone gives 0 and only the child bindings below run.
        if ((dirtyFlags & 0xc020L) != 0L) {
            // A null view model gives no LiveData, which the next two lines treat as not loading.
            LiveData<Boolean> loadingData = viewModel != null ? viewModel.isLoading() : null;
            // Re-registering slot 5 moves the observer to the current view model's LiveData, so a
            // replaced view model's loading changes stop reaching onChangeLoading. Passing null
            // drops the observer.
            updateLiveDataRegistration(5, loadingData);
            // safeUnbox turns a null value into false, so with no value yet every input stays
            // enabled.
            boolean loading = ViewDataBinding.safeUnbox(loadingData != null ? loadingData.getValue() : null);
            boolean inputsEnabled = !loading;
            this.amountField.setEnabled(inputsEnabled);
            this.fromInput.input.setEnabled(inputsEnabled);
            this.toInput.input.setEnabled(inputsEnabled);
            this.quoteField.setEnabled(inputsEnabled);
            this.submitButton.setLoading(loading);
            // The chip row stops taking clicks while loading, matching the disabled text inputs.
            this.chipsLayout.setClickable(inputsEnabled);
        }
        // Child bindings run after this binding, in the same pass.
        ViewDataBinding.executeBindingsOn(this.toInput);
        ViewDataBinding.executeBindingsOn(this.fromInput);
        ViewDataBinding.executeBindingsOn(this.noticeView);
    }

    public final boolean onChangeFeesEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeToCurrencyClickable(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeTotalAmount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true if one of the variables has been set or false otherwise.
     */
    @Override
    public final boolean hasPendingBindings() {
        // Own bits are checked under the lock first. A child with pending work also makes the
        // whole binding pending, even when this binding's bits are zero.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (toInput.hasPendingBindings()) {
            return true;
        }
        if (fromInput.hasPendingBindings()) {
            return true;
        }
        if (noticeView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Slot 5 is the one executeBindings registers for the loading LiveData, and bit 0x20 is in the
     * mask it tests.
     */
    public final boolean onChangeLoading(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Invalidates any pending data-bound views and requests a new rebind.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment, not OR, because a full rebind covers every other bit. It
            // is also what clears the initial -1.
            dirtyFlags = 0x8000L;
        }
        // Each child is invalidated too, so a full rebind also refreshes the included layouts.
        toInput.invalidateAll();
        fromInput.invalidateAll();
        noticeView.invalidateAll();
        super.requestRebind();
    }

    public final boolean onChangePromoCode(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeFeesExpanded(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeSelectedFiat(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeNoticeView(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change report by the slot its observable was registered in. Each case sets bit
        // 1 << slot, for example slot 5 gives 0x20 and slot 13 gives 0x2000. Slot ids above 13
        // return false and cause no rebind.
        switch (localFieldId) {
            case 0:
                {
                    LiveData<?> liveData = (LiveData<?>) object;
                    return onChangeFeesEnabled(fieldId);
                }
            case 1:
                {
                    TextInputBinding binding = (TextInputBinding) object;
                    return onChangeNoticeView(fieldId);
                }
            case 2:
                {
                    LiveData<?> textData = (LiveData<?>) object;
                    return onChangeAmountTo(fieldId);
                }
            case 3:
                {
                    InputFieldBinding binding = (InputFieldBinding) object;
                    return onChangeAmountInput(fieldId);
                }
            case 4:
                {
                    LiveData<?> textData = (LiveData<?>) object;
                    return onChangeAmountFrom(fieldId);
                }
            case 5:
                {
                    LiveData<?> liveData = (LiveData<?>) object;
                    return onChangeLoading(fieldId);
                }
            case 6:
                {
                    LiveData<?> liveData = (LiveData<?>) object;
                    return onChangeSubmitEnabled(fieldId);
                }
            case 7:
                {
                    LiveData<?> textData = (LiveData<?>) object;
                    return onChangePromoCode(fieldId);
                }
            case 8:
                {
                    LiveData<?> liveData = (LiveData<?>) object;
                    return onChangeSelectedFiat(fieldId);
                }
            case 9:
                {
                    LiveData<?> liveData = (LiveData<?>) object;
                    return onChangeTotalAmount(fieldId);
                }
            case 10:
                {
                    LiveData<?> liveData = (LiveData<?>) object;
                    return onChangeToCurrencyClickable(fieldId);
                }
            case 11:
                {
                    LiveData<?> liveData = (LiveData<?>) object;
                    return onChangeFeesExpanded(fieldId);
                }
            case 12:
                {
                    LiveData<?> textData = (LiveData<?>) object;
                    return onChangeAmountReceived(fieldId);
                }
            case 13:
                {
                    InputFieldBinding binding = (InputFieldBinding) object;
                    // Slot 13 sets its bit inline, using the same field id 0 rule as the onChange
                    // handlers.
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0x2000L;
                            return true;
                        }
                    }
                    return false;
                }
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Data binding observes LiveData only once a lifecycle owner is set. Passing the same
        // owner to the children makes their LiveData updates start and stop with this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        toInput.setLifecycleOwner(lifecycleOwner);
        fromInput.setLifecycleOwner(lifecycleOwner);
        noticeView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is accepted. Any other id returns false so the caller knows it was
        // not applied, and a non-null value of the wrong type fails the cast.
        if (3 == variableId) {
            setViewModel((BaseQuoteViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public final boolean onChangeAmountInput(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }
}
