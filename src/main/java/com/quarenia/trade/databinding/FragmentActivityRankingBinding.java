/*
 * Gives typed access to the fragment_activity_ranking layout: a FrameLayout root with an ImageView
 * and a RecyclerView. Inflation ends in bind, which finds both children by id and throws if either
 * is absent, so both fields are non-null on any returned instance.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class FragmentActivityRankingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView endedIcon;

  @NonNull
  public final RecyclerView rankingList;

  private FragmentActivityRankingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView endedIcon, @NonNull RecyclerView rankingList) {
    this.rootView = rootView;
    this.endedIcon = endedIcon;
    this.rankingList = rankingList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; parent, when given, only shapes the root's layout params, and
    // addView below attaches it if asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_activity_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityRankingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If iv_ended is missing, the error names it even when rv_ranking is missing too, since
    // lookups stop at the first failure.
    missingId: {
      id = R.id.iv_ended;
      ImageView endedIcon = ViewBindings.findChildViewById(rootView, id);
      if (endedIcon == null) {
        break missingId;
      }

      id = R.id.rv_ranking;
      RecyclerView rankingList = ViewBindings.findChildViewById(rootView, id);
      if (rankingList == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a FrameLayout.
      return new FragmentActivityRankingBinding((FrameLayout) rootView, endedIcon, rankingList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
