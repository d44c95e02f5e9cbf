/*
 * Concrete binding for the theme-selection screen that keeps no variables of its own and mostly
 * forwards work to its three included menu-item bindings. The constructor maps the layout's nine
 * views into an array, passes the menu items, back button and title to the base class, and
 * registers the menu items as contained bindings. hasPendingBindings, invalidateAll,
 * executeBindings and setLifecycleOwner each check or update mDirtyFlags under the instance lock
 * and then visit all three children, so a rebind here also flushes theirs.
 */
package com.valnetia.mobilewidget.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;

public final class ThemeSelectorBinding extends ThemeSelectorBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows it to
     * 0x8.
     */
    public long mDirtyFlags = -1L;

    static {
        // Nine slots: index 0 is the root, 1 to 3 are the included menu items, and 4 to 8 are the
        // id-only views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
                new String[] {"view_valnetia_theme_menu_item", "view_valnetia_theme_menu_item", "view_valnetia_theme_menu_item"},
                new int[] {1, 2, 3},
                new int[] {R.layout.view_valnetia_theme_menu_item,
                        R.layout.view_valnetia_theme_menu_item,
                        R.layout.view_valnetia_theme_menu_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.toolbar_back, 5);
        sViewsWithIds.put(R.id.toolbar_title, 6);
        sViewsWithIds.put(R.id.divider1, 7);
        sViewsWithIds.put(R.id.divider2, 8);
    }

    public ThemeSelectorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 9-element array indexed by the
        // slots set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ThemeSelectorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slot 3 becomes menuItemFirst and slot 1 becomes menuItemThird, so the field names
        // run in the opposite order to the include indexes.
        super(bindingComponent, root
                , (TextStateBinding) bindings[3]
                , (TextStateBinding) bindings[2]
                , (TextStateBinding) bindings[1]
                , (AppCompatImageButton) bindings[5]
                , (MaterialTextView) bindings[6]
        );
        // Registering each child as contained makes its rebind requests go through this binding.
        setContainedBinding(this.menuItemFirst);
        setContainedBinding(this.menuItemSecond);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setContainedBinding(this.menuItemThird);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (menuItemThird.hasPendingBindings()) {
            return true;
        }
        if (menuItemSecond.hasPendingBindings()) {
            return true;
        }
        if (menuItemFirst.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-rebind bit; the field bits 0x1, 0x2 and 0x4 are set only by
            // onFieldChange.
            mDirtyFlags = 0x8L;
        }
        menuItemThird.invalidateAll();
        menuItemSecond.invalidateAll();
        menuItemFirst.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, yet every id is reported as accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0, 1 and 2 set dirty bits 0x1, 0x2 and 0x4, and only when fieldId is 0;
        // any other combination returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMenuItemFirst(fieldId);
            case 1 :
                return onChangeMenuItemSecond(fieldId);
            case 2 :
                if (fieldId == 0) {
                    synchronized (this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    public final boolean onChangeMenuItemFirst(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeMenuItemSecond(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // All dirty bits are cleared without being tested, because this binding sets no view
            // values itself and only runs the pending bindings of its three children.
            mDirtyFlags = 0;
        }
        // children
        executeBindingsOn(menuItemThird);
        executeBindingsOn(menuItemSecond);
        executeBindingsOn(menuItemFirst);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is passed to each child so that LiveData observed by the menu items follows
        // the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        menuItemThird.setLifecycleOwner(lifecycleOwner);
        menuItemSecond.setLifecycleOwner(lifecycleOwner);
        menuItemFirst.setLifecycleOwner(lifecycleOwner);
    }
}
