package com.valnetia.mobilewidget.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Base type for the item_make_payment_details row: the value text, its label and the loading bar.
 * The variables progress, loading and message are kept here and bound by LabelTextBindingImpl.
 */
public abstract class ProgressStateBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialTextView title;

  /** The row's label (the title view); the value is in titleText. */
  @NonNull
  public final MaterialTextView subtitleText;

  protected int progress;

  protected boolean loading;

  @Nullable
  protected String message;

  public ProgressStateBinding(DataBindingComponent component, View view,
      MaterialTextView titleText, ProgressBar progressBar, MaterialTextView title) {
    super((Object) component, view, 0);
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.title = title;
    this.subtitleText = title;
  }

  public abstract void setProgress(int progress);

  public abstract void setLoading(boolean loading);

  public abstract void setMessage(@Nullable String message);

}
