/*
 * Custom header for a five-page order list that keeps one selected position, 0 to 4, and draws the
 * main tabs (current, history, margin), the normal and plan sub-tabs, order counts and a
 * cancel-all button from it. Tab clicks write the position through an observable delegate, whose
 * afterChange calls updateUI only on a real change; updateUI moves an attached ViewPager and
 * restyles the header. The view binding is created in onFinishInflate, and every method that reads
 * it throws if called before that. The host feeds counts in through setters and receives
 * cancel-all and hide-other events through listeners, while the jump icon opens the order list
 * screen with flags derived from the position.
 */
package com.quarenia.trade.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.viewpager.widget.ViewPager;

import com.quarenia.trade.databinding.LayoutTradeMainOrderListHeaderBinding;
import com.quarenia.trade.modules.exchange.activity.ExchangeOrderListActivity;
import com.quarenia.trade.play.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.properties.Delegates;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;
import com.quarenia.uicommon.extension.ViewExtensions;

@Keep
public final class TradeMainOrderListHeaderLayout extends FrameLayout {

    /**
     * Positions 0 and 1 belong to the current tab, 2 and 3 to history, and 4 to margin; within
     * current and history the even value is the normal sub-tab and the odd value the plan sub-tab.
     * updateUI passes the same number to ViewPager.setCurrentItem, so positions double as page
     * indices.
     */
    public static final int POSITION_CURRENT_NORMAL = 0;
    public static final int POSITION_CURRENT_PLAN = 1;
    public static final int POSITION_HISTORY_NORMAL = 2;
    public static final int POSITION_HISTORY_PLAN = 3;
    public static final int POSITION_MARGIN = 4;

    /**
     * Number of positions, 0 through 4.
     */
    public static final int PAGE_COUNT = 5;

