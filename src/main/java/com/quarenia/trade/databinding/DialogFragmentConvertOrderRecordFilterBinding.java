/*
 * Binds the convert order-record filter dialog layout to typed fields. inflate builds the tree
 * from R.layout.dialog_fragment_convert_order_record_filter, and bind looks up each required id
 * under the LinearLayout root. bind then either returns a binding or throws for the first missing
 * id. The source and target asset text views can each be reached under two fields holding the same
 * instance.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogFragmentConvertOrderRecordFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvReset;

  /**
   * Same object as sourceAssetText, because the constructor assigns both from the tvSourceAsset
   * parameter. Reads or updates through either name touch one view.
   */
  @NonNull
  public final TextView tvSourceAsset;


  /** tvSourceAsset under the name its callers use. */

  @NonNull

  public final TextView sourceAssetText;

  @NonNull
  public final TextView tvTargetAsset;


  /** tvTargetAsset under the name its callers use. */

  @NonNull

  public final TextView targetAssetText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after null checks on every view. The TextView parameters must keep the
   * order used in bind's call, or fields would silently point at the wrong views.
   */
  private DialogFragmentConvertOrderRecordFilterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvConfirm, @NonNull TextView tvReset,
      @NonNull TextView tvSourceAsset, @NonNull TextView tvTargetAsset,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
    this.tvReset = tvReset;
    this.tvSourceAsset = tvSourceAsset;
    this.sourceAssetText = tvSourceAsset;
    this.tvTargetAsset = tvTargetAsset;
    this.targetAssetText = tvTargetAsset;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrowed to LinearLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentConvertOrderRecordFilterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentConvertOrderRecordFilterBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root rather than parent is returned for bind. If
    // attachToParent is true, parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_fragment_convert_order_record_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentConvertOrderRecordFilterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // Lookups run in the listed order, so if tv_reset and tv_title are both missing, the message
    // names tv_reset.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_source_asset;
      TextView tvSourceAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceAsset == null) {
        break missingId;
      }

      id = R.id.tv_target_asset;
      TextView tvTargetAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetAsset == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have passed.
      return new DialogFragmentConvertOrderRecordFilterBinding((LinearLayout) rootView, ivClose,
          tvConfirm, tvReset, tvSourceAsset, tvTargetAsset, tvTitle);
    }
    // Builds the message from the id's resource name in package:type/entry form, for example
    // ending in "id/tv_reset".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
