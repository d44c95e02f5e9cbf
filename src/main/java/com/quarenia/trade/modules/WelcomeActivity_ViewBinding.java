/*
 * Attaches WelcomeActivity's three click handlers. The constructor finds the register, login and
 * skip views by id and gives each a debouncing listener that calls the matching method. No
 * activity fields are bound, so unbind only clears the target and removes and forgets the three
 * listeners. It fails if called a second time.
 */
package com.quarenia.trade.modules;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;

public class WelcomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WelcomeActivity target;

  private View registerView;

  private View loginView;

  private View skipView;

  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description names only the method because no field is bound to this view; it appears in
    // the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onRegisterClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onLoginClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip_welcome_page, "method 'onSkipClick'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is checked and cleared directly, and since no target fields were bound there are
    // none to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The views were kept in fields only so that their listeners can be removed here.
    registerView.setOnClickListener(null);
    registerView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    skipView.setOnClickListener(null);
    skipView = null;

    super.unbind();
  }
}
