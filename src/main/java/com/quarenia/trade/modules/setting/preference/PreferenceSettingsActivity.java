/*
 * Shows the preference settings screen and keeps its labels in step with stored values. initViews
 * picks which rows appear from whether UserSession has a token, builds the withdrawal-fee sheet
 * and fills the labels from UserSession, while onResume rereads the theme label from KvStore each
 * time. setupListeners registers for EventBus, after which currency, login, logout and fee-asset
 * events update rows on the main thread. The SMS-only switch changes through a server request and
 * updates UserSession and the switch only after that request succeeds, and a title long press
 * followed by a double tap reveals the hidden developer-config row.
 */
package com.quarenia.trade.modules.setting.preference;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.component.dialog.DialogUtil;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.account.LoginEvent;
import com.quarenia.trade.event.account.LogoutEvent;
import com.quarenia.trade.event.account.UpdateCurrencyEvent;
import com.quarenia.trade.model.account.safety.SmsSettingBody;
import com.quarenia.trade.modules.setting.currency.CurrencyActivity;
import com.quarenia.trade.modules.setting.devconfig.DevConfigActivity;
import com.quarenia.trade.modules.setting.devconfig.MultiClickListener;
import com.quarenia.trade.modules.setting.language.ChangeLanguageActivity;
import com.quarenia.trade.modules.setting.preference.floatingwindow.FloatingWindowActivity;
import com.quarenia.trade.modules.setting.withdraw.WithdrawAssetChangedEvent;
import com.quarenia.trade.modules.setting.withdraw.WithdrawalFeeAssetSheetController;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.HttpRequestUtils;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.utils.LanguageUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.utils.extensions.ViewUtils;
import com.quarenia.uicommon.component.dialog.CommonCenterDialog;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.kyleduo.switchbutton.SwitchButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreferenceSettingsActivity extends BaseActivity {

  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.tv_language)
  TextView mTvLanguage;
  @BindView(R.id.tv_theme_mode)
  TextView mTvThemeMode;
  @BindView(R.id.tv_currency)
  TextView mTvCurrency;
  @BindView(R.id.tv_withdraw_fee)
  TextView mTvWithdrawFee;
  @BindView(R.id.fl_transaction)
  FrameLayout mFlTransaction;
  @BindView(R.id.fl_floating_window)
  FrameLayout mFlFloatingWindow;
  @BindView(R.id.fl_dev_config)
  FrameLayout mFlDevConfig;
  @BindView(R.id.fl_withdrawal_fee)
  FrameLayout mFlWithdrawalFee;
  @BindView(R.id.fl_sms_channel)
  FrameLayout mFlSmsChannel;
  @BindView(R.id.switch_sms_channel)
  SwitchButton mSwitchSmsChannel;

  /**
   * Only onTitleLongClick sets this, and only to true, so once unlocked the double-tap reveal
   * works for the rest of this activity's life.
   */
  private boolean devConfigUnlocked;
  /**
   * Created in initViews; onWithdrawalFeeClick dereferences it, so initViews must run before that
   * row can be clicked.
   */
  private WithdrawalFeeAssetSheetController withdrawalFeeSheet;

  /**
   * Called from initViews and again on login, so values that change with the account are reread
   * from UserSession.
   */
  private void refreshSettingValues() {
    mTvLanguage.setText(LanguageUtils.getLanguageName(this));
    String selectedCurrency = UserSession.getCurrencyUnit();
    mTvCurrency.setText(selectedCurrency);
    String feeAssetSelected = UserSession.getWithdrawalFeeAsset();
    // A null or empty stored asset shows the placeholder text, the same fallback
    // onWithdrawAssetChangedEvent uses.
    if (StringMaskUtils.isNullOrEmpty(feeAssetSelected)) {
      feeAssetSelected = getString(R.string.withdrawal_fee_asset);
    }
    mTvWithdrawFee.setText(feeAssetSelected);
    boolean isOnlyAllowSms = UserSession.isOnlyAllowAmsVerification2();
    mSwitchSmsChannel.setChecked(isOnlyAllowSms);
  }

  /**
   * Returning false leaves the long press unconsumed; the only effect here is unlocking the
   * double-tap reveal.
   */
  private boolean onTitleLongClick(View view) {
    devConfigUnlocked = true;
    return false;
  }

  public static void jump(Context context) {
    context.startActivity(new Intent(context, PreferenceSettingsActivity.class));
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_preference_settings;
  }

  @Override
  protected int getTitleRes() {
    return R.string.setting_page_title;
  }

  @Override
  protected void applyTitleAndIcons() {
    super.applyTitleAndIcons();
  }

  /**
   * The four account-only rows follow token presence at creation; later login and logout events
   * change only the floating-window row.
   */
  @Override
  protected void initViews() {
    super.initViews();
    if (UserSession.hasToken(this)){
      mFlTransaction.setVisibility(View.VISIBLE);
      mFlFloatingWindow.setVisibility(View.VISIBLE);
      mFlWithdrawalFee.setVisibility(View.VISIBLE);
      mFlSmsChannel.setVisibility(View.VISIBLE);
    }else{
      mFlTransaction.setVisibility(View.GONE);
      mFlFloatingWindow.setVisibility(View.GONE);
      mFlWithdrawalFee.setVisibility(View.GONE);
      mFlSmsChannel.setVisibility(View.GONE);
    }
    // Hidden on every creation whatever the login state; only the unlocked double tap in
    // setupListeners makes it visible.
    mFlDevConfig.setVisibility(View.GONE);

    // Built before refreshSettingValues so the sheet exists before any row can be clicked.
    withdrawalFeeSheet = new WithdrawalFeeAssetSheetController(PreferenceSettingsActivity.this);
    refreshSettingValues();
  }

  @OnClick(R.id.iv_back)
  public void onBackClick() {
    finish();
  }

  @OnClick(R.id.fl_currency)
  @FilterFastClick
  public void onCurrencyClick() {
    CurrencyActivity.jump(PreferenceSettingsActivity.this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCurrencyUpdate(UpdateCurrencyEvent event) {
    // Guards against the event arriving before the view is bound.
    if (mTvCurrency != null) {
      mTvCurrency.setText(event.getCurrency());
    }
  }

  @OnClick(R.id.fl_dev_config)
  @FilterFastClick
  public void onDevConfigClick() {
    DevConfigActivity.jump(PreferenceSettingsActivity.this);
  }

  @OnClick(R.id.fl_floating_window)
  @FilterFastClick
  public void onFloatingWindowClick() {
    FloatingWindowActivity.jump(PreferenceSettingsActivity.this);
  }

  @OnClick(R.id.fl_language)
  @FilterFastClick
  public void onLanguageClick() {
    startActivity(new Intent(this, ChangeLanguageActivity.class));
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLoginEvent(LoginEvent event) {
    // Rereads values for the newly logged-in account; the transaction, withdrawal-fee and SMS rows
    // keep the visibility set in initViews.
    refreshSettingValues();
    mFlFloatingWindow.setVisibility(View.VISIBLE);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLogoutEvent(LogoutEvent event) {
    mFlFloatingWindow.setVisibility(View.GONE);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Theme changes arrive through no event here, so the label is reread on each resume, e.g.
    // after returning from ThemeModeSettingActivity.
    refreshThemeMode();
  }

  @OnClick(R.id.tv_sms_channel)
  @FilterFastClick
  public void onSmsChannelClick() {
    DialogUtil.showMessageDialog(this, getString(R.string.sms_verification_code), getString(R.string.sms_only_allow_sms_verification));
  }

  @OnClick(R.id.fl_theme_mode)
  @FilterFastClick
  public void onThemeModeClick() {
    ThemeModeSettingActivity.jump(PreferenceSettingsActivity.this);
  }

  @OnClick(R.id.fl_transaction)
  @FilterFastClick
  public void onTransactionClick() {
    TransactionSettingsActivity.jump(PreferenceSettingsActivity.this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onWithdrawAssetChangedEvent(WithdrawAssetChangedEvent event) {
    // A null or empty asset resets the label to the placeholder instead of showing a blank.
    if (StringMaskUtils.isNullOrEmpty(event.getAsset())) {
      mTvWithdrawFee.setText(R.string.withdrawal_fee_asset);
    } else {
      mTvWithdrawFee.setText(event.getAsset());
    }
  }

  @OnClick(R.id.fl_withdrawal_fee)
  @FilterFastClick
  public void onWithdrawalFeeClick() {
    withdrawalFeeSheet.openSheet();
  }

  private void refreshThemeMode() {
    // A missing key counts as day mode; any stored value other than the two known ones, for
    // example "system", shows the follow-system text.
    String themeMode = KvStore.getString("theme_mode", "day_mode");
    if ("day_mode".equals(themeMode)) {
      mTvThemeMode.setText(R.string.day_mode);
    } else if ("night_mode".equals(themeMode)) {
      mTvThemeMode.setText(R.string.night_mode);
    } else {
      mTvThemeMode.setText(R.string.follow_system);
    }
  }

  @Override
  protected void setupListeners() {
    super.setupListeners();
    // Registration must happen for the @Subscribe handlers in this class to receive anything.
    EventBus.getDefault().register(this);

    mTvTitle.setOnLongClickListener(this::onTitleLongClick);
    // A double tap on the title shows the dev config entry once a long press has unlocked it
    mTvTitle.setOnClickListener(new MultiClickListener(2) {
      @Override
      public void onMultiClick(View v) {
        if (devConfigUnlocked) {
          mFlDevConfig.setVisibility(View.VISIBLE);
        }
      }
    });
    // Switch taps are routed to onSmsSwitchClick, which decides whether to ask for confirmation.
    ViewUtils.setClickListener(mSwitchSmsChannel, this::onSmsSwitchClick);
  }

  private void onSmsSwitchClick(View view) {
    // The checked state read here decides direction: checked sends a request to turn SMS-only off
    // at once, unchecked first asks for confirmation before turning it on.
    boolean isOnlyAllowSms = mSwitchSmsChannel.isChecked();
    if (isOnlyAllowSms) {
      setSmsOnlyAllowed(false);
    } else {
      new CommonCenterDialog.SimpleDialogBuilder(this)
              .setTitle(R.string.prompt)
              .setMessage(R.string.sms_only_allow_sms_verification)
              .setPositiveButton(R.string.confirm, this::onSmsConfirmClick)
              .show();
    }
  }

  /**
   * Runs only on the dialog's positive button; the dialog is dismissed first, then the request to
   * enable SMS-only is sent.
   */
  private void onSmsConfirmClick(
          DialogInterface dialog,
          int which) {
    dialog.dismiss();
    setSmsOnlyAllowed(true);
  }

  private void setSmsOnlyAllowed(boolean isOnlyAllow) {
    // The request is subscribed through HttpRequestUtils.subscribeUntilDestroy with this activity;
    // neither UserSession nor the switch is touched before the response arrives.
    HttpRequestUtils.subscribeUntilDestroy(this,
            HttpRequestUtils.getApiService().putOnlyAllowSmsVerification(new SmsSettingBody(isOnlyAllow)),
            new CommonObserver<HttpResult<Void>>() {
              @Override
              public void onFailure(
                      ResponseError error) {
                // On failure only the error message is shown; this code leaves UserSession and the
                // switch as they were.
                ToastUtils2.showToast(error.getMessage());
              }

              @Override
              public void onSuccess(HttpResult<Void> result) {
                // The stored flag is written before the switch is set, so a later
                // refreshSettingValues reads the same value the switch shows.
                UserSession.setOnlyAllowSmsVerification(isOnlyAllow);
                mSwitchSmsChannel.setChecked(isOnlyAllow);
              }
            });
  }
}
