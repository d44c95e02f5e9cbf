/*
 * Implements the theme menu row with its own dirty bits: setTitle and setIsChecked store the
 * value, mark a bit and request a rebind, and executeBindings later writes only the views whose
 * bits are set. The views are looked up by tag once, and the constructor ends with invalidateAll
 * so the first rebind writes both views.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;

/**
 * Fills TextStateBinding from view_valnetia_theme_menu_item (views found by their tags) and
 * writes the title and the check mark on each rebind. Dirty bit 0x1 is the title, 0x2 the checked
 * state, 0x4 a full invalidate.
 */
public final class TextStateBindingImpl extends TextStateBinding {

    /**
     * Starts at -1, all bits set; the invalidateAll call in the constructor narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public TextStateBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                root.findViewWithTag("clickArea"),
                (MaterialTextView) root.findViewWithTag("titleText"),
                (AppCompatImageView) root.findViewWithTag("checkIcon"));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setIsChecked(@Nullable Boolean isChecked) {
        this.mIsChecked = isChecked;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and cleared under the lock, so a setter running meanwhile leaves its bit for
            // the next pass rather than losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x5 is the title bit plus the invalidate bit: after setIsChecked alone the flags are
        // 0x2, 0x2 & 0x5 is 0, and the title is not rewritten.
        if ((dirtyFlags & 0x5L) != 0) {
            titleText.setText(mTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null state counts as not chosen.
            checkIcon.setVisibility(Boolean.TRUE.equals(mIsChecked) ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
