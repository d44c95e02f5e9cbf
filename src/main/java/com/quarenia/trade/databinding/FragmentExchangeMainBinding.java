/*
 * Inflates or wraps the fragment_exchange_main layout and exposes its five required children as
 * final fields, with the root kept private behind getRoot. The one-argument inflate delegates to
 * the three-argument one, which inflates unattached and then hands the new root to bind. bind
 * resolves each child by id in a fixed order and builds nested bindings for the two included
 * layouts. It either returns a fully populated instance or throws a NullPointerException naming
 * the first id it could not find.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.play.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentExchangeMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Nested binding built by bind from the included top-entrance view, so that layout's children
   * are reached through this object rather than through fields of this class.
   */
  @NonNull
  public final IncludeExchangeTopEntranceBinding topEntrance;

  @NonNull
  public final IncludeServerMaintenanceBinding serverMaintenance;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final ViewPager2 vpExchangeList;

  private FragmentExchangeMainBinding(@NonNull FrameLayout root,
      @NonNull AppBarLayout appBarLayout, @NonNull IncludeExchangeTopEntranceBinding topEntrance,
      @NonNull IncludeServerMaintenanceBinding serverMaintenance, @NonNull View viewDivider,
      @NonNull ViewPager2 vpExchangeList) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.topEntrance = topEntrance;
    this.serverMaintenance = serverMaintenance;
    this.viewDivider = viewDivider;
    this.vpExchangeList = vpExchangeList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentExchangeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument given to the inflater is always false, so parent only supplies layout
    // params and bind always receives this layout's own root; when attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.fragment_exchange_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExchangeMainBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each lookup stores its id before searching, so a break leaves id holding the
    // first missing view, which the code after the block turns into a resource name for the
    // exception message.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.include_exchange_top_entrance;
      View includeExchangeTopEntrance = ViewBindings.findChildViewById(rootView, id);
      if (includeExchangeTopEntrance == null) {
        break missingId;
      }
      // The include's own children are resolved by its binding class at this point, before the
      // remaining ids below are looked up.
      IncludeExchangeTopEntranceBinding topEntrance = IncludeExchangeTopEntranceBinding.bind(includeExchangeTopEntrance);

      id = R.id.include_server_maintenance;
      View includeServerMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (includeServerMaintenance == null) {
        break missingId;
      }
      IncludeServerMaintenanceBinding serverMaintenance = IncludeServerMaintenanceBinding.bind(includeServerMaintenance);

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.vp_exchange_list;
      ViewPager2 vpExchangeList = ViewBindings.findChildViewById(rootView, id);
      if (vpExchangeList == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type fails here with
      // ClassCastException after every child was found.
      return new FragmentExchangeMainBinding((FrameLayout) rootView, appBarLayout, topEntrance,
          serverMaintenance, viewDivider, vpExchangeList);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
