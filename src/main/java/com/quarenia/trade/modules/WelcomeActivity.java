/*
 * Welcome screen with login, register and skip actions; login and register start their screen and
 * then finish, and skip only finishes. initViews records that the page was shown, and
 * applyTitleAndIcons starts the notification permission check. On API 33 and above, when
 * notifications are off and POST_NOTIFICATIONS is not granted, it requests the permission with
 * code 9011. A denial reported to onRequestPermissionsResult, or an exception while requesting,
 * shows a dialog that can open the system notification settings.
 */
package com.quarenia.trade.modules;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.OnClick;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.modules.account.login.LoginActivity;
import com.quarenia.trade.modules.account.register.RegisterActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.utils.Logger;
import com.quarenia.trade.utils.NotificationHelper;
import com.quarenia.uicommon.component.dialog.CommonCenterDialog;

public class WelcomeActivity extends BaseActivity {
    public static void jump(Context context) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_welcome;
    }

    /**
     * 显示通知权限弹窗
     */
    private void showNotificationPermissionDialog() {

        // The dialog cannot be cancelled by back or an outside tap; its OK button carries the
        // cancel label, and the confirm button goes to openNotificationSettings.
        new CommonCenterDialog.ConfirmDialogBuilder(this)
                .setTitle(getString(R.string.open_notification_permission))
                .setMessage(getString(R.string.open_notification_permission_tips))
                .setCancelable(false)
                .setOkText(getString(R.string.cancel))
                .setConfirmButton(getString(R.string.go_set), this::openNotificationSettings)
                .show();
    }

    /**
     * 打开通知设置
     */
    private void openNotificationSettings(DialogInterface dialog, int which) {
        // The dialog is dismissed after the settings screen is asked for, so it does not stay open
        // behind it.
        NotificationHelper.openNotificationSettings(this);
        dialog.dismiss();
    }

    /**
     * 开启通知权限
     */

    private void requestNotificationPermission() {
        try {
            // Below API 33 nothing is requested and no dialog is shown.
            if (Build.VERSION.SDK_INT >= 33) {
                // The prompt appears only when notifications are off and the permission is not yet
                // granted, so users who already allow notifications see nothing.
                if (!NotificationHelper.areNotificationsEnabled(this)) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                        // 9011 must match the code checked in onRequestPermissionsResult, or a
                        // denial never brings up the dialog.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                                9011);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("WelcomeActivity", "user reject permission " + e.getMessage());
            // If the request path throws, the settings dialog is offered in its place.
            showNotificationPermissionDialog();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Recorded as soon as the views are set up, whether or not the user then picks an action.
        KvStore.putBoolean2("welcome_page_showed", true);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @OnClick(R.id.tv_login)
    @FilterFastClick
    public void onLoginClick() {
        LoginActivity.jump(WelcomeActivity.this);
        finish();
    }

    @OnClick(R.id.tv_register)
    @FilterFastClick
    public void onRegisterClick() {
        startActivity(new Intent(WelcomeActivity.this, RegisterActivity.class));
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 9011) {
            // An empty result array, as Android returns when the request is interrupted, shows
            // nothing; only a denial of the first permission brings up the dialog.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showNotificationPermissionDialog();
            }
        }
    }


    @OnClick(R.id.tv_skip_welcome_page)
    @FilterFastClick
    public void onSkipClick() {
        finish();
    }


    @Override
    protected void applyTitleAndIcons() {
        super.applyTitleAndIcons();

        requestNotificationPermission();
    }
}
