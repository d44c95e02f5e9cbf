/*
 * Binds the effective time type introduction layout, a LinearLayout root with a back icon, a
 * title, and four groups of views prefixed al, fok, ioc and mk. Each group has a title, content
 * text, a divider and two arrow images. inflate builds the tree and hands its root to bind, which
 * looks up all twenty-four children in a fixed order. If a child is missing, bind throws a
 * NullPointerException naming the first id it cannot find. The constructor stores every view and
 * points the alias fields, such as backIcon and the TitleText and ContentText names, at the same
 * objects as their prefixed fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ActivityPerpetualEffectiveTimeTypeIntroductionBinding implements ViewBinding {
  /**
   * Root typed as LinearLayout. bind casts to it and getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * These four arrow fields come from the ids al_arrow, ioc_arrow, fok_arrow and mk_arrow. Those
   * ids are separate from the iv_arrow_ ids behind ivArrowAl and its siblings, and bind requires
   * both sets.
   */
  @NonNull
  public final ImageView mkArrow;

  @NonNull
  public final ImageView fokArrow;

  @NonNull
  public final ImageView iocArrow;

  @NonNull
  public final ImageView alArrow;


  /** clContent under the name its callers use. */

  @NonNull

  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout clStatusAndAction;

  /**
   * Divider fields are typed as plain View, so bind accepts a view of any class under these ids.
   */
  @NonNull
  public final View dividerAl;

  @NonNull
  public final View dividerFok;

  @NonNull
  public final View dividerIoc;

  @NonNull
  public final View dividerMk;

  @NonNull
  public final ImageView ivArrowAl;

  @NonNull
  public final ImageView ivArrowFok;

  @NonNull
  public final ImageView ivArrowIoc;

  @NonNull
  public final ImageView ivArrowMk;

  @NonNull
  public final ImageView ivBack;


  /** ivBack under the name its callers use. */

  @NonNull

  public final ImageView backIcon;

  /**
   * tvAlContent and the other tv fields each pair with an alias declared right after. Both fields
   * hold one TextView, so changing the view through one name changes what the other shows.
   */
  @NonNull
  public final TextView tvAlContent;


  /** tvAlContent under the name its callers use. */

  @NonNull

  public final TextView alContentText;

  @NonNull
  public final TextView tvAlTitle;


  /** tvAlTitle under the name its callers use. */

  @NonNull

  public final TextView alTitleText;

  @NonNull
  public final TextView tvFokContent;


  /** tvFokContent under the name its callers use. */

  @NonNull

  public final TextView fokContentText;

  @NonNull
  public final TextView tvFokTitle;


  /** tvFokTitle under the name its callers use. */

  @NonNull

  public final TextView fokTitleText;

  @NonNull
  public final TextView tvIocContent;


  /** tvIocContent under the name its callers use. */

  @NonNull

  public final TextView iocContentText;

  @NonNull
  public final TextView tvIocTitle;


  /** tvIocTitle under the name its callers use. */

  @NonNull

  public final TextView iocTitleText;

  @NonNull
  public final TextView tvMkContent;


  /** tvMkContent under the name its callers use. */

  @NonNull

  public final TextView mkContentText;

  @NonNull
  public final TextView tvMkTitle;


  /** tvMkTitle under the name its callers use. */

  @NonNull

  public final TextView mkTitleText;

  @NonNull
  public final TextView tvTitle;

  /**
   * The last four parameters are the al, ioc, fok and mk arrows, in that order. All of them are
   * ImageView, so a swapped argument still compiles but binds the wrong view. bind's call must
   * keep this order.
   */
  private ActivityPerpetualEffectiveTimeTypeIntroductionBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clStatusAndAction,
      @NonNull View dividerAl, @NonNull View dividerFok, @NonNull View dividerIoc,
      @NonNull View dividerMk, @NonNull ImageView ivArrowAl, @NonNull ImageView ivArrowFok,
      @NonNull ImageView ivArrowIoc, @NonNull ImageView ivArrowMk, @NonNull ImageView ivBack,
      @NonNull TextView tvAlContent, @NonNull TextView tvAlTitle, @NonNull TextView tvFokContent,
      @NonNull TextView tvFokTitle, @NonNull TextView tvIocContent, @NonNull TextView tvIocTitle,
      @NonNull TextView tvMkContent, @NonNull TextView tvMkTitle, @NonNull TextView tvTitle, @NonNull ImageView alArrow, @NonNull ImageView iocArrow, @NonNull ImageView fokArrow, @NonNull ImageView mkArrow) {
    // Assignment order here has no effect, because each final field is set exactly once.
    this.mkArrow = mkArrow;
    this.fokArrow = fokArrow;
    this.iocArrow = iocArrow;
    this.alArrow = alArrow;
    this.rootView = rootView;
    this.clContent = clContent;
    // Each alias from here down takes the same reference as the field assigned just before it, so
    // either name always reaches one view.
    this.contentLayout = clContent;
    this.clStatusAndAction = clStatusAndAction;
    this.dividerAl = dividerAl;
    this.dividerFok = dividerFok;
    this.dividerIoc = dividerIoc;
    this.dividerMk = dividerMk;
    this.ivArrowAl = ivArrowAl;
    this.ivArrowFok = ivArrowFok;
    this.ivArrowIoc = ivArrowIoc;
    this.ivArrowMk = ivArrowMk;
    this.ivBack = ivBack;
    this.backIcon = ivBack;
    this.tvAlContent = tvAlContent;
    this.alContentText = tvAlContent;
    this.tvAlTitle = tvAlTitle;
    this.alTitleText = tvAlTitle;
    this.tvFokContent = tvFokContent;
    this.fokContentText = tvFokContent;
    this.tvFokTitle = tvFokTitle;
    this.fokTitleText = tvFokTitle;
    this.tvIocContent = tvIocContent;
    this.iocContentText = tvIocContent;
    this.tvIocTitle = tvIocTitle;
    this.iocTitleText = tvIocTitle;
    this.tvMkContent = tvMkContent;
    this.mkContentText = tvMkContent;
    this.tvMkTitle = tvMkTitle;
    this.mkTitleText = tvMkTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerpetualEffectiveTimeTypeIntroductionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams. A caller
    // adding the root to a container later gets that container's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerpetualEffectiveTimeTypeIntroductionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout root for bind while the parent still
    // shapes its LayoutParams.
    View root = inflater.inflate(R.layout.activity_perpetual_effective_time_type_introduction, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerpetualEffectiveTimeTypeIntroductionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and keeps its id for the error message.
    int id;
    missingId: {
      // Lookups run in the constructor's parameter order. With several ids missing, the message
      // names the earliest one here, for example cl_content before tv_title.
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_status_and_action;
      ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
      if (clStatusAndAction == null) {
        break missingId;
      }

      id = R.id.divider_al;
      View dividerAl = ViewBindings.findChildViewById(rootView, id);
      if (dividerAl == null) {
        break missingId;
      }

      id = R.id.divider_fok;
      View dividerFok = ViewBindings.findChildViewById(rootView, id);
      if (dividerFok == null) {
        break missingId;
      }

      id = R.id.divider_ioc;
      View dividerIoc = ViewBindings.findChildViewById(rootView, id);
      if (dividerIoc == null) {
        break missingId;
      }

      id = R.id.divider_mk;
      View dividerMk = ViewBindings.findChildViewById(rootView, id);
      if (dividerMk == null) {
        break missingId;
      }

      id = R.id.iv_arrow_al;
      ImageView ivArrowAl = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowAl == null) {
        break missingId;
      }

      id = R.id.iv_arrow_fok;
      ImageView ivArrowFok = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowFok == null) {
        break missingId;
      }

      id = R.id.iv_arrow_ioc;
      ImageView ivArrowIoc = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowIoc == null) {
        break missingId;
      }

      id = R.id.iv_arrow_mk;
      ImageView ivArrowMk = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowMk == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_al_content;
      TextView tvAlContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAlContent == null) {
        break missingId;
      }

      id = R.id.tv_al_title;
      TextView tvAlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlTitle == null) {
        break missingId;
      }

      id = R.id.tv_fok_content;
      TextView tvFokContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFokContent == null) {
        break missingId;
      }

      id = R.id.tv_fok_title;
      TextView tvFokTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFokTitle == null) {
        break missingId;
      }

      id = R.id.tv_ioc_content;
      TextView tvIocContent = ViewBindings.findChildViewById(rootView, id);
      if (tvIocContent == null) {
        break missingId;
      }

      id = R.id.tv_ioc_title;
      TextView tvIocTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIocTitle == null) {
        break missingId;
      }

      id = R.id.tv_mk_content;
      TextView tvMkContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMkContent == null) {
        break missingId;
      }

      id = R.id.tv_mk_title;
      TextView tvMkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMkTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The four extra arrow lookups come after tv_title, so a layout lacking both tv_title and
      // al_arrow reports tv_title.
      id = R.id.al_arrow;
      ImageView alArrow = ViewBindings.findChildViewById(rootView, id);
      if (alArrow == null) {
        break missingId;
      }

      // Looked up as ioc, then fok, then mk, the same order the constructor's trailing parameters
      // expect.
      id = R.id.ioc_arrow;

      ImageView iocArrow = ViewBindings.findChildViewById(rootView, id);

      if (iocArrow == null) {

        break missingId;

      }


      id = R.id.fok_arrow;


      ImageView fokArrow = ViewBindings.findChildViewById(rootView, id);


      if (fokArrow == null) {


        break missingId;


      }



      id = R.id.mk_arrow;



      ImageView mkArrow = ViewBindings.findChildViewById(rootView, id);



      if (mkArrow == null) {



        break missingId;



      }




      // Runs only after all twenty-four lookups succeed. The LinearLayout cast throws
      // ClassCastException for any other root type.
      return new ActivityPerpetualEffectiveTimeTypeIntroductionBinding((LinearLayout) rootView,
          clContent, clStatusAndAction, dividerAl, dividerFok, dividerIoc, dividerMk, ivArrowAl,
          ivArrowFok, ivArrowIoc, ivArrowMk, ivBack, tvAlContent, tvAlTitle, tvFokContent,
          tvFokTitle, tvIocContent, tvIocTitle, tvMkContent, tvMkTitle, tvTitle, alArrow, iocArrow, fokArrow, mkArrow);
    }
    // id still holds the failed lookup. For example, it is mk_arrow when only that view is absent,
    // since every earlier check passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
