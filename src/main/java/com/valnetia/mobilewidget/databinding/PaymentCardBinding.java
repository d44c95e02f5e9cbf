/*
 * Binds one payment card row. For a saved card it shows the brand icon, masked title, number and
 * selection state, colours the title by the secure flag, and sets up the CVV field. setViewModel
 * stores the item and marks bit 0x1. invalidateAll marks 0x2, the only bit that also applies the
 * CVV hint, length and input type. executeBindings snapshots and clears the bits, reads the item
 * only when it is a SavedCardItem, and adds local bits that pick the colour before writing every
 * view in one block.
 */
package com.valnetia.mobilewidget.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.core.ui.ViewExtKt;
import com.valnetia.mobilewidget.ui.core.ValnetiaInputLayout;
import com.valnetia.mobilewidget.ui.core.ValnetiaSwipeLayout;
import com.valnetia.mobilewidget.ui.core.ThemeUtils;
import com.valnetia.mobilewidget.ui.payments.card_method.CardItem;
import com.valnetia.mobilewidget.ui.payments.card_method.SavedCardItem;

public final class PaymentCardBinding extends CardItemBinding {

    /**
     * Slots 7 to 12 are found by these ids; slots below 7 are filled from the layout's binding
     * tags, 13 slots in all.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.delete_container, 7);
        sViewsWithIds.put(R.id.delete_icon, 8);
        sViewsWithIds.put(R.id.container, 9);
        sViewsWithIds.put(R.id.content, 10);
        sViewsWithIds.put(R.id.pay_button, 11);
        sViewsWithIds.put(R.id.secure, 12);
    }

    /**
     * All bits are set at first; the constructor's invalidateAll narrows this to 0x2.
     */
    public long mDirtyFlags = -1L;

    public PaymentCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private PaymentCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[5], (ValnetiaInputLayout) bindings[6],
                (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[2], (MaterialButton) bindings[11],
                (MaterialRadioButton) bindings[1], (MaterialTextView) bindings[12], (MaterialTextView) bindings[4],
                (ValnetiaSwipeLayout) bindings[0], (MaterialTextView) bindings[3]);
        // Clears the binding tags that mapBindings used to locate these views.
        cvvContainer.setTag(null);
        cvvInput.setTag(null);
        cardIcon.setTag(null);
        radioButton.setTag(null);
        titleText.setTag(null);
        swipe.setTag(null);
        tvSubtitleType.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setViewModel(CardItem ViewModel) {
        // Stores any CardItem, but executeBindings reads fields only when it is a SavedCardItem.
        this.item = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a saved card (SavedCardItem) carries the brand, title and expiry shown here.
        SavedCardItem ViewModel = item instanceof SavedCardItem ? (SavedCardItem) item : null;
        // Either a new item (0x1) or a full invalidation (0x2) triggers the row update.
        long itemChanged = dirtyFlags & 0x3L;
        String viewModelTitle = null;
        boolean viewModelSecure;
        boolean viewModelSelected;
        String viewModelSubtitle;
        Drawable cardDrawable;

        if (itemChanged != 0L) {
            boolean viewModelVisa;
            if (ViewModel != null) {
                viewModelVisa = ViewModel.isVisa();
                viewModelTitle = ViewModel.getMaskedTitle();
                viewModelSecure = ViewModel.getExpired();
                viewModelSelected = ViewModel.getSelected();
                viewModelSubtitle = ViewModel.getNumber();
            } else {
                // A null or non-saved item clears the texts, leaves the row unchecked with the CVV
                // hidden, and falls through to the Mastercard icon because viewModelVisa is false.
                viewModelSubtitle = null;
                viewModelTitle = null;
                viewModelSelected = false;
                viewModelVisa = false;
                viewModelSecure = false;
            }
            if (itemChanged != 0L) {
                // 0x20 or 0x10 goes only into the local copy; mDirtyFlags was already cleared, so
                // these bits never persist past this pass.
                dirtyFlags |= viewModelVisa ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // Example: secure = true sets 0x8, so dangerColorAttr becomes valnetiaColorDanger
                // and secondaryColorAttr stays 0. secure = false sets 0x4 instead.
                if (viewModelSecure) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // The drawable is resolved from the icon's own context, so themed resources follow
            // that view's theme.
            Context context = cardIcon.getContext();
            int cardIconRes = viewModelVisa ? R.drawable.ic_valnetia_visa : R.drawable.ic_valnetia_mastercard;
            cardDrawable = AppCompatResources.getDrawable(context, cardIconRes);
        } else {
            viewModelSubtitle = null;
            cardDrawable = null;
            viewModelSelected = false;
            viewModelSecure = false;
        }

        // flag 0x4 selects the secondary text colour, flag 0x8 the danger colour
        int secondaryColorAttr = (dirtyFlags & 0x4L) != 0L ? R.attr.valnetiaColorTextSecondary : 0;
        int dangerColorAttr = (dirtyFlags & 0x8L) != 0L ? R.attr.valnetiaColorDanger : 0;
        long rebind = dirtyFlags & 0x3L;
        // With rebind set, the branch above has set 0x8 when viewModelSecure is true and 0x4
        // otherwise, so the title gets the matching attribute.
        int titleColorAttr = rebind != 0L ? (viewModelSecure ? dangerColorAttr : secondaryColorAttr) : 0;

        if (rebind != 0L) {
            // The selected flag drives both the CVV container's visibility and the radio state, so
            // only the selected row shows its CVV field.
            ViewExtKt.setVisible(cvvContainer, viewModelSelected);
            ImageViewBindingAdapter.setImageDrawable(cardIcon, cardDrawable);
            CompoundButtonBindingAdapter.setChecked(radioButton, viewModelSelected);
            TextViewBindingAdapter.setText(titleText, viewModelTitle);
            titleText.setTextColor(ThemeUtils.resolveColor(titleText.getContext(), titleColorAttr));
            TextViewBindingAdapter.setText(tvSubtitleType, viewModelSubtitle);
        }
        // The constant CVV settings apply only on a full invalidation; a later setViewModel on a
        // reused row leaves them as they were first set.
        if ((dirtyFlags & 0x2L) != 0) {
            cvvInput.setInputHint("123");
            cvvInput.setInputMaxLength(3);
            cvvInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 14 is also the id that setViewModel notifies; any other id returns false.
        if (14 == variableId) {
            setViewModel((CardItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
