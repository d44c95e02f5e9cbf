/*
 * Binds the preference settings screen's views to fields of a PreferenceSettingsActivity and
 * routes their clicks to its handler methods. The constructor looks up each view by id inside the
 * given root view, assigns the typed ones to the activity's fields, and keeps a reference to every
 * view it gives a click listener so unbind can detach it later. Each listener is a
 * DebouncingOnClickListener that calls exactly one activity method. unbind may run once per
 * binding: it clears the activity fields and the listeners, then hands over to the base binding.
 */
package com.quarenia.trade.modules.setting.preference;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;
import com.kyleduo.switchbutton.SwitchButton;

public class PreferenceSettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Activity being bound; unbind sets it to null and uses that null to detect a second call.
     */
    private PreferenceSettingsActivity target;
    /**
     * These views are kept only so unbind can remove the click listeners set on them; each is
     * non-null from the end of the constructor until unbind.
     */
    private View transactionView;
    private View devConfigView;
    private View floatingWindowView;
    private View withdrawalFeeView;
    private View backView;
    private View languageView;
    private View currencyView;
    private View themeModeView;
    private View smsChannelView;

    public PreferenceSettingsActivity_ViewBinding(PreferenceSettingsActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails when the id is absent from source or the view is not the
        // given class; the quoted text names the field for that error message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'mTvLanguage'", TextView.class);
        target.mTvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'mTvCurrency'", TextView.class);
        target.mTvWithdrawFee = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_fee, "field 'mTvWithdrawFee'", TextView.class);
        target.mTvThemeMode = Utils.findRequiredViewAsType(source, R.id.tv_theme_mode, "field 'mTvThemeMode'", TextView.class);
        // A view that is both a field and a click target is looked up once, cast for the field,
        // then stored in a member so its listener can be cleared on unbind.
        View flTransaction = Utils.findRequiredView(source, R.id.fl_transaction, "field 'mFlTransaction' and method 'onTransactionClick'");
        target.mFlTransaction = Utils.castView(flTransaction, R.id.fl_transaction, "field 'mFlTransaction'", FrameLayout.class);
        transactionView = flTransaction;
        // The debouncing listener ignores a click that follows another too quickly, so a rapid
        // double tap runs the handler once.
        flTransaction.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTransactionClick();
            }
        });
        View flDevConfig = Utils.findRequiredView(source, R.id.fl_dev_config, "field 'mFlDevConfig' and method 'onDevConfigClick'");
        target.mFlDevConfig = Utils.castView(flDevConfig, R.id.fl_dev_config, "field 'mFlDevConfig'", FrameLayout.class);
        devConfigView = flDevConfig;
        flDevConfig.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDevConfigClick();
            }
        });
        View flFloatingWindow = Utils.findRequiredView(source, R.id.fl_floating_window, "field 'mFlFloatingWindow' and method 'onFloatingWindowClick'");
        target.mFlFloatingWindow = Utils.castView(flFloatingWindow, R.id.fl_floating_window, "field 'mFlFloatingWindow'", FrameLayout.class);
        floatingWindowView = flFloatingWindow;
        flFloatingWindow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFloatingWindowClick();
            }
        });
        View flWithdrawalFee = Utils.findRequiredView(source, R.id.fl_withdrawal_fee, "field 'mFlWithdrawalFee' and method 'onWithdrawalFeeClick'");
        target.mFlWithdrawalFee = Utils.castView(flWithdrawalFee, R.id.fl_withdrawal_fee, "field 'mFlWithdrawalFee'", FrameLayout.class);
        withdrawalFeeView = flWithdrawalFee;
        flWithdrawalFee.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWithdrawalFeeClick();
            }
        });
        // The SMS channel frame and switch are bound as fields only and get no listener here.
        target.mFlSmsChannel = Utils.findRequiredViewAsType(source, R.id.fl_sms_channel, "field 'mFlSmsChannel'", FrameLayout.class);
        target.mSwitchSmsChannel = Utils.findRequiredViewAsType(source, R.id.switch_sms_channel, "field 'mSwitchSmsChannel'", SwitchButton.class);
        // From here on, views are bound only as click targets and are not assigned to activity
        // fields.
        backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        languageView = Utils.findRequiredView(source, R.id.fl_language, "method 'onLanguageClick'");
        languageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLanguageClick();
            }
        });
        currencyView = Utils.findRequiredView(source, R.id.fl_currency, "method 'onCurrencyClick'");
        currencyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCurrencyClick();
            }
        });
        themeModeView = Utils.findRequiredView(source, R.id.fl_theme_mode, "method 'onThemeModeClick'");
        themeModeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onThemeModeClick();
            }
        });
        // The SMS channel click target is the text view tv_sms_channel, not the fl_sms_channel
        // frame bound above, so taps elsewhere on that frame do not reach onSmsChannelClick.
        smsChannelView = Utils.findRequiredView(source, R.id.tv_sms_channel, "method 'onSmsChannelClick'");
        smsChannelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSmsChannelClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local lets the member be cleared at once while the local still
        // reaches the activity's fields.
        PreferenceSettingsActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTitle = null;
        target.mTvLanguage = null;
        target.mTvCurrency = null;
        target.mTvWithdrawFee = null;
        target.mTvThemeMode = null;
        target.mFlTransaction = null;
        target.mFlDevConfig = null;
        target.mFlFloatingWindow = null;
        target.mFlWithdrawalFee = null;
        target.mFlSmsChannel = null;
        target.mSwitchSmsChannel = null;

        // Setting each listener to null drops the anonymous listener's hold on the activity before
        // the view references are dropped.
        transactionView.setOnClickListener(null);
        transactionView = null;
        devConfigView.setOnClickListener(null);
        devConfigView = null;
        floatingWindowView.setOnClickListener(null);
        floatingWindowView = null;
        withdrawalFeeView.setOnClickListener(null);
        withdrawalFeeView = null;
        backView.setOnClickListener(null);
        backView = null;
        languageView.setOnClickListener(null);
        languageView = null;
        currencyView.setOnClickListener(null);
        currencyView = null;
        themeModeView.setOnClickListener(null);
        themeModeView = null;
        smsChannelView.setOnClickListener(null);
        smsChannelView = null;

        // The base binding is cleared last, after this class's own fields and listeners.
        super.unbind();
    }
}
