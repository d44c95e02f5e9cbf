/*
 * Binds a menu screen to a MenuViewModel through four LiveData fields. Each field is observed
 * under local id 0 to 3 with its own dirty bit, 0x1 to 0x8; 0x10 marks a new view model, and 0x20
 * marks a full invalidate that also sets a fixed icon and title color. executeBindings re-reads
 * and re-registers only the LiveData whose bit is set, or all four when 0x10 or 0x20 is set. It
 * then writes the values to the user identifier, profile, settings and help items. Later value
 * changes come back through onFieldChange, set a bit, and schedule the next pass.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnetia.mobilewidget.R;

public final class MenuFragmentBindingImpl extends ActivityValnetiaMenuBinding  {

    /**
     * View ids 5 to 13 get their slots in a 14-slot array from this table; slots 1 to 4 and the
     * root at 0 are filled by mapBindings from tagged views.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.toolbar_back, 6);
        sViewsWithIds.put(R.id.toolbar_title, 7);
        sViewsWithIds.put(R.id.scrollview, 8);
        sViewsWithIds.put(R.id.scrollable_content, 9);
        sViewsWithIds.put(R.id.menu_theme, 10);
        sViewsWithIds.put(R.id.menu_terms, 11);
        sViewsWithIds.put(R.id.coverage_title, 12);
        sViewsWithIds.put(R.id.fincen_title, 13);
    }

    public MenuFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private MenuFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (com.valnetia.mobilewidget.ui.core.ValnetiaMenuUserIdentifierView) bindings[1]
            , (com.valnetia.mobilewidget.ui.core.ValnetiaMenuItemView) bindings[2]
            , (com.valnetia.mobilewidget.ui.core.ValnetiaMenuItemView) bindings[4]
            , (com.valnetia.mobilewidget.ui.core.ValnetiaMenuItemView) bindings[11]
            , (com.valnetia.mobilewidget.ui.core.ValnetiaMenuItemView) bindings[10]
            , (com.valnetia.mobilewidget.ui.core.ValnetiaMenuItemView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            );
        // Clears the tags that mapBindings used to find the bound views.
        this.userIdentifier.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.profileItem.setTag(null);
        this.settingsItem.setTag(null);
        this.helpItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is enough, because every mask tested in executeBindings includes it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 29 is the MenuViewModel; any other id returns false.
        if (29 == variableId) {
            setViewModel((com.valnetia.mobilewidget.ui.menu.MenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable com.valnetia.mobilewidget.ui.menu.MenuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 appears in every LiveData mask, so a new view model makes all four fields be
            // read and re-registered.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    // fieldId 0 means that every property of the observed value has changed
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the registrations in executeBindings: 0 is eventStates (0x1), 1 is user
        // (0x2), 2 is isUserLoggedIn (0x4), and 3 is languageTitle (0x8). Only fieldId 0 marks the
        // binding dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeMenuVisibility(fieldId);
            case 1 :
                return onChangeMenuUser(fieldId);
            case 2 :
                return onChangeMenuLoading(fieldId);
            case 3 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    public final boolean onChangeMenuVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeMenuUser(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeMenuLoading(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults, null and false, are what reach the views when the view model or a
        // LiveData is null.
        androidx.lifecycle.LiveData<java.lang.Boolean> menuLoading = null;
        java.lang.Boolean menuVisibilityLiveDataGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> menuVisibility = null;
        java.lang.Boolean menuLoadingLiveDataGet = null;
        androidx.lifecycle.LiveData<com.valnetia.mobilewidget.model.response.User> menuUser = null;
        androidx.lifecycle.LiveData<java.lang.String> menuKycVisibility = null;
        boolean safeUnboxMenuVisibilityLiveData = false;
        com.valnetia.mobilewidget.model.response.User menuUserLiveDataGet = null;
        java.lang.String menuKycVisibilityLiveDataGet = null;
        com.valnetia.mobilewidget.ui.menu.MenuViewModel viewModel = mViewModel;
        boolean safeUnboxMenuLoadingLiveData = false;

        // 0x3f covers all six bits.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is eventStates, a new view model, or a full invalidate.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.eventStates
                        menuVisibility = viewModel.eventStates;
                    }
                    // Registering under id 0 replaces whatever LiveData was observed there before;
                    // with a null view model it passes null and stops observing.
                    updateLiveDataRegistration(0, menuVisibility);


                    if (menuVisibility != null) {
                        // read viewModel.eventStates.getValue()
                        menuVisibilityLiveDataGet = menuVisibility.getValue();
                    }


                    // safeUnbox turns a null Boolean into false, so an unset eventStates value
                    // gives the help item setIsLoading(false).
                    safeUnboxMenuVisibilityLiveData = androidx.databinding.ViewDataBinding.safeUnbox(menuVisibilityLiveDataGet);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.user
                        menuUser = viewModel.user;
                    }
                    // The user LiveData is observed under id 1, so onChangeMenuUser sets 0x2 when
                    // it posts a value.
                    updateLiveDataRegistration(1, menuUser);


                    if (menuUser != null) {
                        // read viewModel.user.getValue()
                        menuUserLiveDataGet = menuUser.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isUserLoggedIn
                        menuLoading = viewModel.isUserLoggedIn;
                    }
                    updateLiveDataRegistration(2, menuLoading);


                    if (menuLoading != null) {
                        // read viewModel.isUserLoggedIn.getValue()
                        menuLoadingLiveDataGet = menuLoading.getValue();
                    }


                    // A null isUserLoggedIn value becomes false, which is passed to setVisible for
                    // both the user identifier and the settings item.
                    safeUnboxMenuLoadingLiveData = androidx.databinding.ViewDataBinding.safeUnbox(menuLoadingLiveDataGet);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.languageTitle
                        menuKycVisibility = viewModel.languageTitle;
                    }
                    // languageTitle is observed under id 3, whose changes set 0x8 through
                    // onFieldChange.
                    updateLiveDataRegistration(3, menuKycVisibility);


                    if (menuKycVisibility != null) {
                        // read viewModel.languageTitle.getValue()
                        menuKycVisibilityLiveDataGet = menuKycVisibility.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The user is passed as is, so setUser receives null whenever the LiveData or the view
            // model is null.
            this.userIdentifier.setUser(menuUserLiveDataGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.valnetia.mobilewidget.core.ui.ViewExtKt.setVisible(this.userIdentifier, safeUnboxMenuLoadingLiveData);
            com.valnetia.mobilewidget.core.ui.ViewExtKt.setVisible(this.settingsItem, safeUnboxMenuLoadingLiveData);
        }
        // The language icon and the danger title color depend on no variable, so they are set only
        // on a full invalidate.
        if ((dirtyFlags & 0x20L) != 0) {

            this.profileItem.setValueIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.profileItem.getContext(), R.drawable.ic_valnetia_language));
            this.settingsItem.setTitleColor(androidx.databinding.ViewDataBinding.getColorFromResource(this.settingsItem, R.color.valnetia_danger));
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The profile item's value title takes the languageTitle string, which may be null.
            this.profileItem.setValueTitle(menuKycVisibilityLiveDataGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.helpItem.setIsLoading(safeUnboxMenuVisibilityLiveData);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
