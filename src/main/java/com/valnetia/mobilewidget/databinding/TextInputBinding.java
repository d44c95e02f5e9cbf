/*
 * Holds the text input widget's views and a bound String, and leaves setText to a subclass that
 * applies it. mText starts null until setText runs.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class TextInputBinding extends ViewDataBinding {
  // views
  @NonNull
  public final FrameLayout container;
  @NonNull
  public final ImageView icon;
  @NonNull
  public final TextInputEditText textInput;
  @NonNull
  public final TextInputLayout textInputLayout;
  @NonNull
  public final MaterialTextView title;
  // variables
  @Nullable
  public String mText;

  /**
   * The parameter order differs from the field order: container comes last.
   */
  public TextInputBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root,
      @Nullable ImageView icon, @Nullable TextInputEditText textInput, @Nullable
      TextInputLayout textInputLayout, @Nullable MaterialTextView title, @Nullable FrameLayout container) {
    // The 0 means no observable fields are tracked.
    super((Object) _bindingComponent, _root, 0);
    this.container = container;
    this.icon = icon;
    this.textInput = textInput;
    this.textInputLayout = textInputLayout;
    this.title = title;
  }

  /**
   * TextInputInverseListener calls this with the text read from textInput.
   */
  public abstract void setText(@Nullable String Text);
}
