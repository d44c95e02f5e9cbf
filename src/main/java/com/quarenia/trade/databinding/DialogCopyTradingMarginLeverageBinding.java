/*
 * Binds the dialog_copy_trading_margin_leverage layout: a ConstraintLayout root with a save
 * button, a close icon, a RadioGroup with two RadioButtons, a RecyclerView, a Group and two
 * TextViews. The inflate methods build the tree and call bind. bind finds each of the nine
 * children by id and passes them to the private constructor, or throws a NullPointerException
 * naming the first missing id. All fields are therefore non-null once an instance exists.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCopyTradingMarginLeverageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FillButton btnSave;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility applies to the views it
   * references in the layout, and this class does not expose those views through the group.
   */
  @NonNull
  public final Group groupFixed;

  @NonNull
  public final ImageView ivClose;

  /**
   * rbNone, rbSelf and rgType are each looked up from rootView. bind does not check that the
   * buttons sit inside the group.
   */
  @NonNull
  public final RadioButton rbNone;

  @NonNull
  public final RadioButton rbSelf;

  @NonNull
  public final RadioGroup rgType;

  /**
   * Bound with no adapter or layout manager, so the caller must set both before the list shows any
   * items.
   */
  @NonNull
  public final RecyclerView rvLeverage;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private DialogCopyTradingMarginLeverageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FillButton btnSave, @NonNull Group groupFixed, @NonNull ImageView ivClose,
      @NonNull RadioButton rbNone, @NonNull RadioButton rbSelf, @NonNull RadioGroup rgType,
      @NonNull RecyclerView rvLeverage, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.groupFixed = groupFixed;
    this.ivClose = ivClose;
    this.rbNone = rbNone;
    this.rbSelf = rbSelf;
    this.rgType = rgType;
    this.rvLeverage = rvLeverage;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCopyTradingMarginLeverageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCopyTradingMarginLeverageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the returned root is this
    // layout's root and addView attaches it afterwards. A null parent with attachToParent true
    // throws at that addView.
    View root = inflater.inflate(R.layout.dialog_copy_trading_margin_leverage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCopyTradingMarginLeverageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_save;
      FillButton btnSave = (FillButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.group_fixed;
      // Group is a View subclass, so findChildViewById can return it, and the cast succeeds only
      // for Group or a subclass.
      Group groupFixed = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupFixed == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rb_none;
      RadioButton rbNone = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbNone == null) {
        break missingId;
      }

      id = R.id.rb_self;
      RadioButton rbSelf = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbSelf == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.rv_leverage;
      RecyclerView rvLeverage = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvLeverage == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The arguments must follow the constructor's order. rbNone and rbSelf share a type, so
      // swapping them compiles but crosses the two fields.
      return new DialogCopyTradingMarginLeverageBinding((ConstraintLayout) rootView, btnSave,
          groupFixed, ivClose, rbNone, rbSelf, rgType, rvLeverage, tvTips, tvTitle);
    }
    // id still holds the lookup that broke out, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
