/*
 * Binds an amount input field: the amount string fills the edit text, the active flag enables it,
 * and the note string fills the label under it. Each setter marks its own dirty bit and schedules
 * a rebind. executeBindings applies only the parts whose bits are set, and attaches the text
 * watcher only on a full refresh. The base class's setValue routes into setAmount, setHint writes
 * to the input at once, and setErrorState only stores the flag.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public final class TextFieldBinding extends InputFieldBinding {
  // writes the edited amount text back into the binding
  public final InputTextInverseListener textWatcher = new InputTextInverseListener(this);
  // variables: the amount shown, whether it can be edited, and the note (the currency) under it
  @Nullable
  public String amount;
  @Nullable
  public Boolean active;
  @Nullable
  public String note;

  public TextFieldBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots and no id table, because the container, input and label are all found by tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private TextFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the container, 1 the input and 2 the label.
    super(bindingComponent, root, (LinearLayout) bindings[0], (AppCompatEditText) bindings[1],
        (MaterialTextView) bindings[2]);
    // Clears the three tags used to find these views before tying the root view to this binding.
    this.container.setTag(null);
    this.input.setTag(null);
    this.label.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The full-refresh bit 0x8 is part of every mask in executeBindings, so the first pass
        // after construction applies all three variables and the watcher.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change triggers a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Ids 1, 21 and 4 are the amount, active and note variables, matching the ids the setters pass
    // to notifyPropertyChanged. An unknown id returns false.
    if (1 == variableId) {
      setAmount((String) variable);
    }
    else if (21 == variableId) {
      setActive((Boolean) variable);
    }
    else if (4 == variableId) {
      setNote((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setAmount(@Nullable String Amount) {
    this.amount = Amount;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  public void setActive(@Nullable Boolean Active) {
    this.active = Active;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }
  public void setNote(@Nullable String Note) {
    this.note = Note;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  /** The base class's value is the amount shown in the input. */
  @Override
  public void setValue(@Nullable String value) {
    this.value = value;
    // Stores the value in the base field and also as the amount, so the input shows it on the next
    // binding pass.
    setAmount(value);
  }

  /** The hint shows in the empty input. */
  @Override
  public void setHint(@Nullable String hint) {
    this.hint = hint;
    // The hint goes straight to the view and sets no dirty bit, so it takes effect even before a
    // binding pass.
    this.input.setHint(hint);
  }

  /** Kept for the screen; the error tint itself is applied by the quote screen. */
  @Override
  public void setErrorState(@Nullable Boolean error) {
    this.isError = error;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String amountAmount = amount;
    java.lang.Boolean activeActive = active;
    java.lang.String noteNote = note;

    // Each mask pairs one variable's bit with the full-refresh bit 0x8: 0x9 for amount, 0xa for
    // active and 0xc for note. Example: after only setActive, dirtyFlags is 0x2, so only the
    // enabled state is applied.
    long dirtyFlags_29 = dirtyFlags & 0x9L;
    long dirtyFlags_210 = dirtyFlags & 0xaL;
    // A null active flag unboxes to false, so the input is disabled.
    boolean activeActiveJavaLangBooleanFalse = dirtyFlags_210 != 0 ? ViewDataBinding.safeUnbox(activeActive) : false;
    long dirtyFlags_211 = dirtyFlags & 0xcL;

    if (dirtyFlags_210 != 0) {
      this.input.setEnabled(activeActiveJavaLangBooleanFalse);
    }
    if (dirtyFlags_29 != 0) {
      // The binding adapter's setText leaves the view alone when the new text has the same
      // contents, so updates that echo the typed text do not reset the field.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.input, amountAmount);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // Attaches textWatcher only on a full refresh, not on every amount change.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.input, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textWatcher);
    }
    if (dirtyFlags_211 != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, noteNote);
    }
  }
  /**
   * Starts with all bits set. invalidateAll in the constructor replaces this with 0x8.
   */
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): amount
      flag 1 (0x2L): active
      flag 2 (0x4L): note
      flag 3 (0x8L): null
    flag mapping end*/
}
