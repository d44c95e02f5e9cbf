/*
 * Runs the perpetual order list screen: an action bar with a position tab, an order tab and a
 * filter button, above one container holding a position fragment and a delegation fragment.
 * handleIntent must have run before initView, because initView reads the orderListStatus it sets
 * to choose the starting tab. The tab index sits in an observable delegate, so each change of its
 * value, whether from a tab click or from initView, runs switchTabFragment. The filter button
 * opens a filter dialog through a 600 ms click throttle.
 */
package com.quarenia.trade.modules.contract.perpetual.orderlist;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.quarenia.trade.base.component.activity.BaseViewBindingActivity;
import com.quarenia.trade.play.R;

import com.quarenia.trade.databinding.ActionBarViewBinding;
import com.quarenia.trade.databinding.ActivityPerpetualOrderListBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.properties.Delegates;
import com.quarenia.trade.modules.contract.perpetual.orderlist.fragment.DelegationInfoFragment;
import com.quarenia.trade.modules.assets.spot.record.list.dialogfragment.FilterDialogFragment;
import com.quarenia.trade.modules.strategy.viewmodel.FilterViewModel;
import com.quarenia.trade.base.component.dialog.DialogUtil;
import kotlin.jvm.internal.Intrinsics;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import com.quarenia.trade.modules.perpetual.orderlist.fragment.PerpetualPositionInfoFragment;
import org.aspectj.lang.ProceedingJoinPoint;
import kotlin.properties.ReadWriteProperty;
import kotlin.jvm.internal.Reflection;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import kotlin.Unit;
import com.quarenia.trade.utils.UriUtils;

public final class PerpetualOrderListActivity extends BaseViewBindingActivity {

    /**
     * Set once by initJoinPoints in the static initializer; showFilterDialogFragment builds a join
     * point from it on each call.
     */
    private static JoinPoint.StaticPart showFilterDialogStaticPart = null;

