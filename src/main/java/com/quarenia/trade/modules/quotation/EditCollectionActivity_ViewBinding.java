/*
 * Connects an EditCollectionActivity to its inflated layout. The constructor looks up the required
 * RecyclerView and the save button in the source view, stores the RecyclerView on the activity,
 * and sends save clicks to the activity's onSaveClick. unbind reverses these steps and then calls
 * the parent binding, and it throws if it is called a second time.
 */
package com.quarenia.trade.modules.quotation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditCollectionActivity_ViewBinding extends BaseActivity_ViewBinding {

    private EditCollectionActivity target;

    private View saveButton;

    public EditCollectionActivity_ViewBinding(final EditCollectionActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mRvCollection = Utils.findRequiredViewAsType(source, R.id.rv_collection, "field 'mRvCollection'", RecyclerView.class);

        saveButton = Utils.findRequiredView(source, R.id.btn_save, "method 'onSaveClick'");
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive in rapid succession, so
        // a quick double tap calls onSaveClick only once.
        saveButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveClick();
            }
        });
    }

    @Override
    public void unbind() {
        EditCollectionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvCollection = null;

        // The anonymous listener captures target, so the listener is removed along with the
        // activity's field reference.
        saveButton.setOnClickListener(null);
        saveButton = null;

        super.unbind();
    }

}
