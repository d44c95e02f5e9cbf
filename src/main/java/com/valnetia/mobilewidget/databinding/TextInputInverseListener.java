/*
 * Carries edits from the text field back into the binding: each onChange reads the current text of
 * textInput as a String and passes it to setText.
 */
package com.valnetia.mobilewidget.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TextInputInverseListener implements InverseBindingListener {
  public final TextInputBinding binding;

  public TextInputInverseListener(TextInputBinding binding) {
    this.binding = binding;
  }

  @Override
  public void onChange() {
    // Inverse of binding.text
    //         is binding.setText((java.lang.String) callbackArg_0)
    java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(this.binding.textInput);
    // binding
    com.valnetia.mobilewidget.databinding.TextInputBinding binding$TextInputBinding = binding;
    // binding.text
    java.lang.String binding$textJava_langStringNull = binding$TextInputBinding.mText;

    // Calling setText here makes the variable follow the view, the reverse of the normal binding
    // direction.
    binding$TextInputBinding.setText(callbackArg_0);
  }
}
