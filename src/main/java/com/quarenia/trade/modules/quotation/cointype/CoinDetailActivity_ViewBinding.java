/*
 * Binds a CoinDetailActivity to its layout. The constructor finds each required view by id and
 * stores it on the activity, casting it first where the field has a specific type. Five views also
 * get debounced click listeners: the action-bar button, the bar frame, the favorite icon, the
 * share icon and the login-or-register button. These forward to onStClick, onStSupportClick,
 * onMarkFavoriteClick, onShareClick and onLoginOrRegisterClick. Each clickable view is also kept
 * in a field of this binding. unbind nulls every activity field, removes the five listeners
 * through those kept references and then calls the base unbind. A second unbind throws.
 */
package com.quarenia.trade.modules.quotation.cointype;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.AdminNotificationBar;
import com.quarenia.trade.widget.actionbar.GradientActionBar;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.textview.UnderLineTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CoinDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The activity whose fields are filled in. Setting it to null in unbind marks this binding as
     * cleared.
     */
    private CoinDetailActivity target;

    /**
     * These five views are the only ones with click listeners. They are held here so unbind can
     * still detach the listeners once the activity's fields are null.
     */
    private View stButtonView;
    private View stBarView;
    private View favoriteView;
    private View shareView;
    private View loginButtonView;

    public CoinDetailActivity_ViewBinding(CoinDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mIvCoin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'mIvCoin'", ImageView.class);
        target.mTvShortName = Utils.findRequiredViewAsType(source, R.id.tv_short_name, "field 'mTvShortName'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", UnderLineTextView.class);
        target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvRank'", TextView.class);
        View view;
        // The same view is used for the cast field, the stored reference and the listener. A
        // missing id throws, and the quoted text names the field and method involved.
        view = Utils.findRequiredView(source, R.id.btn_action_bar_st, "field 'mBtnActionBarSt' and method 'onStClick'");
        target.mBtnActionBarSt = Utils.castView(view, R.id.btn_action_bar_st, "field 'mBtnActionBarSt'", FillButton.class);
        stButtonView = view;
        // Debounced, so several taps landing before the main thread re-enables clicks result in a
        // single onStClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_st_bar, "field 'mFlStBar' and method 'onStSupportClick'");
        // Stored without a cast, so the field is a plain View and only the id's presence is
        // checked.
        target.mFlStBar = view;
        stBarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStSupportClick();
            }
        });
        // Same pattern as the action-bar button: one lookup feeds the ImageView field,
        // favoriteView and the click handler.
        view = Utils.findRequiredView(source, R.id.iv_mark_favorite, "field 'mIvMarkFavorite' and method 'onMarkFavoriteClick'");
        target.mIvMarkFavorite = Utils.castView(view, R.id.iv_mark_favorite, "field 'mIvMarkFavorite'", ImageView.class);
        favoriteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMarkFavoriteClick();
            }
        });
        // The share icon follows the same pattern as the favorite icon, forwarding to
        // onShareClick.
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onShareClick'");
        target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareClick();
            }
        });
        target.mAdminNotificationBanner = Utils.findRequiredViewAsType(source, R.id.admin_notification_bar, "field 'mAdminNotificationBanner'", AdminNotificationBar.class);
        // mFlContainer, mDetailActionBar, mCountdownView and mBidView are bound as plain Views
        // with no type cast. A missing id still throws.
        target.mFlContainer = Utils.findRequiredView(source, R.id.fl_container, "field 'mFlContainer'");
        target.mDetailActionBar = Utils.findRequiredView(source, R.id.detail_action_bar, "field 'mDetailActionBar'");
        target.mGradientActionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'mGradientActionBar'", GradientActionBar.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mSmartTabLayout'", SmartTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mCountdownView = Utils.findRequiredView(source, R.id.include_coin_detail_countdown, "field 'mCountdownView'");
        target.mBidView = Utils.findRequiredView(source, R.id.include_coin_detail_bid, "field 'mBidView'");
        target.mFlLoginOrRegister = Utils.findRequiredViewAsType(source, R.id.fl_login_or_register, "field 'mFlLoginOrRegister'", FrameLayout.class);
        // The login-or-register button is the fifth and last clickable view. Its listener forwards
        // to onLoginOrRegisterClick.
        view = Utils.findRequiredView(source, R.id.btn_login_or_register, "field 'mBtnLoginOrRegister' and method 'onLoginOrRegisterClick'");
        target.mBtnLoginOrRegister = Utils.castView(view, R.id.btn_login_or_register, "field 'mBtnLoginOrRegister'", FillButton.class);
        loginButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLoginOrRegisterClick();
            }
        });
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        CoinDetailActivity target = this.target;
        // A repeated unbind throws instead of nulling fields a second time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields, so a later call is rejected by the check above.
        this.target = null;

        target.mIvCoin = null;
        target.mTvShortName = null;
        target.mTvName = null;
        target.mTvRank = null;
        target.mBtnActionBarSt = null;
        target.mFlStBar = null;
        target.mIvMarkFavorite = null;
        target.mIvShare = null;
        target.mAdminNotificationBanner = null;
        target.mFlContainer = null;
        target.mDetailActionBar = null;
        target.mGradientActionBar = null;
        target.mAppBarLayout = null;
        target.mSmartTabLayout = null;
        target.mViewPager = null;
        target.mCountdownView = null;
        target.mBidView = null;
        target.mFlLoginOrRegister = null;
        target.mBtnLoginOrRegister = null;
        target.mCoordinatorLayout = null;

        // Listeners are removed through the stored references, because the matching activity
        // fields were nulled above. Each reference is then released.
        stButtonView.setOnClickListener(null);
        stButtonView = null;
        stBarView.setOnClickListener(null);
        stBarView = null;
        favoriteView.setOnClickListener(null);
        favoriteView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;

        // The base bindings are cleared only after this class has released its views and
        // listeners.
        super.unbind();
    }
}
