/*
 * Binds the views of the include_on_chain_exchange_prompt layout so callers reach them as fields
 * instead of repeated lookups. The layout has a LinearLayout root holding an arrow image, an icon
 * image, a prompt text and a child with ID container. Either inflate overload builds the layout
 * and hands its root to bind. bind resolves each required child in a fixed order and returns a
 * binding whose fields never change. getRoot returns that root for placing on screen.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class IncludeOnChainExchangePromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final View container;

  @NonNull
  public final ImageView ivIcon;

  /**
   * This is the same object as rootView; bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvExchangePrompt;

  private IncludeOnChainExchangePromptBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivIcon, @NonNull LinearLayout root,
      @NonNull TextView tvExchangePrompt, @NonNull View container) {
    this.container = container;
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.root = root;
    this.tvExchangePrompt = tvExchangePrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeOnChainExchangePromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeOnChainExchangePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view; the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.include_on_chain_exchange_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeOnChainExchangePromptBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so a failed lookup leaves the block with the exact
    // culprit, e.g. iv_icon when the arrow was found but the icon was not.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_exchange_prompt;
      TextView tvExchangePrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangePrompt == null) {
        break missingId;
      }

      id = R.id.container;

      View container = ViewBindings.findChildViewById(rootView, id);

      if (container == null) {

        break missingId;

      }


      return new IncludeOnChainExchangePromptBinding((LinearLayout) rootView, ivArrow, ivIcon, root,
          tvExchangePrompt, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
