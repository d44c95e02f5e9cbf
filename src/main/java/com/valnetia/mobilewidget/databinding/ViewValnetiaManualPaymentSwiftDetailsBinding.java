package com.valnetia.mobilewidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnetia.mobilewidget.R;

/**
 * Binding of view_valnetia_manual_payment_swift_details. Dirty bits: 0x1 to 0x20 are the six
 * observed rows, 0x40 means the payment details were replaced, 0x80 means full rebind.
 */
public final class ViewValnetiaManualPaymentSwiftDetailsBinding extends SwiftDetailsBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Seven slots: 0 is the root LinearLayout, and 1 to 6 are the included
        // item_make_payment_details rows in screen order: account number, BIC, beneficiary name,
        // reference, bank name and bank address.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"item_make_payment_details", "item_make_payment_details", "item_make_payment_details", "item_make_payment_details", "item_make_payment_details", "item_make_payment_details"},
            new int[] {1, 2, 3, 4, 5, 6},
            new int[] {R.layout.item_make_payment_details,
             R.layout.item_make_payment_details,
             R.layout.item_make_payment_details,
             R.layout.item_make_payment_details,
             R.layout.item_make_payment_details,
             R.layout.item_make_payment_details});
    }

    public ViewValnetiaManualPaymentSwiftDetailsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Every view here comes from an include, so no id map is needed and null is passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, null));
    }
    private ViewValnetiaManualPaymentSwiftDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.valnetia.mobilewidget.databinding.ProgressStateBinding) bindings[1]
            , (com.valnetia.mobilewidget.databinding.ProgressStateBinding) bindings[6]
            , (com.valnetia.mobilewidget.databinding.ProgressStateBinding) bindings[5]
            , (com.valnetia.mobilewidget.databinding.ProgressStateBinding) bindings[3]
            , (com.valnetia.mobilewidget.databinding.ProgressStateBinding) bindings[2]
            , (com.valnetia.mobilewidget.databinding.ProgressStateBinding) bindings[4]
            );
        setContainedBinding(this.accountNumberItem);
        setContainedBinding(this.bankAddressItem);
        setContainedBinding(this.bankNameItem);
        setContainedBinding(this.beneficiaryNameItem);
        setContainedBinding(this.bicItem);
        setContainedBinding(this.referenceItem);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        accountNumberItem.invalidateAll();
        bankAddressItem.invalidateAll();
        bankNameItem.invalidateAll();
        beneficiaryNameItem.invalidateAll();
        bicItem.invalidateAll();
        referenceItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included row counts as pending here.
        return accountNumberItem.hasPendingBindings()
                || bankAddressItem.hasPendingBindings()
                || bankNameItem.hasPendingBindings()
                || beneficiaryNameItem.hasPendingBindings()
                || bicItem.hasPendingBindings()
                || referenceItem.hasPendingBindings();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id setPaymentDetails reports through notifyPropertyChanged, as in
        // MakePaymentDetailsBindingImpl.
        if (2 == variableId) {
            setPaymentDetails((com.valnetia.mobilewidget.model.response.BankDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setPaymentDetails(@Nullable com.valnetia.mobilewidget.model.response.BankDetails PaymentDetails) {
        this.mPaymentDetails = PaymentDetails;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        accountNumberItem.setLifecycleOwner(lifecycleOwner);
        bankAddressItem.setLifecycleOwner(lifecycleOwner);
        bankNameItem.setLifecycleOwner(lifecycleOwner);
        beneficiaryNameItem.setLifecycleOwner(lifecycleOwner);
        bicItem.setLifecycleOwner(lifecycleOwner);
        referenceItem.setLifecycleOwner(lifecycleOwner);
    }

    // fieldId 0 means that every property of the included binding has changed
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 5 belong to the six rows; only fieldId 0 marks a bit.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 6) {
            synchronized(this) {
                    mDirtyFlags |= (1L << localFieldId);
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valnetia.mobilewidget.model.response.BankDetails paymentDetails = mPaymentDetails;
        java.lang.String accountNumber = null;
        java.lang.String bic = null;
        java.lang.String beneficiaryName = null;
        java.lang.String reference = null;
        java.lang.String bankName = null;
        java.lang.String bankAddress = null;

        // New details (0x40) or a full rebind (0x80) re-reads all six strings. A null BankDetails
        // leaves every string null.
        if ((dirtyFlags & 0xc0L) != 0) {
            if (paymentDetails != null) {
                accountNumber = paymentDetails.getBeneficiaryAccountNumber();
                bic = paymentDetails.getBeneficiaryBankBic();
                beneficiaryName = paymentDetails.getBeneficiaryName();
                reference = paymentDetails.getComment();
                bankName = paymentDetails.getBeneficiaryBankName();
                bankAddress = paymentDetails.getBeneficiaryBankAddress();
            }
            // Each row shows loading while its value is null, and the value once present.
            this.accountNumberItem.setLoading(accountNumber == null);
            this.accountNumberItem.setMessage(accountNumber);
            this.bicItem.setLoading(bic == null);
            this.bicItem.setMessage(bic);
            this.beneficiaryNameItem.setLoading(beneficiaryName == null);
            this.beneficiaryNameItem.setMessage(beneficiaryName);
            this.referenceItem.setLoading(reference == null);
            this.referenceItem.setMessage(reference);
            this.bankNameItem.setLoading(bankName == null);
            this.bankNameItem.setMessage(bankName);
            this.bankAddressItem.setLoading(bankAddress == null);
            this.bankAddressItem.setMessage(bankAddress);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The progress value 10 is fixed, so it is set only on a full rebind.
            this.accountNumberItem.setProgress(10);
            this.bicItem.setProgress(10);
            this.beneficiaryNameItem.setProgress(10);
            this.referenceItem.setProgress(10);
            this.bankNameItem.setProgress(10);
            this.bankAddressItem.setProgress(10);
        }
        executeBindingsOn(accountNumberItem);
        executeBindingsOn(bicItem);
        executeBindingsOn(beneficiaryNameItem);
        executeBindingsOn(referenceItem);
        executeBindingsOn(bankNameItem);
        executeBindingsOn(bankAddressItem);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
