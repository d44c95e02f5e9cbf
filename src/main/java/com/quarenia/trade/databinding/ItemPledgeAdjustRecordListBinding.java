/*
 * Holds direct references to the views of one pledge adjustment record row, so callers can set its
 * time, operation type and collateral text without looking views up again. A binding comes either
 * from inflate, which builds the layout and passes its root to bind, or from bind alone on a view
 * inflated elsewhere. bind finds seven required children by ID and builds the object only when all
 * of them exist. Otherwise it throws, naming the first missing ID. Four of those views are also
 * exposed under a second field name, and both names point at the same view instance.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemPledgeAdjustRecordListBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts the view it is given to
   * ConstraintLayout, so a root of another type fails with ClassCastException before this
   * constructor runs.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMore;


  /** ivMore under the name its callers use. */

  @NonNull

  public final ImageView moreIcon;

  @NonNull
  public final TextView tvCollateralAssets;


  /** tvCollateralAssets under the name its callers use. */

  @NonNull

  public final TextView collateralAssetsText;

  @NonNull
  public final TextView tvCollateralAssetsTitle;

  @NonNull
  public final TextView tvOperationType;


  /** tvOperationType under the name its callers use. */

  @NonNull

  public final TextView operationTypeText;

  @NonNull
  public final TextView tvOperationTypeTitle;

  @NonNull
  public final TextView tvTime;


  /** tvTime under the name its callers use. */

  @NonNull

  public final TextView timeText;

  @NonNull
  public final TextView tvTimeTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null here. Each
   * aliased parameter is stored in two fields.
   */
  private ItemPledgeAdjustRecordListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMore, @NonNull TextView tvCollateralAssets,
      @NonNull TextView tvCollateralAssetsTitle, @NonNull TextView tvOperationType,
      @NonNull TextView tvOperationTypeTitle, @NonNull TextView tvTime,
      @NonNull TextView tvTimeTitle) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    // Same object as ivMore, not a copy, so setting an image through either field changes the one
    // view.
    this.moreIcon = ivMore;
    this.tvCollateralAssets = tvCollateralAssets;
    this.collateralAssetsText = tvCollateralAssets;
    this.tvCollateralAssetsTitle = tvCollateralAssetsTitle;
    this.tvOperationType = tvOperationType;
    this.operationTypeText = tvOperationType;
    this.tvOperationTypeTitle = tvOperationTypeTitle;
    this.tvTime = tvTime;
    this.timeText = tvTime;
    this.tvTimeTitle = tvTimeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater ignores the row root's layout_* attributes until the
   * row is placed in a container.
   */
  @NonNull
  public static ItemPledgeAdjustRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent so the root's layout params are generated for it, but always with attach false.
   * An inflater asked to attach returns the parent rather than the new root, and bind needs the
   * root. When attachToParent is true, parent must be non-null because addView is then called on
   * it.
   */
  @NonNull
  public static ItemPledgeAdjustRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pledge_adjust_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks IDs in a fixed order, iv_more first and tv_time_title last, and stops at the first one
   * missing. The labeled block lets every failed check jump to the one shared throw below, while
   * success returns from inside the block.
   */
  @NonNull
  public static ItemPledgeAdjustRecordListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_collateral_assets;
      TextView tvCollateralAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvCollateralAssets == null) {
        break missingId;
      }

      id = R.id.tv_collateral_assets_title;
      TextView tvCollateralAssetsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCollateralAssetsTitle == null) {
        break missingId;
      }

      id = R.id.tv_operation_type;
      TextView tvOperationType = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationType == null) {
        break missingId;
      }

      id = R.id.tv_operation_type_title;
      TextView tvOperationTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      return new ItemPledgeAdjustRecordListBinding((ConstraintLayout) rootView, ivMore,
          tvCollateralAssets, tvCollateralAssetsTitle, tvOperationType, tvOperationTypeTitle,
          tvTime, tvTimeTitle);
    }
    // Reached only by a break, so id still holds the ID that failed. getResourceName turns it into
    // a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