    /**
     * Property reference handed to the delegate's getValue and setValue, which is the property
     * that afterChange receives.
     */
    static final KProperty[] $$delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(
            TradeMainOrderListHeaderLayout.class, "currentPosition", "getCurrentPosition()I", 0))};

    public static final Companion Companion = new Companion(null);

    /**
     * Starts at 0 and is written only through CurrentPositionObserver, so each change of value
     * triggers one redraw.
     */
    private final ReadWriteProperty currentPosition$delegate;

    /**
     * Null until onFinishInflate; every reader below throws UninitializedPropertyAccessException
     * while it is still null.
     */
    private LayoutTradeMainOrderListHeaderBinding binding;
    /**
     * Shown in the sub-tab labels and summed into the current tab label; set by the host.
     */
    private int currentNormalCount;
    private int currentPlanCount;
    /**
     * Last sub-tab tapped (true normal, false plan), kept so that switching main tabs preserves
     * it: after tapping plan under current, tapping history goes to 3 rather than 2.
     */
    private boolean isPreSubNormal = true;
    /**
     * May stay null; position changes then restyle the header without moving any pager.
     */
    private ViewPager viewPager;
    /**
     * Host callbacks that may be absent; every call site checks for null and reads the field at
     * call time, so the latest registration wins.
     */
    private Function1<? super Integer, Unit> onCancelAllListener;
    private Function1<? super Boolean, Unit> onHideOtherListener;

    public TradeMainOrderListHeaderLayout(Context context) {
        this(context, null);
    }

    /**
     * Assigning the initial 0 does not run afterChange, so nothing is drawn here; the first render
     * happens in onFinishInflate.
     */
    public TradeMainOrderListHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Delegates delegates = Delegates.INSTANCE;
        this.currentPosition$delegate = new CurrentPositionObserver(0, this);

        inflate(context, R.layout.layout_trade_main_order_list_header, this);
    }

    /**
     * Cannot be null, because the delegate starts at 0 and receives only ints.
     */
    private int getCurrentPosition() {
        return ((Number)this.currentPosition$delegate.getValue(this, $$delegatedProperties[0])).intValue();
    }

    /**
     * Highlights one main tab: 0 is current, 1 is history, any other value is margin. The chosen
     * tab shows its indicator with primary text, and the other two hide theirs and use tertiary
     * text.
     */
    private void resetIndicator(int tab) {
        LayoutTradeMainOrderListHeaderBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        switch (tab) {
            case 0:
                binding.currentIndicator.setVisibility(VISIBLE);
                binding.historyIndicator.setVisibility(GONE);
                binding.marginIndicator.setVisibility(GONE);
                binding.currentTabText.setTextColor(ViewExtensions.getColor(this, R.color.color_text_primary));
                binding.historyTabText.setTextColor(ViewExtensions.getColor(this, R.color.color_text_tertiary));
                binding.marginTabText.setTextColor(ViewExtensions.getColor(this, R.color.color_text_tertiary));
                break;
            case 1:
                binding.currentIndicator.setVisibility(GONE);
                binding.historyIndicator.setVisibility(VISIBLE);
                binding.marginIndicator.setVisibility(GONE);
                binding.currentTabText.setTextColor(ViewExtensions.getColor(this, R.color.color_text_tertiary));
                binding.historyTabText.setTextColor(ViewExtensions.getColor(this, R.color.color_text_primary));
                binding.marginTabText.setTextColor(ViewExtensions.getColor(this, R.color.color_text_tertiary));
                break;
            default:
                binding.currentIndicator.setVisibility(GONE);
                binding.historyIndicator.setVisibility(GONE);
                binding.marginIndicator.setVisibility(VISIBLE);
                binding.currentTabText.setTextColor(ViewExtensions.getColor(this, R.color.color_text_tertiary));
                binding.historyTabText.setTextColor(ViewExtensions.getColor(this, R.color.color_text_tertiary));
                binding.marginTabText.setTextColor(ViewExtensions.getColor(this, R.color.color_text_primary));
                break;
        }
    }

    /**
     * true tints the normal pill with the bamboo accent and greys the plan pill, and false does
     * the reverse; labels are set separately by updateUI.
     */
    private void resetSubIndicator(boolean isNormalSelected) {
        LayoutTradeMainOrderListHeaderBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        if (isNormalSelected) {
            binding.normalOrderText.setBackgroundTintList(
                    androidx.core.content.ContextCompat.getColorStateList(getContext(), R.color.color_bamboo_500_alpha_16));
            binding.normalOrderText.setTextColor(ViewExtensions.getColor(this, R.color.color_bamboo_500));

            binding.planOrderText.setBackgroundTintList(
                    androidx.core.content.ContextCompat.getColorStateList(getContext(), R.color.color_bg_secondary));
            binding.planOrderText.setTextColor(ViewExtensions.getColor(this, R.color.color_text_secondary));
        } else {
            binding.normalOrderText.setBackgroundTintList(
                    androidx.core.content.ContextCompat.getColorStateList(getContext(), R.color.color_bg_secondary));
            binding.normalOrderText.setTextColor(ViewExtensions.getColor(this, R.color.color_text_secondary));

            binding.planOrderText.setBackgroundTintList(
                    androidx.core.content.ContextCompat.getColorStateList(getContext(), R.color.color_bamboo_500_alpha_16));
            binding.planOrderText.setTextColor(ViewExtensions.getColor(this, R.color.color_bamboo_500));
        }
    }

    /**
     * Runs afterChange synchronously, so a new value reaches updateUI before this returns.
     */
    private void setCurrentPosition(int position) {
        this.currentPosition$delegate.setValue(this, $$delegatedProperties[0], Integer.valueOf(position));
    }

    /**
     * With 3 normal and 2 plan orders the tab uses the count form with 5; only a sum of exactly 0
     * gives the plain label.
     */
    private void updateCurrentOrderCount() {
        int count = this.currentNormalCount + this.currentPlanCount;
        LayoutTradeMainOrderListHeaderBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.currentTabText.setText(count == 0 ?
                ViewExtensions.getString(this, R.string.current_order) :
                ViewExtensions.formatString(this, R.string.current_order_with_count, count));
    }

    /**
     * Package-private so the observer can call it; the count setters also call it to refresh
     * labels.
     */
    final void updateUI(int currentPosition) {
        LayoutTradeMainOrderListHeaderBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        ViewPager viewPager = this.viewPager;
        if (viewPager != null) {
            // false switches pages without the scroll animation.
            viewPager.setCurrentItem(currentPosition, false);
        }

        // Cancel-all shows only on the current positions, and only if the selected sub-tab's count
        // is non-zero: position 1 with 0 plan and 4 normal orders hides it.
        switch (currentPosition) {
            case POSITION_CURRENT_NORMAL:
                binding.subTabsLayout.setVisibility(VISIBLE);
                binding.divider.setVisibility(VISIBLE);
                resetIndicator(0);
                resetSubIndicator(true);

                binding.normalOrderText.setText(
                        ViewExtensions.formatString(this, R.string.current_order_normal, String.valueOf(getCurrentNormalCount())));
                binding.planOrderText.setText(
                        ViewExtensions.formatString(this, R.string.current_order_plan, String.valueOf(getCurrentPlanCount())));
                binding.cancelAllText.setVisibility(getCurrentNormalCount() == 0 ? GONE : VISIBLE);
                break;
            case POSITION_CURRENT_PLAN:
                binding.subTabsLayout.setVisibility(VISIBLE);
                binding.divider.setVisibility(VISIBLE);
                resetIndicator(0);
                resetSubIndicator(false);

                binding.normalOrderText.setText(
                        ViewExtensions.formatString(this, R.string.current_order_normal, String.valueOf(getCurrentNormalCount())));
                binding.planOrderText.setText(
                        ViewExtensions.formatString(this, R.string.current_order_plan, String.valueOf(getCurrentPlanCount())));
                binding.cancelAllText.setVisibility(getCurrentPlanCount() == 0 ? GONE : VISIBLE);
                break;
            case POSITION_HISTORY_NORMAL:
                binding.subTabsLayout.setVisibility(VISIBLE);
                binding.divider.setVisibility(VISIBLE);
                resetIndicator(1);
                resetSubIndicator(true);

                // History labels are fixed strings with no counts.
                binding.normalOrderText.setText(R.string.history_order_normal);
                binding.planOrderText.setText(R.string.history_order_plan);
                binding.cancelAllText.setVisibility(GONE);
                break;
            case POSITION_HISTORY_PLAN:
                binding.subTabsLayout.setVisibility(VISIBLE);
                binding.divider.setVisibility(VISIBLE);
                resetIndicator(1);
                resetSubIndicator(false);

                binding.normalOrderText.setText(R.string.history_order_normal);
                binding.planOrderText.setText(R.string.history_order_plan);
                binding.cancelAllText.setVisibility(GONE);
                break;
            // Position 4 or any out-of-range value hides the sub-tabs and divider, leaving their
            // styling and labels as they were.
            default:
                binding.subTabsLayout.setVisibility(GONE);
                binding.divider.setVisibility(GONE);
                resetIndicator(2);
                break;
        }
    }

    public final int getCurrentNormalCount() {
        return this.currentNormalCount;
    }

    public final int getCurrentPlanCount() {
        return this.currentPlanCount;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds the children that the constructor inflated, starting from root_view2; this must
        // happen before any method that reads binding.
        LayoutTradeMainOrderListHeaderBinding binding = LayoutTradeMainOrderListHeaderBinding.bind(
                findViewById(R.id.root_view2));
        Intrinsics.checkNotNullExpressionValue(binding, "bind(findViewById(R.id.root_view2))");
        this.binding = binding;

        ViewExtensions.setOnClickAction(binding.jumpOrderListIcon, new JumpOrderListAction());

        // The checkbox's initial state goes out only if a listener is already registered; one set
        // later hears only subsequent toggles.
        if (this.onHideOtherListener != null) {
            this.onHideOtherListener.invoke(binding.hideOtherMarketCheckBox.isChecked());
        }
        binding.hideOtherMarketCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (this.onHideOtherListener != null) {
                this.onHideOtherListener.invoke(isChecked);
            }
        });

        ViewExtensions.setOnClickAction(binding.cancelAllText, new CancelAllAction());

        // Returns to the current tab on the last chosen sub-tab, then scrolls the tab strip to its
        // start edge: left in left-to-right layouts, right in right-to-left ones.
        binding.currentTabText.setOnClickListener(v -> {
            setCurrentPosition(isPreSubNormal ? POSITION_CURRENT_NORMAL : POSITION_CURRENT_PLAN);
            binding.tabScrollView.fullScroll(ViewExtensions.isRtl(this) ? View.FOCUS_RIGHT : View.FOCUS_LEFT);
        });
        binding.historyTabText.setOnClickListener(v -> {
            setCurrentPosition(isPreSubNormal ? POSITION_HISTORY_NORMAL : POSITION_HISTORY_PLAN);
        });
        // Scrolls to the end edge, mirroring the current-tab handler.
        binding.marginTabText.setOnClickListener(v -> {
            setCurrentPosition(POSITION_MARGIN);
            binding.tabScrollView.fullScroll(ViewExtensions.isRtl(this) ? View.FOCUS_LEFT : View.FOCUS_RIGHT);
        });
        // Stays on the same main tab: position 0 or 1 maps to 0, and any other (2, 3, 4) maps to
        // 2. The flag is set after the position is chosen, so it has no effect on this choice.
        binding.normalOrderText.setOnClickListener(v -> {
            setCurrentPosition(
                    getCurrentPosition() != POSITION_CURRENT_NORMAL && getCurrentPosition() != POSITION_CURRENT_PLAN ?
                            POSITION_HISTORY_NORMAL : POSITION_CURRENT_NORMAL);
            isPreSubNormal = true;
        });
        // Same mapping for plan: 0 or 1 gives 1, and any other gives 3.
        binding.planOrderText.setOnClickListener(v -> {
            setCurrentPosition(
                    getCurrentPosition() != POSITION_CURRENT_NORMAL && getCurrentPosition() != POSITION_CURRENT_PLAN ?
                            POSITION_HISTORY_PLAN : POSITION_CURRENT_PLAN);
            isPreSubNormal = false;
        });

        // Needed because the delegate already holds 0, and setting 0 again would not fire
        // afterChange.
        updateUI(getCurrentPosition());
    }

    /**
     * Throws if called before onFinishInflate.
     */
    public final void setCbHideOtherMarketVisibility(int visibility) {
        LayoutTradeMainOrderListHeaderBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.hideOtherMarketCheckBox.setVisibility(visibility);
    }

    /**
     * Redraws with the unchanged position so the sub-tab labels and cancel-all visibility pick up
     * the new count, then relabels the current tab. Both steps read binding, and updateUI also
     * re-selects the same pager item.
     */
    public final void setCurrentNormalCount(int count) {
        this.currentNormalCount = count;
        updateUI(getCurrentPosition());
        updateCurrentOrderCount();
    }

    public final void setCurrentPlanCount(int count) {
        this.currentPlanCount = count;
        updateUI(getCurrentPosition());
        updateCurrentOrderCount();
    }

    /**
     * The listener receives the position held at tap time.
     */
    public final void setOnCancelAllListener(Function1<? super Integer, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.onCancelAllListener = listener;
    }

    public final void setOnHideOtherListener(Function1<? super Boolean, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.onHideOtherListener = listener;
    }

    /**
     * updateUI treats the position as the page index, so the pager's pages must follow positions 0
     * to 4 in order.
     */
    public final void setupViewPager(ViewPager viewPager) {
        Intrinsics.checkNotNullParameter(viewPager, "viewPager");
        this.viewPager = viewPager;
    }

    /**
     * Installed as the cancel-all click action; invoke forwards to cancelAll and returns Unit, as
     * Function0 requires.
     */
    public final class CancelAllAction extends Lambda implements Function0 {
        public CancelAllAction() {
            super(0);
        }

        public final void cancelAll() {
            // A tap with no listener registered does nothing.
            if (TradeMainOrderListHeaderLayout.this.onCancelAllListener != null) {
                TradeMainOrderListHeaderLayout.this.onCancelAllListener.invoke(
                        getCurrentPosition());
            }
        }

        @Override
        public Object invoke() {
            cancelAll();
            return Unit.INSTANCE;
        }
    }

    public final class JumpOrderListAction extends Lambda implements Function0 {
        public JumpOrderListAction() {
            super(0);
        }

        /**
         * Two flags come from the position. The first is 1 for history or margin (2, 3, 4) and 0
         * for current (0, 1); the second is 1 only for the plan positions 1 and 3. For example,
         * position 3 passes (1, 1) and position 4 passes (1, 0).
         */
        public final void open() {
            Context context = TradeMainOrderListHeaderLayout.this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // The order list screen; -1 is its default (no account filter)
            ExchangeOrderListActivity.jump(context,
                    (getCurrentPosition() != POSITION_CURRENT_NORMAL &&
                            getCurrentPosition() != POSITION_CURRENT_PLAN)
                            ? 1 : 0,
                    (getCurrentPosition() != POSITION_CURRENT_NORMAL &&
                            getCurrentPosition() != POSITION_HISTORY_NORMAL &&
                            getCurrentPosition() != POSITION_MARGIN)
                            ? 1 : 0, -1);
        }

        @Override
        public Object invoke() {
            open();
            return Unit.INSTANCE;
        }
    }

    /**
     * Holds nothing; the marker constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
