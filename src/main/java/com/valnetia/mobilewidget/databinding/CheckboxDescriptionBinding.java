/*
 * Shows or hides a link text according to a checked flag. setVariable stores the flag and marks
 * bit 1 dirty, and executeBindings later turns the flag into VISIBLE or GONE on linkText. The
 * checkbox and its description are only located and handed to TermsAgreementBaseBinding; nothing
 * here writes to them.
 */
package com.valnetia.mobilewidget.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;

public final class CheckboxDescriptionBinding extends TermsAgreementBaseBinding {

    @NonNull
    public static final SparseIntArray viewIds = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        // Only the checkbox and description have ID entries. Slots 0 and 1, the root and one more
        // view, are found by binding tag, which is why two tags are cleared in the constructor.
        viewIds.put(R.id.checkbox, 2);
        viewIds.put(R.id.checkBox_description, 3);
    }

    public CheckboxDescriptionBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    // Takes the views that mapBindings found once for this layout.
    private CheckboxDescriptionBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings
    ) {
        super(
                bindingComponent, root,
                ((MaterialTextView) bindings[3]),
                ((MaterialCheckBox) bindings[2]),
                ((MaterialTextView) bindings[1])
        );

        this.linkText.setTag(null);

        ((ConstraintLayout) bindings[0]).setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int linkTextandroidVisibility = 0;
        boolean isChecked1 = this.mIsChecked;

        if ((dirtyFlags & 3L) != 0L) {
            if ((dirtyFlags & 3L) != 0L) {
                // Example: a true flag sets bit 8 and yields VISIBLE, while false sets bit 4 and
                // yields GONE.
                if (isChecked1) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }

            linkTextandroidVisibility = isChecked1 ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 3L) != 0L) {
            // This runs on the first pass from invalidateAll as well as after a flag change, so
            // linkText's visibility follows the current flag from the start.
            this.linkText.setVisibility(linkTextandroidVisibility);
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
            // Bit 2 forces a full pass; it is the only bit the constructor leaves set.
            this.dirtyFlags = 2L;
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
        if (9 == variableId) {
            // The value must be a non-null Boolean. Anything else fails the cast, and null throws
            // NullPointerException once it is unboxed to a boolean, here or in executeBindings. Id
            // 9 is then announced so listeners see the change.
            this.mIsChecked = (Boolean) variable;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            notifyPropertyChanged(9);
            requestRebind();
        } else {
            return false;
        }
        return true;
    }
}
