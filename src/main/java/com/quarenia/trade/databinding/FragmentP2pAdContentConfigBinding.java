/*
 * Binds the P2P ad content configuration layout, a FrameLayout root with fourteen required
 * children found by id. These are a FillButton, a ComposeView, two AppCompatEditText inputs with
 * their FrameLayout holders, an ImageView, a LinearLayout and seven TextViews. Both inflate
 * methods end in bind, which searches the ids in a fixed order and returns a binding only when all
 * fourteen are present; otherwise it throws, naming the first missing id. The fields are public
 * and final, so callers use these references directly instead of querying the tree again.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;

public final class FragmentP2pAdContentConfigBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FillButton btnSubmit;

  /**
   * The ComposeView is held like any other view here, and nothing in this binding sets its
   * content.
   */
  @NonNull
  public final ComposeView composeWizardHeader;

  @NonNull
  public final AppCompatEditText etInputAutoResponse;

  @NonNull
  public final AppCompatEditText etInputNote;

  @NonNull
  public final FrameLayout flInputAutoResponse;

  @NonNull
  public final FrameLayout flInputNote;

  @NonNull
  public final ImageView ivAdEffectArrow;

  @NonNull
  public final LinearLayout llAdEffect;

  @NonNull
  public final TextView tvAdEffect;

  @NonNull
  public final TextView tvAdEffectLabel;

  @NonNull
  public final TextView tvAutoResponseLabel;

  @NonNull
  public final TextView tvCountAutoResponse;

  @NonNull
  public final TextView tvCountNote;

  @NonNull
  public final TextView tvNoteLabel;

  /**
   * The arguments follow the same order bind uses for its lookups. Several of them share a type
   * (two FrameLayouts, two AppCompatEditTexts, five TextViews), so swapping two of the same type
   * would still compile but store the wrong views in those fields.
   */
  private FragmentP2pAdContentConfigBinding(@NonNull FrameLayout rootView,
      @NonNull FillButton btnSubmit, @NonNull ComposeView composeWizardHeader,
      @NonNull AppCompatEditText etInputAutoResponse, @NonNull AppCompatEditText etInputNote,
      @NonNull FrameLayout flInputAutoResponse, @NonNull FrameLayout flInputNote,
      @NonNull ImageView ivAdEffectArrow, @NonNull LinearLayout llAdEffect,
      @NonNull TextView tvAdEffect, @NonNull TextView tvAdEffectLabel,
      @NonNull TextView tvAutoResponseLabel, @NonNull TextView tvCountAutoResponse,
      @NonNull TextView tvCountNote, @NonNull TextView tvNoteLabel) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.composeWizardHeader = composeWizardHeader;
    this.etInputAutoResponse = etInputAutoResponse;
    this.etInputNote = etInputNote;
    this.flInputAutoResponse = flInputAutoResponse;
    this.flInputNote = flInputNote;
    this.ivAdEffectArrow = ivAdEffectArrow;
    this.llAdEffect = llAdEffect;
    this.tvAdEffect = tvAdEffect;
    this.tvAdEffectLabel = tvAdEffectLabel;
    this.tvAutoResponseLabel = tvAutoResponseLabel;
    this.tvCountAutoResponse = tvCountAutoResponse;
    this.tvCountNote = tvCountNote;
    this.tvNoteLabel = tvNoteLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentP2pAdContentConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentP2pAdContentConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is left to the branch below.
    View root = inflater.inflate(R.layout.fragment_p2p_ad_content_config, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentP2pAdContentConfigBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // The first lookup that returns null breaks out with id naming that view. A layout missing
    // several ids therefore reports only the earliest one in this order.
    missingId: {
      id = R.id.btn_submit;
      FillButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.compose_wizard_header;
      ComposeView composeWizardHeader = ViewBindings.findChildViewById(rootView, id);
      if (composeWizardHeader == null) {
        break missingId;
      }

      id = R.id.et_input_auto_response;
      // The input fields and their counters are matched by name only, such as etInputNote with
      // tvCountNote and flInputNote. Nothing in this binding links one view to another.
      AppCompatEditText etInputAutoResponse = ViewBindings.findChildViewById(rootView, id);
      if (etInputAutoResponse == null) {
        break missingId;
      }

      id = R.id.et_input_note;
      AppCompatEditText etInputNote = ViewBindings.findChildViewById(rootView, id);
      if (etInputNote == null) {
        break missingId;
      }

      id = R.id.fl_input_auto_response;
      FrameLayout flInputAutoResponse = ViewBindings.findChildViewById(rootView, id);
      if (flInputAutoResponse == null) {
        break missingId;
      }

      id = R.id.fl_input_note;
      FrameLayout flInputNote = ViewBindings.findChildViewById(rootView, id);
      if (flInputNote == null) {
        break missingId;
      }

      id = R.id.iv_ad_effect_arrow;
      ImageView ivAdEffectArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAdEffectArrow == null) {
        break missingId;
      }

      id = R.id.ll_ad_effect;
      LinearLayout llAdEffect = ViewBindings.findChildViewById(rootView, id);
      if (llAdEffect == null) {
        break missingId;
      }

      // tv_ad_effect and tv_ad_effect_label are separate ids, each looked up on its own. Removing
      // either one from the layout makes bind throw.
      id = R.id.tv_ad_effect;
      TextView tvAdEffect = ViewBindings.findChildViewById(rootView, id);
      if (tvAdEffect == null) {
        break missingId;
      }

      id = R.id.tv_ad_effect_label;
      TextView tvAdEffectLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAdEffectLabel == null) {
        break missingId;
      }

      id = R.id.tv_auto_response_label;
      TextView tvAutoResponseLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoResponseLabel == null) {
        break missingId;
      }

      id = R.id.tv_count_auto_response;
      TextView tvCountAutoResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvCountAutoResponse == null) {
        break missingId;
      }

      id = R.id.tv_count_note;
      TextView tvCountNote = ViewBindings.findChildViewById(rootView, id);
      if (tvCountNote == null) {
        break missingId;
      }

      id = R.id.tv_note_label;
      TextView tvNoteLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteLabel == null) {
        break missingId;
      }

      // The argument order must match the constructor's. A root that is not a FrameLayout throws
      // ClassCastException here.
      return new FragmentP2pAdContentConfigBinding((FrameLayout) rootView, btnSubmit,
          composeWizardHeader, etInputAutoResponse, etInputNote, flInputAutoResponse, flInputNote,
          ivAdEffectArrow, llAdEffect, tvAdEffect, tvAdEffectLabel, tvAutoResponseLabel,
          tvCountAutoResponse, tvCountNote, tvNoteLabel);
    }
    // For example, if only tv_count_note is missing, the twelve lookups before it succeed and id
    // is R.id.tv_count_note. The message ends with a name of the form package:id/tv_count_note,
    // and tv_note_label is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
