/*
 * Holds the text views of the key risks warning dialog and its scroll container, with no bound
 * variables. Instances come from the inflate overloads or from bind(View), which all go through
 * DataBindingUtil with fragment_valnetia_gb_warning_dialog. Since nothing is bound, callers fill
 * or read the text views directly.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;

/**
 * Base type for the fragment_valnetia_gb_warning_dialog layout, written from KeyRisksBinding: the views it hands on and the
 * variables it binds.
 */
public abstract class BaseKeyRisksBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView furtodrInfo;

  /**
   * headline1 to headline6 and paragraph1 to paragraph10 are independent views; their order on
   * screen comes from the layout, not from these field numbers.
   */
  @NonNull
  public final MaterialTextView headline1;

  @NonNull
  public final MaterialTextView headline2;

  @NonNull
  public final MaterialTextView headline3;

  @NonNull
  public final MaterialTextView headline4;

  @NonNull
  public final MaterialTextView headline5;

  @NonNull
  public final MaterialTextView headline6;

  @NonNull
  public final MaterialTextView keyRisks;

  @NonNull
  public final MaterialTextView paragraph1;

  @NonNull
  public final MaterialTextView paragraph10;

  @NonNull
  public final MaterialTextView paragraph2;

  @NonNull
  public final MaterialTextView paragraph3;

  @NonNull
  public final MaterialTextView paragraph4;

  @NonNull
  public final MaterialTextView paragraph5;

  @NonNull
  public final MaterialTextView paragraph6;

  @NonNull
  public final MaterialTextView paragraph7;

  @NonNull
  public final MaterialTextView paragraph8;

  @NonNull
  public final MaterialTextView paragraph9;

  @NonNull
  public final MaterialTextView body;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialTextView title;

  /**
   * Parameters run in name order, so paragraph10 comes right after paragraph1 and before
   * paragraph2. A subclass passing the views by position must follow this same sequence, or the
   * fields will point at the wrong text.
   */
  protected BaseKeyRisksBinding(DataBindingComponent component, View root, MaterialTextView furtodrInfo, MaterialTextView headline1, MaterialTextView headline2, MaterialTextView headline3, MaterialTextView headline4, MaterialTextView headline5, MaterialTextView headline6, MaterialTextView keyRisks, MaterialTextView paragraph1, MaterialTextView paragraph10, MaterialTextView paragraph2, MaterialTextView paragraph3, MaterialTextView paragraph4, MaterialTextView paragraph5, MaterialTextView paragraph6, MaterialTextView paragraph7, MaterialTextView paragraph8, MaterialTextView paragraph9, MaterialTextView body, NestedScrollView scrollView, MaterialTextView title) {
    // Zero observed fields and no variables, so nothing here ever schedules a rebind.
    super((Object) component, root, 0);
    this.furtodrInfo = furtodrInfo;
    this.headline1 = headline1;
    this.headline2 = headline2;
    this.headline3 = headline3;
    this.headline4 = headline4;
    this.headline5 = headline5;
    this.headline6 = headline6;
    this.keyRisks = keyRisks;
    this.paragraph1 = paragraph1;
    this.paragraph10 = paragraph10;
    this.paragraph2 = paragraph2;
    this.paragraph3 = paragraph3;
    this.paragraph4 = paragraph4;
    this.paragraph5 = paragraph5;
    this.paragraph6 = paragraph6;
    this.paragraph7 = paragraph7;
    this.paragraph8 = paragraph8;
    this.paragraph9 = paragraph9;
    this.body = body;
    this.scrollView = scrollView;
    this.title = title;
  }

  @NonNull
  public static BaseKeyRisksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
    // Does not attach to root; root only supplies layout parameters.
    return inflate(inflater, root, false);
  }

  @NonNull
  public static BaseKeyRisksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_valnetia_gb_warning_dialog, root, attachToRoot);
  }

  @NonNull
  public static BaseKeyRisksBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the dialog root gets no layout parameters from a container.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_valnetia_gb_warning_dialog, null, false);
  }

  public static BaseKeyRisksBinding bind(@NonNull View view) {
    // The view must be the root of fragment_valnetia_gb_warning_dialog, since the result is taken
    // as this type; a binding already attached to it is returned rather than a new one.
    return DataBindingUtil.bind(view);
  }
}
