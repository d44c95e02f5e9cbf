/*
 * Shows the signed-in user's nickname and email and opens an editor for each. requestData fills
 * both rows from LoginUtils. The EventBus registration made in setupListeners lets the two
 * subscriber methods refresh the rows with values posted later. Both click handlers share one 600
 * ms throttle through FilterFastClickAspect's last-click time, so a tap on one row briefly blocks
 * the other.
 */
package com.quarenia.trade.modules.account.personalinfo;

import android.content.Intent;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.event.account.UpdateEmailEvent;
import com.quarenia.trade.model.account.UpdateNickNameData;
import com.quarenia.trade.modules.account.personalinfo.nickname.EditNicknameActivity;
import com.quarenia.trade.modules.account.safety.email.EditEmailTwoFAVerifyActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.ToastUtils;
import com.quarenia.trade.utils.LoginUtils;
import com.quarenia.trade.widget.TextWithDrawableView;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;

public class PersonalInfoActivity extends BaseActivity {
    /**
     * Both fields are assigned by PersonalInfoActivity_ViewBinding and become null after its
     * unbind.
     */
    @BindView(R.id.tv_nickname)
    TextWithDrawableView mTvNickname;
    @BindView(R.id.tv_email)
    TextWithDrawableView mTvEmail;

    @Override
    protected int getTitleRes() {
        return R.string.personal_msg_title;
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_personal_msg;
    }

    @Override
    protected void requestData() {
        super.requestData();
        // With no email bound, the row shows a string resource instead of an empty value.
        mTvEmail.setText(LoginUtils.hasEmail() ? LoginUtils.getEmail() : getString(R.string.not_bind_phone_number));
        mTvNickname.setText(LoginUtils.getNickname());
    }

    @OnClick(R.id.rl_email)
    public void onEmailClick() {
        // ignore clicks that follow the previous one within 600 ms
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            // The time is stored before any work, so a click that only shows the toast still
            // starts a new window; for example, with clicks at 1000, 1400 and 1700 ms, the 1400
            // click is ignored and the 1700 click passes.
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                // Changing the email requires two-factor authentication; without it the user only
                // sees a toast.
                if (!LoginUtils.isTwoFaEnabled()) {
                    ToastUtils.show(getString(R.string.please_bind_two_fa_first));
                    return;
                }

                // The type is "add_email" only when a mobile is bound and no email is; both bound
                // or neither bound give "edit_email".
                String smsType =
                        LoginUtils.hasMobile() && !LoginUtils.hasEmail()
                                ? "add_email"
                                : "edit_email";
                Intent intent = new Intent(this, EditEmailTwoFAVerifyActivity.class);
                intent.putExtra("sms_type", smsType);
                startActivity(intent);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.rl_nickname)
    public void onNicknameClick() {
        // ignore clicks that follow the previous one within 600 ms
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                startActivity(new Intent(this, EditNicknameActivity.class));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on the main thread because it writes to a view; the posted email replaces the text as
     * given.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEmail(UpdateEmailEvent event) {
        String email = event.getEmail();
        mTvEmail.setText(email);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNickName(UpdateNickNameData nickNameData) {
        // The nickname posted in UpdateNickNameData replaces the row text directly.
        mTvNickname.setText(nickNameData.getNickName());
    }
}
