/*
 * Binds the selected-payment chip layout, made of a delete icon, a name text and a colour view, to
 * typed references. inflate builds the tree and passes its root to bind. bind looks up the three
 * children by id and throws on the first one absent. Each child is exposed under its id-derived
 * field and under an alias set to the same object, so code using either name acts on one view.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemP2pPaymentSelectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;


  /** ivDelete under the name its callers use. */

  @NonNull

  public final ImageView deleteIcon;

  @NonNull
  public final TextView tvName;


  /** tvName under the name its callers use. */

  @NonNull

  public final TextView name;

  /**
   * Typed as a plain View, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View viewColor;

  /** viewColor under the name its callers use. */
  @NonNull
  public final View colorView;

  private ItemP2pPaymentSelectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull TextView tvName, @NonNull View viewColor) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    // Every alias receives the same parameter as its id-derived field, so deleteIcon == ivDelete,
    // name == tvName and colorView == viewColor for every instance.
    this.deleteIcon = ivDelete;
    this.tvName = tvName;
    this.name = tvName;
    this.viewColor = viewColor;
    this.colorView = viewColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemP2pPaymentSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params until a caller adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemP2pPaymentSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here and is done below when requested, so bind always gets the chip root.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_p2p_payment_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemP2pPaymentSelectedBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id for the error below.
    int id;
    // iv_delete is checked first, then tv_name, then view_color, and the error names the first one
    // missing.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_color;
      View viewColor = ViewBindings.findChildViewById(rootView, id);
      if (viewColor == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException.
      return new ItemP2pPaymentSelectedBinding((ConstraintLayout) rootView, ivDelete, tvName,
          viewColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
