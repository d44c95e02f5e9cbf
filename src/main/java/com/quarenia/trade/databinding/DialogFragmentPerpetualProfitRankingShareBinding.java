/*
 * Holds typed references to the views of the profit-ranking share dialog layout, so callers can
 * reach them without repeated id lookups. Both inflate overloads inflate the layout and hand its
 * root to bind, which looks up the required children by id in a fixed order and builds the binding
 * only when every lookup succeeds. The shared bottom section is not kept as a plain view: bind
 * wraps the view found under cl_refer_content in its own IncludeShareCommonBottomBinding. The
 * first view that cannot be found stops the lookups and raises a NullPointerException that names
 * its id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;

public final class DialogFragmentPerpetualProfitRankingShareBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to LinearLayout, so the layout's top
   * element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FillButton btnShare;

  @NonNull
  public final View shareContent;

  @NonNull
  public final View layoutInvitation;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Nested binding built by bind from the view with id cl_refer_content, not from an id that
   * matches this field's name.
   */
  @NonNull
  public final IncludeShareCommonBottomBinding shareCommonBottom;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogoQuarenia;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvProfitAmountLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserNameLabel;

  /**
   * Takes layoutInvitation and shareContent as the last two arguments, matching bind's lookup
   * order rather than the field order above, so a caller must keep this argument order.
   */
  private DialogFragmentPerpetualProfitRankingShareBinding(@NonNull LinearLayout rootView,
      @NonNull FillButton btnShare, @NonNull ConstraintLayout clContent,
      @NonNull IncludeShareCommonBottomBinding shareCommonBottom, @NonNull ImageView ivClose,
      @NonNull ImageView ivLogoQuarenia, @NonNull ImageView ivTop, @NonNull RecyclerView rvData,
      @NonNull TextView tvProfitAmountLabel, @NonNull TextView tvTitle,
      @NonNull TextView tvUserNameLabel, @NonNull View layoutInvitation, @NonNull View shareContent) {
    this.shareContent = shareContent;
    this.layoutInvitation = layoutInvitation;
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.clContent = clContent;
    this.shareCommonBottom = shareCommonBottom;
    this.ivClose = ivClose;
    this.ivLogoQuarenia = ivLogoQuarenia;
    this.ivTop = ivTop;
    this.rvData = rvData;
    this.tvProfitAmountLabel = tvProfitAmountLabel;
    this.tvTitle = tvTitle;
    this.tvUserNameLabel = tvUserNameLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPerpetualProfitRankingShareBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPerpetualProfitRankingShareBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater only uses parent to build layout params; attaching happens
    // by hand below, so parent must be non-null whenever attachToParent is true or addView throws.
    View root = inflater.inflate(R.layout.dialog_fragment_perpetual_profit_ranking_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPerpetualProfitRankingShareBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block to the error path, with id still holding
    // the id that failed; reaching the return inside means all lookups succeeded.
    missingId: {
      id = R.id.btn_share;
      FillButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_refer_content;
      View clReferContent = ViewBindings.findChildViewById(rootView, id);
      if (clReferContent == null) {
        break missingId;
      }
      // Wraps the found view in the nested binding before the remaining lookups run.
      IncludeShareCommonBottomBinding shareCommonBottom = IncludeShareCommonBottomBinding.bind(clReferContent);

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_logo_quarenia;
      ImageView ivLogoQuarenia = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoQuarenia == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tv_profit_amount_label;
      TextView tvProfitAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name_label;
      TextView tvUserNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameLabel == null) {
        break missingId;
      }

      id = R.id.layout_invitation;
      View layoutInvitation = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvitation == null) {
        break missingId;
      }

      // share_content is looked up last, so if both it and tv_title are missing, the error names
      // tv_title.
      id = R.id.share_content;

      View shareContent = ViewBindings.findChildViewById(rootView, id);

      if (shareContent == null) {

        break missingId;

      }


      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new DialogFragmentPerpetualProfitRankingShareBinding((LinearLayout) rootView, btnShare,
          clContent, shareCommonBottom, ivClose, ivLogoQuarenia, ivTop, rvData, tvProfitAmountLabel,
          tvTitle, tvUserNameLabel, layoutInvitation, shareContent);
    }
    // Turns the numeric id into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
