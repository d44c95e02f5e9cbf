/*
 * Binds the collection editor's RecyclerView field and save button on top of the base activity
 * bindings. The constructor lets the superclass bind first, then looks up rv_collection and
 * btn_save, and routes save clicks to onSaveClick through a debouncing listener. unbind clears
 * this class's field and listener before calling super.unbind, and it can run only once.
 */
package com.quarenia.trade.modules.contract.perpetual.drawer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditPerpetualCollectionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditPerpetualCollectionActivity target;

  private View saveButtonView;

  public EditPerpetualCollectionActivity_ViewBinding(final EditPerpetualCollectionActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mRvCollection = Utils.findRequiredViewAsType(source, R.id.rv_collection, "field 'mRvCollection'", RecyclerView.class);
    View view;
    // btn_save has no matching field; saveButtonView is kept only so that unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSaveClick'");
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    EditPerpetualCollectionActivity target = this.target;
    // target is nulled before super.unbind runs, so a second call fails here with the
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCollection = null;

    saveButtonView.setOnClickListener(null);
    saveButtonView = null;

    super.unbind();
  }
}
