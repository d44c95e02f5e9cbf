/*
 * Binds the footer layout to two boolean variables, dividerVisible and titleVisible, which decide
 * which footer parts are shown. Each setter stores its value, sets its own dirty bit and requests
 * a rebind. executeBindings then recomputes only the visibilities whose inputs changed. No
 * LiveData is observed, so onFieldChange never marks anything.
 */
package com.valnetia.mobilewidget.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;

public final class ViewValnetiaFooterBindingImpl extends FooterBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The divider and title views are found by id in slots 4 and 5; slots 0 to 3 are found by
        // binding tags.
        sViewsWithIds.put(R.id.footer_divider, 4);
        sViewsWithIds.put(R.id.footer_title, 5);
    }

    public ViewValnetiaFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ViewValnetiaFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , bindingComponent
            , (MaterialTextView) bindings[2]
            , (MaterialTextView) bindings[5]
            );
        this.container.setTag(null);
        this.icon.setTag(null);
        this.titleText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside all three masks in executeBindings, so the first pass sets every
                // visibility.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 and 24 are the layout's ids for the divider and title flags. The cast unboxes the
        // variable, so it must be a non-null Boolean: null throws NullPointerException, and
        // another type throws ClassCastException.
        if (13 == variableId) {
            setDividerVisible((boolean) variable);
        }
        else if (24 == variableId) {
            setTitleVisible((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDividerVisible(boolean DividerVisible) {
        this.dividerVisible = DividerVisible;
        synchronized(this) {
            // 0x1 belongs to the 0x5 and 0x7 masks, so a divider change updates the divider and
            // also the container, whose visibility depends on both flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setTitleVisible(boolean TitleVisible) {
        this.titleVisible = TitleVisible;
        synchronized(this) {
            // 0x2 belongs to the 0x6 and 0x7 masks, so a title change updates the title text and
            // the container.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dividerVisible = this.dividerVisible;
        boolean titleVisible = this.titleVisible;
        int titleVisibleViewGONEViewVISIBLE = 0;
        int dividerVisibleViewGONEViewVISIBLE = 0;
        int titleVisibleViewVISIBLE = 0;

        // 0x5 means the divider flag or a full bind, 0x6 means the title flag or a full bind, and
        // 0x7 means any change.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                // read divider_visible ? View.VISIBLE : View.GONE
                dividerVisibleViewGONEViewVISIBLE = ((dividerVisible) ? (View.VISIBLE) : (View.GONE));
            }
            // The container shows only when both flags are true. For example, divider true and
            // title false gives the container GONE, the divider VISIBLE and the title text GONE.
            if ((dirtyFlags & 0x7L) != 0) {
                // read divider_visible && title_visible ? View.VISIBLE : View.GONE
                titleVisibleViewVISIBLE = ((dividerVisible && titleVisible) ? (View.VISIBLE) : (View.GONE));
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // read title_visible ? View.VISIBLE : View.GONE
            titleVisibleViewGONEViewVISIBLE = ((titleVisible) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.container.setVisibility(titleVisibleViewVISIBLE);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.divider.setVisibility(dividerVisibleViewGONEViewVISIBLE);
        }
        // The title text follows titleVisible alone, so it can be VISIBLE inside a container that
        // is GONE because the divider flag is false.
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleText.setVisibility(titleVisibleViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): divider_visible
        flag 1 (0x2L): title_visible
        flag 2 (0x4L): null
    flag mapping end*/
}
