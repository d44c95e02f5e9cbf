/*
 * Declares the data binding for the activity_valnetia_main layout. The constructor receives the
 * layout's views and included bindings and stores each in a public final field, and inflate builds
 * an instance through ViewDataBinding with the default binding component. The class is abstract,
 * so a concrete subclass must supply setViewModel and do the actual binding work.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.ui.MainBuyViewModel;

public abstract class ActivityMainBinding extends ViewDataBinding {
    /**
     * Not final and null until something assigns it, unlike the view fields, which are fixed once
     * the constructor runs.
     */
    public MainBuyViewModel viewModel;
    public final FooterBinding includedPromoInput;
    public final ClickableLearnMoreBaseBinding includedAmountFrom;
    public final ValnetiaQuoteDetailsBinding includedAmountTo;
    public final InfoRowBinding includedInfoRow;
    public final CopiedNotificationBinding includedNavigation;
    public ActivityMainBinding(DataBindingComponent _bindingComponent, View _root,
            FooterBinding includedPromoInput,
            ClickableLearnMoreBaseBinding includedAmountFrom,
            FrameLayout bottomFrameLayout,
            ValnetiaQuoteDetailsBinding includedAmountTo,
            FrameLayout containerFrameLayout,
            InfoRowBinding includedInfoRow,
            FrameLayout loadingFrameLayout,
            ConstraintLayout rootConstraintLayout,
            NestedScrollView scrollContainer,
            LinearLayoutCompat linearContainer,
            CopiedNotificationBinding includedNavigation,
            View divider1,
            View divider2,
            ValnetiaToolbarBinding includedBottomSheet) {
        // The third argument is the number of observed local field slots ViewDataBinding reserves
        // for change tracking, so a subclass can register observables in slots 0 to 7.
        super((Object) _bindingComponent, _root, 8);
        this.includedPromoInput = includedPromoInput;
        this.includedAmountFrom = includedAmountFrom;
        this.bottomFrameLayout = bottomFrameLayout;
        this.includedAmountTo = includedAmountTo;
        this.containerFrameLayout = containerFrameLayout;
        this.includedInfoRow = includedInfoRow;
        this.loadingFrameLayout = loadingFrameLayout;
        this.rootConstraintLayout = rootConstraintLayout;
        this.scrollContainer = scrollContainer;
        this.linearContainer = linearContainer;
        this.includedNavigation = includedNavigation;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.includedBottomSheet = includedBottomSheet;
    }
    @Nullable
    public static ActivityMainBinding inflate(
            @NonNull LayoutInflater inflater
            ) {
        // This returns whatever component was installed with DataBindingUtil.setDefaultComponent,
        // or null if none was installed.
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // The result is cast to this type. It is non-null only when the inflated layout is
        // activity_valnetia_main.
        return (ActivityMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_valnetia_main, null, false, component);
    }
    // Views
    @NonNull
    public final LinearLayoutCompat linearContainer;
    @NonNull
    public final ConstraintLayout rootConstraintLayout;
    @NonNull
    public final NestedScrollView scrollContainer;
    @NonNull
    public final ValnetiaToolbarBinding includedBottomSheet;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final FrameLayout bottomFrameLayout;
    @NonNull
    public final FrameLayout containerFrameLayout;
    @NonNull
    public final FrameLayout loadingFrameLayout;

    /**
     * Implementations decide which dirty bit to mark and when to request a rebind for a new view
     * model, and a null argument is allowed.
     */
    public abstract void setViewModel(@Nullable MainBuyViewModel viewModel);
}
