/*
 * Binds the chain selection item layout, a LinearLayout root with three required TextViews for the
 * chain name, the network name and a suspend marker. Either inflate method passes the root to
 * bind, which finds the three views in order and throws naming the first one absent. Callers then
 * set each text view through its public field.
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

public final class ItemSmartChainSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvChainName;

  @NonNull
  public final TextView tvNetworkName;

  @NonNull
  public final TextView tvSuspend;

  /**
   * Private, so instances come only from bind once all three views are found.
   */
  private ItemSmartChainSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvChainName, @NonNull TextView tvNetworkName,
      @NonNull TextView tvSuspend) {
    this.rootView = rootView;
    this.tvChainName = tvChainName;
    this.tvNetworkName = tvNetworkName;
    this.tvSuspend = tvSuspend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmartChainSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params, and the caller must attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmartChainSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here rather than by the inflater, so parent's layout params apply; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_smart_chain_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmartChainSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id naming that view; if tv_chain_name is absent, the
    // later two are never searched.
    missingId: {
      id = R.id.tv_chain_name;
      TextView tvChainName = ViewBindings.findChildViewById(rootView, id);
      if (tvChainName == null) {
        break missingId;
      }

      id = R.id.tv_network_name;
      TextView tvNetworkName = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkName == null) {
        break missingId;
      }

      id = R.id.tv_suspend;
      TextView tvSuspend = ViewBindings.findChildViewById(rootView, id);
      if (tvSuspend == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with a ClassCastException for any other root type.
      return new ItemSmartChainSelectBinding((LinearLayout) rootView, tvChainName, tvNetworkName,
          tvSuspend);
    }
    // Converts the id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
