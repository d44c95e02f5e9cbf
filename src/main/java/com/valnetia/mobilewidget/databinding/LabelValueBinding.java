/*
 * Shows two strings in two text views. setFirstText and setSecondText each store a string and set
 * their own dirty bit. executeBindings later writes only the views whose bit is set, so changing
 * one string leaves the other view untouched.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;

public final class LabelValueBinding extends TextPairBinding {

    public long dirtyFlags = -1L;

    public LabelValueBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        // There is no ID map: all three slots, the root LinearLayout and both text views, are
        // found by binding tag. That is why all three tags are cleared below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    // Takes the views that mapBindings found once for this layout.
    private LabelValueBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings
    ) {
        super(
                bindingComponent, root,
                ((MaterialTextView) bindings[1]),
                ((MaterialTextView) bindings[2])
        );

        this.firstTextView.setTag(null);

        ((LinearLayout) bindings[0]).setTag(null);

        this.secondTextView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setFirstText(@Nullable String first) {
        this.firstText = first;
        synchronized (this) {
            // Bit 1 marks the first string, bit 2 the second, and bit 4 a full redraw.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final void setSecondText(@Nullable String second) {
        this.secondText = second;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String first = this.firstText;
        String second = this.secondText;

        // Mask 5 is bit 1 or bit 4, and mask 6 is bit 2 or bit 4. Example: after only
        // setSecondText the flags are 2, so 2 & 5 is 0 and the first view is skipped, while 2 & 6
        // is 2 and the second view is written.
        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.firstTextView, first);
        }
        if ((dirtyFlags & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.secondTextView, second);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone satisfies both masks, so the first pass writes both views, null strings
            // included.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(
            int localFieldId,
            @Nullable Object object,
            int fieldId
    ) {
        return false;
    }

    @Override
    public final boolean setVariable(
            int variableId,
            @Nullable Object variable
    ) {
        // Ids 7 and 22 match the ids each setter announces; a non-String value throws
        // ClassCastException.
        if (7 == variableId) {
            setFirstText((String) variable);
        } else if (22 == variableId) {
            setSecondText((String) variable);
        } else {
            return false;
        }
        return true;
    }

}
