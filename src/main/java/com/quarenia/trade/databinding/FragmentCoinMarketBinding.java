/*
 * Gives typed access to the views of the fragment_coin_market layout. Both inflate methods end in
 * bind, and bind can also be called on a root inflated elsewhere. bind looks up each required
 * child by id. It either returns an instance holding all of them or throws a NullPointerException
 * naming the first one it could not find.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCoinMarketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCoinMarket;

  @NonNull
  public final TextView viewEmpty;

  private FragmentCoinMarketBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCoinMarket, @NonNull TextView viewEmpty) {
    this.rootView = rootView;
    this.rvCoinMarket = rvCoinMarket;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinMarketBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. parent only supplies layout params, and the view is added
    // below if asked. With attachToParent true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_coin_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoinMarketBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the error path with id still set to the
    // missing view. For example, if rv_coin_market is found but view_empty is not, the message
    // names view_empty.
    missingId: {
      id = R.id.rv_coin_market;
      RecyclerView rvCoinMarket = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCoinMarket == null) {
        break missingId;
      }

      id = R.id.view_empty;
      TextView viewEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type makes this throw
      // ClassCastException.
      return new FragmentCoinMarketBinding((LinearLayout) rootView, rvCoinMarket, viewEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
