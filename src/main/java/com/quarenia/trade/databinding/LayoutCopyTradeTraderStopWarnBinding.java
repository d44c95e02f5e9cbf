/*
 * Binds a warning layout with a FrameLayout root to typed fields: two close images, a button row,
 * an OutlineButton, a FillButton, and cancel and confirm text views. inflate builds the tree and
 * passes the root to bind. bind finds each child by id in a fixed order and throws naming the
 * first one missing; otherwise it calls the constructor. The constructor's parameter order differs
 * from the field order, so bind and the constructor must stay in step.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class LayoutCopyTradeTraderStopWarnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCloseTop;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final OutlineButton tvNegative;

  @NonNull
  public final FillButton tvPositive;

  /**
   * The parameters after tvPositive are ivClose, btnCancel, btnConfirm. ivCloseTop and ivClose are
   * both ImageView, and btnCancel and btnConfirm are both TextView, so a swap within either pair
   * still compiles but binds the wrong view.
   */
  private LayoutCopyTradeTraderStopWarnBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivCloseTop, @NonNull LinearLayout llBtn, @NonNull OutlineButton tvNegative,
      @NonNull FillButton tvPositive, @NonNull ImageView ivClose, @NonNull TextView btnCancel, @NonNull TextView btnConfirm) {
    // Assignment order does not matter here; each field is set once from its own parameter.
    this.btnConfirm = btnConfirm;
    this.btnCancel = btnCancel;
    this.ivClose = ivClose;
    this.rootView = rootView;
    this.ivCloseTop = ivCloseTop;
    this.llBtn = llBtn;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCopyTradeTraderStopWarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCopyTradeTraderStopWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_copy_trade_trader_stop_warn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCopyTradeTraderStopWarnBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_close_top;
      ImageView ivCloseTop = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTop == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      OutlineButton tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      FillButton tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      // Both iv_close_top and iv_close are required; a layout with only one of them fails either
      // here or at the first lookup.
      id = R.id.iv_close;

      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);

      if (ivClose == null) {

        break missingId;

      }


      id = R.id.btn_cancel;


      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);


      if (btnCancel == null) {


        break missingId;


      }



      id = R.id.btn_confirm;



      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);



      if (btnConfirm == null) {



        break missingId;



      }




      // The arguments follow the constructor's own parameter order, not the field declaration
      // order.
      return new LayoutCopyTradeTraderStopWarnBinding((FrameLayout) rootView, ivCloseTop, llBtn,
          tvNegative, tvPositive, ivClose, btnCancel, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
