/*
 * Connects RegisterActivity's fields and click handlers to the views of an inflated layout, and
 * later disconnects them. The constructor looks up each view by id in the source view, stores it
 * in the matching field on the target activity, and attaches a debounced click listener that
 * forwards to one of the activity's handler methods. It keeps its own references to the views that
 * received listeners so that unbind can remove those listeners. Bind once through the constructor
 * and unbind once: a second unbind throws IllegalStateException.
 */
package com.quarenia.trade.modules.account.register;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.PartBlurFrameLayout;
import com.quarenia.trade.widget.edittext.CommonEditLayout;
import com.quarenia.trade.widget.edittext.EmailAutoCompleteTextView;
import com.quarenia.trade.widget.edittext.PasswordEditLayout;
import com.quarenia.trade.widget.linearlayout.EmptyWarnLayout;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; null means the bindings have already been cleared and a
   * further unbind fails.
   */
  private RegisterActivity target;

  /**
   * This field and the five below hold the views that received click listeners; unbind needs them
   * to detach those listeners after the activity's fields are nulled.
   */
  private View viewInviteCodeArrow;

  private View viewRegister;

  private View viewClose;

  private View viewLogin;

  private View viewInviteCode;

  private View viewGoogle;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    // The base binding runs first, so fields declared on the parent activity are bound before this
    // class's fields.
    super(target, source);

    this.target = target;

    // A required lookup throws if the id is absent or the view is not of the given class; the
    // quoted text only names the field in that exception message.
    target.mSvContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mSvContent'", ScrollView.class);
    target.mFlActionBar = Utils.findRequiredViewAsType(source, R.id.fl_action_bar, "field 'mFlActionBar'", FrameLayout.class);
    target.mClContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'mClContent'", LinearLayout.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EmailAutoCompleteTextView.class);
    target.mWlEmail = Utils.findRequiredViewAsType(source, R.id.wl_email, "field 'mWlEmail'", EmptyWarnLayout.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mTvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    target.mPasswordEditLayout = Utils.findRequiredViewAsType(source, R.id.password_edit_layout, "field 'mPasswordEditLayout'", PasswordEditLayout.class);
    View view;
    // The lookup and cast are split because the same view serves both as the mIvInviteCodeArrow
    // field and as a click target.
    view = Utils.findRequiredView(source, R.id.iv_invite_code_arrow, "field 'mIvInviteCodeArrow' and method 'onInviteCodeClick'");
    target.mIvInviteCodeArrow = Utils.castView(view, R.id.iv_invite_code_arrow, "field 'mIvInviteCodeArrow'", ImageView.class);
    viewInviteCodeArrow = view;
    // The debouncing listener filters rapid repeat taps before forwarding the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteCodeClick();
      }
    });
    target.mLlInviteCode = Utils.findRequiredViewAsType(source, R.id.ll_invite_code, "field 'mLlInviteCode'", LinearLayout.class);
    target.mCelInviteCode = Utils.findRequiredViewAsType(source, R.id.cel_invite_code, "field 'mCelInviteCode'", CommonEditLayout.class);
    target.mTvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_service_protocol, "field 'mTvProtocol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onRegisterClick'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
    // An optional lookup, so mPartBlurFrameLayout is null when the layout has no pbf_content; code
    // on the activity that uses it must allow for that.
    target.mPartBlurFrameLayout = Utils.findOptionalViewAsType(source, R.id.pbf_content, "field 'mPartBlurFrameLayout'", PartBlurFrameLayout.class);
    // The close icon gets only a listener; no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onLoginClick'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    // This is a second route to onInviteCodeClick, so tapping the text behaves the same as tapping
    // the arrow.
    view = Utils.findRequiredView(source, R.id.tv_invite_code, "method 'onInviteCodeClick'");
    viewInviteCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_google, "method 'onGoogleClick'");
    viewGoogle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoogleClick();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Reading the field into a local and then nulling it makes a repeated unbind hit this check
    // instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSvContent = null;
    target.mFlActionBar = null;
    target.mClContent = null;
    target.mEtEmail = null;
    target.mWlEmail = null;
    target.mIvLogo = null;
    target.mTvRegister = null;
    target.mPasswordEditLayout = null;
    target.mIvInviteCodeArrow = null;
    target.mLlInviteCode = null;
    target.mCelInviteCode = null;
    target.mTvProtocol = null;
    target.mBtnRegister = null;
    target.mPartBlurFrameLayout = null;

    // Removing each listener drops the anonymous listener's reference to the activity held by the
    // view.
    viewInviteCodeArrow.setOnClickListener(null);
    viewInviteCodeArrow = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewInviteCode.setOnClickListener(null);
    viewInviteCode = null;
    viewGoogle.setOnClickListener(null);
    viewGoogle = null;

    // The base bindings are cleared last, in the reverse order of binding.
    super.unbind();
  }
}
