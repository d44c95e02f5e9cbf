/*
 * Binds the inflated comment-share dialog layout to typed fields, so callers can reach each child
 * view without their own lookups. Callers use inflate, which builds the tree from
 * R.layout.dialog_fragment_comment_share and passes its root to bind, or they call bind directly
 * on a tree they inflated themselves. bind resolves every required id under that root and then
 * either builds the binding through the private constructor or throws, naming the first id it
 * could not find. Several views are exposed twice, under a tv/iv/btn field and under an alias
 * field that the constructor sets to the same instance. An instance holds only final references
 * and never queries the tree again, so it stays tied to the views found when bind ran.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.RoundCornersImageView;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.textview.DrawableSizeableTextView;

public final class DialogFragmentCommentShareBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. bind supplies it by casting the view it was given,
   * so it is the same object the caller passed in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same instance as shareNowButton, because the constructor assigns both from one
   * parameter. A change made through either name affects the same view.
   */
  @NonNull
  public final FillButton btnShareNow;

  /**
   * Resolved from its own id, content_card, separately from cvContent's cv_content. It is typed
   * only as View, so using it as anything more specific needs a cast.
   */
  @NonNull
  public final View contentCard;


  /** btnShareNow under the name its callers use. */

  @NonNull

  public final FillButton shareNowButton;

  @NonNull
  public final CardView cvContent;

  @NonNull
  public final FrameLayout flTop;

  /**
   * Looked up like every other child, so bind fails if the layout lacks this id, even if no caller
   * reads the field.
   */
  @NonNull
  public final Guideline guideline40Percent;

  @NonNull
  public final ImageView ivAvatar;


  /** ivAvatar under the name its callers use. */

  @NonNull

  public final ImageView avatarImage;

  @NonNull
  public final ImageView ivClose;


  /** ivClose under the name its callers use. */

  @NonNull

  public final ImageView closeImage;

  @NonNull
  public final ImageView ivQrCode;


  /** ivQrCode under the name its callers use. */

  @NonNull

  public final ImageView qrCodeImage;

  @NonNull
  public final RoundCornersImageView ivTop;

  @NonNull
  public final ConstraintLayout llUser;

  @NonNull
  public final TextView tvAccountName;


  /** tvAccountName under the name its callers use. */

  @NonNull

  public final TextView accountNameText;

  @NonNull
  public final TextView tvContent;


  /** tvContent under the name its callers use. */

  @NonNull

  public final TextView contentText;

  @NonNull
  public final TextView tvLabel;


  /** tvLabel under the name its callers use. */

  @NonNull

  public final TextView labelText;

  @NonNull
  public final TextView tvQrMore;

  @NonNull
  public final DrawableSizeableTextView tvReply;


  /** tvReply under the name its callers use. */

  @NonNull

  public final DrawableSizeableTextView replyText;

  @NonNull
  public final TextView tvSignOff;


  /** tvSignOff under the name its callers use. */

  @NonNull

  public final TextView signOffText;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final TextView tvTime;


  /** tvTime under the name its callers use. */

  @NonNull

  public final TextView timeText;

  @NonNull
  public final DrawableSizeableTextView tvTip;


  /** tvTip under the name its callers use. */

  @NonNull

  public final DrawableSizeableTextView tipText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;


  /** tvUserName under the name its callers use. */

  @NonNull

  public final TextView userNameText;

  @NonNull
  public final DrawableSizeableTextView tvVoteUp;


  /** tvVoteUp under the name its callers use. */

  @NonNull

  public final DrawableSizeableTextView voteUpText;

  @NonNull
  public final View viewBottomBg;

  /**
   * Private, so the only way to get an instance is through bind (directly or via inflate), which
   * has already checked every argument for null. Many parameters share the TextView type. If the
   * order here drifted from the call at the end of bind, it would still compile and silently
   * attach fields to the wrong views.
   */
  private DialogFragmentCommentShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull FillButton btnShareNow, @NonNull CardView cvContent, @NonNull FrameLayout flTop,
      @NonNull Guideline guideline40Percent, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivClose, @NonNull ImageView ivQrCode, @NonNull RoundCornersImageView ivTop,
      @NonNull ConstraintLayout llUser, @NonNull TextView tvAccountName,
      @NonNull TextView tvContent, @NonNull TextView tvLabel, @NonNull TextView tvQrMore,
      @NonNull DrawableSizeableTextView tvReply, @NonNull TextView tvSignOff,
      @NonNull TextView tvSlogan, @NonNull TextView tvTime, @NonNull DrawableSizeableTextView tvTip,
      @NonNull TextView tvTitle, @NonNull TextView tvUserName,
      @NonNull DrawableSizeableTextView tvVoteUp, @NonNull View viewBottomBg, @NonNull View contentCard) {
    // The order of these assignments has no effect: each field is final, set exactly once from a
    // parameter, and nothing reads them here. Alias fields receive the same argument as their
    // partner, so for example shareNowButton == btnShareNow holds for every instance.
    this.contentCard = contentCard;
    this.rootView = rootView;
    this.btnShareNow = btnShareNow;
    this.shareNowButton = btnShareNow;
    this.cvContent = cvContent;
    this.flTop = flTop;
    this.guideline40Percent = guideline40Percent;
    this.ivAvatar = ivAvatar;
    this.avatarImage = ivAvatar;
    this.ivClose = ivClose;
    this.closeImage = ivClose;
    this.ivQrCode = ivQrCode;
    this.qrCodeImage = ivQrCode;
    this.ivTop = ivTop;
    this.llUser = llUser;
    this.tvAccountName = tvAccountName;
    this.accountNameText = tvAccountName;
    this.tvContent = tvContent;
    this.contentText = tvContent;
    this.tvLabel = tvLabel;
    this.labelText = tvLabel;
    this.tvQrMore = tvQrMore;
    this.tvReply = tvReply;
    this.replyText = tvReply;
    this.tvSignOff = tvSignOff;
    this.signOffText = tvSignOff;
    this.tvSlogan = tvSlogan;
    this.tvTime = tvTime;
    this.timeText = tvTime;
    this.tvTip = tvTip;
    this.tipText = tvTip;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.userNameText = tvUserName;
    this.tvVoteUp = tvVoteUp;
    this.voteUpText = tvVoteUp;
    this.viewBottomBg = viewBottomBg;
  }

  /**
   * Returns the ConstraintLayout that bind received. It narrows ViewBinding's View return type, so
   * callers can use the root as a ConstraintLayout without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root's layout_ attributes get no parent LayoutParams, and nothing is
   * attached. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static DialogFragmentCommentShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it directly.
   */
  @NonNull
  public static DialogFragmentCommentShareBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment. With attachment, LayoutInflater would return the parent
    // instead of the inflated root, and bind needs the root. The parent is still passed so that
    // LayoutParams for it are generated on the root.
    View root = inflater.inflate(R.layout.dialog_fragment_comment_share, parent, false);
    // Attaching after inflation has the same effect as attaching during it, while keeping root as
    // the value handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree inflated elsewhere, provided its root is a ConstraintLayout containing every
   * id looked up below. A different root type gets past all lookups and then fails at the cast
   * with ClassCastException.
   */
  @NonNull
  public static DialogFragmentCommentShareBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // Each step sets id before its lookup, so after a break id still names the view that was
    // missing. Example: if tv_label and tv_time were both absent, the block exits at tv_label
    // because it is checked first, and tv_time is never looked up.
    missingId: {
      id = R.id.btn_share_now;
      FillButton btnShareNow = ViewBindings.findChildViewById(rootView, id);
      if (btnShareNow == null) {
        break missingId;
      }

      id = R.id.cv_content;
      CardView cvContent = ViewBindings.findChildViewById(rootView, id);
      if (cvContent == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.guideline_40_percent;
      Guideline guideline40Percent = ViewBindings.findChildViewById(rootView, id);
      if (guideline40Percent == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.iv_top;
      RoundCornersImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_user;
      ConstraintLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_qr_more;
      TextView tvQrMore = ViewBindings.findChildViewById(rootView, id);
      if (tvQrMore == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      DrawableSizeableTextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_sign_off;
      TextView tvSignOff = ViewBindings.findChildViewById(rootView, id);
      if (tvSignOff == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      DrawableSizeableTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_vote_up;
      DrawableSizeableTextView tvVoteUp = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteUp == null) {
        break missingId;
      }

      id = R.id.view_bottom_bg;
      View viewBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBg == null) {
        break missingId;
      }

      // Looked up last, after view_bottom_bg, matching its place as the final constructor
      // argument.
      id = R.id.content_card;
      View contentCard = ViewBindings.findChildViewById(rootView, id);
      if (contentCard == null) {
        break missingId;
      }

      // Reached only when every lookup found a view, so all constructor arguments are non-null, as
      // the constructor's annotations require.
      return new DialogFragmentCommentShareBinding((ConstraintLayout) rootView, btnShareNow,
          cvContent, flTop, guideline40Percent, ivAvatar, ivClose, ivQrCode, ivTop, llUser,
          tvAccountName, tvContent, tvLabel, tvQrMore, tvReply, tvSignOff, tvSlogan, tvTime, tvTip,
          tvTitle, tvUserName, tvVoteUp, viewBottomBg, contentCard);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // in something like "id/btn_share_now" rather than a bare integer. An id with no resource name
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is signalled as a NullPointerException whose message carries the full
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
