/*
 * Wraps the include_refer_overview layout so callers reach its views as typed final fields instead
 * of repeated lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up twelve required children by ID and stops at the first one that is absent. When all are
 * found, it passes them to the private constructor. The root LinearLayout is both the value
 * getRoot returns and the container field, so those two names refer to one object.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class IncludeReferOverviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageView ivRecord;

  @NonNull
  public final TextView referIncomeOverview;

  @NonNull
  public final TextView totalCommissionAmount;

  @NonNull
  public final TextView totalTrade;

  @NonNull
  public final TextView totalTradeLabel;

  @NonNull
  public final TextView tvInviteNum;

  @NonNull
  public final TextView tvInviteNumLabel;

  @NonNull
  public final TextView tvTradeNum;

  @NonNull
  public final TextView tvTradeNumLabel;

  @NonNull
  public final TextView tvYesterdayCommissionAmount;

  @NonNull
  public final TextView tvYesterdayCommissionAmountLabel;

  @NonNull
  public final View vDivider;

  /**
   * The parameters are in a different order from the field declarations, and ten of them are
   * TextViews. A swapped pair in the call from bind would still compile and silently cross the
   * fields, so keep that call aligned with this list.
   */
  private IncludeReferOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivRecord, @NonNull LinearLayout container,
      @NonNull TextView tvInviteNum, @NonNull TextView tvInviteNumLabel,
      @NonNull TextView totalCommissionAmount, @NonNull TextView totalTrade,
      @NonNull TextView totalTradeLabel, @NonNull TextView tvTradeNum,
      @NonNull TextView tvTradeNumLabel, @NonNull TextView tvYesterdayCommissionAmount,
      @NonNull TextView tvYesterdayCommissionAmountLabel, @NonNull TextView referIncomeOverview,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivRecord = ivRecord;
    this.container = container;
    this.tvInviteNum = tvInviteNum;
    this.tvInviteNumLabel = tvInviteNumLabel;
    this.totalCommissionAmount = totalCommissionAmount;
    this.totalTrade = totalTrade;
    this.totalTradeLabel = totalTradeLabel;
    this.tvTradeNum = tvTradeNum;
    this.tvTradeNumLabel = tvTradeNumLabel;
    this.tvYesterdayCommissionAmount = tvYesterdayCommissionAmount;
    this.tvYesterdayCommissionAmountLabel = tvYesterdayCommissionAmountLabel;
    this.referIncomeOverview = referIncomeOverview;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeReferOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root's layout attributes have no parent to build
    // LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeReferOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false so the inflater returns the layout's own root, which bind
    // needs, rather than the parent. The parent, when given, still supplies the LayoutParams for
    // that root.
    View root = inflater.inflate(R.layout.include_refer_overview, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so passing true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeReferOverviewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break the code below the block can name
    // the view that was absent.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, and only a complete set of
    // views reaches the return.
    missingId: {
      id = R.id.iv_record;
      // findChildViewById searches beneath rootView and returns null when no view carries the ID.
      // The result is cast to the declared type, so a view of another class under this ID raises
      // ClassCastException instead.
      AppCompatImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      // The root itself is the container, so a root that is not a LinearLayout throws
      // ClassCastException here before any later ID is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_invite_num;
      TextView tvInviteNum = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteNum == null) {
        break missingId;
      }

      id = R.id.tv_invite_num_label;
      TextView tvInviteNumLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteNumLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_commission_amount;
      TextView totalCommissionAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalCommissionAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_trade;
      TextView totalTrade = ViewBindings.findChildViewById(rootView, id);
      if (totalTrade == null) {
        break missingId;
      }

      id = R.id.tv_total_trade_label;
      TextView totalTradeLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalTradeLabel == null) {
        break missingId;
      }

      id = R.id.tv_trade_num;
      TextView tvTradeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeNum == null) {
        break missingId;
      }

      id = R.id.tv_trade_num_label;
      TextView tvTradeNumLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeNumLabel == null) {
        break missingId;
      }

      id = R.id.tv_yesterday_commission_amount;
      TextView tvYesterdayCommissionAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvYesterdayCommissionAmount == null) {
        break missingId;
      }

      id = R.id.tv_yesterday_commission_amount_label;
      TextView tvYesterdayCommissionAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvYesterdayCommissionAmountLabel == null) {
        break missingId;
      }

      id = R.id.tx_refer_income_overview;
      TextView referIncomeOverview = ViewBindings.findChildViewById(rootView, id);
      if (referIncomeOverview == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // container is passed twice: once as rootView and once as the container field.
      return new IncludeReferOverviewBinding(container, ivRecord, container, tvInviteNum,
          tvInviteNumLabel, totalCommissionAmount, totalTrade, totalTradeLabel, tvTradeNum,
          tvTradeNumLabel, tvYesterdayCommissionAmount, tvYesterdayCommissionAmountLabel,
          referIncomeOverview, vDivider);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so a missing v_divider
    // is reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
