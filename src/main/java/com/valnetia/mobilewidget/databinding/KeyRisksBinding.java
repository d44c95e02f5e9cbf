/*
 * Binds a scrollable key-risks layout that carries no data. The constructor finds its text views
 * and scroll root and passes them to BaseKeyRisksBinding. Bindings passes only reset the dirty
 * flags and never write to a view.
 */
package com.valnetia.mobilewidget.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;

public final class KeyRisksBinding extends BaseKeyRisksBinding {

    @NonNull
    public static final SparseIntArray viewIds = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        // Twenty-one ID entries fill slots 1 to 21. Slot 0, the scroll view root, has no entry and
        // is found by binding tag.
        viewIds.put(R.id.dragger, 1);
        viewIds.put(R.id.warning_title, 2);
        viewIds.put(R.id.potential_losses, 3);
        viewIds.put(R.id.key_risks, 4);
        viewIds.put(R.id.headline_1, 5);
        viewIds.put(R.id.paragraph_1, 6);
        viewIds.put(R.id.paragraph_2, 7);
        viewIds.put(R.id.headline_2, 8);
        viewIds.put(R.id.paragraph_3, 9);
        viewIds.put(R.id.paragraph_4, 10);
        viewIds.put(R.id.headline_3, 11);
        viewIds.put(R.id.paragraph_5, 12);
        viewIds.put(R.id.paragraph_6, 13);
        viewIds.put(R.id.headline_4, 14);
        viewIds.put(R.id.paragraph_7, 15);
        viewIds.put(R.id.paragraph_8, 16);
        viewIds.put(R.id.headline_5, 17);
        viewIds.put(R.id.paragraph_9, 18);
        viewIds.put(R.id.paragraph_10, 19);
        viewIds.put(R.id.headline_6, 20);
        viewIds.put(R.id.further_information, 21);
    }

    public KeyRisksBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        // Twenty-two slots cover index 0 plus the twenty-one IDs above. The dragger at slot 1 is
        // located but not handed to the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, viewIds));
    }

    // Takes the views that mapBindings found once for this layout.
    private KeyRisksBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings
    ) {
        super(
                bindingComponent, root,
                ((MaterialTextView) bindings[21]),
                ((MaterialTextView) bindings[5]),
                ((MaterialTextView) bindings[8]),
                ((MaterialTextView) bindings[11]),
                ((MaterialTextView) bindings[14]),
                ((MaterialTextView) bindings[17]),
                ((MaterialTextView) bindings[20]),
                ((MaterialTextView) bindings[4]),
                ((MaterialTextView) bindings[6]),
                ((MaterialTextView) bindings[19]),
                ((MaterialTextView) bindings[7]),
                ((MaterialTextView) bindings[9]),
                ((MaterialTextView) bindings[10]),
                ((MaterialTextView) bindings[12]),
                ((MaterialTextView) bindings[13]),
                ((MaterialTextView) bindings[15]),
                ((MaterialTextView) bindings[16]),
                ((MaterialTextView) bindings[18]),
                ((MaterialTextView) bindings[3]),
                ((NestedScrollView) bindings[0]),
                ((MaterialTextView) bindings[2])
        );

        // The scroll view is the only view located by binding tag, so it is the only one whose tag
        // is cleared.
        this.scrollView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view depends on data, so a pass only clears the flag that invalidateAll set.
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
            // Bit 1 is the only flag; it keeps hasPendingBindings true until the next pass.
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
        // No observable fields are watched, so there is never a change to handle here.
        return false;
    }

    @Override
    public final boolean setVariable(
            int variableId,
            @Nullable Object variable
    ) {
        // Any id and value are accepted and ignored.
        return true;
    }

}
