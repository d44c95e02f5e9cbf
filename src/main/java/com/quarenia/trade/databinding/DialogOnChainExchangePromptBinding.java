/*
 * Gives typed access to the views of the dialog_on_chain_exchange_prompt layout. Both inflate
 * overloads build the view tree from that layout and hand its root to bind. bind looks up eighteen
 * child views by id and passes them, with the root, to the private constructor. Callers can also
 * call bind directly on a tree they inflated themselves. The instance holds final references to
 * the tree it was bound to, so a newly inflated tree needs its own bind call. A missing child
 * stops binding with a NullPointerException naming the absent id.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class DialogOnChainExchangePromptBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final FillButton btnConfirm;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline glCenter;

  @NonNull
  public final ImageView ivAttention;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPerpetualAddressCopy;

  @NonNull
  public final TextView tvChain;

  @NonNull
  public final TextView tvChainLabel;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCoinLabel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPerpetualAddress;

  @NonNull
  public final TextView tvPerpetualAddressLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared last but passed fifth to the constructor, right after barrier2, so its field position
   * says nothing about argument order.
   */
  @NonNull
  public final OutlineButton btnCancel;

  /**
   * Stores each argument as given. Arguments are positional and many share a type: eight
   * TextViews, three ImageViews and three Barriers. Swapping two of the same type still compiles
   * but wires the wrong view to a field.
   */
  private DialogOnChainExchangePromptBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier barrier, @NonNull Barrier barrier1, @NonNull Barrier barrier2,
      @NonNull OutlineButton btnCancel, @NonNull FillButton btnConfirm, @NonNull View divider,
      @NonNull Guideline glCenter, @NonNull ImageView ivAttention, @NonNull ImageView ivClose,
      @NonNull ImageView ivPerpetualAddressCopy, @NonNull TextView tvChain,
      @NonNull TextView tvChainLabel, @NonNull TextView tvCoin, @NonNull TextView tvCoinLabel,
      @NonNull TextView tvContent, @NonNull TextView tvPerpetualAddress,
      @NonNull TextView tvPerpetualAddressLabel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.divider = divider;
    this.glCenter = glCenter;
    this.ivAttention = ivAttention;
    this.ivClose = ivClose;
    this.ivPerpetualAddressCopy = ivPerpetualAddressCopy;
    this.tvChain = tvChain;
    this.tvChainLabel = tvChainLabel;
    this.tvCoin = tvCoin;
    this.tvCoinLabel = tvCoinLabel;
    this.tvContent = tvContent;
    this.tvPerpetualAddress = tvPerpetualAddress;
    this.tvPerpetualAddressLabel = tvPerpetualAddressLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // This is the view to hand to a dialog or container as its content.
    return rootView;
  }

  @NonNull
  public static DialogOnChainExchangePromptBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must add it
    // somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnChainExchangePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root rather than parent, which
    // is the view bind needs. parent is still used to build the root's layout params, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_on_chain_exchange_prompt, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and stops at the first one that is absent. For example,
   * if both btn_cancel and tv_title are missing, the error names btn_cancel because it is searched
   * earlier. Each local's type drives the generic findChildViewById, so a view of another class
   * under a listed id fails with ClassCastException rather than null.
   */
  @NonNull
  public static DialogOnChainExchangePromptBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.barrier;
      // findChildViewById searches the views beneath rootView, not rootView itself, and yields
      // null when none of them has the id.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      OutlineButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      FillButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.gl_center;
      Guideline glCenter = ViewBindings.findChildViewById(rootView, id);
      if (glCenter == null) {
        break missingId;
      }

      id = R.id.iv_attention;
      ImageView ivAttention = ViewBindings.findChildViewById(rootView, id);
      if (ivAttention == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_perpetual_address_copy;
      ImageView ivPerpetualAddressCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivPerpetualAddressCopy == null) {
        break missingId;
      }

      id = R.id.tv_chain;
      TextView tvChain = ViewBindings.findChildViewById(rootView, id);
      if (tvChain == null) {
        break missingId;
      }

      id = R.id.tv_chain_label;
      TextView tvChainLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvChainLabel == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_coin_label;
      TextView tvCoinLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinLabel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_perpetual_address;
      TextView tvPerpetualAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPerpetualAddress == null) {
        break missingId;
      }

      id = R.id.tv_perpetual_address_label;
      TextView tvPerpetualAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPerpetualAddressLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, after all eighteen
      // lookups have succeeded.
      return new DialogOnChainExchangePromptBinding((FrameLayout) rootView, barrier, barrier1,
          barrier2, btnCancel, btnConfirm, divider, glCenter, ivAttention, ivClose,
          ivPerpetualAddressCopy, tvChain, tvChainLabel, tvCoin, tvCoinLabel, tvContent,
          tvPerpetualAddress, tvPerpetualAddressLabel, tvTitle);
    }
    // Reached only through a break, with id still holding the lookup that failed. getResourceName
    // turns that number into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
