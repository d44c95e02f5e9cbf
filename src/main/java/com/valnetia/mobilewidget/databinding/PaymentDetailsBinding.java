/*
 * Binds the make-payment details layout to a MakePaymentViewModel, showing the crypto address and
 * deposit from model.liveState in two included rows. Construction maps the layout's views into an
 * array by slot and passes them to MakePaymentBinding. It then registers four included bindings as
 * children and marks everything dirty. Setting the model or a change in liveState sets dirty bits
 * and requests a rebind. executeBindings then reads the current PaymentDetailsSell, feeds the
 * rows, and runs the pending bindings of all four children.
 */
package com.valnetia.mobilewidget.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.model.response.PaymentDetailsSell;
import com.valnetia.mobilewidget.model.response.SellCrypto;
import com.valnetia.mobilewidget.ui.payments.makepayment.MakePaymentViewModel;

public final class PaymentDetailsBinding extends MakePaymentBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray idToIndexMap;

    static {
        // 13 slots: 0 is the root FrameLayout, 1 the LinearLayout, 2 to 5 the included layouts,
        // and 6 to 12 the views found by id.
        includedLayouts = new ViewDataBinding.IncludedLayouts(13);
        // Slot 0's children include two tooltip layouts stored at slots 4 and 5; slot 1's children
        // include two detail-row layouts at slots 2 and 3.
        includedLayouts.setIncludes(0,
                new String[] {"view_valnetia_tooltip", "view_valnetia_tooltip"},
                new int[] {4, 5},
                new int[] {R.layout.view_valnetia_tooltip, R.layout.view_valnetia_tooltip});
        includedLayouts.setIncludes(1,
                new String[] {"item_make_payment_details", "item_make_payment_details"},
                new int[] {2, 3},
                new int[] {R.layout.item_make_payment_details, R.layout.item_make_payment_details});
        // Maps view ids to slots, so mapBindings puts each id-bearing view at a fixed index that
        // the constructor reads back.
        idToIndexMap = new SparseIntArray();
        idToIndexMap.put(R.id.title, 6);
        idToIndexMap.put(R.id.card, 7);
        idToIndexMap.put(R.id.details_title, 8);
        idToIndexMap.put(R.id.divider, 9);
        idToIndexMap.put(R.id.progress, 10);
        idToIndexMap.put(R.id.invoice_expire, 11);
        idToIndexMap.put(R.id.redirection_info, 12);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x40 before
     * any bind runs.
     */
    public long dirtyFlags = -1L;

    public PaymentDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns the slot array that the private
        // constructor unpacks.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, idToIndexMap));
    }

    private PaymentDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must agree with the static tables; for example, slot 8 is the view with id
        // details_title, passed here as a MaterialTextView.
        super(bindingComponent, root, (ProgressStateBinding) bindings[2], (ProgressStateBinding) bindings[3],
                (MaterialTextView) bindings[8], (MaterialTextView) bindings[11], (MaterialTextView) bindings[12],
                (MaterialTextView) bindings[6], (CopiedNotificationBinding) bindings[4],
                (CopiedNotificationBinding) bindings[5]);
        // Views mapped by id but not kept as fields; cast to check their types
        MaterialCardView card = (MaterialCardView) bindings[7];
        View divider = (View) bindings[9];
        ProgressBar progress = (ProgressBar) bindings[10];
        // Registers each included binding as a child of this one, so a rebind request from the
        // child goes through this binding.
        setContainedBinding(rowOne);
        setContainedBinding(rowTwo);
        ((FrameLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        setContainedBinding(checkRowOne);
        setContainedBinding(checkRowTwo);
        // Stores this binding on the root view, which is how DataBindingUtil.getBinding finds it
        // later.
        setRootTag(root);
        // Runs after every child is registered, because invalidateAll also invalidates all four
        // children.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are dropped; 0x40 is among the bits
            // executeBindings tests with 0x68, so the next bind re-reads liveState.
            dirtyFlags = 0x40L;
        }
        rowOne.invalidateAll();
        rowTwo.invalidateAll();
        checkRowOne.invalidateAll();
        checkRowTwo.invalidateAll();
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Checks its own flags under the lock first, then each child in turn, returning at the
        // first one with pending work.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (rowOne.hasPendingBindings()) {
            return true;
        }
        if (rowTwo.hasPendingBindings()) {
            return true;
        }
        if (checkRowOne.hasPendingBindings()) {
            return true;
        }
        if (checkRowTwo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 3 is the id that setModel also reports through notifyPropertyChanged; any other id
        // returns false.
        if (3 == variableId) {
            setModel((MakePaymentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setModel(MakePaymentViewModel Model) {
        // The field is written outside the lock and the flag inside it; the 0x20 bit makes the
        // next executeBindings read liveState from this model.
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Children get the same owner, so LiveData they bind follows this screen's lifecycle;
        // without an owner, LiveData bindings do not observe.
        super.setLifecycleOwner(lifecycleOwner);
        rowOne.setLifecycleOwner(lifecycleOwner);
        rowTwo.setLifecycleOwner(lifecycleOwner);
        checkRowOne.setLifecycleOwner(lifecycleOwner);
        checkRowTwo.setLifecycleOwner(lifecycleOwner);
    }

    // A field id of 0 means that every property of the observed object changed
    public final boolean onChangeDetailsField2(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles local field 3, the slot where executeBindings registers model.liveState; the 0x8 bit
     * it sets is part of the 0x68 mask, so a new liveState value reaches the rows.
     */
    public final boolean onChangeLiveState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeDetailsField1(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeTooltipField0(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change in an observed object to the handler for its local field slot; returning
        // true makes the base class request a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeTooltipField0(fieldId);
            case 1:
                return onChangeDetailsField1(fieldId);
            case 2:
                return onChangeDetailsField2(fieldId);
            case 3:
                return onChangeLiveState(fieldId);
            case 4:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x10L;
                        return true;
                    }
                }
                return false;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copies and clears the flags under the lock, so changes that arrive during the bind set
        // fresh bits for the next pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once into a local, so one pass uses one model even if setModel runs meanwhile.
        MakePaymentViewModel model = this.model;
        boolean ModelState = false;
        boolean ModelStateLoading = false;
        String liveDataValueCryptoAddress = null;
        String liveDataValueCryptoDeposit = null;

        // 0x68 is 0x40 from invalidateAll, plus 0x20 from setModel, plus 0x08 from a liveState
        // change.
        if ((dirtyFlags & 0x68L) != 0L) {
            androidx.lifecycle.LiveData ModelLiveState = null;
            if (model != null) {
                // read model.liveState
                ModelLiveState = model.liveState;
            }
            // Puts liveState in local field slot 3 and drops any earlier registration there, so a
            // later model's LiveData replaces the old one; a null model clears the slot.
            updateLiveDataRegistration(3, ModelLiveState);

            PaymentDetailsSell liveDataValue = null;
            if (ModelLiveState != null) {
                // read model.liveState.getValue()
                liveDataValue = (PaymentDetailsSell) ModelLiveState.getValue();
            }

            SellCrypto liveDataValueCrypto = null;
            if (liveDataValue != null) {
                // read model.liveState.getValue().crypto
                liveDataValueCrypto = liveDataValue.getCrypto();
            }

            if (liveDataValueCrypto != null) {
                liveDataValueCryptoDeposit = liveDataValueCrypto.getDeposit();
                liveDataValueCryptoAddress = liveDataValueCrypto.getAddress();
            }

            // A missing value means loading. With address "abc" and deposit null, rowOne shows
            // "abc" with loading false, while rowTwo gets loading true and a null message; a null
            // model or value sets both rows loading.
            ModelStateLoading = liveDataValueCryptoDeposit == null;
            ModelState = liveDataValueCryptoAddress == null;
        }
        // Uses the same mask as above, so the rows are written only when the values were just
        // computed.
        if ((dirtyFlags & 0x68L) != 0L) {
            rowOne.setLoading(ModelState);
            rowOne.setMessage(liveDataValueCryptoAddress);
            rowTwo.setLoading(ModelStateLoading);
            rowTwo.setMessage(liveDataValueCryptoDeposit);
        }
        // Children bind after their inputs are set, in the same pass; each one does work only if
        // it has pending bindings.
        ViewDataBinding.executeBindingsOn(rowOne);
        ViewDataBinding.executeBindingsOn(rowTwo);
        ViewDataBinding.executeBindingsOn(checkRowOne);
        ViewDataBinding.executeBindingsOn(checkRowTwo);
    }

}
