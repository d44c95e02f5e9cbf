/*
 * Binds a data row layout with a ConstraintLayout root to typed fields: an action image, a value
 * text, an UnderLineTextView title and a unit text. inflate builds the tree from
 * R.layout.layout_commont_refer_item_data and passes its root to bind. bind finds each of the four
 * children by id in a fixed order and throws naming the first missing one; otherwise it builds the
 * binding from them. No child has a second field name.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.textview.UnderLineTextView;

public final class LayoutCommontReferItemDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivOtherAction;

  @NonNull
  public final TextView txItemData;

  @NonNull
  public final UnderLineTextView txItemDataTitle;

  @NonNull
  public final TextView txItemDataUnit;

  /**
   * txItemData and txItemDataUnit are both TextView, so swapping their arguments here or in bind
   * would still compile but silently exchange the two views.
   */
  private LayoutCommontReferItemDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivOtherAction, @NonNull TextView txItemData,
      @NonNull UnderLineTextView txItemDataTitle, @NonNull TextView txItemDataUnit) {
    this.rootView = rootView;
    this.ivOtherAction = ivOtherAction;
    this.txItemData = txItemData;
    this.txItemDataTitle = txItemDataTitle;
    this.txItemDataUnit = txItemDataUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommontReferItemDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommontReferItemDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout root, not the parent, comes back; bind runs whether or
    // not the root is then attached.
    View root = inflater.inflate(R.layout.layout_commont_refer_item_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommontReferItemDataBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_other_action;
      AppCompatImageView ivOtherAction = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherAction == null) {
        break missingId;
      }

      id = R.id.tx_item_data;
      TextView txItemData = ViewBindings.findChildViewById(rootView, id);
      if (txItemData == null) {
        break missingId;
      }

      id = R.id.tx_item_data_title;
      // The title must be an UnderLineTextView; a plain TextView under this id fails with
      // ClassCastException on assignment, not with the missing-view error.
      UnderLineTextView txItemDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (txItemDataTitle == null) {
        break missingId;
      }

      id = R.id.tx_item_data_unit;
      TextView txItemDataUnit = ViewBindings.findChildViewById(rootView, id);
      if (txItemDataUnit == null) {
        break missingId;
      }

      return new LayoutCommontReferItemDataBinding((ConstraintLayout) rootView, ivOtherAction,
          txItemData, txItemDataTitle, txItemDataUnit);
    }
    // id holds the first id that was not found, turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
