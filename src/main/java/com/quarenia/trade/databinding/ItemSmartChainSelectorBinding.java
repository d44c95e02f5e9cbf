/*
 * Binds the chain selector item layout, a ConstraintLayout root that must contain one TextView
 * with id tv_chain_name. Either inflate method passes the root to bind, which throws if that view
 * is absent.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemSmartChainSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvChainName;

  private ItemSmartChainSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvChainName) {
    this.rootView = rootView;
    this.tvChainName = tvChainName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmartChainSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmartChainSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent supplies layout params; attachToParent true needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_smart_chain_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmartChainSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup runs here, so a failure always names tv_chain_name.
    missingId: {
      id = R.id.tv_chain_name;
      TextView tvChainName = ViewBindings.findChildViewById(rootView, id);
      if (tvChainName == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root is not a ConstraintLayout.
      return new ItemSmartChainSelectorBinding((ConstraintLayout) rootView, tvChainName);
    }
    // Resolves the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
