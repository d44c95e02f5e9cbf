/*
 * Gives the launch advertisement screen typed references to its image view and skip text beneath a
 * FrameLayout root. Either inflate overload builds the tree and hands its root to bind, which
 * returns a binding only when both children are found and otherwise throws, naming the missing id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ActivityAdvertisementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLaunchAd;

  @NonNull
  public final TextView tvSkip;

  private ActivityAdvertisementBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLaunchAd,
      @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.ivLaunchAd = ivLaunchAd;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the line below so that bind gets the inflated FrameLayout itself, not
    // the parent the inflater would return.
    View root = inflater.inflate(R.layout.activity_advertisement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvertisementBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing breaks out with its id.
    int id;
    // With both children absent, only iv_launch_ad is reported, because it is looked up first and
    // the break skips the second lookup.
    missingId: {
      id = R.id.iv_launch_ad;
      ImageView ivLaunchAd = ViewBindings.findChildViewById(rootView, id);
      if (ivLaunchAd == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new ActivityAdvertisementBinding((FrameLayout) rootView, ivLaunchAd, tvSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
