/*
 * ButterKnife binding for PasswordEditLayout. The constructor looks up each of the ten annotated
 * views by id under source and assigns it to the matching field of target, and unbind nulls them
 * again. Utils.findRequiredViewAsType throws, naming the field, when an id is absent or the view
 * has another type, so the inflated layout must contain all ten views with these types.
 */
package com.quarenia.trade.widget.edittext;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.linearlayout.EmptyWarnLayout;

public class PasswordEditLayout_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. Null afterwards, which is how a cleared binding is recognised.
   */
  private PasswordEditLayout target;

  public PasswordEditLayout_ViewBinding(PasswordEditLayout target, View source) {
    this.target = target;

    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", ClearEditText.class);
    target.mIvPasswordToggle = Utils.findRequiredViewAsType(source, R.id.iv_password_toggle, "field 'mIvPasswordToggle'", ImageView.class);
    target.mWlPassword = Utils.findRequiredViewAsType(source, R.id.wl_password, "field 'mWlPassword'", EmptyWarnLayout.class);
    target.mTvPasswordRuleOne = Utils.findRequiredViewAsType(source, R.id.tv_password_rule_one, "field 'mTvPasswordRuleOne'", TextView.class);
    target.mTvPasswordRuleTwo = Utils.findRequiredViewAsType(source, R.id.tv_password_rule_two, "field 'mTvPasswordRuleTwo'", TextView.class);
    target.mTvPasswordRuleThree = Utils.findRequiredViewAsType(source, R.id.tv_password_rule_three, "field 'mTvPasswordRuleThree'", TextView.class);
    target.mLlPasswordRule = Utils.findRequiredViewAsType(source, R.id.ll_password_rule, "field 'mLlPasswordRule'", LinearLayout.class);
    target.mTvPasswordStrength = Utils.findRequiredViewAsType(source, R.id.tv_password_strength, "field 'mTvPasswordStrength'", TextView.class);
    target.mIvPasswordStrength = Utils.findRequiredViewAsType(source, R.id.iv_password_strength, "field 'mIvPasswordStrength'", ImageView.class);
    target.mTvPasswordSpecialSupport = Utils.findRequiredViewAsType(source, R.id.tv_password_special_support, "field 'mTvPasswordSpecialSupport'", TextView.class);
  }

  @Override
  public void unbind() {
    PasswordEditLayout target = this.target;
    // A second unbind throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops target's references to the views. Any later use of them in
    // PasswordEditLayout would then find null.
    target.mEtPassword = null;
    target.mIvPasswordToggle = null;
    target.mWlPassword = null;
    target.mTvPasswordRuleOne = null;
    target.mTvPasswordRuleTwo = null;
    target.mTvPasswordRuleThree = null;
    target.mLlPasswordRule = null;
    target.mTvPasswordStrength = null;
    target.mIvPasswordStrength = null;
    target.mTvPasswordSpecialSupport = null;
  }
}
