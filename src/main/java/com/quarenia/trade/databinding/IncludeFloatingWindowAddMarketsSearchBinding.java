/*
 * Binds the two children of a search layout, a TabLayout and a ViewPager2, to typed fields.
 * inflate creates the layout, and bind looks both up by ID, tab strip first. It throws a
 * NullPointerException naming whichever is absent first. Linking tabs to pages is left to callers.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.play.R;
import com.google.android.material.tabs.TabLayout;

public final class IncludeFloatingWindowAddMarketsSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabSearch;

  @NonNull
  public final ViewPager2 vpSearch;

  private IncludeFloatingWindowAddMarketsSearchBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabSearch, @NonNull ViewPager2 vpSearch) {
    this.rootView = rootView;
    this.tabSearch = tabSearch;
    this.vpSearch = vpSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFloatingWindowAddMarketsSearchBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFloatingWindowAddMarketsSearchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand only when asked; attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.include_floating_window_add_markets_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFloatingWindowAddMarketsSearchBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block and reaches the throw below, with id still holding the ID that
    // failed.
    missingId: {
      id = R.id.tab_search;
      TabLayout tabSearch = ViewBindings.findChildViewById(rootView, id);
      if (tabSearch == null) {
        break missingId;
      }

      id = R.id.vp_search;
      ViewPager2 vpSearch = ViewBindings.findChildViewById(rootView, id);
      if (vpSearch == null) {
        break missingId;
      }

      // Reached only when both views were found; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new IncludeFloatingWindowAddMarketsSearchBinding((LinearLayout) rootView, tabSearch,
          vpSearch);
    }
    // Names the missing ID in the message; if both views are absent, only the tab strip is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
