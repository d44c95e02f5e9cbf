/*
 * Binds the pay-channel field row layout to typed view references. The one-argument inflate
 * delegates to the three-argument inflate, which builds the view tree from the layout resource and
 * passes the root to bind. bind looks up the QR-code image, the label view and the value view by
 * id, and throws on the first one it cannot find. Each child is exposed twice: once under its
 * id-derived field and once under an alias that holds the same object, so a change made through
 * either name reaches one view.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.textview.DrawableSizeableTextView;

public final class ItemP2pOrderPayChannelFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivQrCode;


  /** ivQrCode under the name its callers use. */

  @NonNull

  public final ImageView qrCode;

  @NonNull
  public final TextWithDrawableView tvFieldLabel;


  /** tvFieldLabel under the name its callers use. */

  @NonNull

  public final TextWithDrawableView fieldLabel;

  @NonNull
  public final DrawableSizeableTextView tvFieldValue;


  /** tvFieldValue under the name its callers use. */

  @NonNull

  public final DrawableSizeableTextView fieldValue;

  private ItemP2pOrderPayChannelFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivQrCode, @NonNull TextWithDrawableView tvFieldLabel,
      @NonNull DrawableSizeableTextView tvFieldValue) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
    // Each alias is assigned from the same parameter as its id-derived field, so qrCode ==
    // ivQrCode, fieldLabel == tvFieldLabel and fieldValue == tvFieldValue hold for every instance.
    this.qrCode = ivQrCode;
    this.tvFieldLabel = tvFieldLabel;
    this.fieldLabel = tvFieldLabel;
    this.tvFieldValue = tvFieldValue;
    this.fieldValue = tvFieldValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemP2pOrderPayChannelFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemP2pOrderPayChannelFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that layout params are generated for it, but attach is always false
    // here. This keeps inflate returning the layout's own root, which bind needs. When
    // attachToParent is true, parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.item_p2p_order_pay_channel_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemP2pOrderPayChannelFieldBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tv_field_label;
      TextWithDrawableView tvFieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFieldLabel == null) {
        break missingId;
      }

      id = R.id.tv_field_value;
      DrawableSizeableTextView tvFieldValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFieldValue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of producing the missing-view error.
      return new ItemP2pOrderPayChannelFieldBinding((ConstraintLayout) rootView, ivQrCode,
          tvFieldLabel, tvFieldValue);
    }
    // getResourceName converts the numeric id into its full resource name for the message, so the
    // error names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
