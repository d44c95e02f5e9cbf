/*
 * Binds the transaction details screen: six included text-pair rows, a title, a description, and
 * pay and cancel buttons. The view model is the one variable. executeBindings reads its three
 * LiveData, registers each in its own slot, and writes the row values, the exchange row's
 * visibility and the button states, choosing blocks by dirty bits. Rows are separate bindings, so
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass on to all six
 * to keep them in step with this one.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.BR;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.ui.core.ValnetiaLoadingButton;
import com.valnetia.mobilewidget.ui.frictionless.TransactionDetailsItem;
import com.valnetia.mobilewidget.ui.frictionless.TransactionDetailsViewModel;

/**
 * Binding of fragment_valnetia_transaction_details. The six included rows show the values of
 * viewModel.stateLive (slot 6), the exchange rate row shows only while viewModel.hasExchangeRate
 * (slot 7) holds, and the pay button loads while viewModel.combinedState (slot 8) does. The row
 * labels are set by TransactionDetailsFragment. Bits: 0x1 to 0x20 the rows, 0x40 stateLive, 0x80
 * hasExchangeRate, 0x100 combinedState, 0x200 the view model, 0x400 a full rebind.
 */
public final class FragmentValnetiaTransactionDetailsBinding extends TransactionDetailsBaseBinding  {

    /**
     * Tells mapBindings which slots hold included layouts, so it builds a binding for each row
     * rather than a plain view.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 6 are the included rows in screen order: payment method, original amount,
        // amount received, payout method, card number and exchange rate.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // Index 0 is the root layout that holds the includes; the second array gives each row's
        // slot in bindings, 3 to 8.
        sIncludes.setIncludes(0,
            new String[] {"item_valnetia_transaction_details_pair", "item_valnetia_transaction_details_pair", "item_valnetia_transaction_details_pair", "item_valnetia_transaction_details_pair", "item_valnetia_transaction_details_pair", "item_valnetia_transaction_details_pair"},
            new int[] {3, 4, 5, 6, 7, 8},
            new int[] {R.layout.item_valnetia_transaction_details_pair,
             R.layout.item_valnetia_transaction_details_pair,
             R.layout.item_valnetia_transaction_details_pair,
             R.layout.item_valnetia_transaction_details_pair,
             R.layout.item_valnetia_transaction_details_pair,
             R.layout.item_valnetia_transaction_details_pair});
        // Plain views by id; slots 1, 2, 9 and 10 fill the gaps left by the includes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.description, 2);
        sViewsWithIds.put(R.id.pay_button, 9);
        sViewsWithIds.put(R.id.cancel_button, 10);
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x400.
     */
    public long mDirtyFlags = -1L;

    public FragmentValnetiaTransactionDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at 0, title and description at 1 and 2, rows at 3 to 8, and pay
        // and cancel at 9 and 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentValnetiaTransactionDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextPairBinding) bindings[3]
            , (ValnetiaLoadingButton) bindings[9]
            , (TextPairBinding) bindings[4]
            , (MaterialTextView) bindings[1]
            , (MaterialTextView) bindings[2]
            , (TextPairBinding) bindings[5]
            , (TextPairBinding) bindings[6]
            , (ValnetiaLoadingButton) bindings[10]
            , (TextPairBinding) bindings[7]
            , (TextPairBinding) bindings[8]
            );
        // Links each row to this binding, so a row's rebind runs as part of this binding's pass
        // rather than on its own schedule.
        setContainedBinding(this.rowOne);
        setContainedBinding(this.rowTwo);
        setContainedBinding(this.rowThree);
        setContainedBinding(this.rowFour);
        setContainedBinding(this.rowFive);
        setContainedBinding(this.rowSix);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Forces the first full bind of this binding and all six rows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        // Rows are invalidated too, so a full rebind also re-runs each row's own bindings.
        rowOne.invalidateAll();
        rowTwo.invalidateAll();
        rowThree.invalidateAll();
        rowFour.invalidateAll();
        rowFive.invalidateAll();
        rowSix.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any row counts, since executeBindings runs the rows too.
        return rowOne.hasPendingBindings()
                || rowTwo.hasPendingBindings()
                || rowThree.hasPendingBindings()
                || rowFour.hasPendingBindings()
                || rowFive.hasPendingBindings()
                || rowSix.hasPendingBindings();
    }

    /**
     * Only viewModel can be set by id; any other id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((TransactionDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TransactionDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x200 is in all three masks, so a new view model re-reads and re-registers every
            // LiveData.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Rows get the same owner, so any LiveData they watch follows this screen's lifecycle.
        rowOne.setLifecycleOwner(lifecycleOwner);
        rowTwo.setLifecycleOwner(lifecycleOwner);
        rowThree.setLifecycleOwner(lifecycleOwner);
        rowFour.setLifecycleOwner(lifecycleOwner);
        rowFive.setLifecycleOwner(lifecycleOwner);
        rowSix.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 5 are the rows, 6 to 8 the view model's LiveData; only fieldId 0 marks a bit.
        if (fieldId == BR._all && localFieldId >= 0 && localFieldId < 9) {
            synchronized(this) {
                    mDirtyFlags |= (1L << localFieldId);
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TransactionDetailsViewModel viewModel = mViewModel;

        // 0x640 covers stateLive, the view model and a full rebind. For example, when stateLive
        // emits, onFieldChange(6) sets 1 << 6 = 0x40; this block runs and the other two are
        // skipped.
        if ((dirtyFlags & 0x640L) != 0) {
            LiveData<TransactionDetailsItem> stateLive = viewModel != null ? viewModel.getStateLive() : null;
            // Moves slot 6 to the current model's LiveData, or drops the watch when there is none.
            updateLiveDataRegistration(6, stateLive);
            TransactionDetailsItem item = stateLive != null ? stateLive.getValue() : null;
            // A null item (no transaction yet) leaves every value empty.
            this.rowOne.setSecondText(item != null ? item.getPaymentMethod() : null);
            this.rowTwo.setSecondText(item != null ? item.getOriginalAmount() : null);
            this.rowThree.setSecondText(item != null ? item.getAmountReceived() : null);
            this.rowFour.setSecondText(item != null ? item.getPayoutMethod() : null);
            this.rowFive.setSecondText(item != null ? item.getPaidTo() : null);
            this.rowSix.setSecondText(item != null ? item.getExchangeRate() : null);
        }
        // 0x680 covers hasExchangeRate, the view model and a full rebind.
        if ((dirtyFlags & 0x680L) != 0) {
            LiveData<Boolean> hasExchangeRate = viewModel != null ? viewModel.getHasExchangeRate() : null;
            updateLiveDataRegistration(7, hasExchangeRate);
            // A null LiveData or a null value counts as false, so the exchange rate row stays
            // hidden until the model reports true.
            boolean known = hasExchangeRate != null && ViewDataBinding.safeUnbox(hasExchangeRate.getValue());
            this.rowSix.getRoot().setVisibility(known ? View.VISIBLE : View.GONE);
        }
        // 0x700 covers combinedState, the view model and a full rebind.
        if ((dirtyFlags & 0x700L) != 0) {
            LiveData<Boolean> combinedState = viewModel != null ? viewModel.getCombinedState() : null;
            updateLiveDataRegistration(8, combinedState);
            // A missing LiveData or a null value counts as not busy: the pay button is idle and
            // cancel is enabled.
            boolean busy = combinedState != null && ViewDataBinding.safeUnbox(combinedState.getValue());
            // While a cancel or refresh runs, the pay button shows its progress and cancel is off.
            this.payButton.setLoading(busy);
            this.cancelButton.setEnabled(!busy);
        }
        // Row bits 0x1 to 0x20 are in none of the masks above; the rows are brought up to date
        // here, whatever this binding's bits were.
        executeBindingsOn(rowOne);
        executeBindingsOn(rowTwo);
        executeBindingsOn(rowThree);
        executeBindingsOn(rowFour);
        executeBindingsOn(rowFive);
        executeBindingsOn(rowSix);
    }
}
