/*
 * Static helpers that build and show centred dialogs: plain title-and-text notices, confirm
 * dialogs that call a listener, a two-factor reminder, a verification-method picker, a
 * bidding-time notice, a one-time SMS channel prompt and a permission dialog that leads to the
 * app's settings page. Most dialogs go through CommonCenterDialog builders. The content factories
 * inflate a view binding and wire click handlers that start screens or pass a method string
 * ("mobile", "totp" or "webauthn") to a VerificationMethodListener before dismissing. Many public
 * methods only forward to showSimpleDialog, showDialogWithCheckbox, showDialogWithCallback or
 * showVerificationMethodDialog. The only state kept is two KvStore flags that limit each SMS
 * channel prompt to one showing.
 */
package com.quarenia.trade.base.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.databinding.DialogBiddingBinding;
import com.quarenia.trade.databinding.LayoutTwoFaRemindContentBinding;
import com.quarenia.trade.model.account.UserInfo;
import com.quarenia.trade.model.account.safety.SmsData;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.modules.account.safety.mobile.MobileVerificationInfoActivity;
import com.quarenia.trade.modules.account.safety.totp.TotpVerificationInfoActivity;
import com.quarenia.trade.modules.account.safety.webauthn.WebauthnBindActivity;
import com.quarenia.trade.modules.setting.preference.PreferenceSettingsActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.TimeUtils;
import com.quarenia.trade.widget.dialog.base.BaseAlertDialog;
import com.quarenia.trade.widget.dialog.base.BaseDialog;
import com.quarenia.uicommon.component.dialog.CommonCenterDialog;
import com.quarenia.uicommon.extension.StringDecimalKt;
import com.quarenia.uicommon.extension.ViewExtensionsKt;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.uicommon.utils.SpanBuilder;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class DialogUtil {
    /**
     * Passes no dismiss listener, so createTwoFaRemindView attaches none.
     */
    public static void showPrompt(Context context) {
        showPromptWithListener(context, null);
    }

    /**
     * The content is left empty. createTwoFaRemindView only sets tvContent for non-empty text, so
     * the layout's own body text stays.
     */
    public static void showPromptWithListener(Context context, final DialogInterface.OnDismissListener listener) {
        String title = context.getString(R.string.prompt);
        String content = "";
        showPromptDialog(context, title, content, listener);
    }

    /**
     * The builder's own title and button texts are set empty. The title, the body and a cancel
     * action come from the inflated reminder view instead, which the factory lambda builds from
     * the captured arguments when it is invoked.
     */
    public static void showPromptDialog(Context context, String title, String content, final DialogInterface.OnDismissListener listener) {
        new CommonCenterDialog.ConfirmDialogBuilder(context)
                .setTitle("")
                .setContentViewFactory((container, dialog) -> createTwoFaRemindView(context, title, content, listener, container, dialog))
                .setOkText("")
                .setPositiveButtonText("")
                .show();
    }

    /**
     * userInfo must be non-null, since createVerificationMethodView reads it at once. verifyType
     * must be non-null whenever any method row is shown, because each shown row compares against
     * it.
     */
    public static void showVerificationMethodDialog(Context context,
                                                    UserInfo userInfo,
                                                    String verifyType,
                                                    final DialogInterface.OnDismissListener listener,
                                                    VerificationMethodListener callback) {
        new CommonCenterDialog.ConfirmDialogBuilder(context)
                .setTitleRes(R.string.select_verification_method)
                .setContentViewFactory((container, dialog) -> createVerificationMethodView(
                        userInfo,
                        callback,
                        verifyType,
                        context,
                        listener,
                        container,
                        dialog))
                .setOkText("")
                .setPositiveButtonText("")
                .show();
    }

    /**
     * Returns a dialog that is not yet shown, so the caller must call show(). The window is
     * centred and 16 dp narrower than the screen on each side: on a 1080 px wide screen where 32
     * dp is 96 px, lp.width becomes 984.
     */
    public static Dialog createCenterDialog(Context context, View view) {
        Dialog dialog = new Dialog(context, R.style.CenterDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 设置控件的属性
        lp.width = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 16 * 2f);
        dialogWindow.setAttributes(lp);
        return dialog;
    }

    /**
     * Told which method row was tapped, as "mobile", "totp" or "webauthn". The cancel row never
     * calls it.
     */
    public interface VerificationMethodListener {
        void onMethodSelected(String type);
    }

    /**
     * Used by the two-factor reminder: it opens the TOTP info screen and closes the reminder.
     */
    private static void onTotpVerifyInfoClick(Context context, CommonCenterDialog dialog, android.view.View view) {
        context.startActivity(new Intent(context, TotpVerificationInfoActivity.class));
        dialog.dismiss();
    }

    /**
     * When the device can't run WebAuthn, only an error toast is shown and the reminder stays
     * open. Otherwise the bind screen opens, with false passed to createIntent, and the reminder
     * closes.
     */
    private static void onWebauthnBindClick(boolean deviceSupport, Context context, CommonCenterDialog dialog, android.view.View view) {
        if (!deviceSupport) {
            ToastUtils2.showError(context.getString(R.string.device_not_support_verify_webauthn_user_order));
            return;
        }
        context.startActivity(WebauthnBindActivity.Companion.createIntent(context, false));
        dialog.dismiss();
    }

    private static void onCloseRemindClick(CommonCenterDialog dialog, android.view.View view) {
        dialog.dismiss();
    }

    /**
     * Dismisses before jumping, so the prompt is already closing when the preference screen opens.
     */
    private static void onGoSetClick(Context context, DialogInterface dialog, int which) {
        dialog.dismiss();
        PreferenceSettingsActivity.jump(context);
    }

    /**
     * An unsupported device gets the toast and no callback, and the picker stays open so another
     * method can be chosen. A null callback is allowed, and the picker still closes.
     */
    private static void onWebauthnMethodClick(boolean deviceSupport, Context context, VerificationMethodListener callback, CommonCenterDialog dialog, android.view.View view) {
        if (!deviceSupport) {
            ToastUtils2.showError(context.getString(R.string.device_not_support_verify_webauthn_user_order));
            return;
        }
        if (callback != null) {
            callback.onMethodSelected("webauthn");
        }
        dialog.dismiss();
    }

    /**
     * Like the mobile handler, it accepts a null callback and dismisses in every case.
     */
    private static void onTotpMethodClick(VerificationMethodListener callback, CommonCenterDialog dialog, android.view.View view) {
        if (callback != null) {
            callback.onMethodSelected("totp");
        }
        dialog.dismiss();
    }

    private static void onMobileMethodClick(VerificationMethodListener callback, CommonCenterDialog dialog, android.view.View view) {
        if (callback != null) {
            callback.onMethodSelected("mobile");
        }
        dialog.dismiss();
    }

    private static void onCancelClick(CommonCenterDialog dialog, android.view.View view) {
        dialog.dismiss();
    }

    /**
     * Swaps the "more" link for the phone row, which createTwoFaRemindView starts hidden. The
     * dialog stays open.
     */
    private static void onHideRemindClick(LayoutTwoFaRemindContentBinding binding, android.view.View view) {
        binding.tvMore.setVisibility(View.GONE);
        binding.llPhone.setVisibility(View.VISIBLE);
    }

    private static void onMobileVerifyInfoClick(Context context, CommonCenterDialog dialog, android.view.View view) {
        context.startActivity(new Intent(context, MobileVerificationInfoActivity.class));
        dialog.dismiss();
    }

    /**
     * The two overloads differ only in content type: a plain string goes to showSimpleDialog and a
     * SpanBuilder goes to showDialogWithCallback.
     */
    @FilterFastClick
    public static void showDefinitionDialogWithFastClickFilter(Context context, String title, String content) {
        showSimpleDialog(context, title, content);
    }

    @FilterFastClick
    public static void showDefinitionDialogWithFastClickFilter(Context context, String title, SpanBuilder content) {
        showDialogWithCallback(context, title, content);
    }

    /**
     * A null context returns without showing anything. The title and content go to the builder as
     * given.
     */
    public static void showSimpleDialog(Context context, String title, String content) {
        if (context == null) {
            return;
        }

        new CommonCenterDialog.SimpleDialogBuilder(context)
                .setTitle(title)
                .setContentText(content)
                .setPositiveLight(true)
                .show();
    }

    /**
     * Told when the account is not allowed to trade (UserSession.canTrade() is false) and an order
     * is about to be placed.
     */
    public static void showCannotTradeDialog(Context context) {
        // Needed here as well as in showSimpleDialog, because the two getString calls run before
        // that check.
        if (context == null) {
            return;
        }
        showSimpleDialog(context, context.getString(R.string.cannot_trade_title), context.getString(R.string.cannot_trade_content));
    }

    /**
     * Shows dialog with fragmentManager, tagged with its class name. Nothing is shown once the
     * manager has saved its state.
     */
    public static void show(DialogFragment dialog, FragmentManager fragmentManager) {
        // The saved-state check matters because DialogFragment.show commits a fragment
        // transaction, and committing after state is saved throws IllegalStateException. Two
        // dialogs of the same class get the same tag.
        if (dialog == null || fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }
        dialog.show(fragmentManager, dialog.getClass().getSimpleName());
    }

    /**
     * Same as show(DialogFragment, FragmentManager), including its null and saved-state checks.
     */
    public static void showDialogFragment(DialogFragment dialog, FragmentManager fragmentManager) {
        show(dialog, fragmentManager);
    }

    // The title-and-text dialog under the names the screens call it by; all show showSimpleDialog.

    public static void show(Context context, String title, String content) {
        showSimpleDialog(context, title, content);
    }

    public static void showDialog(Context context, String title, String content) {
        showSimpleDialog(context, title, content);
    }

    public static void showTips(Context context, String title, String content) {
        showSimpleDialog(context, title, content);
    }

    public static void showTipsDialog(Context context, String title, String content) {
        showSimpleDialog(context, title, content);
    }

    public static void showTipDialog(Context context, String title, String content) {
        showSimpleDialog(context, title, content);
    }

    /** A text with no title. */
    public static void showTipDialog(Context context, String content) {
        showSimpleDialog(context, "", content);
    }

    public static void showInfoDialog(Context context, String title, String content) {
        showSimpleDialog(context, title, content);
    }

    public static void showLabelDialog(Context context, String title, String content) {
        showSimpleDialog(context, title, content);
    }

    public static void showDescription(Context context, String title, String content) {
        showSimpleDialog(context, title, content);
    }

    public static void showDescriptionDialog(Context context, String title, String content) {
        showSimpleDialog(context, title, content);
    }

    public static void showMessageDialog(Context context, String title, String content) {
        showSimpleDialog(context, title, content);
    }

    /** The checkbox form of showDialogWithCheckbox; isDigitContent as there. */
    public static void showMessageDialog(Context context, String title, String content, boolean isDigitContent) {
        showDialogWithCheckbox(context, title, content, isDigitContent);
    }

    /**
     * Same as the four-argument showMessageDialog.
     */
    public static void showContentDialog(Context context, String title, String content, boolean isDigitContent) {
        showDialogWithCheckbox(context, title, content, isDigitContent);
    }

    /**
     * Styled text goes to showDialogWithCallback, which keeps the spans.
     */
    public static void showSpannedMessageDialog(Context context, String title, SpanBuilder content) {
        showDialogWithCallback(context, title, content);
    }

    public static void showAlert(Context context, String title, String content) {
        showSimpleDialog(context, title, content);
    }

    /**
     * Like createDialog, it returns createCenterDialog's dialog without showing it.
     */
    public static Dialog createCustomViewDialog(Context context, View view) {
        return createCenterDialog(context, view);
    }

    /** The verification-method picker under the names the 2FA screens call it by. */
    public static void showSwitchVerifyTypeDialog(Context context, UserInfo userInfo, String verifyType,
                                                  DialogInterface.OnDismissListener listener,
                                                  VerificationMethodListener callback) {
        showVerificationMethodDialog(context, userInfo, verifyType, listener, callback);
    }

    public static void showVerifyTypeDialog(Context context, UserInfo userInfo, String verifyType,
                                            DialogInterface.OnDismissListener listener,
                                            VerificationMethodListener callback) {
        showVerificationMethodDialog(context, userInfo, verifyType, listener, callback);
    }

    /** The two-factor reminder (showPrompt), for screens that need 2FA before going on. */
    public static void showBindTwoFactorDialog(Context context) {
        showPrompt(context);
    }

    /** A permission was refused for good: offers the app's settings page (showKycPermissionDialog). */
    public static void showPermissionSettingDialog(Context context) {
        showKycPermissionDialog(context);
    }

    public static Dialog createDialog(Context context, View view) {
        return createCenterDialog(context, view);
    }

    /**
     * Differs from showSimpleDialog only in passing isDigitContent to setDigitContent. This method
     * configures no checkbox.
     */
    public static void showDialogWithCheckbox(Context context, String title, String content, boolean isDigitContent) {
        if (context == null) {
            return;
        }

        new CommonCenterDialog.SimpleDialogBuilder(context)
                .setTitle(title)
                .setContentText(content)
                .setDigitContent(isDigitContent)
                .setPositiveLight(true)
                .show();
    }

    /**
     * Takes no callback: the SpanBuilder is shown as spannable content under the title. The
     * null-context rule is the same as in showSimpleDialog.
     */
    public static void showDialogWithCallback(Context context, String title, SpanBuilder content) {
        if (context == null) {
            return;
        }

        new CommonCenterDialog.SimpleDialogBuilder(context)
                .setTitle(title)
                .setSpannableContent(content)
                .setPositiveLight(true)
                .show();
    }

    /**
     * listener must be non-null, since the positive tap calls it without a check. The dialog is
     * dismissed only after the listener returns, so the listener runs while the dialog is still
     * showing.
     */
    public static void showConfirmDialog(Context context, String title, String content,
                                         final DialogInterface.OnClickListener listener) {
        if (context == null) {
            return;
        }

        new CommonCenterDialog.ConfirmDialogBuilder(context)
                .setTitle(title)
                .setContentText(content)
                .setPositiveListener((dialog, which) -> {
                    listener.onClick(dialog, which);
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * positiveText labels the button wired to listener, and okText labels the other button. The
     * same non-null listener rule and call-then-dismiss order as in showConfirmDialog apply.
     */
    public static void showDualButtonDialog(Context context, String title, String content, String positiveText, String okText,
                                            final DialogInterface.OnClickListener listener) {
        if (context == null) {
            return;
        }

        new CommonCenterDialog.ConfirmDialogBuilder(context)
                .setTitle(title)
                .setContentText(content)
                .setPositiveButton(positiveText, (dialog, which) -> {
                    listener.onClick(dialog, which);
                    dialog.dismiss();
                })
                .setOkText(okText)
                .show();
    }

    /**
     * Has no null-context check. marketInfoItem must be non-null because the content factory reads
     * its times.
     */
    public static void showBiddingDialog(Context context, MarketInfoItem marketInfoItem) {
        new CommonCenterDialog.SimpleDialogBuilder(context)
                .setTitleRes(R.string.bidding)
                .setContentViewFactory((container, dialog) -> createBiddingView(context, marketInfoItem, container, dialog))
                .setPositiveButtonRes(R.string.i_know)
                .show();
    }

    /**
     * Shows body text only, from the string resource, with no title set.
     */
    public static void showTotpTipDialog(Context context) {
        new CommonCenterDialog.SimpleDialogBuilder(context)
                .setContentRes(R.string.tips_commonly_used_totp_verifications)
                .show();
    }

    /**
     * Confirm opens the system details page for this app, addressed by a package URI built from
     * getPackageName(), and then closes the dialog. Cancel only closes it. Both handlers dismiss
     * through the captured alertDialog2 rather than the dialog argument.
     */
    public static void showKycPermissionDialog(Context context) {
        BaseAlertDialog alertDialog2 = new BaseAlertDialog(context);
        alertDialog2.setTitleText(context.getString(R.string.kyc_permission_title));
        alertDialog2.setContentText(context.getString(R.string.kyc_permission_content));
        alertDialog2.setConfirmText(context.getString(R.string.kyc_permission_go_open));
        alertDialog2.setCancelText(context.getString(R.string.kyc_permission_reject));
        alertDialog2.setListener(new BaseDialog.ButtonClickListener() {
            @Override
            public void onCancel(BaseDialog dialog) {
                alertDialog2.dismiss();
            }

            @Override
            public void onConfirm(BaseDialog dialog) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                context.startActivity(intent);
                alertDialog2.dismiss();
            }
        });
        alertDialog2.show();
    }

    /**
     * Shows each channel's prompt at most once per KvStore flag. For example, the first WhatsApp
     * SmsData finds sms_channel_whatsapp_show false, shows the prompt and sets the flag, so a
     * second WhatsApp SmsData returns early. SmsData that is neither WhatsApp nor Telegram shows
     * nothing.
     */
    public static void showSmsChannelPrompt(Context context, SmsData smsData) {
        if (smsData == null) {
            return;
        }
        boolean isShowDialog = false;
        String content = "";
        if (smsData.isWhatsAppChannel()) {
            if (!KvStore.getBoolean2("sms_channel_whatsapp_show", false)) {
                isShowDialog = true;
                content = context.getString(R.string.sms_channel_whatsapp_prompt);
            }
        } else if (smsData.isTelegramChannel()) {
            if (!KvStore.getBoolean2("sms_channel_telegram_show", false)) {
                isShowDialog = true;
                content = context.getString(R.string.sms_channel_telegram_prompt);
            }
        }
        // Reached with nothing to show when the channel's flag was already set or the channel is
        // neither kind.
        if (!isShowDialog) {
            return;
        }
        new CommonCenterDialog.ConfirmDialogBuilder(context)
                .setTitleRes(R.string.dialog_base_title)
                .setContentText(content)
                .setOkRes(R.string.cancel)
                .setPositiveButtonResWithListener(R.string.go_set, (dialog, which) -> onGoSetClick(context, dialog, which))
                .show();
        // The flag is written right after show() returns, whatever the user later taps, so leaving
        // with cancel still counts as seen. The channel is tested again to pick which key to
        // write.
        if (smsData.isWhatsAppChannel()) {
            KvStore.putBoolean2("sms_channel_whatsapp_show", true);
        } else if (smsData.isTelegramChannel()) {
            KvStore.putBoolean2("sms_channel_telegram_show", true);
        }
    }

    private static View createBiddingView(Context context, MarketInfoItem marketInfoItem, ViewGroup container, CommonCenterDialog dialog) {
        // Inflated against container without attaching, so the returned root is the view the
        // dialog places.
        DialogBiddingBinding binding = DialogBiddingBinding.inflate(LayoutInflater.from(container.getContext()), container, false);

        binding.tvMsg.setText(StringDecimalKt.toSpannable(context.getString(R.string.bidding_desc)));

        // The format string receives, in order: the start time through formatSeconds, the
        // stop-cancel time through formatWithUtcOffset and then through formatSeconds, and the end
        // time through formatWithUtcOffset. All four use the pattern yyyy-MM-dd HH:mm.
        String time = context.getString(R.string.bidding_cannot_cancel_tip,
                TimeUtils.formatSeconds(marketInfoItem.getStartTime(), "yyyy-MM-dd HH:mm"),
                TimeUtils.formatWithUtcOffset(marketInfoItem.getBiddingStopCancelTime(), "yyyy-MM-dd HH:mm"),
                TimeUtils.formatSeconds(marketInfoItem.getBiddingStopCancelTime(), "yyyy-MM-dd HH:mm"),
                TimeUtils.formatWithUtcOffset(marketInfoItem.getBiddingEndTime(), "yyyy-MM-dd HH:mm"));
        binding.tvTimeTip.setText(StringDecimalKt.toSpannable(time));
        return binding.getRoot();
    }

    /**
     * Builds the reminder content. The phone row starts hidden behind the tvMore link, and the
     * phone, TOTP and WebAuthn rows open their info or bind screens. Every row handler closes the
     * dialog except tvMore and a WebAuthn tap on an unsupported device.
     */
    private static View createTwoFaRemindView(Context context,
                                              String title,
                                              String content,
                                              final DialogInterface.OnDismissListener listener,
                                              ViewGroup container,
                                              CommonCenterDialog dialog) {
        LayoutTwoFaRemindContentBinding binding = LayoutTwoFaRemindContentBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        ViewExtensionsKt.setOnSafeClickListener(binding.llPhone, v -> onMobileVerifyInfoClick(context, dialog, v));
        ViewExtensionsKt.setOnSafeClickListener(binding.llTotp, v -> onTotpVerifyInfoClick(context, dialog, v));
        ViewExtensionsKt.setOnSafeClickListener(binding.tvCancel, v -> onCloseRemindClick(dialog, v));
        ViewExtensionsKt.setOnSafeClickListener(binding.tvMore, v -> onHideRemindClick(binding, v));

        // WebAuthn counts as supported only on Android 9 (API 28, P) or later with Google Play
        // services reported as SUCCESS. The value is computed once, when the view is built, and
        // the handler captures it.
        boolean deviceSupport = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        ViewExtensionsKt.setOnSafeClickListener(binding.llWebauthn, v -> onWebauthnBindClick(deviceSupport, context, dialog, v));
        // A null or empty title hides the title view. Null or empty content keeps the layout's
        // text.
        if (title != null && !title.isEmpty()) {
            binding.tvTitle.setText(title);
        } else {
            binding.tvTitle.setVisibility(View.GONE);
        }
        if (content != null && !content.isEmpty()) {
            binding.tvContent.setText(content);
        }
        // 设备不支持 webauthn 时置灰
        if (!deviceSupport) {
            binding.ivWebauthn.setImageTintList(ContextCompat.getColorStateList(context, R.color.color_disable));
            binding.tvWebauthn.setTextColor(ContextCompat.getColor(context, R.color.color_disable));
        }
        // Set on every build, so the phone row stays hidden until tvMore is tapped.
        binding.tvMore.setVisibility(View.VISIBLE);
        binding.llPhone.setVisibility(View.GONE);
        binding.tvRecommend.setVisibility(View.VISIBLE);

        // The dismiss listener is attached from inside the factory, so it is set only once the
        // content has been built.
        if (listener != null) {
            dialog.setOnDismissListener(listener);
        }

        return binding.getRoot();
    }

    /**
     * Reuses the reminder layout with the title and body hidden. Each method row is shown only
     * when the user has that method, and the row matching verifyType is marked selected. For
     * example, a user with a mobile number and TOTP but no WebAuthn, with verifyType "totp", sees
     * the phone and TOTP rows with TOTP selected and no WebAuthn row.
     */
    private static View createVerificationMethodView(UserInfo userInfo,
                                                     VerificationMethodListener callback,
                                                     String verifyType,
                                                     Context context,
                                                     final DialogInterface.OnDismissListener listener,
                                                     ViewGroup container,
                                                     CommonCenterDialog dialog) {
        LayoutTwoFaRemindContentBinding binding = LayoutTwoFaRemindContentBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        binding.tvContent.setVisibility(View.GONE);
        binding.tvTitle.setVisibility(View.GONE);

        if (!StringMaskUtils.isNullOrEmpty(userInfo.getOriginMobile())) {
            ViewExtensionsKt.setOnSafeClickListener(binding.llPhone, v -> onMobileMethodClick(callback, dialog, v));
            binding.llPhone.setSelected(verifyType.equals("mobile"));
        } else {
            binding.llPhone.setVisibility(View.GONE);
        }

        if (userInfo.isHasTotpAuth()) {
            ViewExtensionsKt.setOnSafeClickListener(binding.llTotp, v -> onTotpMethodClick(callback, dialog, v));
            binding.llTotp.setSelected(verifyType.equals("totp"));
        } else {
            binding.llTotp.setVisibility(View.GONE);
        }

        if (userInfo.isHasWebauthn()) {
            // Checked only for users who have WebAuthn. On an unsupported device the row stays
            // visible but greyed, and tapping it only shows a toast.
            boolean deviceSupport = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
            ViewExtensionsKt.setOnSafeClickListener(binding.llWebauthn, v -> onWebauthnMethodClick(deviceSupport, context, callback, dialog, v));
            binding.llWebauthn.setSelected(verifyType.equals("webauthn"));
            if (!deviceSupport) {
                binding.ivWebauthn.setImageTintList(ContextCompat.getColorStateList(context, R.color.color_disable));
                binding.tvWebauthn.setTextColor(ContextCompat.getColor(context, R.color.color_disable));
            }
        } else {
            binding.llWebauthn.setVisibility(View.GONE);
        }

        // Cancel closes the picker without calling the callback.
        ViewExtensionsKt.setOnSafeClickListener(binding.tvCancel, v -> onCancelClick(dialog, v));

        if (listener != null) {
            dialog.setOnDismissListener(listener);
        }
        return binding.getRoot();
    }
}
