/*
 * Binds a layout with an icon and a title that carries no data. The constructor only locates the
 * views and hands the root and title to MessageContainerBaseBinding. Every bindings pass just
 * clears the dirty flags without writing to any view.
 */
package com.valnetia.mobilewidget.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;

public final class IconTitleBinding extends MessageContainerBaseBinding {

    @NonNull
    public static final SparseIntArray viewIds = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.icon, 1);
        viewIds.put(R.id.title, 2);
    }

    public IconTitleBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        // Three slots: slot 0, which has no ID entry, holds the root, and the icon and title fill
        // slots 1 and 2 by ID. The icon is located but not passed on.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    // Takes the views that mapBindings found once for this layout.
    private IconTitleBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings
    ) {
        super(
                bindingComponent, root,
                ((ConstraintLayout) bindings[0]),
                ((MaterialTextView) bindings[2])
        );

        this.rootContainer.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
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
            // Bit 1 is the only flag used; it keeps hasPendingBindings true until the next pass
            // clears it.
            this.dirtyFlags = 1L;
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
        // Returns true for every id and value and stores nothing, so setting any variable has no
        // visible effect.
        return true;
    }
}
