/*
 * Binds the fragment_index_price layout, a LinearLayout root with a single ListView, as a typed
 * field. Both inflate overloads build the tree and defer to bind, which finds lv_exchange_weight
 * and throws a NullPointerException naming that id if it is absent.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class FragmentIndexPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Found under the lv_exchange_weight id; the view there must be a ListView or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ListView exchangeWeightList;

  private FragmentIndexPriceBinding(@NonNull LinearLayout rootView,
      @NonNull ListView exchangeWeightList) {
    this.root = rootView;
    this.exchangeWeightList = exchangeWeightList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentIndexPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives parent-derived layout params; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_index_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndexPriceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With one required view, the only way out of the block is a missing lv_exchange_weight.
    missingId: {
      id = R.id.lv_exchange_weight;
      ListView exchangeWeightList = ViewBindings.findChildViewById(rootView, id);
      if (exchangeWeightList == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root and runs only after the list was found.
      return new FragmentIndexPriceBinding((LinearLayout) rootView, exchangeWeightList);
    }
    // The message always names lv_exchange_weight, the single id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
