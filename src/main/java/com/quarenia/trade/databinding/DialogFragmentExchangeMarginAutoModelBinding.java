/*
 * Binds the views of the dialog_fragment_exchange_margin_auto_model layout. The layout pairs two
 * ConstraintLayout sections, each with its own SwitchButton and a title and content TextView, plus
 * a close icon and a TextWithDrawableView title. inflate builds the tree, and bind resolves all
 * ten child views by id before calling the private constructor, so a binding never holds a partial
 * set of views. A missing id stops binding at once and raises NullPointerException naming that id.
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
import com.quarenia.trade.widget.TextWithDrawableView;
import com.kyleduo.switchbutton.SwitchButton;

public final class DialogFragmentExchangeMarginAutoModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two section containers are found by their own ids below the root and are separate objects
   * from rootView, even though they share its class.
   */
  @NonNull
  public final ConstraintLayout clAutoLoan;

  @NonNull
  public final ConstraintLayout clAutoRepay;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SwitchButton switchAutoLoan;

  @NonNull
  public final SwitchButton switchAutoRepay;

  @NonNull
  public final TextView tvAutoLoanContent;

  @NonNull
  public final TextView tvAutoLoanTitle;

  @NonNull
  public final TextView tvAutoRepayContent;

  @NonNull
  public final TextView tvAutoRepayTitle;

  /**
   * Unlike the plain TextView titles in the neighbouring bindings, this title is a
   * TextWithDrawableView. The view with tv_title in this layout must be of that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextWithDrawableView tvTitle;

  /**
   * Stores its arguments without checks. The non-null guarantee comes from bind, its only caller.
   */
  private DialogFragmentExchangeMarginAutoModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAutoLoan, @NonNull ConstraintLayout clAutoRepay,
      @NonNull ImageView ivClose, @NonNull SwitchButton switchAutoLoan,
      @NonNull SwitchButton switchAutoRepay, @NonNull TextView tvAutoLoanContent,
      @NonNull TextView tvAutoLoanTitle, @NonNull TextView tvAutoRepayContent,
      @NonNull TextView tvAutoRepayTitle, @NonNull TextWithDrawableView tvTitle) {
    this.rootView = rootView;
    this.clAutoLoan = clAutoLoan;
    this.clAutoRepay = clAutoRepay;
    this.ivClose = ivClose;
    this.switchAutoLoan = switchAutoLoan;
    this.switchAutoRepay = switchAutoRepay;
    this.tvAutoLoanContent = tvAutoLoanContent;
    this.tvAutoLoanTitle = tvAutoLoanTitle;
    this.tvAutoRepayContent = tvAutoRepayContent;
    this.tvAutoRepayTitle = tvAutoRepayTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentExchangeMarginAutoModelBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the returned root is left unattached and takes no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentExchangeMarginAutoModelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the code below attaches the
    // view, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_exchange_margin_auto_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentExchangeMarginAutoModelBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten just before each lookup, so at a break it identifies exactly the view that
    // was missing.
    missingId: {
      id = R.id.cl_auto_loan;
      // The lookup searches beneath rootView. A view with this id elsewhere in the window, outside
      // this tree, is not found.
      ConstraintLayout clAutoLoan = ViewBindings.findChildViewById(rootView, id);
      if (clAutoLoan == null) {
        break missingId;
      }

      id = R.id.cl_auto_repay;
      ConstraintLayout clAutoRepay = ViewBindings.findChildViewById(rootView, id);
      if (clAutoRepay == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.switch_auto_loan;
      SwitchButton switchAutoLoan = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoLoan == null) {
        break missingId;
      }

      id = R.id.switch_auto_repay;
      SwitchButton switchAutoRepay = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoRepay == null) {
        break missingId;
      }

      id = R.id.tv_auto_loan_content;
      TextView tvAutoLoanContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoLoanContent == null) {
        break missingId;
      }

      id = R.id.tv_auto_loan_title;
      TextView tvAutoLoanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoLoanTitle == null) {
        break missingId;
      }

      id = R.id.tv_auto_repay_content;
      TextView tvAutoRepayContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoRepayContent == null) {
        break missingId;
      }

      id = R.id.tv_auto_repay_title;
      TextView tvAutoRepayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoRepayTitle == null) {
        break missingId;
      }

      // tv_title is checked last. If every earlier view is present and only this one is absent,
      // the exception names tv_title.
      id = R.id.tv_title;
      TextWithDrawableView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all ten lookups succeed. A root of another
      // class fails here with ClassCastException rather than the missing-view exception.
      return new DialogFragmentExchangeMarginAutoModelBinding((ConstraintLayout) rootView, clAutoLoan,
          clAutoRepay, ivClose, switchAutoLoan, switchAutoRepay, tvAutoLoanContent, tvAutoLoanTitle,
          tvAutoRepayContent, tvAutoRepayTitle, tvTitle);
    }
    // getResourceName turns the failing integer id into its readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
