/*
 * Binds SplashActivity's animation view and logo image by id; unbind nulls both fields and fails
 * if called a second time. No click listeners are attached.
 */
package com.quarenia.trade.modules;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;

public class SplashActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or if the view is not of the given class.
    target.mLavSplash = Utils.findRequiredViewAsType(source, R.id.lav_splash, "field 'mLavSplash'", LottieAnimationView.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any later unbind trips the check above.
    this.target = null;

    target.mLavSplash = null;
    target.mIvLogo = null;

    super.unbind();
  }
}