    /**
     * Property metadata passed to the delegate on every get and set; entry 0 describes indexInfo.
     */
    static final KProperty[] delegatedProperties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(PerpetualOrderListActivity.class), "indexInfo", "getIndexInfo()I"))};

    public static final PerpetualOrderListActivity.Companion Companion;
    private FilterViewModel filterViewModel;
    /**
     * 0 selects the position tab at start and any other value the order tab; also passed to a
     * newly created delegation fragment.
     */
    private int orderListStatus;
    /**
     * Read only from the extras and only passed on to the delegation fragment.
     */
    private int orderListType;
    /**
     * Holds the tab index, starting at 0; a write with a different value calls switchTabFragment
     * through onIndexInfoChanged.
     */
    private final ReadWriteProperty indexInfoDelegate;
    private ActivityPerpetualOrderListBinding binding;
    /**
     * -1 means no sub-tab was asked for. Only a deep link sets it, and it is copied into whichever
     * fragment is created next.
     */
    private int secondPageTab = -1;

    public static final void onIndexInfoChanged(PerpetualOrderListActivity activity) {
        activity.switchTabFragment();
    }

    private static final void onBackClick(PerpetualOrderListActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    private static final void onFilterButtonClick(PerpetualOrderListActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.showFilterDialogFragment();
    }

    private static final void onPositionTabClick(PerpetualOrderListActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.setIndexInfo(0);
    }

    private static final void onOrderTabClick(PerpetualOrderListActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.setIndexInfo(1);
    }

    /**
     * Ignores the posted value and reads the visibility from the view model instead.
     * filterViewModel is assigned in initView before the observers are added, so the throw path is
     * only reached if that order changes.
     */
    private static final void onFilterDataChanged(PerpetualOrderListActivity activity, Integer filterData) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ImageView filterButton = activity.getActionBarView().filterButton;
        FilterViewModel viewModel = activity.filterViewModel;
        if (viewModel != null) {
            filterButton.setVisibility(viewModel.isFilterVisible() ? View.VISIBLE : View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("filterViewModel");
        }
    }

    private static final void onFilterVisibilityChanged(PerpetualOrderListActivity activity, Integer value) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ImageView filterButton = activity.getActionBarView().filterButton;
        FilterViewModel viewModel = activity.filterViewModel;
        if (viewModel != null) {
            filterButton.setVisibility(viewModel.isFilterVisible() ? View.VISIBLE : View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("filterViewModel");
        }
    }

    public static final void launchWithStatusAndType(Context context, int orderListStatus, int orderListType) {
        PerpetualOrderListActivity.Companion.startWithStatusAndType(context, orderListStatus, orderListType);
    }

    /**
     * Writes through the delegate, so setting the current value again is a no-op.
     */
    private final void setIndexInfo(int value) {
        this.indexInfoDelegate.setValue(this, delegatedProperties[0], value);
    }

    private final int getIndexInfo() {
        return ((Number) this.indexInfoDelegate.getValue(this, delegatedProperties[0])).intValue();
    }

    /**
     * Wraps the call in a join point and hands it to the throttle, which decides whether the
     * dialog opens.
     */
    private final void showFilterDialogFragment() {
        JoinPoint joinPoint = Factory.makeJP(showFilterDialogStaticPart, this, this);
        showFilterDialogWithThrottle(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Creates a new FilterDialogFragment for every accepted click.
     */
    private static final void openFilterFragment(PerpetualOrderListActivity activity, JoinPoint joinPoint) {
        FilterDialogFragment dialogFragment = new FilterDialogFragment();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        DialogUtil.show(dialogFragment, fragmentManager);
    }


    /**
     * Makes the chosen tab's fragment visible and hides the other. Fragments are found by tag, so
     * each is created at most once and afterwards only shown or hidden, keeping its state.
     * fragmentTransaction stays null when the lookup found nothing, which is the signal to create
     * one. Example: on the first switch to index 1, the delegation fragment is missing, so it is
     * added with status, type and any sub-tab, while an existing position fragment is hidden.
     */
    private final void switchTabFragment() {
        Fragment positionFragment = this.getSupportFragmentManager().findFragmentByTag("fragment_position_info");
        Fragment delegationFragment = this.getSupportFragmentManager().findFragmentByTag("fragment_delegation_info");
        FragmentTransaction fragmentTransaction = null;
        FragmentTransaction fragmentTransaction2;
        if (this.getIndexInfo() == 0) {
            this.getActionBarView().positionTab.setTextColor(ContextCompat.getColor(this, R.color.color_text_primary));
            // The selected tab is 20sp and the other 16sp.
            this.getActionBarView().positionTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
            this.getActionBarView().orderTab.setTextColor(ContextCompat.getColor(this, R.color.color_text_tertiary));
            this.getActionBarView().orderTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
            fragmentTransaction2 = this.getSupportFragmentManager().beginTransaction();
            FilterViewModel viewModel = this.filterViewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("filterViewModel");
            }

            // Tells the view model which tab is active before the fragment change is committed.
            viewModel.setTabIndex(0);
            if (positionFragment != null) {
                fragmentTransaction = fragmentTransaction2.show(positionFragment);
            }

            if (fragmentTransaction == null) {
                Fragment fragment = (Fragment)(new PerpetualPositionInfoFragment());
                Bundle bundle = new Bundle();
                int tab = this.secondPageTab;
                if (tab != -1) {
                    bundle.putInt("second_page_tab", tab);
                }

                Unit unit = Unit.INSTANCE;
                ((Fragment)fragment).setArguments(bundle);
                // The tag must match the one looked up at the top, or a second position fragment
                // would be added on the next switch.
                fragmentTransaction2.add(R.id.fragment_container_view, (Fragment)fragment, "fragment_position_info");
            }

            if (delegationFragment != null) {
                fragmentTransaction2.hide(delegationFragment);
            }

            // commit only schedules the transaction, so the fragment change happens after this
            // method returns.
            fragmentTransaction2.commit();
        } else {
            // Any index other than 0 is treated as the order tab.
            FilterViewModel viewModel = this.filterViewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("filterViewModel");
            }

            viewModel.setTabIndex(1);
            this.getActionBarView().orderTab.setTextColor(ContextCompat.getColor(this, R.color.color_text_primary));
            this.getActionBarView().orderTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
            this.getActionBarView().positionTab.setTextColor(ContextCompat.getColor(this, R.color.color_text_tertiary));
            this.getActionBarView().positionTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
            fragmentTransaction2 = this.getSupportFragmentManager().beginTransaction();
            if (delegationFragment != null) {
                fragmentTransaction = fragmentTransaction2.show(delegationFragment);
            }

            if (fragmentTransaction == null) {
                Fragment fragment = (Fragment)(new DelegationInfoFragment());
                Bundle bundle = new Bundle();
                bundle.putInt("order_list_status", this.orderListStatus);
                bundle.putInt("order_list_type", this.orderListType);
                int tab = this.secondPageTab;
                if (tab != -1) {
                    bundle.putInt("second_page_tab", tab);
                }

                Unit unit = Unit.INSTANCE;
                ((Fragment)fragment).setArguments(bundle);
                fragmentTransaction2.add(R.id.fragment_container_view, (Fragment)fragment, "fragment_delegation_info");
            }

            if (positionFragment != null) {
                fragmentTransaction2.hide(positionFragment);
            }

            fragmentTransaction2.commit();
        }

    }

    /**
     * Reads binding, so it works only after createContentView has run.
     */
    private final ActionBarViewBinding getActionBarView() {
        ActionBarViewBinding actionBarView = this.binding.actionBar;
        Intrinsics.checkNotNullExpressionValue(actionBarView, "binding.actionBar");
        return actionBarView;
    }

    /**
     * A deep link chooses the tab and sub-tab from its type query parameter, with current_position
     * passed as the fallback. Example: type=history_order sets orderListStatus 1 and secondPageTab
     * 1, so the order tab opens and its new fragment receives second_page_tab 1. An unrecognised
     * type changes neither field but still counts as handled, so the extras are then ignored.
     */
    @Override
    protected void handleIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        Uri uri = intent.getData();
        Unit handled;
        if (uri == null) {
            handled = null;
        } else {
            String type = UriUtils.getQueryParameter(uri, "type", "current_position");
            if (Intrinsics.areEqual("current_position", type)) {
                this.orderListStatus = 0;
                this.secondPageTab = 0;
            } else if (Intrinsics.areEqual("history_position", type)) {
                this.orderListStatus = 0;
                this.secondPageTab = 1;
            } else if (Intrinsics.areEqual("funding_rate", type)) {
                this.orderListStatus = 0;
                this.secondPageTab = 2;
            } else if (Intrinsics.areEqual("current_order", type)) {
                this.orderListStatus = 1;
                this.secondPageTab = 0;
            } else if (Intrinsics.areEqual("history_order", type)) {
                this.orderListStatus = 1;
                this.secondPageTab = 1;
            } else if (Intrinsics.areEqual("deal_record", type)) {
                this.orderListStatus = 1;
                this.secondPageTab = 2;
            }

            // Set for every non-null uri, whatever its type matched.
            handled = Unit.INSTANCE;
        }

        // Without a deep link uri, the extras decide what is shown
        if (handled == null) {
            // Both extras default to 0, so a plain start opens the position tab.
            this.orderListStatus = intent.getIntExtra("order_list_status", 0);
            this.orderListType = intent.getIntExtra("order_list_type", 0);
        }

    }

    @Override
    protected void initView() {
        // The view model is scoped to this activity and must be assigned before any observer or
        // switchTabFragment reads it.
        this.filterViewModel = new ViewModelProvider(this).get(FilterViewModel.class);
        FilterViewModel viewModel = this.filterViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filterViewModel");
        }

        PerpetualOrderListActivity activity = this;

        viewModel.getFilterDataLiveData().observe(this, value -> onFilterDataChanged(activity, (Integer) value));
        viewModel = this.filterViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filterViewModel");
        }

        viewModel.getFilterVisibilityLiveData().observe(this, value -> onFilterVisibilityChanged(activity, (Integer) value));

        ActionBarViewBinding actionBarView = this.getActionBarView();
        actionBarView.backButton.setOnClickListener(view -> onBackClick(activity, view));
        actionBarView.filterButton.setOnClickListener(view -> onFilterButtonClick(activity, view));
        actionBarView.positionTab.setOnClickListener(view -> onPositionTabClick(activity, view));
        actionBarView.orderTab.setOnClickListener(view -> onOrderTabClick(activity, view));
        int index;
        // Index 0 is the initial value, so setting it triggers no change callback
        if (this.orderListStatus == 0) {
            // The position tab is shown by calling directly because writing 0 over the initial 0
            // would not fire.
            this.switchTabFragment();
            index = 0;
        } else {
            // Writing 1 over the initial 0 fires the delegate, which runs switchTabFragment.
            index = 1;
        }

        this.setIndexInfo(index);
    }

    @Override
    protected View createContentView() {
        ActivityPerpetualOrderListBinding inflated = ActivityPerpetualOrderListBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        // Assigned before the root is returned, so getActionBarView can use it from initView
        // onward.
        this.binding = inflated;
        LinearLayout root = inflated.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    static {
        // The join point has to exist before any instance can call showFilterDialogFragment.
        initJoinPoints();
        Companion = new PerpetualOrderListActivity.Companion((DefaultConstructorMarker)null);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PerpetualOrderListActivity.kt", PerpetualOrderListActivity.class);
        showFilterDialogStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("12", "showFilterDialogFragment", "com.quarenia.trade.modules.contract.perpetual.orderlist.PerpetualOrderListActivity", "", "", "", "void"), 110);
    }

    // Ignores calls that follow the last accepted one within 600 ms
    private static final void showFilterDialogWithThrottle(PerpetualOrderListActivity activity, JoinPoint joinPoint, FilterFastClickAspect throttle, ProceedingJoinPoint proceedingJoinPoint) {
        // Example: if the last accepted click was at 1000 ms, a call at 1400 ms is dropped (400 <
        // 600), while one at 1600 ms opens the dialog and resets the stored time. The last click
        // time is read and written through static methods of FilterFastClickAspect.
        long curTime = System.currentTimeMillis();
        if (curTime - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());

            try {
                openFilterFragment(activity, (JoinPoint) proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }

    public PerpetualOrderListActivity() {
        Delegates delegates = Delegates.INSTANCE;
        Integer initialValue = 0;
        // The delegate starts at 0, which initView relies on when it picks the starting tab.
        this.indexInfoDelegate = (ReadWriteProperty)(new IndexInfoObservable(initialValue, this));
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Starts with no extras, so orderListStatus falls back to 0 and the position tab opens.
         */
        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, PerpetualOrderListActivity.class);
            context.startActivity(intent);
        }

        /**
         * Puts the extras that handleIntent reads when the intent carries no uri.
         */
        public final void startWithStatusAndType(Context context, int orderListStatus, int orderListType) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, PerpetualOrderListActivity.class);
            intent.putExtra("order_list_status", orderListStatus);
            intent.putExtra("order_list_type", orderListType);
            Unit unit = Unit.INSTANCE;
            context.startActivity(intent);
        }
    }
}
