package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * Views of the swipe refresh layout part of item home announcement view all, as the code reads them.
 */
public final class ItemHomeAnnouncementViewAllSwipeRefreshLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View isEnabled;

  @NonNull
  public final SwipeRefreshLayout refreshDelayed;

  private ItemHomeAnnouncementViewAllSwipeRefreshLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View isEnabled, @NonNull SwipeRefreshLayout refreshDelayed) {
    this.rootView = rootView;
    this.isEnabled = isEnabled;
    this.refreshDelayed = refreshDelayed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeAnnouncementViewAllSwipeRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAnnouncementViewAllSwipeRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_announcement_view_all_swipe_refresh_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAnnouncementViewAllSwipeRefreshLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.is_enabled;
      View isEnabled = ViewBindings.findChildViewById(rootView, id);
      if (isEnabled == null) {
        break missingId;
      }

      id = R.id.refresh_delayed;
      SwipeRefreshLayout refreshDelayed = ViewBindings.findChildViewById(rootView, id);
      if (refreshDelayed == null) {
        break missingId;
      }

      return new ItemHomeAnnouncementViewAllSwipeRefreshLayoutBinding((ConstraintLayout) rootView, isEnabled, refreshDelayed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
