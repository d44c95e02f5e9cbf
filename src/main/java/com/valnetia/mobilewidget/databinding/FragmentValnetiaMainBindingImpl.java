/*
 * Binds the main buy screen layout to a MainBuyViewModel and to six included child bindings. The
 * static tables tell mapBindings which of the 16 view slots hold included layouts and which are
 * found by id. The constructor casts those slots into the parent's fields, registers the children
 * and clears the mapping tags. Setters and LiveData callbacks only set bits in mDirtyFlags and
 * request a rebind; executeBindings later takes and clears those bits under the lock, applies the
 * ones it tests, then runs each child's pending bindings. setLifecycleOwner, invalidateAll and
 * hasPendingBindings pass through to the same six children.
 */
package com.valnetia.mobilewidget.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.core.ui.ViewExtKt;

public final class FragmentValnetiaMainBindingImpl extends ActivityMainBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 16 is the total number of binding slots. Each setIncludes call names a parent slot, the
        // layout tags of its includes, the slots those includes fill and their layout resources.
        // For slot 0, the root, the toolbar, warning and tooltip layouts land in slots 5, 6 and
        // 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"view_valnetia_toolbar", "view_valnetia_warning_uk", "view_valnetia_tooltip"},
            new int[] {5, 6, 10},
            new int[] {com.valnetia.mobilewidget.R.layout.view_valnetia_toolbar, com.valnetia.mobilewidget.R.layout.view_valnetia_warning_uk, com.valnetia.mobilewidget.R.layout.view_valnetia_tooltip});
        // Slot 1 and the two calls below follow the same pattern: the footer fills slot 9, the
        // quote timer slot 7 and the quote details slot 8.
        sIncludes.setIncludes(1, 
            new String[] {"view_valnetia_footer"},
            new int[] {9},
            new int[] {com.valnetia.mobilewidget.R.layout.view_valnetia_footer});
        sIncludes.setIncludes(2, 
            new String[] {"view_valnetia_quote_timer"},
            new int[] {7},
            new int[] {com.valnetia.mobilewidget.R.layout.view_valnetia_quote_timer});
        sIncludes.setIncludes(3, 
            new String[] {"view_valnetia_quote_details"},
            new int[] {8},
            new int[] {com.valnetia.mobilewidget.R.layout.view_valnetia_quote_details});
        // Views that carry plain ids are found by id rather than by binding tag, and they take
        // slots 11 to 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_wave_uk, 11);
        sViewsWithIds.put(R.id.scrollable_content, 12);
        sViewsWithIds.put(R.id.fragment_container, 13);
        sViewsWithIds.put(R.id.toolbar_wave, 14);
        sViewsWithIds.put(R.id.quote_data_wave, 15);
    }

    public FragmentValnetiaMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an array of 16 entries indexed by
        // the slot numbers above, which the private constructor casts to the parent's field types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentValnetiaMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the parent constructor exactly; a slot paired with the
        // wrong type throws ClassCastException here, at inflation.
        super(bindingComponent, root
            , (FooterBinding) bindings[9]
            , (ClickableLearnMoreBaseBinding) bindings[6]
            , (FrameLayout) bindings[4]
            , (ValnetiaQuoteDetailsBinding) bindings[8]
            , (FrameLayout) bindings[3]
            , (InfoRowBinding) bindings[7]
            , (FrameLayout) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (NestedScrollView) bindings[12]
            , (LinearLayoutCompat) bindings[1]
            , (CopiedNotificationBinding) bindings[10]
            , (View) bindings[14]
            , (View) bindings[11]
            , (ValnetiaToolbarBinding) bindings[5]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.bottomFrameLayout.setTag(null);
        this.containerFrameLayout.setTag(null);
        // setContainedBinding makes this binding the child's container, so a rebind requested by
        // an included layout is passed up to this binding.
        setContainedBinding(this.includedAmountFrom);
        setContainedBinding(this.includedAmountTo);
        setContainedBinding(this.includedBottomSheet);
        setContainedBinding(this.includedInfoRow);
        setContainedBinding(this.includedNavigation);
        setContainedBinding(this.includedPromoInput);
        this.loadingFrameLayout.setTag(null);
        this.rootConstraintLayout.setTag(null);
        this.linearContainer.setTag(null);
        // setRootTag stores this binding on the root view so that DataBindingUtil.getBinding can
        // find it later; invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is flag 9, which every mask in executeBindings contains, so the next pass
                // recomputes everything; assigning the value rather than or-ing it also overwrites
                // the all-ones initial value.
                mDirtyFlags = 0x200L;
        }
        // The children are invalidated too, so a full rebind here reaches all six included
        // layouts.
        includedBottomSheet.invalidateAll();
        includedAmountFrom.invalidateAll();
        includedInfoRow.invalidateAll();
        includedAmountTo.invalidateAll();
        includedPromoInput.invalidateAll();
        includedNavigation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags first and then each child in turn, and returns at the first one
            // that is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedBottomSheet.hasPendingBindings()) {
            return true;
        }
        if (includedAmountFrom.hasPendingBindings()) {
            return true;
        }
        if (includedInfoRow.hasPendingBindings()) {
            return true;
        }
        if (includedAmountTo.hasPendingBindings()) {
            return true;
        }
        if (includedPromoInput.hasPendingBindings()) {
            return true;
        }
        if (includedNavigation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 29 is the layout's id for viewModel; any other id returns false so the caller knows
        // nothing was set, and a value of another type throws ClassCastException.
        if (29 == variableId) {
            setViewModel((com.valnetia.mobilewidget.ui.MainBuyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valnetia.mobilewidget.ui.MainBuyViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 falls inside the 0x308, 0x320 and 0x300 masks, so a new view model re-runs
            // both frame branches and is pushed into includedAmountTo.
            mDirtyFlags |= 0x100L;
        }
        // Tells observers of this binding that variable 29 changed; requestRebind then schedules
        // the pass that ends in executeBindings.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner, so the LiveData it observes follows this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includedBottomSheet.setLifecycleOwner(lifecycleOwner);
        includedAmountFrom.setLifecycleOwner(lifecycleOwner);
        includedInfoRow.setLifecycleOwner(lifecycleOwner);
        includedAmountTo.setLifecycleOwner(lifecycleOwner);
        includedPromoInput.setLifecycleOwner(lifecycleOwner);
        includedNavigation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateLiveDataRegistration, and fieldId 0
        // means the whole observed value changed; any other field id is ignored. When this returns
        // true, the library requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarState(fieldId);
            case 1 :
                return onChangeQuoteDetailsState(fieldId);
            case 2 :
                return onChangeWarningState(fieldId);
            case 3 :
                return onChangeErrorState(fieldId);
            case 4 :
                return onChangeQuoteTimerState(fieldId);
            case 5 :
                return onChangeLoadingState(fieldId);
            case 6 :
                return onChangeTooltipState(fieldId);
            case 7 :
                // Slot 7 has no helper method and sets bit 0x80 directly.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x80L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    /**
     * Each helper below sets one bit, from 0x1 for slot 0 up to 0x40 for slot 6. Of these bits,
     * executeBindings tests only 0x8 and 0x20, so a change in any other slot marks the binding
     * dirty and leads only to the child passes.
     */
    public final boolean onChangeToolbarState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeQuoteDetailsState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeWarningState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeErrorState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeQuoteTimerState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoadingState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTooltipState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while bindings
        // run sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> errorStateIsVisible = null;
        com.valnetia.mobilewidget.ui.MainBuyViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> loadingStateIsVisible = null;
        int loadingStateViewVISIBLEViewGONE = 0;
        boolean errorStateIsVisibleGetValue = false;

        // 0x328 joins flags 3, 5, 8 and 9; the inner checks split it into 0x308 for the loading
        // frame and 0x320 for the error container.
        if ((dirtyFlags & 0x328L) != 0) {


            if ((dirtyFlags & 0x308L) != 0) {
                    boolean loadingStateIsVisibleGetValue = false;

                    // MainBuyViewModel has no loading state of its own: the screens show and hide
                    // loadingFrameLayout themselves (CardMethodHostActions, BaseQuoteFragment), so
                    // nothing is observed here.
                    // Slot 3 ties this LiveData to onFieldChange(3), whose bit 0x8 is part of
                    // 0x308, so a new value recomputes the loading frame. A null here drops the
                    // earlier observer in that slot.
                    updateLiveDataRegistration(3, loadingStateIsVisible);


                    if (loadingStateIsVisible != null) {
                        // read viewModel.loadingState.isVisible.getValue()
                        loadingStateIsVisibleGetValue = ViewDataBinding.safeUnbox(loadingStateIsVisible.getValue());
                    }


                    // A true value gives View.VISIBLE; false, including a null value that
                    // safeUnbox turns into false, gives View.GONE.
                    loadingStateViewVISIBLEViewGONE = ((loadingStateIsVisibleGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x320L) != 0) {
                // MainBuyViewModel has no error flag for this container, so nothing is observed.
                // Slot 5 feeds onFieldChange(5) and bit 0x20, which is the bit 0x320 tests. The
                // slot numbers and bits must stay matched for the error container to follow its
                // LiveData.
                updateLiveDataRegistration(5, errorStateIsVisible);


                if (errorStateIsVisible != null) {
                    // read viewModel.isErrorVisible.getValue()
                    errorStateIsVisibleGetValue = ViewDataBinding.safeUnbox(errorStateIsVisible.getValue());
                }
            }
        }
        // With nothing observed the frames keep the visibility the layout and the screens give
        // them.
        if ((dirtyFlags & 0x308L) != 0 && loadingStateIsVisible != null) {

            this.loadingFrameLayout.setVisibility(loadingStateViewVISIBLEViewGONE);
        }
        // Only flags 8 and 9 reach this: a new view model or a full invalidate hands the view
        // model to includedAmountTo, which binds it in its own pass below.
        if ((dirtyFlags & 0x300L) != 0) {

            this.includedAmountTo.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x320L) != 0 && errorStateIsVisible != null) {

            // Receives the unboxed flag, which is false when the LiveData holds null.
            ViewExtKt.setVisible(this.containerFrameLayout, errorStateIsVisibleGetValue);
        }
        // The children run last, so they bind with whatever this pass has just given them, such as
        // includedAmountTo's new view model; executeBindingsOn runs a child only when it has
        // pending bindings.
        executeBindingsOn(includedBottomSheet);
        executeBindingsOn(includedAmountFrom);
        executeBindingsOn(includedInfoRow);
        executeBindingsOn(includedAmountTo);
        executeBindingsOn(includedPromoInput);
        executeBindingsOn(includedNavigation);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): quote details binding
        flag 1 (0x2L): toolbar binding
        flag 2 (0x4L): tooltip binding
        flag 3 (0x8L): viewModel.loadingState.isVisible
        flag 4 (0x10L): quote timer binding
        flag 5 (0x20L): viewModel.isErrorVisible
        flag 6 (0x40L): footer binding
        flag 7 (0x80L): warning binding
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
