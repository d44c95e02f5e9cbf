/*
 * Holds typed references to the views of the spot account fragment layout, whose root is a
 * LinearLayout, so callers read fields instead of searching by id. Both inflate overloads load the
 * layout and pass its root to bind. bind looks up each required child by id in a fixed order and
 * hands them all to the private constructor. At the first lookup that returns null, bind stops and
 * throws a NullPointerException naming that id, so a partly filled binding is never returned. The
 * deposit and withdraw notification area is exposed as its own nested binding rather than as a
 * plain view.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.textview.UnderLineTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * The constructor is private, so instances come from inflate or bind, and every field is final and
 * set once.
 */
public final class FragmentSpotAccountBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it typed as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * Barrier is a ConstraintLayout helper rather than drawn content, yet bind requires it like
     * any other view, so removing it from the layout makes bind throw.
     */
    @NonNull
    public final Barrier barrier1;

    @NonNull
    public final FillButton btnAssetsTransfer;

    @NonNull
    public final FillButton btnDeposit;

    @NonNull
    public final FillButton btnWithdraw;

    /**
     * A child binding, not a View: bind builds it from the view found under
     * cl_deposit_withdraw_notification, and the included layout's views are reached through its
     * fields.
     */
    @NonNull
    public final LayoutDepositWithdrawNotificationBinding clDepositWithdrawNotification;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    /**
     * A ConstraintLayout Group applies a visibility change to every view it references, so one
     * call on this field shows or hides the views it groups.
     */
    @NonNull
    public final Group groupTodayProfitAndLoss;

    @NonNull
    public final Guideline guidelineCenter;

    @NonNull
    public final ImageView ivAssetsRecord;

    @NonNull
    public final ImageView ivPositionProfitAndLossArrow;

    @NonNull
    public final ImageView ivSecret;

    @NonNull
    public final LinearLayout llBtnContainer;

    @NonNull
    public final Space spaceAssetsBottom;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvConvertCoinAmount;

    @NonNull
    public final TextWithDrawableView tvConvertCoinUnit;

    @NonNull
    public final TextView tvCurrency;

    @NonNull
    public final TextWithDrawableView tvMaintenanceEntry;

    @NonNull
    public final UnderLineTextView tvPositionProfitAndLossTitle;

    @NonNull
    public final TextView tvPositionProfitAndLossValue;

    @NonNull
    public final UnderLineTextView tvTodayProfitAndLossTitle;

    @NonNull
    public final TextView tvTodayProfitAndLossValue;

    @NonNull
    public final TextView tvTotalAssets;

    @NonNull
    public final View viewLine;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Parameters follow the lookup order in bind and the field order, so all three must be kept in
     * step when a view is added to or removed from the layout.
     */
    private FragmentSpotAccountBinding(@NonNull LinearLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull Barrier barrier1,
            @NonNull FillButton btnAssetsTransfer, @NonNull FillButton btnDeposit,
            @NonNull FillButton btnWithdraw,
            @NonNull LayoutDepositWithdrawNotificationBinding clDepositWithdrawNotification,
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull Group groupTodayProfitAndLoss, @NonNull Guideline guidelineCenter,
            @NonNull ImageView ivAssetsRecord, @NonNull ImageView ivPositionProfitAndLossArrow,
            @NonNull ImageView ivSecret, @NonNull LinearLayout llBtnContainer,
            @NonNull Space spaceAssetsBottom, @NonNull TabLayout tabLayout,
            @NonNull TextView tvConvertCoinAmount,
            @NonNull TextWithDrawableView tvConvertCoinUnit, @NonNull TextView tvCurrency,
            @NonNull TextWithDrawableView tvMaintenanceEntry,
            @NonNull UnderLineTextView tvPositionProfitAndLossTitle,
            @NonNull TextView tvPositionProfitAndLossValue,
            @NonNull UnderLineTextView tvTodayProfitAndLossTitle,
            @NonNull TextView tvTodayProfitAndLossValue, @NonNull TextView tvTotalAssets,
            @NonNull View viewLine, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.barrier1 = barrier1;
        this.btnAssetsTransfer = btnAssetsTransfer;
        this.btnDeposit = btnDeposit;
        this.btnWithdraw = btnWithdraw;
        this.clDepositWithdrawNotification = clDepositWithdrawNotification;
        this.coordinatorLayout = coordinatorLayout;
        this.groupTodayProfitAndLoss = groupTodayProfitAndLoss;
        this.guidelineCenter = guidelineCenter;
        this.ivAssetsRecord = ivAssetsRecord;
        this.ivPositionProfitAndLossArrow = ivPositionProfitAndLossArrow;
        this.ivSecret = ivSecret;
        this.llBtnContainer = llBtnContainer;
        this.spaceAssetsBottom = spaceAssetsBottom;
        this.tabLayout = tabLayout;
        this.tvConvertCoinAmount = tvConvertCoinAmount;
        this.tvConvertCoinUnit = tvConvertCoinUnit;
        this.tvCurrency = tvCurrency;
        this.tvMaintenanceEntry = tvMaintenanceEntry;
        this.tvPositionProfitAndLossTitle = tvPositionProfitAndLossTitle;
        this.tvPositionProfitAndLossValue = tvPositionProfitAndLossValue;
        this.tvTodayProfitAndLossTitle = tvTodayProfitAndLossTitle;
        this.tvTodayProfitAndLossValue = tvTodayProfitAndLossValue;
        this.tvTotalAssets = tvTotalAssets;
        this.viewLine = viewLine;
        this.viewPager = viewPager;
    }

    /**
     * Narrows ViewBinding.getRoot to LinearLayout so callers can use LinearLayout methods without
     * a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout parameters from a container and is not attached
     * anywhere until the caller adds it.
     */
    @NonNull
    public static FragmentSpotAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSpotAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with false lets the inflater build layout parameters for the
        // parent's type without attaching, and addView then does the attaching. When
        // attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.fragment_spot_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so a missing view throws while the root is already
        // inside parent.
        return bind(root);
    }

    /**
     * Also accepts a root inflated elsewhere, as long as it is a LinearLayout holding every id
     * looked up below; otherwise the cast in the return or a missing id makes it throw.
     */
    @NonNull
    public static FragmentSpotAccountBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Labeled block: each failed lookup breaks out past the return with id still set to the id
        // that was not found, and control falls through to the throw.
        missingId: {
            id = R.id.app_bar_layout;
            // findChildViewById returns null when no view matches. Its generic result is cast to
            // the declared type on assignment, so a view of another class under this id fails here
            // with ClassCastException.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.barrier1;
            Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
            if (barrier1 == null) {
                break missingId;
            }

            id = R.id.btn_assets_transfer;
            FillButton btnAssetsTransfer = ViewBindings.findChildViewById(rootView, id);
            if (btnAssetsTransfer == null) {
                break missingId;
            }

            id = R.id.btn_deposit;
            FillButton btnDeposit = ViewBindings.findChildViewById(rootView, id);
            if (btnDeposit == null) {
                break missingId;
            }

            id = R.id.btn_withdraw;
            FillButton btnWithdraw = ViewBindings.findChildViewById(rootView, id);
            if (btnWithdraw == null) {
                break missingId;
            }

            id = R.id.cl_deposit_withdraw_notification;
            View clDepositWithdrawNotification = ViewBindings.findChildViewById(rootView, id);
            if (clDepositWithdrawNotification == null) {
                break missingId;
            }
            // The view found here is the include's root, and it is handed to the nested binding's
            // bind so the included layout's children are reached through that binding.
            LayoutDepositWithdrawNotificationBinding binding_clDepositWithdrawNotification = LayoutDepositWithdrawNotificationBinding.bind(clDepositWithdrawNotification);

            id = R.id.coordinator_layout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.group_today_profit_and_loss;
            Group groupTodayProfitAndLoss = ViewBindings.findChildViewById(rootView, id);
            if (groupTodayProfitAndLoss == null) {
                break missingId;
            }

            id = R.id.guideline_center;
            Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
            if (guidelineCenter == null) {
                break missingId;
            }

            id = R.id.iv_assets_record;
            ImageView ivAssetsRecord = ViewBindings.findChildViewById(rootView, id);
            if (ivAssetsRecord == null) {
                break missingId;
            }

            id = R.id.iv_position_profit_and_loss_arrow;
            ImageView ivPositionProfitAndLossArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivPositionProfitAndLossArrow == null) {
                break missingId;
            }

            id = R.id.iv_secret;
            ImageView ivSecret = ViewBindings.findChildViewById(rootView, id);
            if (ivSecret == null) {
                break missingId;
            }

            id = R.id.ll_btn_container;
            LinearLayout llBtnContainer = ViewBindings.findChildViewById(rootView, id);
            if (llBtnContainer == null) {
                break missingId;
            }

            id = R.id.space_assets_bottom;
            Space spaceAssetsBottom = ViewBindings.findChildViewById(rootView, id);
            if (spaceAssetsBottom == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_convert_coin_amount;
            TextView tvConvertCoinAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvConvertCoinAmount == null) {
                break missingId;
            }

            id = R.id.tv_convert_coin_unit;
            TextWithDrawableView tvConvertCoinUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvConvertCoinUnit == null) {
                break missingId;
            }

            id = R.id.tv_currency;
            TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrency == null) {
                break missingId;
            }

            id = R.id.tv_maintenance_entry;
            TextWithDrawableView tvMaintenanceEntry = ViewBindings.findChildViewById(rootView, id);
            if (tvMaintenanceEntry == null) {
                break missingId;
            }

            id = R.id.tv_position_profit_and_loss_title;
            UnderLineTextView tvPositionProfitAndLossTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionProfitAndLossTitle == null) {
                break missingId;
            }

            id = R.id.tv_position_profit_and_loss_value;
            TextView tvPositionProfitAndLossValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionProfitAndLossValue == null) {
                break missingId;
            }

            id = R.id.tv_today_profit_and_loss_title;
            UnderLineTextView tvTodayProfitAndLossTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTodayProfitAndLossTitle == null) {
                break missingId;
            }

            id = R.id.tv_today_profit_and_loss_value;
            TextView tvTodayProfitAndLossValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTodayProfitAndLossValue == null) {
                break missingId;
            }

            id = R.id.tv_total_assets;
            TextView tvTotalAssets = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalAssets == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when every lookup has succeeded; the cast requires the layout root to
            // be a LinearLayout, matching the rootView field and getRoot.
            return new FragmentSpotAccountBinding((LinearLayout) rootView, appBarLayout, barrier1,
                    btnAssetsTransfer, btnDeposit, btnWithdraw,
                    binding_clDepositWithdrawNotification, coordinatorLayout,
                    groupTodayProfitAndLoss, guidelineCenter, ivAssetsRecord,
                    ivPositionProfitAndLossArrow, ivSecret, llBtnContainer, spaceAssetsBottom,
                    tabLayout, tvConvertCoinAmount, tvConvertCoinUnit, tvCurrency,
                    tvMaintenanceEntry, tvPositionProfitAndLossTitle, tvPositionProfitAndLossValue,
                    tvTodayProfitAndLossTitle, tvTodayProfitAndLossValue, tvTotalAssets, viewLine,
                    viewPager);
        }
        // id holds the last id tried, which is the first missing one in lookup order. For example,
        // if btn_deposit is absent, the three views before it were found, and the message names
        // btn_deposit in the package:type/entry form that getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers get either a fully populated binding or
        // none.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
