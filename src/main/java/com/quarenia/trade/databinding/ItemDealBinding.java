/*
 * Binds the item_deal layout to three typed text views for price, time and volume, so callers can
 * fill a row without looking anything up. inflate creates the tree, optionally adds it to a
 * parent, and hands it to bind. bind checks tv_price, tv_time and tv_volume in that order and
 * either returns a binding holding all three or throws naming the first one it could not find.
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

public final class ItemDealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView volumeView;

  private ItemDealBinding(@NonNull LinearLayout rootView, @NonNull TextView priceView,
      @NonNull TextView timeView, @NonNull TextView volumeView) {
    this.rootView = rootView;
    this.priceView = priceView;
    this.timeView = timeView;
    this.volumeView = volumeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params matched to the parent
    // without adding it; the addView below attaches it only when asked, so with attachToParent
    // false the caller must add getRoot() itself.
    View root = inflater.inflate(R.layout.item_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDealBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Example: if tv_price is present but tv_time is absent, id is R.id.tv_time when the break
      // runs, so that is the ID the exception names, and tv_volume is never checked.
      id = R.id.tv_price;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextView volumeView = ViewBindings.findChildViewById(rootView, id);
      if (volumeView == null) {
        break missingId;
      }

      // The binding is built only after all three lookups succeed, so none of its public fields is
      // ever null.
      return new ItemDealBinding((LinearLayout) rootView, priceView, timeView, volumeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
