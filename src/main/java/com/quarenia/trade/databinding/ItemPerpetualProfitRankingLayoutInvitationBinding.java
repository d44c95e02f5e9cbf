/*
 * Binds the invitation section of the profit ranking item: a ConstraintLayout root holding a
 * LinearLayout container, an ImageView and two TextViews. It can be inflated by itself through
 * inflate, or attached through bind to a section view inflated as part of a larger layout, as
 * ItemPerpetualProfitRankingBinding does. bind fails on the first child it cannot find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * Views of the layout invitation part of item perpetual profit ranking, as the code reads them.
 */
public final class ItemPerpetualProfitRankingLayoutInvitationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout invitationContainer;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvInvitationCode;

  @NonNull
  public final TextView tvInvitationHint;

  /**
   * Private; only bind creates instances, after all four children are found.
   */
  private ItemPerpetualProfitRankingLayoutInvitationBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout invitationContainer, @NonNull ImageView ivQrCode, @NonNull TextView tvInvitationCode, @NonNull TextView tvInvitationHint) {
    this.rootView = rootView;
    this.invitationContainer = invitationContainer;
    this.ivQrCode = ivQrCode;
    this.tvInvitationCode = tvInvitationCode;
    this.tvInvitationHint = tvInvitationHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPerpetualProfitRankingLayoutInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true; the root is added after inflation so
   * inflate still returns the section root.
   */
  @NonNull
  public static ItemPerpetualProfitRankingLayoutInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_perpetual_profit_ranking_layout_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When called from ItemPerpetualProfitRankingBinding, rootView is the view found under
   * layout_invitation, so that view must itself be a ConstraintLayout containing all four
   * children.
   */
  @NonNull
  public static ItemPerpetualProfitRankingLayoutInvitationBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so the error after the block can name it.
    int id;
    missingId: {
      id = R.id.invitation_container;
      LinearLayout invitationContainer = ViewBindings.findChildViewById(rootView, id);
      if (invitationContainer == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      // Typed as ImageView; a view of another class under iv_qr_code throws ClassCastException
      // here.
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tv_invitation_code;
      TextView tvInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationCode == null) {
        break missingId;
      }

      id = R.id.tv_invitation_hint;
      TextView tvInvitationHint = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationHint == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the section root is not a ConstraintLayout.
      return new ItemPerpetualProfitRankingLayoutInvitationBinding((ConstraintLayout) rootView, invitationContainer, ivQrCode, tvInvitationCode, tvInvitationHint);
    }
    // If iv_qr_code were absent, the message would end with its resource name, id/iv_qr_code; a
    // caller that is binding the outer layout sees this same exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
