/*
 * Connects EditNicknameActivity to its layout. The constructor looks up the nickname field and the
 * confirm button in the source view and routes button clicks to onConfirmClick; unbind reverses
 * each of these steps.
 */
package com.quarenia.trade.modules.account.personalinfo.nickname;

import android.view.View;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.ClearEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditNicknameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditNicknameActivity target;

  private View viewConfirm;

  public EditNicknameActivity_ViewBinding(final EditNicknameActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id or the view has another type, so renaming
    // a view id needs a matching change here.
    target.mEtNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mEtNickname'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirmClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick(
        );
      }
    });
  }

  @Override
  public void unbind() {
    EditNicknameActivity target = this.target;
    // A second unbind call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNickname = null;

    // Removing the listener drops the reference from the button back to the activity.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;

    super.unbind();
  }
}
