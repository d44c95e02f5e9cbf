/*
 * Binds the activity_new_assets layout: a sort bar View, a title TextView, a RecyclerView and an
 * included section bound by its own holder class. inflate creates the layout and calls bind. bind
 * first finds recent_assets and binds it with ActivityNewAssetsRecentAssetsBinding.bind, then
 * looks up the other three IDs in order. If any lookup fails, including one inside the included
 * section, the call ends in a NullPointerException naming the absent ID. A holder is returned only
 * when every view at both levels is present.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of activity new assets that the code reads.
 */
public final class ActivityNewAssetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * recentAssets is a nested holder rather than a View. Its own getRoot gives the view found under
   * R.id.recent_assets, and its fields reach that section's children.
   */
  @NonNull
  public final ActivityNewAssetsRecentAssetsBinding recentAssets;

  @NonNull
  public final RecyclerView soonAssetsPager;

  @NonNull
  public final TextView soonAssetsTitle;

  @NonNull
  public final View sortBar;

  private ActivityNewAssetsBinding(@NonNull ConstraintLayout rootView, @NonNull ActivityNewAssetsRecentAssetsBinding recentAssets, @NonNull RecyclerView soonAssetsPager, @NonNull TextView soonAssetsTitle, @NonNull View sortBar) {
    this.rootView = rootView;
    this.recentAssets = recentAssets;
    this.soonAssetsPager = soonAssetsPager;
    this.soonAssetsTitle = soonAssetsTitle;
    this.sortBar = sortBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; attaching is a separate addView call that needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_new_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewAssetsBinding bind(@NonNull View rootView) {
    // id holds the ID under test, so a break here reports the first outer view not found.
    int id;
    missingId: {
      id = R.id.recent_assets;
      View recentAssetsView = ViewBindings.findChildViewById(rootView, id);
      if (recentAssetsView == null) {
        break missingId;
      }
      // The nested bind runs before soon_assets_pager is checked. A missing child inside the
      // section, such as recycler_view, throws from there with that child's ID, and the outer IDs
      // after it are never checked.
      ActivityNewAssetsRecentAssetsBinding recentAssets = ActivityNewAssetsRecentAssetsBinding.bind(recentAssetsView);

      id = R.id.soon_assets_pager;
      RecyclerView soonAssetsPager = ViewBindings.findChildViewById(rootView, id);
      if (soonAssetsPager == null) {
        break missingId;
      }

      id = R.id.soon_assets_title;
      TextView soonAssetsTitle = ViewBindings.findChildViewById(rootView, id);
      if (soonAssetsTitle == null) {
        break missingId;
      }

      id = R.id.sort_bar;
      View sortBar = ViewBindings.findChildViewById(rootView, id);
      if (sortBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivityNewAssetsBinding((ConstraintLayout) rootView, recentAssets, soonAssetsPager, soonAssetsTitle, sortBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
