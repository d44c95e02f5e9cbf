/*
 * Wraps the include_refer_recommend_code layout, exposing its code list, a label and a generate
 * control as typed fields. inflate builds the tree and passes its root to bind. bind finds three
 * required children by ID in turn and throws on the first one that is absent. Otherwise it casts
 * the root to ConstraintLayout for getRoot.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

public final class IncludeReferRecommendCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView codeLabel;

  @NonNull
  public final TextWithDrawableView generateRecommendCode;

  @NonNull
  public final RecyclerView recommendCodes;

  private IncludeReferRecommendCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recommendCodes, @NonNull TextView codeLabel,
      @NonNull TextWithDrawableView generateRecommendCode) {
    this.rootView = rootView;
    this.recommendCodes = recommendCodes;
    this.codeLabel = codeLabel;
    this.generateRecommendCode = generateRecommendCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeReferRecommendCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeReferRecommendCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the layout's own root comes back for bind.
    // Attaching, if asked for, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.include_refer_recommend_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeReferRecommendCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID first, so breaking out leaves id naming the absent view for the
    // throw below.
    missingId: {
      id = R.id.rv_recommend_codes;
      RecyclerView recommendCodes = ViewBindings.findChildViewById(rootView, id);
      if (recommendCodes == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView codeLabel = ViewBindings.findChildViewById(rootView, id);
      if (codeLabel == null) {
        break missingId;
      }

      id = R.id.tv_generate_recommend_code;
      TextWithDrawableView generateRecommendCode = ViewBindings.findChildViewById(rootView, id);
      if (generateRecommendCode == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. So a root that is not a
      // ConstraintLayout and also lacks a child reports the missing ID, not a ClassCastException.
      return new IncludeReferRecommendCodeBinding((ConstraintLayout) rootView, recommendCodes,
          codeLabel, generateRecommendCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
