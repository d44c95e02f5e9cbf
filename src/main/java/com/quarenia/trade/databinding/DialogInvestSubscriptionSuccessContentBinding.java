/*
 * Connects the invest-subscription success content layout to typed references: a LinearLayout root
 * with four text views for the amount and three time values. inflate builds the tree from the
 * layout resource and passes it to bind. bind checks the four IDs in order and returns a binding
 * only if all are present. Otherwise it throws, naming the first absent ID.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogInvestSubscriptionSuccessContentBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvFirstDistributionInterestTime;

  @NonNull
  public final TextView tvInterestTime;

  @NonNull
  public final TextView tvSubscriptionTime;

  /**
   * Private; bind is the only caller and supplies four views it has already checked for null.
   */
  private DialogInvestSubscriptionSuccessContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAmount, @NonNull TextView tvFirstDistributionInterestTime,
      @NonNull TextView tvInterestTime, @NonNull TextView tvSubscriptionTime) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvFirstDistributionInterestTime = tvFirstDistributionInterestTime;
    this.tvInterestTime = tvInterestTime;
    this.tvSubscriptionTime = tvSubscriptionTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvestSubscriptionSuccessContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root has no container-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvestSubscriptionSuccessContentBinding inflate(
      @NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned View as the layout root; attaching, when requested, happens
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_invest_subscription_success_content, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvestSubscriptionSuccessContentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here to the shared error path, with id left on the ID that failed.
    missingId: {
      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      // Example: if tv_amount is found but this lookup returns null, id holds
      // tv_first_distribution_interest_time and the message names it; tv_interest_time and
      // tv_subscription_time are never checked.
      id = R.id.tv_first_distribution_interest_time;
      TextView tvFirstDistributionInterestTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstDistributionInterestTime == null) {
        break missingId;
      }

      id = R.id.tv_interest_time;
      TextView tvInterestTime = ViewBindings.findChildViewById(rootView, id);
      if (tvInterestTime == null) {
        break missingId;
      }

      id = R.id.tv_subscription_time;
      TextView tvSubscriptionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogInvestSubscriptionSuccessContentBinding((LinearLayout) rootView, tvAmount,
          tvFirstDistributionInterestTime, tvInterestTime, tvSubscriptionTime);
    }
    // Reached only through a break. The ID's resource name, not its integer value, goes into the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
