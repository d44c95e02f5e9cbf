/*
 * Fills five included ProgressStateBinding rows from one BankDetails: each row shows one string
 * from it as its message, and its loading flag is true while that string is null. In mDirtyFlags,
 * bits 0x1 to 0x10 mark changes reported by the rows, 0x20 marks a new BankDetails, and 0x40 is
 * set by invalidateAll and also sets every row's progress to 10. executeBindings takes and clears
 * the flags under the lock, writes to the rows, and then runs each row's own pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner are passed on to all five rows.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnetia.mobilewidget.R;

public final class MakePaymentDetailsBindingImpl extends MakePaymentDetailsBinding  {

    /**
     * Slot 0, the root LinearLayout, includes five item_make_payment_details layouts whose
     * bindings land in slots 1 to 5 of a six-slot array.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"item_make_payment_details", "item_make_payment_details", "item_make_payment_details", "item_make_payment_details", "item_make_payment_details"},
            new int[] {1, 2, 3, 4, 5},
            new int[] {R.layout.item_make_payment_details,
             R.layout.item_make_payment_details,
             R.layout.item_make_payment_details,
             R.layout.item_make_payment_details,
             R.layout.item_make_payment_details});
    }

    public MakePaymentDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, null));
    }
    private MakePaymentDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots map to rows out of name order: 1 second, 2 fourth, 3 fifth, 4 first, 5 third.
        // The parent constructor takes the rows in the order fifth, first, fourth, second, third.
        super(bindingComponent, root
            , (com.valnetia.mobilewidget.databinding.ProgressStateBinding) bindings[3]
            , (com.valnetia.mobilewidget.databinding.ProgressStateBinding) bindings[4]
            , (com.valnetia.mobilewidget.databinding.ProgressStateBinding) bindings[2]
            , (com.valnetia.mobilewidget.databinding.ProgressStateBinding) bindings[1]
            , (com.valnetia.mobilewidget.databinding.ProgressStateBinding) bindings[5]
            );
        // Registers each row as a contained binding so the parent treats it as part of this
        // binding. Without this, the later executeBindingsOn calls would not run it as a child.
        setContainedBinding(this.fifthItem);
        setContainedBinding(this.firstItem);
        setContainedBinding(this.fourthItem);
        setContainedBinding(this.secondItem);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setContainedBinding(this.thirdItem);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only 0x40, which is also covered by the 0x60 test in executeBindings, so
                // the first pass writes both the messages and the progress values.
                mDirtyFlags = 0x40L;
        }
        // The rows are invalidated as well, so their own views refresh on the next pass.
        secondItem.invalidateAll();
        fourthItem.invalidateAll();
        fifthItem.invalidateAll();
        firstItem.invalidateAll();
        thirdItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A row with pending work keeps the whole binding pending, even when this binding's own
        // flags are zero.
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        if (fourthItem.hasPendingBindings()) {
            return true;
        }
        if (fifthItem.hasPendingBindings()) {
            return true;
        }
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (thirdItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the BankDetails; any other id returns false and leaves the state
        // unchanged.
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
            // Sets 0x20 only, so the messages and loading flags are rewritten but the fixed
            // progress value is not reapplied.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        secondItem.setLifecycleOwner(lifecycleOwner);
        fourthItem.setLifecycleOwner(lifecycleOwner);
        fifthItem.setLifecycleOwner(lifecycleOwner);
        firstItem.setLifecycleOwner(lifecycleOwner);
        thirdItem.setLifecycleOwner(lifecycleOwner);
    }

    // fieldId 0 means that every property of the included binding has changed
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 3 map to the fourth, second, third and first rows and set bits 0x1,
        // 0x2, 0x4 and 0x8; id 4 sets 0x10. Only fieldId 0, meaning all properties changed, marks
        // the binding dirty. Any other fieldId returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeFourthItem(fieldId);
            case 1 :
                return onChangeSecondItem(fieldId);
            case 2 :
                return onChangeThirdItem(fieldId);
            case 3 :
                return onChangeFirstItem(fieldId);
            case 4 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    public final boolean onChangeFourthItem(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSecondItem(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeThirdItem(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFirstItem(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and reset in one locked step, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so every row in this pass sees the same BankDetails even if
        // setPaymentDetails runs on another thread.
        com.valnetia.mobilewidget.model.response.BankDetails paymentDetails = mPaymentDetails;
        java.lang.String paymentDetailsComment = null;
        java.lang.String paymentDetailsDepositAmount = null;
        java.lang.String paymentDetailsReceiver = null;
        java.lang.String paymentDetailsBeneficiaryAddress = null;
        java.lang.String paymentDetailsIban = null;
        boolean paymentDetailsCommentNull = false;
        boolean paymentDetailsDepositAmountNull = false;
        boolean paymentDetailsReceiverNull = false;
        boolean paymentDetailsBeneficiaryAddressNull = false;
        boolean paymentDetailsIbanNull = false;

        // 0x60 is 0x20 or 0x40, that is, a new BankDetails or a full invalidate.
        if ((dirtyFlags & 0x60L) != 0) {



                // With null details all five strings stay null, so every row gets loading true and
                // a null message. For example, details with iban "X" and a null comment give the
                // fourth row loading false with message "X", and the fifth row loading true with a
                // null message.
                if (paymentDetails != null) {
                    // read paymentDetails.receiver
                    paymentDetailsReceiver = paymentDetails.getReceiver();
                    // read paymentDetails.beneficiaryAddress
                    paymentDetailsBeneficiaryAddress = paymentDetails.getBeneficiaryAddress();
                    // read paymentDetails.iban
                    paymentDetailsIban = paymentDetails.getIban();
                    // read paymentDetails.comment
                    paymentDetailsComment = paymentDetails.getComment();
                    // read paymentDetails.depositAmount
                    paymentDetailsDepositAmount = paymentDetails.getDepositAmount();
                }


            // read paymentDetails.comment == null
            paymentDetailsCommentNull = (paymentDetailsComment) == (null);
            // read paymentDetails.depositAmount == null
            paymentDetailsDepositAmountNull = (paymentDetailsDepositAmount) == (null);
            // read paymentDetails.receiver == null
            paymentDetailsReceiverNull = (paymentDetailsReceiver) == (null);
            // read paymentDetails.beneficiaryAddress == null
            paymentDetailsBeneficiaryAddressNull = (paymentDetailsBeneficiaryAddress) == (null);
            // read paymentDetails.iban == null
            paymentDetailsIbanNull = (paymentDetailsIban) == (null);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Row to property: fifth is comment, first is beneficiary address, fourth is iban,
            // second is deposit amount, third is receiver.
            this.fifthItem.setLoading(paymentDetailsCommentNull);
            this.fifthItem.setMessage(paymentDetailsComment);
            this.firstItem.setLoading(paymentDetailsBeneficiaryAddressNull);
            this.firstItem.setMessage(paymentDetailsBeneficiaryAddress);
            this.fourthItem.setLoading(paymentDetailsIbanNull);
            this.fourthItem.setMessage(paymentDetailsIban);
            this.secondItem.setLoading(paymentDetailsDepositAmountNull);
            this.secondItem.setMessage(paymentDetailsDepositAmount);
            this.thirdItem.setLoading(paymentDetailsReceiverNull);
            this.thirdItem.setMessage(paymentDetailsReceiver);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // The constant progress of 10 is applied only when 0x40 is set, which only
            // invalidateAll does.
            this.fifthItem.setProgress(10);
            this.firstItem.setProgress(10);
            this.fourthItem.setProgress(10);
            this.secondItem.setProgress(10);
            this.thirdItem.setProgress(10);
        }
        // Each row's pending bindings run after the parent has pushed its values, so the rows
        // render the new message and loading state in this same pass.
        executeBindingsOn(secondItem);
        executeBindingsOn(fourthItem);
        executeBindingsOn(fifthItem);
        executeBindingsOn(firstItem);
        executeBindingsOn(thirdItem);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
