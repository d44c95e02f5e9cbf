/*
 * Binds the login screen's views into the activity's fields and sends taps on five views to the
 * activity's click methods, then undoes all of it in unbind. The constructor finds each view by id
 * under the given root and casts it to the expected widget type. Required lookups fail when a view
 * is absent; only the blur layout uses an optional lookup and may stay null. Each click goes
 * through a debouncing listener that calls the matching activity method. Call unbind once after
 * construction: it clears fields and listeners, then runs the base cleanup.
 */
package com.quarenia.trade.modules.account.login;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.PartBlurFrameLayout;
import com.quarenia.trade.widget.edittext.AccountEditLayout;
import com.quarenia.trade.widget.edittext.PasswordEditLayout;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Kept so unbind can clear the activity's fields; null afterwards marks the bindings as
     * already cleared.
     */
    private LoginActivity target;
    /**
     * These views are held only to detach their listeners in unbind, since close, register and
     * Google have no field on the activity.
     */
    private View loginButtonView;
    private View forgotPasswordView;
    private View closeView;
    private View registerView;
    private View googleView;

    public LoginActivity_ViewBinding(final LoginActivity target, View view) {
        super(target, view);

        this.target = target;

        target.mFlActionBar = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.fl_action_bar, "field 'mFlActionBar'", FrameLayout.class);
        target.mClContent = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.cl_content, "field 'mClContent'", LinearLayout.class);
        target.mIvLogo = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
        target.mAccountEditLayout = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.account_edit_layout, "field 'mAccountEditLayout'", AccountEditLayout.class);
        target.mPasswordEditLayout = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.password_edit_layout, "field 'mPasswordEditLayout'", PasswordEditLayout.class);

        // The description names both the field and the method, so a missing view reports every
        // binding that needed it.
        View loginButton = butterknife.internal.Utils.findRequiredView(view, R.id.btn_login, "field 'mBtnLogin' and method 'onLoginClick'");
        target.mBtnLogin = butterknife.internal.Utils.castView(loginButton, R.id.btn_login, "field 'mBtnLogin'", Button.class);
        loginButtonView = loginButton;
        loginButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLoginClick();
            }
        });

        // Optional lookup: when the layout has no pbf_content view the field is left null instead
        // of throwing.
        target.mPartBlurFrameLayout = butterknife.internal.Utils.findOptionalViewAsType(view, R.id.pbf_content, "field 'mPartBlurFrameLayout'", PartBlurFrameLayout.class);

        View forgotView =  butterknife.internal.Utils.findRequiredView(view, R.id.tv_forgot_password, "field 'mTvForgotPassword' and method 'onForgotPasswordClick'");
        target.mTvForgotPassword = butterknife.internal.Utils.castView(forgotView, R.id.tv_forgot_password, "field 'mTvForgotPassword'", TextView.class);
        forgotPasswordView = forgotView;
        forgotView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onForgotPasswordClick();
            }
        });

        closeView = butterknife.internal.Utils.findRequiredView(view, R.id.iv_close, "method 'onCloseClick'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCloseClick();
            }
        });
        registerView = butterknife.internal.Utils.findRequiredView(view, R.id.tv_register, "method 'onRegisterClick'");
        registerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRegisterClick();
            }
        });
        googleView = butterknife.internal.Utils.findRequiredView(view, R.id.btn_google, "method 'onGoogleClick'");
        googleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onGoogleClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the target into a local before nulling the field, so a second unbind hits the null
        // check and throws.
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mFlActionBar = null;
        target.mClContent = null;
        target.mIvLogo = null;
        target.mAccountEditLayout = null;
        target.mPasswordEditLayout = null;
        target.mBtnLogin = null;
        target.mPartBlurFrameLayout = null;
        target.mTvForgotPassword = null;

        // Listeners are removed so the views can no longer call into the activity once unbound.
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        forgotPasswordView.setOnClickListener(null);
        forgotPasswordView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        googleView.setOnClickListener(null);
        googleView = null;

        // The base binding's cleanup runs only after this class has released its own views.
        super.unbind();
    }
}
