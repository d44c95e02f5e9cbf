/*
 * Provides typed access to seven views of the item_pledge_account layout, three of them of type
 * UnderLineTextView. Both inflate overloads inflate the layout and call bind. bind searches for
 * each id in order and stops at the first absent one; otherwise it returns a new instance wrapping
 * the ConstraintLayout root.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.quarenia.uicommon.view.textview.UnderLineTextView;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of item pledge account that the code reads.
 */
public final class ItemPledgeAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView assetIcon;

  @NonNull
  public final TextView assetNameText;

  /**
   * indicatorView is kept as a plain View, so the lookup accepts any view class under
   * indicator_view.
   */
  @NonNull
  public final View indicatorView;

  /**
   * These three fields use UnderLineTextView. bind assigns the lookup results to that type, so a
   * layout with another unrelated class under these ids makes the assignment throw
   * ClassCastException.
   */
  @NonNull
  public final UnderLineTextView liqLtvText;

  @NonNull
  public final UnderLineTextView ltvText;

  @NonNull
  public final UnderLineTextView pendingText;

  @NonNull
  public final TextView statusText;

  /**
   * Private constructor; bind supplies the views in the order it looks them up.
   */
  private ItemPledgeAccountBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView assetIcon, @NonNull TextView assetNameText, @NonNull View indicatorView, @NonNull UnderLineTextView liqLtvText, @NonNull UnderLineTextView ltvText, @NonNull UnderLineTextView pendingText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.assetIcon = assetIcon;
    this.assetNameText = assetNameText;
    this.indicatorView = indicatorView;
    this.liqLtvText = liqLtvText;
    this.ltvText = ltvText;
    this.pendingText = pendingText;
    this.statusText = statusText;
  }

  /**
   * Returns the ConstraintLayout passed to bind, for callers that need the row's top-level view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPledgeAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPledgeAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, the parent only shapes layout params here; addView below does the
    // attaching when requested.
    View root = inflater.inflate(R.layout.item_pledge_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPledgeAccountBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block whose breaks skip the return; on a break, id keeps the value of the failed
    // lookup.
    missingId: {
      id = R.id.asset_icon;
      ImageView assetIcon = ViewBindings.findChildViewById(rootView, id);
      if (assetIcon == null) {
        break missingId;
      }

      id = R.id.asset_name_text;
      TextView assetNameText = ViewBindings.findChildViewById(rootView, id);
      if (assetNameText == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      View indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.liq_ltv_text;
      UnderLineTextView liqLtvText = ViewBindings.findChildViewById(rootView, id);
      if (liqLtvText == null) {
        break missingId;
      }

      id = R.id.ltv_text;
      UnderLineTextView ltvText = ViewBindings.findChildViewById(rootView, id);
      if (ltvText == null) {
        break missingId;
      }

      id = R.id.pending_text;
      UnderLineTextView pendingText = ViewBindings.findChildViewById(rootView, id);
      if (pendingText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ItemPledgeAccountBinding((ConstraintLayout) rootView, assetIcon, assetNameText, indicatorView, liqLtvText, ltvText, pendingText, statusText);
    }
    // For example, if status_text were absent, id would still hold R.id.status_text and the
    // message would end with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
