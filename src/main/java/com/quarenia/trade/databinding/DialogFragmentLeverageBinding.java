/*
 * Binds a layout whose LinearLayout root holds a FillButton, an ImageView, a TextView and two
 * copies of an included section. Plain children are stored as views. Each included section is
 * first found by id and then bound through IncludeLeverageSectionBinding.bind, so sectionOne and
 * sectionTwo are nested bindings, not views. inflate loads the layout and passes its root to bind,
 * which throws on the first child it cannot find.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;

public final class DialogFragmentLeverageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FillButton btnConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final IncludeLeverageSectionBinding sectionOne;

  @NonNull
  public final IncludeLeverageSectionBinding sectionTwo;

  @NonNull
  public final TextView tvTitle;

  private DialogFragmentLeverageBinding(@NonNull LinearLayout rootView,
      @NonNull FillButton btnConfirm, @NonNull ImageView ivClose,
      @NonNull IncludeLeverageSectionBinding sectionOne,
      @NonNull IncludeLeverageSectionBinding sectionTwo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentLeverageBinding bind(@NonNull View rootView) {
    // On the first missing required view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      FillButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.section_one;
      // The include is looked up as a plain View, and its inner structure is left to the nested
      // bind.
      View sectionOne = ViewBindings.findChildViewById(rootView, id);
      if (sectionOne == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so anything it throws propagates out
      // unchanged and tv_title is never checked. The missing-id message below is then never built.
      IncludeLeverageSectionBinding binding_sectionOne = IncludeLeverageSectionBinding.bind(sectionOne);

      id = R.id.section_two;
      View sectionTwo = ViewBindings.findChildViewById(rootView, id);
      if (sectionTwo == null) {
        break missingId;
      }
      // Both sections use the same binding class, so sectionOne and sectionTwo expose the same
      // fields over two different subtrees.
      IncludeLeverageSectionBinding binding_sectionTwo = IncludeLeverageSectionBinding.bind(sectionTwo);

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after both nested bindings succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogFragmentLeverageBinding((LinearLayout) rootView, btnConfirm, ivClose,
          binding_sectionOne, binding_sectionTwo, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogFragmentLeverageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentLeverageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false so bind gets the layout root. addView is called by hand when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_leverage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
