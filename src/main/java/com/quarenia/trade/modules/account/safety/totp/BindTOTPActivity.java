/*
 * Shows the TOTP secret the server issues for the signed-in account, as text and as a QR code, so
 * it can be copied or scanned before the code is checked. requestData reads the two tokens passed
 * in the Intent, sets the title from whether the account already has TOTP, and fetches the key.
 * showGoogleKey then stores the key in totpKey. The copy and next handlers do nothing until
 * totpKey is set, and next forwards both tokens to BindTOTPVerifyActivity. The page closes on a
 * ClosePageEvent or an UpdateTOTPEvent from the event bus.
 */
package com.quarenia.trade.modules.account.safety.totp;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.ClosePageEvent;
import com.quarenia.trade.event.account.UpdateTOTPEvent;
import com.quarenia.trade.model.account.google.GetGoogleKeyData;
import com.quarenia.trade.play.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.schedulers.Schedulers;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.trade.utils.QrCodeUtils;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.uicommon.utils.toast.ToastUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.trade.utils.UserSession;

public class BindTOTPActivity extends BaseActivity {

    @BindView(R.id.tv_totp_title)
    TextView mTvTOTPTitle;
    @BindView(R.id.tv_key)
    TextView mTvKey;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;

    /**
     * Set only after a non-empty key arrives and null until then, which makes the copy and next
     * buttons no-ops while loading or after a failed request.
     */
    private String totpKey;
    /**
     * Taken from the previous step's Intent and passed on unchanged to the verify page; either may
     * be null, for example when the flow skipped the email step.
     */
    private String twoFaToken;
    private String emailCodeToken;

    protected int getNavIconRes() {
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bind_totp;
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();

        // Registered here so the two subscriber methods below receive the close and update events
        // posted by this page and later pages of the flow.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void requestData() {
        super.requestData();

        Intent intent = getIntent();
        twoFaToken = intent.getStringExtra("two_fa_token");
        emailCodeToken = intent.getStringExtra("email_code_token");

        // Reads the cached session, so a user who already has TOTP sees the update title and
        // anyone else sees the bind title.
        mTvTOTPTitle.setText(UserSession.hasTotpAuth() ? getString(R.string.update_totp_page_title) : getString(R.string.bind_totp_page_title));

        requestGoogleKey();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClosePageEvent(ClosePageEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTOTPUpdateEvent(UpdateTOTPEvent event) {
        //绑定验证成功，关闭所有绑定页面。
        finish();
    }

    /**
     * An empty key returns early, leaving totpKey unset, so the page stays blank and both buttons
     * stay inert.
     */
    private void showGoogleKey(GetGoogleKeyData googleKeyData) {
        String key = googleKeyData.getTotpAuthKey();
        if (StringUtils.isEmpty(key)) {
            return;
        }

        totpKey = key;
        mTvKey.setText(key);

        String email = UserSession.getAccountName();
        String name = (StringUtils.isEmpty(email)) ? "" : email;
        String orgGoogle = "otpauth://totp/exchange.example-" + name;
        String orgGoogleName = orgGoogle + "?secret=" + key + "&issuer=www.exchange.example";
        // The QR image is 100 dp square, converted to pixels for this screen's density.
        Bitmap bitmap = QrCodeUtils.createQrCode(orgGoogleName, DensityUtils.dp2px(this, 100f), DensityUtils.dp2px(this, 100f));
        mIvQrCode.setImageBitmap(bitmap);
    }

    /**
     * Runs the request on an IO thread and handles the result on the main thread. It stays
     * subscribed only until the activity is destroyed, so no callback touches released views. A
     * null data payload leaves the page unchanged, and a failure only shows the server's message.
     */
    private void requestGoogleKey() {
        ApiClient.getInstance()
                .getApi()
                .getGoogleKey()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<GetGoogleKeyData>>() {
                    @Override
                    public void onSuccess(HttpResult<GetGoogleKeyData> result) {
                        GetGoogleKeyData googleKeyData = result.getData();
                        if (googleKeyData != null) {
                            showGoogleKey(googleKeyData);
                        }
                    }

                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtil.show(error.getMessage());
                    }
                });
    }

    @OnClick(R.id.tv_copy)
    public void onCopyClick() {
        // Clicks within 600 ms of the previous one are ignored
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() < 600L) {
            return;
        }
        // The timestamp is shared with the other guarded clicks and is set before the empty-key
        // check. A tap made while the key is still loading therefore still blocks any other
        // guarded click for 600 ms.
        FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
        // Any exception from clipboard access is caught and printed, so a tap cannot crash the
        // page.
        try {
            if (StringUtils.isEmpty(totpKey)) {
                return;
            }

            ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The label is only clip metadata; the clip text is the raw secret exactly as it is
            // shown.
            ClipData clipData = ClipData.newPlainText("GoogleAuthKey", totpKey);
            manager.setPrimaryClip(clipData);
            ToastUtil.show(getString(R.string.copy_success));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btn_next)
    public void onNextClick() {
        // Clicks within 600 ms of the previous one are ignored
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() < 600L) {
            return;
        }
        FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
        try {
            if (StringUtils.isEmpty(totpKey)) {
                return;
            }

            // Passes on the tokens this page received, not anything derived from the key. The
            // verify page sends them with the entered code.
            Intent intent = new Intent(this, BindTOTPVerifyActivity.class);
            intent.putExtra("two_fa_token", twoFaToken);
            intent.putExtra("email_code_token", emailCodeToken);
            startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onIvCloseClick() {
        // Posting the event closes this page through its own onClosePageEvent, and it also closes
        // every other subscribed page of the flow in the same step.
        EventBus.getDefault().post(new ClosePageEvent());
    }
}
