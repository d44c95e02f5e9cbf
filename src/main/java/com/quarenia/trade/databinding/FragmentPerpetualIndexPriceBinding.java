/*
 * Binds a layout whose root is itself a ListView, so getRoot and the listView field return the
 * same object. No lookup by ID is needed, which makes bind a null check and a cast.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarenia.trade.play.R;

public final class FragmentPerpetualIndexPriceBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  /**
   * Same instance as rootView, exposed under a name that callers can use for the list.
   */
  @NonNull
  public final ListView listView;

  private FragmentPerpetualIndexPriceBinding(@NonNull ListView rootView,
      @NonNull ListView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerpetualIndexPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerpetualIndexPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_perpetual_index_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerpetualIndexPriceBinding bind(@NonNull View rootView) {
    // The check is explicit because no ID lookup exists here that would otherwise fail on a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is used as the list itself. If the root is not a ListView, this cast throws
    // ClassCastException.
    ListView listView = (ListView) rootView;

    return new FragmentPerpetualIndexPriceBinding((ListView) rootView, listView);
  }
}
