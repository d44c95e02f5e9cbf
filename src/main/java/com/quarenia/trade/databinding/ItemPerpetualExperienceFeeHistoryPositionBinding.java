/*
 * Holds typed references to the twelve text views of the
 * item_perpetual_experience_fee_history_position layout, so callers do not have to look each one
 * up by id. A caller gets an instance from inflate, which creates the layout and passes its root
 * to bind, or calls bind directly on a root that is already inflated. bind searches for each child
 * by id in a fixed order. It builds the object only when all twelve are found, and the first
 * missing id ends the search with an exception that names it.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of item perpetual experience fee history position that the code reads.
 */
public final class ItemPerpetualExperienceFeeHistoryPositionBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it is given to ConstraintLayout, so a root of any
   * other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is filled from a lookup by the matching id, so all of them are
   * non-null on any instance that exists.
   */
  @NonNull
  public final TextView btnRateOfReturnQuestion;

  @NonNull
  public final TextView tvEnterPriceTitle;

  @NonNull
  public final TextView tvEnterPriceValue;

  @NonNull
  public final TextView tvExitPriceTitle;

  @NonNull
  public final TextView tvExitPriceValue;

  @NonNull
  public final TextView tvFlatPositionTime;

  @NonNull
  public final TextView tvFlatPositionTimeTitle;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvProfitAndLossRippleValue;

  @NonNull
  public final TextView tvProfitAndLossValue;

  @NonNull
  public final TextView tvTotalProfitAndLossTitle;

  @NonNull
  public final TextView tvTransactionType;

  /**
   * Private, so every instance comes through bind after all lookups have passed; the parameter
   * order must match the argument order in bind's return statement.
   */
  private ItemPerpetualExperienceFeeHistoryPositionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnRateOfReturnQuestion, @NonNull TextView tvEnterPriceTitle, @NonNull TextView tvEnterPriceValue, @NonNull TextView tvExitPriceTitle, @NonNull TextView tvExitPriceValue, @NonNull TextView tvFlatPositionTime, @NonNull TextView tvFlatPositionTimeTitle, @NonNull TextView tvMarket, @NonNull TextView tvProfitAndLossRippleValue, @NonNull TextView tvProfitAndLossValue, @NonNull TextView tvTotalProfitAndLossTitle, @NonNull TextView tvTransactionType) {
    this.rootView = rootView;
    this.btnRateOfReturnQuestion = btnRateOfReturnQuestion;
    this.tvEnterPriceTitle = tvEnterPriceTitle;
    this.tvEnterPriceValue = tvEnterPriceValue;
    this.tvExitPriceTitle = tvExitPriceTitle;
    this.tvExitPriceValue = tvExitPriceValue;
    this.tvFlatPositionTime = tvFlatPositionTime;
    this.tvFlatPositionTimeTitle = tvFlatPositionTimeTitle;
    this.tvMarket = tvMarket;
    this.tvProfitAndLossRippleValue = tvProfitAndLossRippleValue;
    this.tvProfitAndLossValue = tvProfitAndLossValue;
    this.tvTotalProfitAndLossTitle = tvTotalProfitAndLossTitle;
    this.tvTransactionType = tvTransactionType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached nowhere.
   */
  @NonNull
  public static ItemPerpetualExperienceFeeHistoryPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call throws a NullPointerException.
   */
  @NonNull
  public static ItemPerpetualExperienceFeeHistoryPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent, when given, only supplies layout
    // parameters, and the attaching is done by the addView call below.
    View root = inflater.inflate(R.layout.item_perpetual_experience_fee_history_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first id that has no matching descendant. For example, if tv_market is absent,
   * the seven earlier lookups succeed, id is left at R.id.tv_market, and the message ends with a
   * name of the form package:id/tv_market. A view that is found but is not a TextView fails with a
   * ClassCastException at its assignment.
   */
  @NonNull
  public static ItemPerpetualExperienceFeeHistoryPositionBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was missing.
    int id;
    // Any break leaves this block and falls through to the exception; only a complete set of
    // lookups reaches the return.
    missingId: {
      id = R.id.btn_rate_of_return_question;
      TextView btnRateOfReturnQuestion = ViewBindings.findChildViewById(rootView, id);
      if (btnRateOfReturnQuestion == null) {
        break missingId;
      }

      id = R.id.tv_enter_price_title;
      TextView tvEnterPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_enter_price_value;
      TextView tvEnterPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_exit_price_title;
      TextView tvExitPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExitPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_exit_price_value;
      TextView tvExitPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExitPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_flat_position_time;
      TextView tvFlatPositionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFlatPositionTime == null) {
        break missingId;
      }

      id = R.id.tv_flat_position_time_title;
      TextView tvFlatPositionTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFlatPositionTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_profit_and_loss_ripple_value;
      TextView tvProfitAndLossRippleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitAndLossRippleValue == null) {
        break missingId;
      }

      id = R.id.tv_profit_and_loss_value;
      TextView tvProfitAndLossValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitAndLossValue == null) {
        break missingId;
      }

      id = R.id.tv_total_profit_and_loss_title;
      TextView tvTotalProfitAndLossTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProfitAndLossTitle == null) {
        break missingId;
      }

      id = R.id.tv_transaction_type;
      TextView tvTransactionType = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionType == null) {
        break missingId;
      }

      return new ItemPerpetualExperienceFeeHistoryPositionBinding((ConstraintLayout) rootView, btnRateOfReturnQuestion, tvEnterPriceTitle, tvEnterPriceValue, tvExitPriceTitle, tvExitPriceValue, tvFlatPositionTime, tvFlatPositionTimeTitle, tvMarket, tvProfitAndLossRippleValue, tvProfitAndLossValue, tvTotalProfitAndLossTitle, tvTransactionType);
    }
    // Turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
