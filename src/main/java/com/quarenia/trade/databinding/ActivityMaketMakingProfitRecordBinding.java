/*
 * Binds the activity_maket_making_profit_record layout: a header ConstraintLayout with back and
 * filter images and a title, a TabLayout and a ViewPager2. The inflate overloads inflate the
 * layout and delegate to bind. bind checks six children in declaration order and either returns a
 * fully populated instance or throws a NullPointerException naming the first one absent, so a
 * partial binding is never returned.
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
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.play.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMaketMakingProfitRecordBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. bind casts the passed view to LinearLayout, so the layout
   * must have that root type.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ConstraintLayout statusAndActionLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView filterImage;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMaketMakingProfitRecordBinding(@NonNull LinearLayout rootLayout,
      @NonNull ConstraintLayout statusAndActionLayout, @NonNull ImageView backImage,
      @NonNull ImageView filterImage, @NonNull TabLayout tabLayout, @NonNull TextView titleText,
      @NonNull ViewPager2 viewPager) {
    this.rootLayout = rootLayout;
    this.statusAndActionLayout = statusAndActionLayout;
    this.backImage = backImage;
    this.filterImage = filterImage;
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
  public static ActivityMaketMakingProfitRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaketMakingProfitRecordBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so root is always the layout's own top view.
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_maket_making_profit_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaketMakingProfitRecordBinding bind(@NonNull View rootView) {
    // Look up each required child view; stop at the first one that is missing.
    int id;
    // A break leaves this block with id naming the failed lookup. Success returns from inside, so
    // the lines after the block handle only failure.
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

      id = R.id.iv_filter;
      ImageView filterImage = ViewBindings.findChildViewById(rootView, id);
      if (filterImage == null) {
        break missingId;
      }

      // The TabLayout and the ViewPager2 are only located here. Nothing in this class connects
      // them, so linking tabs to pages happens elsewhere.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityMaketMakingProfitRecordBinding((LinearLayout) rootView,
          statusAndActionLayout, backImage, filterImage, tabLayout, titleText, viewPager);
    }
    // id holds whichever id failed last. If view_pager alone is missing, the message carries the
    // resource name for R.id.view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
