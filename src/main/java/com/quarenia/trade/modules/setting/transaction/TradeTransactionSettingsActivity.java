/*
 * Settings screen for trading preferences. Two switches hold values kept on the server, and a
 * third is stored only on the device. Other entries lead to an auto-mode dialog and to the order
 * settings screen. applyData copies the stored values onto the switches, and initListeners wires
 * the taps. A tap on a server-backed switch asks for the opposite of its current state and shows a
 * progress dialog. OrderConfirmCallback or CetFeeCallback then sets the switch once the server
 * accepts. The auto-mode entry first requires a signed margin agreement, which requestSignMargin
 * checks.
 */
package com.quarenia.trade.modules.setting.transaction;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.quarenia.trade.base.component.activity.BaseViewBindingActivity;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.databinding.ActivityTradeTransactionSettingsBinding;
import com.quarenia.trade.model.account.TradeOrderConfirmation;
import com.quarenia.trade.modules.setting.model.FeeSwitchBean;
import com.quarenia.trade.play.R;
import com.kyleduo.switchbutton.SwitchButton;

import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.utils.AppPreferences;
import com.quarenia.trade.utils.ArrowRotateAnimator;
import com.quarenia.trade.modules.setting.transaction.dialog.AutoModelDialog;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.quarenia.trade.utils.extensions.DialogExtensions;
import com.quarenia.trade.base.component.dialog.DialogUtil;
import com.quarenia.trade.base.server.http.HttpCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.quarenia.trade.modules.setting.transaction.dialog.SignMarginDialog;
import com.quarenia.trade.modules.setting.transaction.SwitchButtonExt;
import com.quarenia.uicommon.utils.toast.ToastUtils;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.uicommon.extension.ViewExtensions;

public final class TradeTransactionSettingsActivity extends BaseViewBindingActivity<ActivityTradeTransactionSettingsBinding> implements AutoModelDialog.Callback {
    public static final Companion Companion = new Companion(null);

    /**
     * Both option callbacks defer to the interface's default implementations, so this screen adds
     * no behaviour of its own when the dialog's options change.
     */
    @Override // com.quarenia.trade.modules.setting.transaction.dialog.AutoModelDialog.Callback
    public void onPrimaryOptionChanged(boolean b) {
        AutoModelDialog.Callback.DefaultImpls.onPrimaryOptionChanged(this, b);
    }

    @Override // com.quarenia.trade.modules.setting.transaction.dialog.AutoModelDialog.Callback
    public void onSecondaryOptionChanged(boolean b) {
        AutoModelDialog.Callback.DefaultImpls.onSecondaryOptionChanged(this, b);
    }

    @Override // com.quarenia.trade.base.component.activity.BaseViewBindingActivity
    protected void applyData() {
        ((ActivityTradeTransactionSettingsBinding) getBinding()).swUseCetAsFees.setCheckedImmediately(UserSession.isUseCetAsFee());
        ((ActivityTradeTransactionSettingsBinding) getBinding()).swOrderConfirm.setCheckedImmediately(UserSession.isOrderConfirmationOpen());
        ActivityTradeTransactionSettingsBinding binding = (ActivityTradeTransactionSettingsBinding) getBinding();
        binding.swKlineFloatingWindow.setCheckedImmediately(AppPreferences.readKLineFloatingWindow());
    }

