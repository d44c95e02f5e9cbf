/*
 * Wires LaunchAdvertisementActivity's two views by id. The constructor looks up each view, stores
 * it in the activity's field, and attaches a debouncing listener that calls the matching click
 * method. unbind reverses all of this and may run only once. The views are also kept in
 * launchAdView and skipView so that unbind can remove their listeners.
 */
package com.quarenia.trade.modules;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;

public class LaunchAdvertisementActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LaunchAdvertisementActivity target;

  private View launchAdView;

  private View skipView;

  public LaunchAdvertisementActivity_ViewBinding(LaunchAdvertisementActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks this id; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_launch_ad, "field 'mIvLaunchAd' and method 'onLaunchAdClick'");
    target.mIvLaunchAd = Utils.castView(view, R.id.iv_launch_ad, "field 'mIvLaunchAd'", ImageView.class);
    launchAdView = view;
    // DebouncingOnClickListener drops taps that follow an accepted one in quick succession, so a
    // double tap calls onLaunchAdClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLaunchAdClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip' and method 'onSkipClick'");
    target.mTvSkip = Utils.castView(view, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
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
    LaunchAdvertisementActivity target = this.target;
    // A second unbind fails here instead of working on views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that the check above trips on any later call.
    this.target = null;

    target.mIvLaunchAd = null;
    target.mTvSkip = null;

    launchAdView.setOnClickListener(null);
    launchAdView = null;
    skipView.setOnClickListener(null);
    skipView = null;

    super.unbind();
  }
}
