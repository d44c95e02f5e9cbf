/*
 * Binds the views of the layout shown when a coin's deposit or withdrawal is closed: an icon,
 * reason and closing-time texts, a details text, and a subscribe row holding a SwitchButton. The
 * two inflate methods build the view tree from R.layout.include_deposit_disabled and pass its root
 * to bind. bind looks up all six children and stops at the first one it cannot find, throwing an
 * exception that names that id. getRoot returns the LinearLayout root that bind cast the view to.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Shown when deposits or withdrawals of a coin are closed: an icon, the reason and closing time, a details link, and the switch that subscribes to its reopening.
 */
public final class IncludeDepositDisabledBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvCloseTime;

  @NonNull
  public final TextView tvMoreDetail;

  @NonNull
  public final LinearLayout layoutSubscribe;

  @NonNull
  public final SwitchButton switchButton;

  /**
   * Private, so every instance comes from bind, which has already checked each argument.
   */
  private IncludeDepositDisabledBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvReason, @NonNull TextView tvCloseTime, @NonNull TextView tvMoreDetail, @NonNull LinearLayout layoutSubscribe, @NonNull SwitchButton switchButton) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvReason = tvReason;
    this.tvCloseTime = tvCloseTime;
    this.tvMoreDetail = tvMoreDetail;
    this.layoutSubscribe = layoutSubscribe;
    this.switchButton = switchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDepositDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDepositDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the addView step below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.include_deposit_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDepositDisabledBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: every failed lookup breaks out with id still holding the missing view's id,
    // so the code after the block knows which one to report.
    missingId: {
      id = R.id.iv_icon;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself.
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_close_time;
      TextView tvCloseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTime == null) {
        break missingId;
      }

      id = R.id.tv_more_detail;
      TextView tvMoreDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreDetail == null) {
        break missingId;
      }

      id = R.id.layout_subscribe;
      LinearLayout layoutSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubscribe == null) {
        break missingId;
      }

      id = R.id.switch_button;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other view type makes this cast throw
      // ClassCastException.
      return new IncludeDepositDisabledBinding((LinearLayout) rootView, ivIcon, tvReason, tvCloseTime, tvMoreDetail, layoutSubscribe, switchButton);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry),
    // so the message reads like "pkg:id/tv_reason" rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
