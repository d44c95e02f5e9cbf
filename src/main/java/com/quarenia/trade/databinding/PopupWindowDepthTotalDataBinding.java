/*
 * Binds popup_window_depth_total_data, a ConstraintLayout root holding three Barriers and three
 * label and value TextView pairs for average price, total amount and total price. Three extra
 * fields alias the label views, so each label can be reached under two names that always refer to
 * the same TextView. bind resolves nine ids in a fixed order, and the private constructor fills
 * twelve view fields from those nine arguments.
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

public final class PopupWindowDepthTotalDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind requires the three barriers just like the text views, so each must keep its id in the
   * layout.
   */
  @NonNull
  public final Barrier barrierAveragePrice;

  @NonNull
  public final Barrier barrierTotalAmount;

  @NonNull
  public final Barrier barrierTotalPrice;

  @NonNull
  public final TextView tvAveragePriceLabel;

  /** tvAveragePriceLabel under the name its callers use. */
  @NonNull
  public final TextView averagePriceTitle;

  @NonNull
  public final TextView tvAveragePriceValue;

  @NonNull
  public final TextView tvTotalAmountLabel;

  /** tvTotalAmountLabel under the name its callers use. */
  @NonNull
  public final TextView totalAmountTitle;

  @NonNull
  public final TextView tvTotalAmountValue;

  @NonNull
  public final TextView tvTotalPriceLabel;

  /** tvTotalPriceLabel under the name its callers use. */
  @NonNull
  public final TextView totalValueTitle;

  @NonNull
  public final TextView tvTotalPriceValue;

  /**
   * Takes one argument per found view. The alias fields get no parameters of their own and are set
   * from the matching label argument.
   */
  private PopupWindowDepthTotalDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierAveragePrice, @NonNull Barrier barrierTotalAmount,
      @NonNull Barrier barrierTotalPrice, @NonNull TextView tvAveragePriceLabel,
      @NonNull TextView tvAveragePriceValue, @NonNull TextView tvTotalAmountLabel,
      @NonNull TextView tvTotalAmountValue, @NonNull TextView tvTotalPriceLabel,
      @NonNull TextView tvTotalPriceValue) {
    this.rootView = rootView;
    this.barrierAveragePrice = barrierAveragePrice;
    this.barrierTotalAmount = barrierTotalAmount;
    this.barrierTotalPrice = barrierTotalPrice;
    this.tvAveragePriceLabel = tvAveragePriceLabel;
    // This is the same object as tvAveragePriceLabel, so a change made through either name, such
    // as setText, shows on one view; there is no second view to keep in sync.
    this.averagePriceTitle = tvAveragePriceLabel;
    this.tvAveragePriceValue = tvAveragePriceValue;
    this.tvTotalAmountLabel = tvTotalAmountLabel;
    // The total amount label is shared the same way.
    this.totalAmountTitle = tvTotalAmountLabel;
    this.tvTotalAmountValue = tvTotalAmountValue;
    this.tvTotalPriceLabel = tvTotalPriceLabel;
    // totalValueTitle aliases tvTotalPriceLabel, a label view, not a value view.
    this.totalValueTitle = tvTotalPriceLabel;
    this.tvTotalPriceValue = tvTotalPriceValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowDepthTotalDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowDepthTotalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the root of this layout, which bind casts to
    // ConstraintLayout. addView attaches it only when asked.
    View root = inflater.inflate(R.layout.popup_window_depth_total_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowDepthTotalDataBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run the barriers first, then the label and value of each row. The first missing
    // id in that order breaks out, and id keeps it for the message.
    missingId: {
      id = R.id.barrier_average_price;
      Barrier barrierAveragePrice = ViewBindings.findChildViewById(rootView, id);
      if (barrierAveragePrice == null) {
        break missingId;
      }

      id = R.id.barrier_total_amount;
      Barrier barrierTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (barrierTotalAmount == null) {
        break missingId;
      }

      id = R.id.barrier_total_price;
      Barrier barrierTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (barrierTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_average_price_label;
      TextView tvAveragePriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAveragePriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_average_price_value;
      TextView tvAveragePriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAveragePriceValue == null) {
        break missingId;
      }

      id = R.id.tv_total_amount_label;
      TextView tvTotalAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_amount_value;
      TextView tvTotalAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_total_price_label;
      TextView tvTotalPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_price_value;
      TextView tvTotalPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPriceValue == null) {
        break missingId;
      }

      // Nine found views become twelve fields because the constructor copies each label into its
      // alias. The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new PopupWindowDepthTotalDataBinding((ConstraintLayout) rootView, barrierAveragePrice,
          barrierTotalAmount, barrierTotalPrice, tvAveragePriceLabel, tvAveragePriceValue,
          tvTotalAmountLabel, tvTotalAmountValue, tvTotalPriceLabel, tvTotalPriceValue);
    }
    // Only the first missing id is reported; later ones stay unchecked until that one is restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
