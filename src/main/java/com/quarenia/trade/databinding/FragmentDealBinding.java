/*
 * Holds typed references to the views of the fragment_deal layout, whose root is a
 * NestedScrollView. The views are one RecyclerView and three TextViews. Both inflate methods
 * inflate the layout and pass the resulting view to bind, which can also be called on a view the
 * caller inflated. bind checks the four child ids in field order and builds the binding only if
 * all are present. Otherwise it throws a NullPointerException naming the first missing id, so a
 * constructed binding never holds a null field.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class FragmentDealBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rvRecentDeal;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVolume;

  private FragmentDealBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView rvRecentDeal, @NonNull TextView tvPrice, @NonNull TextView tvTime,
      @NonNull TextView tvVolume) {
    this.rootView = rootView;
    this.rvRecentDeal = rvRecentDeal;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
    this.tvVolume = tvVolume;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params, with attachToRoot false; the
    // following branch does the attaching.
    View root = inflater.inflate(R.layout.fragment_deal, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDealBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is set before each lookup, so at exit it names the view that was not found; for example,
    // if tv_time is absent, the checks stop there and tv_volume is never searched.
    missingId: {
      id = R.id.rv_recent_deal;
      RecyclerView rvRecentDeal = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentDeal == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView, or it throws a
      // ClassCastException.
      return new FragmentDealBinding((NestedScrollView) rootView, rvRecentDeal, tvPrice, tvTime,
          tvVolume);
    }
    // getResourceName gives the full package:type/entry form of the failed id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
