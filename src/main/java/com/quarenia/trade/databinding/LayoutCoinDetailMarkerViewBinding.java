/*
 * Holds typed references to the views of the layout_coin_detail_marker_view layout: an inner
 * content row, price, price label and time text views, and a dot view. Both inflate methods create
 * the tree and pass its root to bind, which can also wrap a tree inflated elsewhere. bind looks up
 * the five children by id in a fixed order and returns an instance only when all of them exist.
 * Otherwise it throws and names the first id that is absent.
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

/**
 * Instances never change: fields are final and are set once by the private constructor, which only
 * bind calls.
 */
public final class LayoutCoinDetailMarkerViewBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView time;

  /**
   * Typed as plain View, so the layout may use any view class under view_dot without breaking
   * bind.
   */
  @NonNull
  public final View dot;

  private LayoutCoinDetailMarkerViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull TextView price, @NonNull TextView priceLabel,
      @NonNull TextView time, @NonNull View dot) {
    this.rootView = rootView;
    this.content = content;
    this.price = price;
    this.priceLabel = priceLabel;
    this.time = time;
    this.dot = dot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoinDetailMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoinDetailMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params. Attaching is done manually
    // below, so bind gets this layout's root.
    View root = inflater.inflate(R.layout.layout_coin_detail_marker_view, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoinDetailMarkerViewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // A break out of this block skips the return and reaches the throw with id set to the lookup
    // that failed.
    missingId: {
      id = R.id.ll_content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tv_price_label;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.view_dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Another root type throws ClassCastException here after
      // all five lookups have succeeded.
      return new LayoutCoinDetailMarkerViewBinding((LinearLayout) rootView, content, price,
          priceLabel, time, dot);
    }
    // getResourceName gives the package:type/entry name of the failed id, such as one ending in
    // id/tv_time, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
