/*
 * Connects RegisterSubmitActivity to its layout. The constructor finds the password field and its
 * TextInputLayout and sends submit-button clicks to onSubmitClick. unbind clears all three links
 * before the base class unbinds its own.
 */
package com.quarenia.trade.modules.account.register;

import android.view.View;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterSubmitActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterSubmitActivity target;

  private View viewSubmit;

  public RegisterSubmitActivity_ViewBinding(final RegisterSubmitActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so the layout
    // and these fields must change together.
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", TextInputEditText.class);
    target.mTextInputLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout, "field 'mTextInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmitClick'");
    viewSubmit = view;
    // ButterKnife's DebouncingOnClickListener filters repeated clicks on its own, before the 600
    // ms check inside onSubmitClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick(
        );
      }
    });
  }

  @Override
  public void unbind() {
    RegisterSubmitActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPassword = null;
    target.mTextInputLayout = null;

    // Detaching the listener keeps the button from holding the activity after unbind.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    super.unbind();
  }
}
