/*
 * Binds the views of the dialogfragment_new_function_guide layout to typed fields. It requires the
 * same six ids as the anim guide binding, namely dot_indicator, iv_close, tv_next, tv_previous,
 * tv_title and vp_guide, plus a tv_sub_title text view. The inflate overloads build the view tree
 * and feed its root to bind, which finds each child by id in alphabetical order and returns a
 * binding only when all seven are present, otherwise throwing with the first missing id's name.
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
import com.quarenia.trade.widget.banner.DotIndicatorLayout;
import com.quarenia.trade.widget.viewpager.WrapContentHeightViewPager;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;

/**
 * The constructor is private, so a binding exists only after every required view has been found.
 */
public final class DialogfragmentNewFunctionGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DotIndicatorLayout dotIndicator;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FillButton tvNext;

  @NonNull
  public final OutlineButton tvPrevious;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WrapContentHeightViewPager vpGuide;

  private DialogfragmentNewFunctionGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull DotIndicatorLayout dotIndicator, @NonNull ImageView ivClose,
      @NonNull FillButton tvNext, @NonNull OutlineButton tvPrevious, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull WrapContentHeightViewPager vpGuide) {
    this.rootView = rootView;
    this.dotIndicator = dotIndicator;
    this.ivClose = ivClose;
    this.tvNext = tvNext;
    this.tvPrevious = tvPrevious;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vpGuide = vpGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogfragmentNewFunctionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout_* attributes into layout params,
    // and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogfragmentNewFunctionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to build layout params; attachToRoot false makes the
    // inflater return the layout's root, which bind requires.
    View root = inflater.inflate(R.layout.dialogfragment_new_function_guide, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogfragmentNewFunctionGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    // Leaving the block is possible only through break, since it ends in a return; the code after
    // it therefore always has id set to the lookup that failed.
    missingId: {
      id = R.id.dot_indicator;
      DotIndicatorLayout dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_next;
      // The assignment throws ClassCastException if the view under tv_next is not a FillButton;
      // every typed lookup here behaves the same way.
      FillButton tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_previous;
      OutlineButton tvPrevious = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevious == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      // tv_sub_title is checked between tv_previous and tv_title, so a missing subtitle is
      // reported before a missing title or pager.
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_guide;
      WrapContentHeightViewPager vpGuide = ViewBindings.findChildViewById(rootView, id);
      if (vpGuide == null) {
        break missingId;
      }

      // Arguments are matched by position, so the order must follow the constructor's parameter
      // list, in which tvSubTitle comes before tvTitle.
      return new DialogfragmentNewFunctionGuideBinding((ConstraintLayout) rootView, dotIndicator,
          ivClose, tvNext, tvPrevious, tvSubTitle, tvTitle, vpGuide);
    }
    // For example, if everything up to tv_previous is found but tv_sub_title is not, the message
    // ends with a name of the form package:id/tv_sub_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
