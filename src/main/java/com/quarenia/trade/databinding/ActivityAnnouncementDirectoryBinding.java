/*
 * Gives the announcement directory screen typed references to the five required child views of its
 * layout, under a LinearLayout root. Callers either inflate the layout, which passes the new root
 * to bind, or call bind on a tree they already hold; the private constructor is reached only after
 * every lookup succeeds. A missing child ends bind with a NullPointerException carrying that
 * child's resource name.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.AutoUnEvenlyTabLayout;
import com.quarenia.trade.widget.viewpager.supportrtl.SupportRTLViewPager;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityAnnouncementDirectoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each view field is final and is set once from a lookup that bind has already checked, so it is
   * never null after construction.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView rcvLatest;

  @NonNull
  public final AutoUnEvenlyTabLayout tabLayout;

  @NonNull
  public final SupportRTLViewPager viewPager;

  private ActivityAnnouncementDirectoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull RecyclerView rcvLatest, @NonNull AutoUnEvenlyTabLayout tabLayout,
      @NonNull SupportRTLViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.rcvLatest = rcvLatest;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnnouncementDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from the XML are not applied as
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnnouncementDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout's own root; with true it would return
    // parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_announcement_directory, parent, false);
    // Needs a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnnouncementDirectoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing breaks out with its id.
    int id;
    // Worked case: if app_bar_layout and coordinator_layout resolve but rcv_latest does not, id
    // still equals rcv_latest at the break, so the message names rcv_latest and the last two
    // lookups never run.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.rcv_latest;
      RecyclerView rcvLatest = ViewBindings.findChildViewById(rootView, id);
      if (rcvLatest == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      AutoUnEvenlyTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      SupportRTLViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException rather than the exception below when rootView is not a
      // LinearLayout.
      return new ActivityAnnouncementDirectoryBinding((LinearLayout) rootView, appBarLayout,
          coordinatorLayout, rcvLatest, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
