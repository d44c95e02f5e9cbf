/*
 * Binds the academy term list layout to typed fields: a scroll container held as a plain View, a
 * RecyclerView, a SwipeRefreshLayout and a view-more text. inflate loads the layout without
 * attaching it, optionally adds it to a parent, and calls bind. bind looks the four children up in
 * order and throws for the first one absent.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of fragment home academy term list that the code reads.
 */
public final class FragmentHomeAcademyTermListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view class under nested_scroll_view binds without a cast failure;
   * callers needing scroll methods must cast it themselves.
   */
  @NonNull
  public final View nestedScrollView;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvViewMore;

  private FragmentHomeAcademyTermListBinding(@NonNull ConstraintLayout rootView, @NonNull View nestedScrollView, @NonNull RecyclerView rvData, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvViewMore) {
    this.rootView = rootView;
    this.nestedScrollView = nestedScrollView;
    this.rvData = rvData;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvViewMore = tvViewMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeAcademyTermListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeAcademyTermListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_academy_term_list, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeAcademyTermListBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the lookup that returned null; with nested_scroll_view and rv_data
    // present but swipe_refresh_layout absent, the error names swipe_refresh_layout and
    // tv_view_more is not checked.
    missingId: {
      id = R.id.nested_scroll_view;
      View nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_view_more;
      TextView tvViewMore = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMore == null) {
        break missingId;
      }

      // Only the root cast remains here; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new FragmentHomeAcademyTermListBinding((ConstraintLayout) rootView, nestedScrollView, rvData, swipeRefreshLayout, tvViewMore);
    }
    // getResourceName maps the failed numeric ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
