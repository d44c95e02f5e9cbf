/*
 * Connects the settings screen's layout to a SettingActivity. The constructor looks up each
 * required view in the source tree, stores thirteen of them in the activity's fields, and attaches
 * click listeners to ten views that forward to the activity's handler methods. Each clickable view
 * is also kept in a field here so that unbind can later detach its listener. The base binding is
 * built first and torn down last. unbind may run only once per binding; a second call throws.
 */
package com.quarenia.trade.modules.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields and handlers are wired. It becomes null after unbind, which is how a
   * repeated unbind is detected.
   */
  private SettingActivity target;
  /**
   * These views are kept only so that unbind can remove their listeners. The last four (language,
   * dark mode, currency, about) have no matching field on the activity.
   */
  private View viewAccountManagement;
  private View viewOrderConfirm;
  private View viewDevConfig;
  private View viewUseCetAsFees;
  private View viewVersion;
  private View viewLogout;
  private View viewLanguage;
  private View viewDarkMode;
  private View viewCurrency;
  private View viewAbout;


  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    // The parent binding runs first, so any views it binds are set before these.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with an exception that quotes this description if the id is missing
    // from the layout. One lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.rl_account_management, "field 'mRlAccountManagement' and method 'onAccountManagementClick'");
    // castView checks that the found view is a RelativeLayout and fails with the field description
    // otherwise.
    target.mRlAccountManagement = Utils.castView(view, R.id.rl_account_management,
        "field 'mRlAccountManagement'", RelativeLayout.class);
    this.viewAccountManagement = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive before the main
    // thread's next pass, then doClick forwards to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountManagementClick();
      }

    });

    view = Utils.findRequiredView(source, R.id.rl_order_confirm,
        "field 'mRlOrderConfirm' and method 'onOrderConfirmClick'");
    // This uses the same lookup, cast, store and listener sequence as the account row. Each row
    // reuses the local view variable, so it must be saved to its field before the next lookup.
    target.mRlOrderConfirm =
        Utils.castView(view, R.id.rl_order_confirm, "field 'mRlOrderConfirm'", RelativeLayout.class);
    this.viewOrderConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderConfirmClick();
      }

    });

    view = Utils.findRequiredView(source, R.id.rl_dev_config, "field 'mRlDevConfig' and method 'onDevConfigClick'");
    target.mRlDevConfig =
        Utils.castView(view, R.id.rl_dev_config, "field 'mRlDevConfig'", RelativeLayout.class);
    this.viewDevConfig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDevConfigClick();
      }

    });

    view = Utils.findRequiredView(source, R.id.rl_use_cet_as_fees,
        "field 'mRlUseCETAsFees' and method 'onUseCETAsFeesClick'");
    target.mRlUseCETAsFees =
        Utils.castView(view, R.id.rl_use_cet_as_fees, "field 'mRlUseCETAsFees'", RelativeLayout.class);
    this.viewUseCetAsFees = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUseCETAsFeesClick();
      }

    });

    view = Utils.findRequiredView(source, R.id.rl_version, "field 'mRlVersion' and method 'onVersionClick'");
    target.mRlVersion = Utils.castView(view, R.id.rl_version, "field 'mRlVersion'", RelativeLayout.class);
    this.viewVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVersionClick();
      }

    });

    // Logout is the only target typed as Button, so the cast fails if the layout puts another
    // widget type under this id.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'mBtnLogout' and method 'onLogoutClick'");
    target.mBtnLogout = Utils.castView(view, R.id.btn_logout, "field 'mBtnLogout'", Button.class);
    this.viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }

    });

    // These seven views are bound by type and get no listener, so unbind only has to clear their
    // fields.
    target.mTvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'mTvLanguage'", TextWithDrawableView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextWithDrawableView.class);
    target.mTvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'mTvCurrency'", TextWithDrawableView.class);
    target.mIvNewVersionRemind = Utils.findRequiredViewAsType(source, R.id.iv_new_version_remind, "field 'mIvNewVersionRemind'", ImageView.class);
    target.mSwDarkMode = Utils.findRequiredViewAsType(source, R.id.sw_dark_mode, "field 'mSwDarkMode'", SwitchCompat.class);
    target.mSwUseCETAsFees = Utils.findRequiredViewAsType(source, R.id.sw_use_cet_as_fees, "field 'mSwUseCETAsFees'", SwitchCompat.class);
    target.mSwOrderConfirm = Utils.findRequiredViewAsType(source, R.id.sw_order_confirm, "field 'mSwOrderConfirm'", SwitchCompat.class);

    // From here on, rows bind only a click handler. The activity gets no reference to them, so the
    // view is stored solely for unbind.
    view = Utils.findRequiredView(source, R.id.rl_language, "method 'onLanguageClick'");
    this.viewLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLanguageClick();
      }

    });

    view = Utils.findRequiredView(source, R.id.rl_dark_mode, "method 'onDarkModeClick'");
    this.viewDarkMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDarkModeClick();
      }

    });

    view = Utils.findRequiredView(source, R.id.rl_currency, "method 'onCurrencyClick'");
    this.viewCurrency = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCurrencyClick();
      }

    });

    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onAboutClick'");
    this.viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutClick();
      }

    });

  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // target is nulled right after this check, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the layout's views once the binding
    // is released.
    target.mRlAccountManagement = null;
    target.mRlOrderConfirm = null;
    target.mRlDevConfig = null;
    target.mRlUseCETAsFees = null;
    target.mRlVersion = null;
    target.mBtnLogout = null;
    target.mTvLanguage = null;
    target.mTvVersion = null;
    target.mTvCurrency = null;
    target.mIvNewVersionRemind = null;
    target.mSwDarkMode = null;
    target.mSwUseCETAsFees = null;
    target.mSwOrderConfirm = null;

    // Each stored view loses its listener, whose anonymous class captures the activity, and then
    // the reference held here is dropped.
    viewAccountManagement.setOnClickListener(null);
    this.viewAccountManagement = null;

    viewOrderConfirm.setOnClickListener(null);
    this.viewOrderConfirm = null;

    viewDevConfig.setOnClickListener(null);
    this.viewDevConfig = null;

    viewUseCetAsFees.setOnClickListener(null);
    this.viewUseCetAsFees = null;

    viewVersion.setOnClickListener(null);
    this.viewVersion = null;

    viewLogout.setOnClickListener(null);
    this.viewLogout = null;

    viewLanguage.setOnClickListener(null);
    this.viewLanguage = null;

    viewDarkMode.setOnClickListener(null);
    this.viewDarkMode = null;

    viewCurrency.setOnClickListener(null);
    this.viewCurrency = null;

    viewAbout.setOnClickListener(null);
    this.viewAbout = null;

    // The parent teardown runs last, in the reverse of the constructor's order.
    super.unbind();
  }
}