    /**
     * Holder for the static entry point; start launches this screen with a plain intent carrying
     * no extras.
     */
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            context.startActivity(new Intent(context, TradeTransactionSettingsActivity.class));
        }
    }

    /**
     * Checks margin sign status with the server before the auto-mode dialog is allowed; when the
     * user is not logged in, nothing is sent.
     */
    private final void requestSignMargin() {
        if (!UserSession.checkLogin(this)) {
            return;
        }
        showProgressDialog(false);
        ApiClient.request(this, ApiClient.getInstance().getApi().isSignMargin(), new HttpCallback<HttpResult<Void>>() {
            @Override
            public void onSuccess(HttpResult<Void> httpResult) {
                Intrinsics.checkParameterIsNotNull(httpResult, "result");
                UserSession.setMarginSignStatus("open");
            }

            @Override
            public void onComplete() {
                TradeTransactionSettingsActivity.this.dismissProgressDialog();
            }

            @Override
            public void onError(ResponseError responseError) {
                Intrinsics.checkParameterIsNotNull(responseError, "responseError");
                // Only error code 1104 marks the status "close" and opens SignMarginDialog, and
                // every other error just shows its message. The return keeps that case from also
                // showing a toast.
                if (responseError.getCode() == 1104) {
                    UserSession.setMarginSignStatus("close");
                    SignMarginDialog dialog = new SignMarginDialog();
                    FragmentManager supportFragmentManager = TradeTransactionSettingsActivity.this.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                    DialogExtensions.show(dialog, supportFragmentManager);
                    return;
                }
                ToastUtils.show(responseError.getMessage());
            }
        });
    }

    /**
     * Target of the back button listener; ends this screen.
     */
    private static final void closeActivity(TradeTransactionSettingsActivity this$0, View it) {
        Intrinsics.checkParameterIsNotNull(this$0, "this$0");
        this$0.finish();
    }

    /**
     * Static shortcut to Companion.start.
     */
    public static final void start(Context context) {
        Companion.start(context);
    }

    @Override // com.quarenia.trade.modules.setting.transaction.dialog.AutoModelDialog.Callback
    public void onDialogDismiss() {
        ArrowRotateAnimator.collapse(((ActivityTradeTransactionSettingsBinding) getBinding()).ivAutoModelArrow);
    }

    @Override // com.quarenia.trade.base.component.activity.BaseViewBindingActivity
    protected void initListeners() {
        final ActivityTradeTransactionSettingsBinding binding = (ActivityTradeTransactionSettingsBinding) getBinding();
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                TradeTransactionSettingsActivity.closeActivity(TradeTransactionSettingsActivity.this, view);
            }
        });
        SwitchButton switchButton = binding.swUseCetAsFees;
        Intrinsics.checkNotNullExpressionValue(switchButton, "swUseCetAsFees");
        // The requested value is the inverse of the switch's current state, e.g. tapping while
        // checked requests false. CetFeeCallback sets the switch to that value on success.
        SwitchButtonExt.setOnCheckClickListener(switchButton, () -> {
            requestCetAsFee(!binding.swUseCetAsFees.isChecked());
            return Unit.INSTANCE;
        });
        SwitchButton switchButton2 = binding.swOrderConfirm;
        Intrinsics.checkNotNullExpressionValue(switchButton2, "swOrderConfirm");
        // Same pattern for order confirmation, with OrderConfirmCallback setting the switch on
        // success.
        SwitchButtonExt.setOnCheckClickListener(switchButton2, () -> {
            requestOrderConfirmation(!binding.swOrderConfirm.isChecked());
            return Unit.INSTANCE;
        });
        TextView textView = binding.tvOrderConfirmLabel;
        Intrinsics.checkNotNullExpressionValue(textView, "tvOrderConfirmLabel");
        // Tapping the label, not the switch, shows a tip dialog explaining order confirmation.
        ViewExtensions.setOnSingleClickListener(textView, () -> {
            DialogUtil.showTipDialog(this, getString(R.string.order_confirm), getString(R.string.order_confirmation_explanation));
            return Unit.INSTANCE;
        });
        FrameLayout frameLayout = binding.flAutoModel;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "flAutoModel");
        ViewExtensions.setOnSingleClickListener(frameLayout, () -> {
            // Without a signed margin agreement, the tap only runs the sign check. The dialog
            // opens on a later tap, once UserSession reports the agreement signed.
            if (!UserSession.isMarginSigned()) {
                requestSignMargin();
                return Unit.INSTANCE;
            }
            AutoModelDialog dialog = new AutoModelDialog();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            DialogExtensions.show(dialog, supportFragmentManager);
            // The arrow expands as the dialog opens, and onDialogDismiss collapses it.
            ArrowRotateAnimator.expand(binding.ivAutoModelArrow);
            return Unit.INSTANCE;
        });
        FrameLayout frameLayout2 = binding.flTransactionOrder;
        Intrinsics.checkNotNullExpressionValue(frameLayout2, "flTransactionOrder");
        ViewExtensions.setOnSingleClickListener(frameLayout2, () -> {
            TradeOrderSettingsActivity.Companion.start(this);
            return Unit.INSTANCE;
        });
        SwitchButton switchButton3 = binding.swKlineFloatingWindow;
        Intrinsics.checkNotNullExpressionValue(switchButton3, "swKlineFloatingWindow");
        // Unlike the other two switches, this one is local: it changes at once with no request and
        // no progress dialog.
        SwitchButtonExt.setOnCheckClickListener(switchButton3, () -> {
            applyKlineFloatingWindow(!binding.swKlineFloatingWindow.isChecked());
            return Unit.INSTANCE;
        });
    }

    /**
     * Saves the preference first, then sets the switch, so the stored and shown values agree. For
     * example, tapping while unchecked saves true and checks the switch.
     */
    private final void applyKlineFloatingWindow(boolean show) {
        AppPreferences.saveKLineFloatingWindow(show);
        ((ActivityTradeTransactionSettingsBinding) getBinding()).swKlineFloatingWindow.setChecked(show);
    }

    private final void requestOrderConfirmation(final boolean open) {
        // The progress dialog shown here is dismissed in OrderConfirmCallback.onComplete. The
        // callback gets this activity so it can update the switch and read strings.
        showProgressDialog();
        ApiClient.request(this, ApiClient.getInstance().getApi().setTradeOrderConfirmation(new TradeOrderConfirmation(open)), new OrderConfirmCallback(open, this));
    }

    private final void requestCetAsFee(final boolean open) {
        // The progress dialog shown here is dismissed in CetFeeCallback.onComplete. The callback
        // gets this activity so it can update the switch and read strings.
        showProgressDialog();
        ApiClient.request(this, ApiClient.getInstance().getApi().setCetAsFee(new FeeSwitchBean(open)), new CetFeeCallback(open, this));
    }
}
