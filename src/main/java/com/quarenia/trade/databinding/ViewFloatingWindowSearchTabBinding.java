/*
 * Binds view_floating_window_search_tab, a LinearLayout with two TextViews, tv_count and tv_tab.
 * Callers either inflate, optionally attaching to a parent, or call bind on a view already
 * inflated from that layout. Both routes create the instance only through bind, so a binding
 * always has both texts resolved.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ViewFloatingWindowSearchTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView tabText;

  private ViewFloatingWindowSearchTabBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countText, @NonNull TextView tabText) {
    this.rootView = rootView;
    this.countText = countText;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatingWindowSearchTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null with no attach returns a root that belongs to no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatingWindowSearchTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added manually, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_floating_window_search_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatingWindowSearchTabBinding bind(@NonNull View rootView) {
    // Each break leaves the id of the first missing view in id.
    int id;
    missingId: {
      // tv_count is checked first, so when both texts are absent the exception names tv_count.
      id = R.id.tv_count;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      TextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      // Both arguments are TextViews, so swapping them would compile silently and exchange the two
      // fields.
      return new ViewFloatingWindowSearchTabBinding((LinearLayout) rootView, countText, tabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
