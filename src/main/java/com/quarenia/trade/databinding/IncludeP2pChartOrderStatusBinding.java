/*
 * Binds the views of include_p2p_chart_order_status so code showing an order's state can set them
 * directly. The layout has a ConstraintLayout root holding a barrier, three action buttons, a
 * count-down text, a status text with its tip, and a text-with-drawable view. inflate creates the
 * layout, attaches it if asked, and passes the root to bind. bind resolves each child in a fixed
 * order and throws on the first absent one. The container field is the root itself, not a separate
 * child.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class IncludeP2pChartOrderStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierActionButtons;

  @NonNull
  public final FillButton btnFillEnd;

  @NonNull
  public final OutlineButton btnOutlineMiddle;

  @NonNull
  public final OutlineButton btnOutlineStart;

  /**
   * bind fills this with the cast root, so it is the same ConstraintLayout that rootView holds and
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextWithDrawableView tvModifyVerify;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusTip;

  private IncludeP2pChartOrderStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierActionButtons, @NonNull FillButton btnFillEnd,
      @NonNull OutlineButton btnOutlineMiddle, @NonNull OutlineButton btnOutlineStart,
      @NonNull ConstraintLayout container, @NonNull TextView tvCountDown,
      @NonNull TextWithDrawableView tvModifyVerify, @NonNull TextView tvStatus,
      @NonNull TextView tvStatusTip) {
    this.rootView = rootView;
    this.barrierActionButtons = barrierActionButtons;
    this.btnFillEnd = btnFillEnd;
    this.btnOutlineMiddle = btnOutlineMiddle;
    this.btnOutlineStart = btnOutlineStart;
    this.container = container;
    this.tvCountDown = tvCountDown;
    this.tvModifyVerify = tvModifyVerify;
    this.tvStatus = tvStatus;
    this.tvStatusTip = tvStatusTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeP2pChartOrderStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeP2pChartOrderStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false supplies parent's layout params without attaching;
    // attachment happens only through the addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.include_p2p_chart_order_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeP2pChartOrderStatusBinding bind(@NonNull View rootView) {
    // Tracks the ID being resolved so the exception reports the first view that failed, e.g.
    // btn_outline_middle when the barrier and btn_fill_end were found but it was not.
    int id;
    missingId: {
      id = R.id.barrier_action_buttons;
      Barrier barrierActionButtons = ViewBindings.findChildViewById(rootView, id);
      if (barrierActionButtons == null) {
        break missingId;
      }

      id = R.id.btn_fill_end;
      FillButton btnFillEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnFillEnd == null) {
        break missingId;
      }

      id = R.id.btn_outline_middle;
      OutlineButton btnOutlineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (btnOutlineMiddle == null) {
        break missingId;
      }

      id = R.id.btn_outline_start;
      OutlineButton btnOutlineStart = ViewBindings.findChildViewById(rootView, id);
      if (btnOutlineStart == null) {
        break missingId;
      }

      // No lookup happens here: container reuses the root. A root of another type fails here with
      // ClassCastException, not with the missing-view exception below.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_modify_verify;
      TextWithDrawableView tvModifyVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyVerify == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_tip;
      TextView tvStatusTip = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTip == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so each constructor argument satisfies the
      // @NonNull fields.
      return new IncludeP2pChartOrderStatusBinding((ConstraintLayout) rootView,
          barrierActionButtons, btnFillEnd, btnOutlineMiddle, btnOutlineStart, container,
          tvCountDown, tvModifyVerify, tvStatus, tvStatusTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
