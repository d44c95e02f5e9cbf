/*
 * Binds three variables of a label layout. progress sets the title text's maximum line count,
 * message sets its text, and loading shows or hides the progress bar. Each setter stores its
 * value, sets its own dirty bit, notifies the property and schedules a rebind. executeBindings
 * then copies and clears the bits and applies only the parts whose own bit, or the full-refresh
 * bit, is set.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.valnetia.mobilewidget.R;

public final class LabelTextBindingImpl extends ProgressStateBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 and 4 are found by id. Slot 3 becomes the parent's third view, and slot 4 (copy)
        // is not passed on.
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.copy, 4);
    }
    /**
     * Bits: 0x1 is progress, 0x2 is loading, 0x4 is message, and 0x8 is the full refresh from
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public LabelTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root, two tagged views at slots 1 and 2, and the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private LabelTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            );
        this.titleText.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // binding variable ids: 17 progress, 10 loading, 26 message
        if (17 == variableId) {
            // Ids 17 and 10 are unboxed from the Object, so a null variable for either one throws
            // NullPointerException. A null message is accepted.
            setProgress((int) variable);
        }
        else if (10 == variableId) {
            setLoading((boolean) variable);
        }
        else if (26 == variableId) {
            setMessage((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProgress(int Progress) {
        this.progress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        // The view is not touched here; setMaxLines waits for executeBindings.
        super.requestRebind();
    }
    @Override
    public void setLoading(boolean Loading) {
        this.loading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable java.lang.String Message) {
        this.message = Message;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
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
        // The fields are read after the flags are cleared, so a setter that runs later sets its
        // bit again and gets another pass.
        int progress = this.progress;
        boolean loading = this.loading;
        java.lang.String message = this.message;
        boolean progressInt0 = false;
        int loadingViewVisibleViewGone = 0;
        int progressInt01 = 0;

        // 0x9 means that progress changed or a full refresh is due.
        if ((dirtyFlags & 0x9L) != 0) {



                // read progress == 0
                progressInt0 = (progress) == (0);
            if((dirtyFlags & 0x9L) != 0) {
                if(progressInt0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read (progress == 0) ? 1 : progress
                progressInt01 = ((progressInt0) ? (1) : (progress));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            if((dirtyFlags & 0xaL) != 0) {
                if(loading) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read loading ? View.VISIBLE : View.GONE
                loadingViewVisibleViewGone = ((loading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.titleText.setMaxLines(progressInt01);
        }
        // 0xc means that message changed or a full refresh is due. A null message is passed to the
        // adapter as it is.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, message);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.progressBar.setVisibility(loadingViewVisibleViewGone);
        }
    }
    /* flag mapping
        flag 0 (0x1L): progress
        flag 1 (0x2L): loading
        flag 2 (0x4L): message
        flag 3 (0x8L): null
        flag 4 (0x10L): progress == 0 ? 1 : progress
        flag 5 (0x20L): progress == 0 ? 1 : progress
        flag 6 (0x40L): loading ? View.VISIBLE : View.GONE
        flag 7 (0x80L): loading ? View.VISIBLE : View.GONE
    flag mapping end*/
}
