/*
 * Binds the fragment_home_ranking layout, a LinearLayout root with a divider View, a FrameLayout,
 * a material TabLayout and a ViewPager2. inflate builds the tree and passes it to bind. bind finds
 * the four children in order and builds the binding only if all are present; otherwise it throws a
 * NullPointerException naming the first one missing.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.play.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHomeRankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as a plain View, so bind applies no cast and any widget type with this id is accepted.
   */
  @NonNull
  public final View dividerRanking;

  @NonNull
  public final FrameLayout flTabRanking;

  @NonNull
  public final TabLayout tabLayoutRanking;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentHomeRankingBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerRanking, @NonNull FrameLayout flTabRanking,
      @NonNull TabLayout tabLayoutRanking, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.dividerRanking = dividerRanking;
    this.flTabRanking = flTabRanking;
    this.tabLayoutRanking = tabLayoutRanking;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeRankingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a non-null parent is required only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_home_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeRankingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider_ranking;
      // No cast here, unlike the other three lookups, which throw ClassCastException if the found
      // view has another type.
      View dividerRanking = ViewBindings.findChildViewById(rootView, id);
      if (dividerRanking == null) {
        break missingId;
      }

      id = R.id.fl_tab_ranking;
      FrameLayout flTabRanking = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flTabRanking == null) {
        break missingId;
      }

      id = R.id.tab_layout_ranking;
      TabLayout tabLayoutRanking = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutRanking == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Only reached when all four lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new FragmentHomeRankingBinding((LinearLayout) rootView, dividerRanking, flTabRanking,
          tabLayoutRanking, viewPager);
    }
    // id still holds the failed lookup's id, for example R.id.view_pager if only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
