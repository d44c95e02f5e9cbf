/*
 * ButterKnife binding for EditNicknameActivity. The constructor finds the nickname field and
 * confirm button in the source view, stores them on the activity and routes confirm clicks to
 * onConfirmClick, and unbind undoes each step.
 */
package com.quarenia.trade.modules.account.basicinfo.nickname;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.ClearEditText;

public class EditNicknameActivity_ViewBinding extends BaseActivity_ViewBinding {
    private EditNicknameActivity target;

    private View confirmButtonView;

    public EditNicknameActivity_ViewBinding(final EditNicknameActivity target, View source) {
        super(target, source);

        this.target = target;

        // Required lookups fail if the id is missing or the view has the wrong type. The quoted
        // text names the field for that error.
        target.mEtNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mEtNickname'", ClearEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onConfirmClick'");
        target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
        confirmButtonView = view;
        // The debouncing listener filters repeated clicks. Each click it passes on calls
        // onConfirmClick, which starts the join point path.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClick();
            }
        });
    }

    @Override
    public void unbind() {
        EditNicknameActivity target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtNickname = null;
        target.mBtnConfirm = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        confirmButtonView.setOnClickListener(null);
        confirmButtonView = null;

        super.unbind();
    }
}
