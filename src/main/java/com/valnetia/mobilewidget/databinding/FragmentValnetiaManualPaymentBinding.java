/*
 * Connects the manual payment screen's view hierarchy to a ManualPaymentViewModel. It maps the
 * inflated layout into view fields and included sub-bindings, watches the view model's results,
 * submitLoading, retryLoading and submitEnabled LiveData, and pushes their values onto the two
 * loading buttons and the two payment-details sub-bindings. Each change sets a bit in mDirtyFlags
 * under the object lock, and executeBindings takes and clears those bits in one step, then updates
 * only the views whose masks intersect them. Setting the view model or calling invalidateAll sets
 * a bit that lies in every mask, so all views refresh. Lifecycle owners, invalidation and
 * pending-binding checks are forwarded to each contained sub-binding, and executeBindings ends by
 * running theirs.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.valnetia.mobilewidget.R;

/**
 * The view fields and the view model setter are inherited from FragmentManualPaymentBinding; this
 * class supplies the view lookup, change tracking and binding execution.
 */
public final class FragmentValnetiaManualPaymentBinding extends FragmentManualPaymentBinding {

    /**
     * Shared by all instances: sIncludes says which child layouts sit inside which parent views,
     * and sViewsWithIds maps plain view ids to slots in the array that mapBindings fills.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 25 is the total slot count and matches the size passed to mapBindings, so every index
        // used below, 0 to 24, must stay under it.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(25);
        // Parent slot 1, the FrameLayout, holds twelve tooltip includes at slots 7 through 18; the
        // three arrays are parallel, so entry k of each describes the same include.
        sIncludes.setIncludes(1, 
            new String[] {"view_valnetia_tooltip", "view_valnetia_tooltip", "view_valnetia_tooltip", "view_valnetia_tooltip", "view_valnetia_tooltip", "view_valnetia_tooltip", "view_valnetia_tooltip", "view_valnetia_tooltip", "view_valnetia_tooltip", "view_valnetia_tooltip", "view_valnetia_tooltip", "view_valnetia_tooltip"},
            new int[] {7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18},
            new int[] {R.layout.view_valnetia_tooltip, R.layout.view_valnetia_tooltip, R.layout.view_valnetia_tooltip,
                R.layout.view_valnetia_tooltip, R.layout.view_valnetia_tooltip, R.layout.view_valnetia_tooltip,
                R.layout.view_valnetia_tooltip, R.layout.view_valnetia_tooltip, R.layout.view_valnetia_tooltip,
                R.layout.view_valnetia_tooltip, R.layout.view_valnetia_tooltip, R.layout.view_valnetia_tooltip});
        // Parent slot 2, the LinearLayout, holds the payment details include at slot 5 and the
        // SWIFT details include at slot 6.
        sIncludes.setIncludes(2, 
            new String[] {"view_valnetia_manual_payment_details", "view_valnetia_manual_payment_swift_details"},
            new int[] {5, 6},
            new int[] {R.layout.view_valnetia_manual_payment_details,
                R.layout.view_valnetia_manual_payment_swift_details});
        // Views that are not bound to data but still get a field are given slots 19 to 24 here:
        // title, subtitle, card, details title, warning and note.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 19);
        sViewsWithIds.put(R.id.subtitle, 20);
        sViewsWithIds.put(R.id.card, 21);
        sViewsWithIds.put(R.id.details_title, 22);
        sViewsWithIds.put(R.id.warning, 23);
        sViewsWithIds.put(R.id.note, 24);
    }

    public FragmentValnetiaManualPaymentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns an array whose slots hold the view or
        // included binding at each index, which the private constructor then casts by position.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private FragmentValnetiaManualPaymentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes one slot by index, so any change to the include or id tables above must
        // be matched in this argument list and in the order of the super constructor's parameters.
        super(bindingComponent, root
            , (com.valnetia.mobilewidget.ui.core.ValnetiaLoadingButton) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[22]
            , (com.valnetia.mobilewidget.databinding.MakePaymentDetailsBinding) bindings[5]
            , (com.valnetia.mobilewidget.databinding.SwiftDetailsBinding) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[24]
            , (com.valnetia.mobilewidget.ui.core.ValnetiaLoadingButton) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[20]
            , (com.google.android.material.textview.MaterialTextView) bindings[19]
            , (com.valnetia.mobilewidget.databinding.CopiedNotificationBinding) bindings[9]
            , (com.valnetia.mobilewidget.databinding.CopiedNotificationBinding) bindings[10]
            , (com.valnetia.mobilewidget.databinding.CopiedNotificationBinding) bindings[8]
            , (com.valnetia.mobilewidget.databinding.CopiedNotificationBinding) bindings[12]
            , (com.valnetia.mobilewidget.databinding.CopiedNotificationBinding) bindings[14]
            , (com.valnetia.mobilewidget.databinding.CopiedNotificationBinding) bindings[15]
            , (com.valnetia.mobilewidget.databinding.CopiedNotificationBinding) bindings[17]
            , (com.valnetia.mobilewidget.databinding.CopiedNotificationBinding) bindings[16]
            , (com.valnetia.mobilewidget.databinding.CopiedNotificationBinding) bindings[13]
            , (com.valnetia.mobilewidget.databinding.CopiedNotificationBinding) bindings[7]
            , (com.valnetia.mobilewidget.databinding.CopiedNotificationBinding) bindings[11]
            , (com.valnetia.mobilewidget.databinding.CopiedNotificationBinding) bindings[18]
            , (com.google.android.material.textview.MaterialTextView) bindings[23]
            );
        // Clearing the tags the mapping step relied on leaves them free once the views have been
        // found.
        this.submitButton.setTag(null);
        // Registering each include as contained routes a rebind it requests through this binding.
        setContainedBinding(this.makePaymentDetails);
        setContainedBinding(this.swiftDetails);
        ((android.widget.ScrollView) bindings[0]).setTag(null);
        ((android.widget.FrameLayout) bindings[1]).setTag(null);
        ((android.widget.LinearLayout) bindings[2]).setTag(null);
        this.cancelButton.setTag(null);
        setContainedBinding(this.copiedAddress);
        setContainedBinding(this.copiedRate);
        setContainedBinding(this.copiedIban);
        setContainedBinding(this.copiedReference);
        setContainedBinding(this.copiedEmail);
        setContainedBinding(this.copiedFee);
        setContainedBinding(this.copiedPhone);
        setContainedBinding(this.copiedAmount);
        setContainedBinding(this.copiedCard);
        setContainedBinding(this.copiedBank);
        setContainedBinding(this.copiedTotal);
        setContainedBinding(this.copiedOrder);
        // Tags the root view with this binding so the binding can be looked up again from the
        // view.
        setRootTag(root);
        // Sets the invalidate-all bit and schedules the first bind for this binding and every
        // include.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: flag 19 (0x80000) lies in every mask that
                // executeBindings tests, so any other bits pending at this moment add nothing.
                mDirtyFlags = 0x80000L;
        }
        // Included bindings keep their own dirty flags, so each must be invalidated separately;
        // this list has to cover every contained binding.
        makePaymentDetails.invalidateAll();
        swiftDetails.invalidateAll();
        copiedBank.invalidateAll();
        copiedIban.invalidateAll();
        copiedAddress.invalidateAll();
        copiedRate.invalidateAll();
        copiedTotal.invalidateAll();
        copiedReference.invalidateAll();
        copiedCard.invalidateAll();
        copiedEmail.invalidateAll();
        copiedFee.invalidateAll();
        copiedAmount.invalidateAll();
        copiedPhone.invalidateAll();
        copiedOrder.invalidateAll();
        // Schedules executeBindings instead of running it now, so several invalidations in a row
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are read under the lock because setters and change callbacks write them
            // inside the same lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Each include is asked in turn, stopping at the first one with work; only when none has
        // any is the answer false.
        if (makePaymentDetails.hasPendingBindings()) {
            return true;
        }
        if (swiftDetails.hasPendingBindings()) {
            return true;
        }
        if (copiedBank.hasPendingBindings()) {
            return true;
        }
        if (copiedIban.hasPendingBindings()) {
            return true;
        }
        if (copiedAddress.hasPendingBindings()) {
            return true;
        }
        if (copiedRate.hasPendingBindings()) {
            return true;
        }
        if (copiedTotal.hasPendingBindings()) {
            return true;
        }
        if (copiedReference.hasPendingBindings()) {
            return true;
        }
        if (copiedCard.hasPendingBindings()) {
            return true;
        }
        if (copiedEmail.hasPendingBindings()) {
            return true;
        }
        if (copiedFee.hasPendingBindings()) {
            return true;
        }
        if (copiedAmount.hasPendingBindings()) {
            return true;
        }
        if (copiedPhone.hasPendingBindings()) {
            return true;
        }
        if (copiedOrder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 3 is the binding id of the view model variable
        if (3 == variableId) {
            setManualPaymentViewModel((com.valnetia.mobilewidget.ui.payments.manual.ManualPaymentViewModel) variable);
        }
        else {
            // An unknown variable id leaves the binding unchanged and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setManualPaymentViewModel(com.valnetia.mobilewidget.ui.payments.manual.ManualPaymentViewModel ManualPaymentViewModel) {
        this.manualPaymentViewModel = ManualPaymentViewModel;
        synchronized(this) {
            // Flag 18 (0x40000) is part of every mask in executeBindings, so a new view model
            // makes every bound value be read again and every LiveData registration be replaced.
            mDirtyFlags |= 0x40000L;
        }
        // Tells property-change listeners on this binding that variable 3 changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to every include so the LiveData they observe follows the same
        // lifecycle as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        makePaymentDetails.setLifecycleOwner(lifecycleOwner);
        swiftDetails.setLifecycleOwner(lifecycleOwner);
        copiedBank.setLifecycleOwner(lifecycleOwner);
        copiedIban.setLifecycleOwner(lifecycleOwner);
        copiedAddress.setLifecycleOwner(lifecycleOwner);
        copiedRate.setLifecycleOwner(lifecycleOwner);
        copiedTotal.setLifecycleOwner(lifecycleOwner);
        copiedReference.setLifecycleOwner(lifecycleOwner);
        copiedCard.setLifecycleOwner(lifecycleOwner);
        copiedEmail.setLifecycleOwner(lifecycleOwner);
        copiedFee.setLifecycleOwner(lifecycleOwner);
        copiedAmount.setLifecycleOwner(lifecycleOwner);
        copiedPhone.setLifecycleOwner(lifecycleOwner);
        copiedOrder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration, and a fieldId of 0
        // means the whole value changed. For example, when submitLoading emits, slot 6 arrives
        // here, onChangeSubmitLoading sets 0x40, and the next executeBindings enters the 0xc0040
        // branch and calls setLoading.
        switch (localFieldId) {
            case 0 :
                return onChangeDetailsItem(fieldId);
            case 1 :
                return onChangeViewModelResult(fieldId);
            case 2 :
                return onChangeRowItemTwo(fieldId);
            case 3 :
                return onChangeAmountItem(fieldId);
            case 4 :
                return onChangeRowItemFour(fieldId);
            case 5 :
                return onChangeRowItemFive(fieldId);
            case 6 :
                return onChangeSubmitLoading(fieldId);
            case 7 :
                return onChangeRowItemSeven(fieldId);
            case 8 :
                return onChangeRowItemEight(fieldId);
            case 9 :
                return onChangeFeeItem(fieldId);
            case 10 :
                return onChangeRowItemTen(fieldId);
            case 11 :
                return onChangeRowItemEleven(fieldId);
            case 12 :
                return onChangeRowItemTwelve(fieldId);
            case 13 :
                return onChangeRowItemThirteen(fieldId);
            case 14 :
                return onChangeRowItemFourteen(fieldId);
            case 15 :
                return onChangeRetryLoading(fieldId);
            case 16 :
                return onChangeRowItemSixteen(fieldId);
            case 17 :
                // Slot 17, registered for submitEnabled, is handled inline and sets flag 17
                // (0x20000).
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x20000L;
                    }
                    return true;
                }
                return false;
        }
        // An unrecognised slot returns false, so no rebind is requested.
        return false;
    }
    /**
     * Each handler below sets the single bit that matches its slot in the flag mapping and returns
     * true only for whole-value changes (fieldId 0); other field ids are ignored.
     */
    public final boolean onChangeDetailsItem(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, registered for results, maps to flag 1 (0x2), which drives the payment-details
     * branch.
     */
    public final boolean onChangeViewModelResult(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRowItemTwo(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAmountItem(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRowItemFour(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRowItemFive(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, registered for submitLoading, maps to flag 6 (0x40).
     */
    public final boolean onChangeSubmitLoading(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRowItemSeven(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRowItemEight(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFeeItem(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRowItemTen(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRowItemEleven(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRowItemTwelve(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRowItemThirteen(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRowItemFourteen(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, registered for retryLoading, maps to flag 15 (0x8000).
     */
    public final boolean onChangeRetryLoading(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRowItemSixteen(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a change that arrives while
            // the views update sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> submitLoadingGet = null;
        // The view model is read once into a local, so every branch below works on the same
        // instance.
        com.valnetia.mobilewidget.ui.payments.manual.ManualPaymentViewModel manualPaymentViewModel = this.manualPaymentViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> submitEnabledGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> retryLoadingGet = null;
        androidx.lifecycle.LiveData<com.valnetia.mobilewidget.model.response.BankDetails> ViewModelResultGet = null;
        boolean SubmitLoadingGetValue = false;
        java.lang.Boolean SubmitEnabledGetValue = null;
        com.valnetia.mobilewidget.model.response.BankDetails ViewModelResultGetValue = null;
        boolean RetryLoadingGetValue = false;
        boolean buttonsEnabled = false;

        // 0xe8042 is the union of bits 1, 6, 15, 17, 18 and 19, so this outer test skips all reads
        // when only other bits are set.
        if ((dirtyFlags & 0xe8042L) != 0) {


            // 0xc0002 covers bits 1, 18 and 19, so results is read again when it emitted, when the
            // view model changed, or when everything was invalidated.
            if ((dirtyFlags & 0xc0002L) != 0) {
                    if (manualPaymentViewModel != null) {
                        // read manualPaymentViewModel.results
                        ViewModelResultGet = manualPaymentViewModel.results;
                    }
                    // Registration runs even when the LiveData is null; null removes any observer
                    // left from an earlier view model.
                    updateLiveDataRegistration(1, ViewModelResultGet);


                    // With no view model or no value, ViewModelResultGetValue stays null, and null
                    // is what the details includes receive.
                    if (ViewModelResultGet != null) {
                        // read manualPaymentViewModel.results.value
                        ViewModelResultGetValue = ViewModelResultGet.getValue();
                    }
            }
            // The same pattern applies to submitLoading, gated by bits 6, 18 and 19.
            if ((dirtyFlags & 0xc0040L) != 0) {

                    if (manualPaymentViewModel != null) {
                        // read manualPaymentViewModel.submitLoading
                        submitLoadingGet = manualPaymentViewModel.submitLoading;
                    }
                    updateLiveDataRegistration(6, submitLoadingGet);


                    // safeUnbox turns a null Boolean into false, so an unset loading state shows
                    // the button as not loading.
                    if (submitLoadingGet != null) {
                        // read manualPaymentViewModel.submitLoading.value
                        SubmitLoadingGetValue = safeUnbox(submitLoadingGet.getValue());
                    }
            }
            // Bits 15, 18 and 19 gate the retryLoading read.
            if ((dirtyFlags & 0xc8000L) != 0) {

                    if (manualPaymentViewModel != null) {
                        // read manualPaymentViewModel.retryLoading
                        retryLoadingGet = manualPaymentViewModel.retryLoading;
                    }
                    updateLiveDataRegistration(15, retryLoadingGet);


                    if (retryLoadingGet != null) {
                        // read manualPaymentViewModel.retryLoading.value
                        RetryLoadingGetValue = safeUnbox(retryLoadingGet.getValue());
                    }
            }
            // Bits 17, 18 and 19 gate submitEnabled, whose value decides buttonsEnabled for both
            // buttons.
            if ((dirtyFlags & 0xe0000L) != 0) {

                    if (manualPaymentViewModel != null) {
                        // read manualPaymentViewModel.submitEnabled
                        submitEnabledGet = manualPaymentViewModel.submitEnabled;
                    }
                    updateLiveDataRegistration(17, submitEnabledGet);


                    // With no view model the value stays null, which safeUnbox below reads as
                    // false.
                    if (submitEnabledGet != null) {
                        // read manualPaymentViewModel.submitEnabled.value
                        SubmitEnabledGetValue = submitEnabledGet.getValue();
                    }


                    // read !manualPaymentViewModel.submitEnabled.value
                    buttonsEnabled = !safeUnbox(SubmitEnabledGetValue);
            }
        }
        // View updates are kept apart from the reads but use the same masks, so each view is
        // touched only when one of its inputs changed; both buttons receive the same enabled
        // state.
        if ((dirtyFlags & 0xe0000L) != 0) {

            this.submitButton.setEnabled(buttonsEnabled);
            this.cancelButton.setEnabled(buttonsEnabled);
        }
        if ((dirtyFlags & 0xc0040L) != 0) {

            this.submitButton.setLoading(SubmitLoadingGetValue);
        }
        if ((dirtyFlags & 0xc0002L) != 0) {

            // The standard and SWIFT details includes receive the same BankDetails object.
            this.makePaymentDetails.setPaymentDetails(ViewModelResultGetValue);
            this.swiftDetails.setPaymentDetails(ViewModelResultGetValue);
        }
        if ((dirtyFlags & 0xc8000L) != 0) {

            this.cancelButton.setLoading(RetryLoadingGetValue);
        }
        // Includes run their pending bindings after this binding has pushed new values into them,
        // so they show those values in the same pass.
        executeBindingsOn(makePaymentDetails);
        executeBindingsOn(swiftDetails);
        executeBindingsOn(copiedBank);
        executeBindingsOn(copiedIban);
        executeBindingsOn(copiedAddress);
        executeBindingsOn(copiedRate);
        executeBindingsOn(copiedTotal);
        executeBindingsOn(copiedReference);
        executeBindingsOn(copiedCard);
        executeBindingsOn(copiedEmail);
        executeBindingsOn(copiedFee);
        executeBindingsOn(copiedAmount);
        executeBindingsOn(copiedPhone);
        executeBindingsOn(copiedOrder);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detailsItem
        flag 1 (0x2L): viewModel.results
        flag 2 (0x4L): rowItemTwo
        flag 3 (0x8L): amountItem
        flag 4 (0x10L): rowItemFour
        flag 5 (0x20L): rowItemFive
        flag 6 (0x40L): submitLoading
        flag 7 (0x80L): rowItemSeven
        flag 8 (0x100L): rowItemEight
        flag 9 (0x200L): feeItem
        flag 10 (0x400L): rowItemTen
        flag 11 (0x800L): rowItemEleven
        flag 12 (0x1000L): rowItemTwelve
        flag 13 (0x2000L): rowItemThirteen
        flag 14 (0x4000L): rowItemFourteen
        flag 15 (0x8000L): retryLoading
        flag 16 (0x10000L): rowItemSixteen
        flag 17 (0x20000L): submitEnabled
        flag 18 (0x40000L): manualPaymentViewModel
        flag 19 (0x80000L): invalidate all
    flag mapping end*/
}
