/*
 * Binds the activity_margin_data layout: a header ConstraintLayout with a back image and title, a
 * SmartTabLayout and a CustomViewPager. The inflate methods inflate the layout and hand its root
 * to bind. bind checks five children in a fixed order and returns a binding only when all five are
 * present. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.base.component.viewpager.CustomViewPager;
import com.quarenia.trade.play.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class ActivityMarginDataBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. bind casts the passed view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ConstraintLayout statusAndActionLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  /**
   * The pager is a CustomViewPager and the tabs are a SmartTabLayout. This class only finds them
   * and leaves linking them to the code that uses the binding.
   */
  @NonNull
  public final CustomViewPager viewPager;

  private ActivityMarginDataBinding(@NonNull LinearLayout rootLayout,
      @NonNull ConstraintLayout statusAndActionLayout, @NonNull ImageView backImage,
      @NonNull SmartTabLayout tabLayout, @NonNull TextView titleText,
      @NonNull CustomViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.statusAndActionLayout = statusAndActionLayout;
    this.backImage = backImage;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMarginDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarginDataBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means root is the layout's own top view when it reaches bind.
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_margin_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarginDataBinding bind(@NonNull View rootView) {
    // Look up each required child view; stop at the first one that is missing.
    int id;
    // A break exits with id naming the failed lookup. A full pass returns inside the block, so the
    // code after it runs only when a view is missing.
    missingId: {
      id = R.id.cl_status_and_action;
      ConstraintLayout statusAndActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusAndActionLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SmartTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityMarginDataBinding((LinearLayout) rootView, statusAndActionLayout,
          backImage, tabLayout, titleText, viewPager);
    }
    // If only tv_title is missing, the first two lookups pass, id is R.id.tv_title here, and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
