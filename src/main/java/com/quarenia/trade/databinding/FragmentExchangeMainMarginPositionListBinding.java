/*
 * Binds the fragment_exchange_main_margin_position_list layout: a ConsecutiveScrollerLayout root
 * holding a SimpleLoadMoreRecyclerView and an empty-state FrameLayout with a TextView. Callers
 * either inflate, which creates the view tree unattached and then binds it, or call bind on an
 * existing tree. bind looks up the three children by id, in order, and throws a
 * NullPointerException naming the first absent one, so a returned instance has every field set.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.recyclerview.SimpleLoadMoreRecyclerView;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

public final class FragmentExchangeMainMarginPositionListBinding implements ViewBinding {
  @NonNull
  private final ConsecutiveScrollerLayout root;

  /**
   * Found by id separately from tvEmpty; bind does not check that tvEmpty sits inside this frame,
   * only that both exist somewhere under the root.
   */
  @NonNull
  public final FrameLayout emptyViewLayout;

  @NonNull
  public final SimpleLoadMoreRecyclerView rvData;

  @NonNull
  public final TextView tvEmpty;

  private FragmentExchangeMainMarginPositionListBinding(@NonNull ConsecutiveScrollerLayout root,
      @NonNull FrameLayout emptyViewLayout, @NonNull SimpleLoadMoreRecyclerView rvData,
      @NonNull TextView tvEmpty) {
    this.root = root;
    this.emptyViewLayout = emptyViewLayout;
    this.rvData = rvData;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConsecutiveScrollerLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentExchangeMainMarginPositionListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangeMainMarginPositionListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root, which bind
    // casts; when attachToParent is true, parent has to be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_exchange_main_margin_position_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExchangeMainMarginPositionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_empty_view;
      FrameLayout emptyViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLayout == null) {
        break missingId;
      }

      id = R.id.rv_data;
      SimpleLoadMoreRecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new FragmentExchangeMainMarginPositionListBinding((ConsecutiveScrollerLayout) rootView,
          emptyViewLayout, rvData, tvEmpty);
    }
    // getResourceName throws a Resources.NotFoundException if the id is unknown to these
    // resources; otherwise the message ends with the full resource name, such as
    // package:id/tv_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
