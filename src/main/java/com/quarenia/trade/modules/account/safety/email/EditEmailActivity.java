/*
 * Collects the new email address in the change-email flow and passes it on for code verification.
 * The two tokens from the launching Intent are read in requestData. The input is checked on focus
 * loss and on every edit to drive the confirm button. The debounced confirm re-checks it before
 * opening EditEmailVerifyActivity with the address, its masked form, the tokens and an add or edit
 * type. The screen closes itself when a ClosePageEvent or UpdateEmailEvent is posted, so it leaves
 * the back stack once the email is saved.
 */
package com.quarenia.trade.modules.account.safety.email;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.event.ClosePageEvent;
import com.quarenia.trade.event.account.UpdateEmailEvent;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.CommonEditLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.quarenia.uicommon.utils.KeyboardUtils;
import com.quarenia.trade.widget.OnEditFocusChangeListener;
import org.aspectj.lang.ProceedingJoinPoint;
import com.quarenia.trade.utils.EmailUtils;
import com.quarenia.trade.widget.SimpleTextWatcher;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.uicommon.utils.toast.ToastUtil;
import com.quarenia.trade.utils.UserSession;

public class EditEmailActivity extends BaseActivity {
    private static JoinPoint.StaticPart confirmClickPart = null;

    @BindView(R.id.cl_content)
    ConstraintLayout mClContent;
    @BindView(R.id.cel_email)
    CommonEditLayout mCelEmail;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    /**
     * Carried from the launching screen and forwarded unchanged; either is null when its extra was
     * not put, as EditEmailTwoFAVerifyActivity puts only two_fa_token.
     */
    private String twoFaToken;
    private String emailCodeToken;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory;
        confirmClickPart = (factory = new Factory("EditEmailActivity.java", EditEmailActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onConfirmClick", "com.quarenia.trade.modules.account.safety.email.EditEmailActivity", "", "",
                "", "void"), 118);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_email;
    }

    @Override
    protected int getTitleRes() {
        return R.string.setting_modify_email;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mCelEmail.getEditText().setHint(R.string.email);
        // Sets the initial state from the current text, so an empty field starts with confirm
        // disabled; later changes go through updateConfirmButton.
        mBtnConfirm.setEnabled(!StringMaskUtils.isEmpty(mCelEmail.getEditText().getText()));
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        mClContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Making the container focusable and giving it focus pulls focus off the email
                // field, which fires the focus listener below and so hides the keyboard and
                // validates the input.
                mClContent.setFocusableInTouchMode(true);
                mClContent.setFocusable(true);
                mClContent.requestFocus();
            }
        });
        mCelEmail.setEditFocusChangeListener(new OnEditFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only losing focus validates; each failing check returns early so its warning
                // stays, while gaining focus or a valid address falls through to clearWarning.
                if (!hasFocus) {
                    KeyboardUtils.hideKeyboard(EditEmailActivity.this);
                    if (StringMaskUtils.isEmpty(mCelEmail.getEditText().getText().toString())) {
                        mCelEmail.showWarning(getString(R.string.please_input_email_account));
                        return;
                    } else if (!EmailUtils.isValidEmail(mCelEmail.getEditText().getText().toString())) {
                        mCelEmail.showWarning(getString(R.string.please_input_correct_email));
                        return;
                    }
                }
                mCelEmail.clearWarning();
            }
        });
        mCelEmail.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Re-evaluated on every edit, so the button tracks the text without waiting for
                // focus loss.
                updateConfirmButton();
            }
        });

        EventBus.getDefault().register(this);
    }

    private void updateConfirmButton() {
        String inputEmail = mCelEmail.getEditText().getText().toString();
        mBtnConfirm.setEnabled(!StringMaskUtils.isEmpty(inputEmail) && EmailUtils.isValidEmail(inputEmail));
    }

    @Override
    protected void requestData() {
        super.requestData();
        Intent intent = getIntent();
        // Both may be null; they are only used again when confirm builds the next Intent.
        twoFaToken = intent.getStringExtra("two_fa_token");
        emailCodeToken = intent.getStringExtra("email_code_token");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClosePageEvent(ClosePageEvent event) {
        // Closes this step when another screen posts ClosePageEvent.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEmail(UpdateEmailEvent event) {
        // EditEmailVerifyActivity posts UpdateEmailEvent after a successful change or bind, which
        // removes this screen from the back stack.
        finish();
    }

    @OnClick(R.id.btn_confirm)
    public void onConfirmClick() {
        JoinPoint joinPoint = Factory.makeJP(confirmClickPart, this, this);
        // Uses the same 600 ms filter as the other click handlers and shares
        // FilterFastClickAspect's static last-click time; a dropped tap does not reset it.
        onConfirmClickAround(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // 忽略 600 毫秒内的重复点击
    private static final void onConfirmClickAround(EditEmailActivity activity, JoinPoint joinPoint,
                                                   FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                onConfirmClickBody(activity, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private static final void onConfirmClickBody(EditEmailActivity activity, JoinPoint joinPoint) {
        String inputEmail = activity.mCelEmail.getEditText().getText().toString();
        // These checks repeat the button's rules but report failures as toasts.
        if (StringMaskUtils.isEmpty(inputEmail)) {
            ToastUtil.show(activity.getString(R.string.input_email_null_remind));
            return;
        }
        if (!EmailUtils.isValidEmail(inputEmail)) {
            ToastUtil.show(activity.getString(R.string.email_address_illegal));
            return;
        }

        // 下一步，跳转到邮箱验证码页面
        Intent intent = new Intent(activity, EditEmailVerifyActivity.class);

        // 已绑定邮箱时为修改邮箱
        String emailType = UserSession.hasEmail() ? "edit_new_email" : "add_email";

        // two_fa_token and email_code_token are the keys
        // EditEmailVerifyActivity.readSubclassExtras reads, so null tokens arrive there as null;
        // the masked form is derived from the raw input with StringMaskUtils.maskEmail.
        intent.putExtra("email", inputEmail);
        intent.putExtra("mask_email", StringMaskUtils.maskEmail(inputEmail));
        intent.putExtra("two_fa_token", activity.twoFaToken);
        intent.putExtra("email_type", emailType);
        intent.putExtra("email_code_token", activity.emailCodeToken);
        activity.startActivity(intent);
    }
}
