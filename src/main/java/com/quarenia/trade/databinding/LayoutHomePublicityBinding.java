/*
 * Gives typed access to the home publicity layout, whose root is a CornersRelativeLayout holding a
 * DotIndicatorLayout and an ADViewPager. bind requires both child ids and throws naming the first
 * absent one. The root is exposed twice, through getRoot and through the public rootLayout field,
 * which refer to the same object.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.CornersRelativeLayout;
import com.quarenia.trade.widget.banner.ADViewPager;
import com.quarenia.trade.widget.banner.DotIndicatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutHomePublicityBinding implements ViewBinding {
  @NonNull
  private final CornersRelativeLayout rootView;

  @NonNull
  public final DotIndicatorLayout dotPublicityIntroduction;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it can never be missing.
   */
  @NonNull
  public final CornersRelativeLayout rootLayout;

  @NonNull
  public final ADViewPager vpPublicityBanner;

  private LayoutHomePublicityBinding(@NonNull CornersRelativeLayout rootView,
      @NonNull DotIndicatorLayout dotPublicityIntroduction,
      @NonNull CornersRelativeLayout rootLayout, @NonNull ADViewPager vpPublicityBanner) {
    this.rootView = rootView;
    this.dotPublicityIntroduction = dotPublicityIntroduction;
    this.rootLayout = rootLayout;
    this.vpPublicityBanner = vpPublicityBanner;
  }

  @Override
  @NonNull
  public CornersRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomePublicityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false so bind gets the layout root; attaching happens by addView, which
   * needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static LayoutHomePublicityBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_publicity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomePublicityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dot_publicity_introduction;
      DotIndicatorLayout dotPublicityIntroduction = (DotIndicatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (dotPublicityIntroduction == null) {
        break missingId;
      }

      // This cast runs between the two lookups, so a root of another class throws
      // ClassCastException before vp_publicity_banner is checked, even if that view is also
      // missing.
      CornersRelativeLayout layoutRoot = (CornersRelativeLayout) rootView;

      id = R.id.vp_publicity_banner;
      ADViewPager vpPublicityBanner = (ADViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vpPublicityBanner == null) {
        break missingId;
      }

      return new LayoutHomePublicityBinding((CornersRelativeLayout) rootView,
          dotPublicityIntroduction, layoutRoot, vpPublicityBanner);
    }
    // Reached only after a break, with id naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
