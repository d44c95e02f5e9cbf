/*
 * Binds the nickname and email text rows into PersonalInfoActivity and forwards clicks on the
 * rl_nickname and rl_email containers to onNicknameClick and onEmailClick. The activity has no
 * fields for those containers, so they are kept here only so that unbind can detach their
 * listeners.
 */
package com.quarenia.trade.modules.account.personalinfo;

import android.view.View;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonalInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PersonalInfoActivity target;

  private View nicknameView;

  private View emailView;

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextWithDrawableView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextWithDrawableView.class);
    view = Utils.findRequiredView(source, R.id.rl_nickname, "method 'onNicknameClick'");
    nicknameView = view;
    // This debounce runs ahead of the activity's own 600 ms check, so a rapid tap must pass both.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNicknameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_email, "method 'onEmailClick'");
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEmailClick();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A repeated unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNickname = null;
    target.mTvEmail = null;

    // Listeners capture target, so removing them frees the activity from the views.
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    emailView.setOnClickListener(null);
    emailView = null;

    super.unbind();
  }
}
