/*
 * Gives typed access to the close icon, payment-channel RecyclerView and title of the
 * dialog_p2p_ad_channels layout. inflate builds the tree from that layout and passes its root to
 * bind. bind finds the three children by id and stores them with the FrameLayout root in a new
 * instance. Any missing child stops binding with a NullPointerException naming its id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogP2pAdChannelsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Bound as found in the layout; no adapter is set here, so the caller supplies one before
   * channels can show.
   */
  @NonNull
  public final RecyclerView rvPayChannels;

  @NonNull
  public final TextView tvTitle;

  private DialogP2pAdChannelsBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvPayChannels, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvPayChannels = rvPayChannels;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogP2pAdChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogP2pAdChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root rather than parent; parent
    // only contributes layout params.
    View root = inflater.inflate(R.layout.dialog_p2p_ad_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogP2pAdChannelsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in the order iv_close, rv_pay_channels, tv_title; the first absent one in that
    // order is reported.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_pay_channels;
      RecyclerView rvPayChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvPayChannels == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root of a class other than FrameLayout fails here with ClassCastException.
      return new DialogP2pAdChannelsBinding((FrameLayout) rootView, ivClose, rvPayChannels,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
