package com.valnetia.mobilewidget.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.BR;
import com.valnetia.mobilewidget.R;

/**
 * Binding of view_valnetia_promo_input. The text variable is bound both ways to the edit text:
 * setText shows it, and typing writes it back through TextInputInverseListener. Bits: 0x1 the
 * text variable, 0x2 a full rebind.
 */
public final class TextInputBindingImpl extends TextInputBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.promo_label_container, 1);
        sViewsWithIds.put(R.id.promoLabel, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.promo_input_layout, 4);
        sViewsWithIds.put(R.id.promo_edit_text, 5);
    }
    public long mDirtyFlags = -1L;
    // Writes what the user types back into the text variable.
    public final TextInputInverseListener textInputInverseListener = new TextInputInverseListener(this);

    public TextInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root LinearLayout at 0 plus the five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private TextInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[3]
            , (TextInputEditText) bindings[5]
            , (TextInputLayout) bindings[4]
            , (MaterialTextView) bindings[2]
            , (FrameLayout) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.text == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding (the including screen's inverse listener) learn of the change.
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text = mText;
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText skips equal text, so the value the user just typed
            // does not move the cursor.
            TextViewBindingAdapter.setText(this.textInput, text);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The watcher is attached once, on the full rebind.
            TextViewBindingAdapter.setTextWatcher(this.textInput, null, null, null, textInputInverseListener);
        }
    }
}
