/*
 * Gives typed access to the market making profit record filter dialog. Its LinearLayout root holds
 * a close image, a role RadioGroup with two RadioButtons, FillButton confirm and OutlineButton
 * reset controls, and three text views. Both inflate overloads load the layout and pass its root
 * to bind, which checks the nine required ids one by one and builds the binding only once all are
 * found. The first id that cannot be found ends bind with a NullPointerException that names it.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class DialogFragmentMarketMakingProfitRecordFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FillButton confirmButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView marketText;

  @NonNull
  public final RadioButton rbRoleAll;

  @NonNull
  public final RadioButton rbRoleMine;

  @NonNull
  public final RadioGroup rgRoleFilter;

  @NonNull
  public final OutlineButton resetButton;

  @NonNull
  public final TextView roleLabelText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters follow bind's lookup order, which differs from the field order: confirmButton is
   * declared first but passed fifth. The assignments below go by name, so only the call in bind
   * has to match this list.
   */
  private DialogFragmentMarketMakingProfitRecordFilterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton, @NonNull RadioButton rbRoleAll,
      @NonNull RadioButton rbRoleMine, @NonNull RadioGroup rgRoleFilter,
      @NonNull FillButton confirmButton, @NonNull TextView marketText,
      @NonNull OutlineButton resetButton, @NonNull TextView roleLabelText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.closeButton = closeButton;
    this.marketText = marketText;
    this.rbRoleAll = rbRoleAll;
    this.rbRoleMine = rbRoleMine;
    this.rgRoleFilter = rgRoleFilter;
    this.resetButton = resetButton;
    this.roleLabelText = roleLabelText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentMarketMakingProfitRecordFilterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from, so
    // layout_ attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMarketMakingProfitRecordFilterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_market_making_profit_record_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMarketMakingProfitRecordFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The radio buttons and their group are looked up separately by id; bind does not check that
      // rb_role_all and rb_role_mine sit inside rg_role_filter.
      id = R.id.rb_role_all;
      RadioButton rbRoleAll = ViewBindings.findChildViewById(rootView, id);
      if (rbRoleAll == null) {
        break missingId;
      }

      id = R.id.rb_role_mine;
      RadioButton rbRoleMine = ViewBindings.findChildViewById(rootView, id);
      if (rbRoleMine == null) {
        break missingId;
      }

      id = R.id.rg_role_filter;
      RadioGroup rgRoleFilter = ViewBindings.findChildViewById(rootView, id);
      if (rgRoleFilter == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      // The tv_confirm id is read into a FillButton, and the generic result is cast on assignment.
      // A plain TextView under that id would throw ClassCastException instead of reaching the
      // missing-id path.
      FillButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView marketText = ViewBindings.findChildViewById(rootView, id);
      if (marketText == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      OutlineButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.tv_role_label;
      TextView roleLabelText = ViewBindings.findChildViewById(rootView, id);
      if (roleLabelText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogFragmentMarketMakingProfitRecordFilterBinding((LinearLayout) rootView,
          closeButton, rbRoleAll, rbRoleMine, rgRoleFilter, confirmButton, marketText, resetButton,
          roleLabelText, titleText);
    }
    // For example, if every view before tv_reset is found but tv_reset is not, id is still
    // R.id.tv_reset here and the message names it, even when tv_role_label and tv_title are absent
    // too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
