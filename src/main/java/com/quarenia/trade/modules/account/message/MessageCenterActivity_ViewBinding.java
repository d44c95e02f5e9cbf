/*
 * Binds the message list into MessageCenterActivity.mLvMessage on construction and sets it back to
 * null on unbind, which throws if called a second time.
 */
package com.quarenia.trade.modules.account.message;

import android.view.View;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.RefreshListView;

import butterknife.internal.Utils;

public class MessageCenterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MessageCenterActivity target;

  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks lv_message or that view is not a RefreshListView.
    target.mLvMessage = Utils.findRequiredViewAsType(source, R.id.lv_message, "field 'mLvMessage'", RefreshListView.class);
  }

  @Override
  public void unbind() {
    MessageCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvMessage = null;

    super.unbind();
  }
}
