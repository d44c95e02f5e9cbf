/*
 * Concrete binding for a layout with no bound expressions. The constructor maps the view tree,
 * hands the clickable part to the base class and flags a first pass. executeBindings only clears
 * the dirty bits, so hasPendingBindings turns false once a scheduled pass has run.
 */
package com.valnetia.mobilewidget.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valnetia.mobilewidget.R;

public final class ClickableLearnMoreBinding extends ClickableLearnMoreBaseBinding {

    /**
     * Slot numbers index the array that mapBindings fills; slot 1 becomes clickablePart, and the
     * root arrives in slot 0.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.clickable_part, 1);
        sViewsWithIds.put(R.id.learn_more, 2);
    }

    /**
     * Starts with every bit set, so the binding reads as pending from construction; the
     * constructor's invalidateAll then narrows it to bit 0x1.
     */
    public long mDirtyFlags = -1L;

    public ClickableLearnMoreBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the size of the slot array, one more than the highest slot number in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ClickableLearnMoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[1]);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
