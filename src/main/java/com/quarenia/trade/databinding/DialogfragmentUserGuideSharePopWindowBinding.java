/*
 * Gives typed access to the views of the dialogfragment_user_guide_share_pop_window layout: a
 * LinearLayout root holding a share button, a dot indicator, a close icon and a
 * SupportRTLViewPager. Each inflate overload inflates the layout and calls bind. bind resolves the
 * four children by id and returns a binding only if none is missing.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.banner.DotIndicatorLayout;
import com.quarenia.trade.widget.viewpager.supportrtl.SupportRTLViewPager;
import com.quarenia.uicommon.view.button.FillButton;

public final class DialogfragmentUserGuideSharePopWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FillButton shareNowButton;

  @NonNull
  public final DotIndicatorLayout dotIndicator;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final SupportRTLViewPager contentPager;

  private DialogfragmentUserGuideSharePopWindowBinding(@NonNull LinearLayout rootView,
      @NonNull FillButton shareNowButton, @NonNull DotIndicatorLayout dotIndicator,
      @NonNull ImageView closeIcon, @NonNull SupportRTLViewPager contentPager) {
    this.rootView = rootView;
    this.shareNowButton = shareNowButton;
    this.dotIndicator = dotIndicator;
    this.closeIcon = closeIcon;
    this.contentPager = contentPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogfragmentUserGuideSharePopWindowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogfragmentUserGuideSharePopWindowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the root to parent only on request; parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialogfragment_user_guide_share_pop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogfragmentUserGuideSharePopWindowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Any null lookup breaks to the throw below with id still set to the failed lookup, so the
    // first absent view in the order btn_share_now, dot_indicator, iv_close, vp_content is the one
    // reported.
    missingId: {
      id = R.id.btn_share_now;
      FillButton shareNowButton = ViewBindings.findChildViewById(rootView, id);
      if (shareNowButton == null) {
        break missingId;
      }

      id = R.id.dot_indicator;
      DotIndicatorLayout dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.vp_content;
      SupportRTLViewPager contentPager = ViewBindings.findChildViewById(rootView, id);
      if (contentPager == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, else ClassCastException.
      return new DialogfragmentUserGuideSharePopWindowBinding((LinearLayout) rootView,
          shareNowButton, dotIndicator, closeIcon, contentPager);
    }
    // Looks up the resource name of the id that failed for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
