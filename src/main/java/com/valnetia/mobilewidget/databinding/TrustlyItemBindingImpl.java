/*
 * Binds one bank option row: a BankSession's selected flag decides whether the radio button is
 * checked and whether the content block is shown. setTrustlyOption and invalidateAll set dirty
 * bits and request a rebind. executeBindings then reads isSelected once and applies it to both
 * views. onFieldChange always returns false, so no observed field triggers a rebind.
 */
package com.valnetia.mobilewidget.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.ui.core.ValnetiaLoadingButton;
import com.valnetia.mobilewidget.ui.trustly.BankSession;

public final class TrustlyItemBindingImpl extends TrustlyItemBinding {

    /**
     * Maps ids to slots 3 to 8 of the 9-slot array; slots 0 to 2 are not in this map and hold the
     * root, the radio button and the content layout.
     */
    public static final SparseIntArray sparseIntArray = new SparseIntArray();

    static {
        sparseIntArray.put(R.id.content, 3);
        sparseIntArray.put(R.id.icon, 4);
        sparseIntArray.put(R.id.title, 5);
        sparseIntArray.put(R.id.subtitle, 6);
        sparseIntArray.put(R.id.pay_button, 7);
        sparseIntArray.put(R.id.secure, 8);
    }

    /**
     * Replaced by 0x2 in the constructor through invalidateAll.
     */
    public long dirtyFlags = -1L;

    public TrustlyItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sparseIntArray));
    }

    private TrustlyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3, the view with id content, becomes rootLayout, while the contentLayout field
        // takes slot 2, which is the view whose visibility executeBindings toggles.
        super(bindingComponent, root
                , (ConstraintLayout) bindings[3]
                , (ShapeableImageView) bindings[4]
                , (ValnetiaLoadingButton) bindings[7]
                , (LinearLayout) bindings[2]
                , (MaterialRadioButton) bindings[1]
                , (MaterialTextView) bindings[8]
                , (MaterialTextView) bindings[6]
                , (MaterialTextView) bindings[5]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        // Tags on the three views set from expressions are cleared once their slots are filled.
        contentLayout.setTag(null);
        radioButton.setTag(null);
        setRootTag(root);
        // Forces a first bind through the 0x2 bit even if setTrustlyOption is never called.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 14 is the id that setTrustlyOption also reports; any other id returns false.
        if (14 == variableId) {
            setTrustlyOption((BankSession) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setTrustlyOption(BankSession TrustlyOption) {
        this.trustlyOption = TrustlyOption;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding registers no observable fields, so there is nothing to handle.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BankSession trustlyOption = this.trustlyOption;
        // 0x1 comes from setTrustlyOption and 0x2 from invalidateAll; either one means the row
        // must be redrawn.
        long changedFlags = dirtyFlags & 0x3L;
        int contentVisibility = View.VISIBLE;
        boolean trustlyOptionIsSelected;

        if (changedFlags != 0L) {
            // A null option counts as not selected, so the row shows unchecked with its content
            // hidden.
            if (trustlyOption != null) {
                // read trustlyOption.isSelected
                trustlyOptionIsSelected = trustlyOption.isSelected();
            } else {
                trustlyOptionIsSelected = false;
            }
            if (changedFlags != 0L) {
                dirtyFlags |= trustlyOptionIsSelected ? 0x8L : 0x4L;
            }
            // Example: isSelected true keeps VISIBLE and checks the radio button, while false
            // gives GONE and unchecked.
            if (!trustlyOptionIsSelected) {
                contentVisibility = View.GONE;
            }
        } else {
            trustlyOptionIsSelected = false;
        }
        // Views are written only when an input changed, which skips setVisibility and setChecked
        // on an unchanged row.
        if ((dirtyFlags & 0x3L) != 0L) {
            this.contentLayout.setVisibility(contentVisibility);
            // The adapter calls setChecked only when the state differs, so the button's change
            // listener does not fire for an unchanged value.
            CompoundButtonBindingAdapter.setChecked(this.radioButton, trustlyOptionIsSelected);
        }
    }
}
