/*
 * Screen for changing the signed-in user's nickname. It prefills the field from UserSession and
 * keeps the confirm button and bold text in step with whether the field holds text. A confirm
 * click goes from the view binding to onConfirmClick, then through a lazily built join point whose
 * invoker is ConfirmNicknameClickInvoker. It ends in the renamed handler, which validates the text
 * and calls updateNickname. On success the new name is written to the stored account, the session
 * and an EventBus event, and then the screen closes.
 */
package com.quarenia.trade.modules.account.basicinfo.nickname;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.account.UpdateNickNameData;
import com.quarenia.trade.model.account.UserAccount;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.UserAccountUtils;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.widget.edittext.ClearEditText;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 修改昵称
 */

public class EditNicknameActivity extends BaseActivity {
    @BindView(R.id.et_nickname)
    ClearEditText mEtNickname;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    /**
     * Built on the first click and reused afterwards. It is volatile so the double-checked test in
     * onConfirmClick sees either null or a fully configured object.
     */
    private volatile com.flyjingfish.android_aop_annotation.b confirmClickJoinPoint;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_nickname;
    }

    @Override
    protected int getTitleRes() {
        return R.string.setting_modify_nickname;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The watcher is added before the prefill below, so setText on a saved name already runs
        // it.
        mEtNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only two transitions change anything: normal to bold when text appears, and bold
                // to normal when it is cleared. Example: typing "a" into an empty normal field
                // bolds it and enables confirm, and deleting it reverts both. Any other style and
                // text combination leaves the style and button as they are.
                if (mEtNickname.getTypeface() != null) {
                    if (mEtNickname.getTypeface().getStyle() == Typeface.NORMAL && !StringMaskUtils.isNullText(editable)) {
                        mEtNickname.setTypeface(null, Typeface.BOLD);
                        mBtnConfirm.setEnabled(true);
                    } else if (mEtNickname.getTypeface().getStyle() == Typeface.BOLD && StringMaskUtils.isNullText(editable)) {
                        mEtNickname.setTypeface(null, Typeface.NORMAL);
                        mBtnConfirm.setEnabled(false);
                    }
                } else {
                    // With no typeface yet, the style and button state are set straight from the
                    // current text.
                    mEtNickname.setTypeface(null, !StringMaskUtils.isNullText(editable) ? Typeface.BOLD : Typeface.NORMAL);
                    mBtnConfirm.setEnabled(!StringMaskUtils.isNullText(editable));
                }
            }
        });

        // An empty or missing saved name leaves the button disabled until text is typed.
        String name = UserSession.getName();
        if (!StringMaskUtils.isNullOrEmpty(name)) {
            mEtNickname.setText(name);
            mBtnConfirm.setEnabled(true);
        } else {
            mBtnConfirm.setEnabled(false);
        }
    }

    /**
     * Runs the click through the AOP join point so that its aspects apply before the real handler.
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.btn_confirm)
    @FilterFastClick
    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onConfirmClick")
    public void onConfirmClick() {
        try {
            // The unsynchronized test skips the lock once the join point exists. The second test
            // under the lock stops two threads from both building it.
            if (confirmClickJoinPoint == null) {
                synchronized (this) {
                    if (confirmClickJoinPoint == null) {
                        // The last string names the renamed method that
                        // ConfirmNicknameClickInvoker calls, so the string, the method and the
                        // invoker must be renamed together.
                        com.flyjingfish.android_aop_annotation.b joinPoint = new com.flyjingfish.android_aop_annotation.b("com_quarenia_trade_modules_account_basicinfo_nickname_EditNicknameActivity$Invoke323afb9d532bad80c6bac38473ed4903",
                                EditNicknameActivity.class, "onConfirmClick",
                                "onConfirmClick$$b8778af6fac7db8feca9da8790beee56$$AndroidAOP", false, this);
                        joinPoint.h(new String[0]);
                        joinPoint.g(new Class[0]);
                        joinPoint.j(new String[0]);
                        joinPoint.k(void.class);
                        joinPoint.i(new ConfirmNicknameClickInvoker(), false);
                        // The field is assigned only after every setup call, so another thread
                        // never sees a half-configured object through it.
                        confirmClickJoinPoint = joinPoint;
                    }
                }
            }
            confirmClickJoinPoint.e(null, null);
        } catch (Throwable throwable) {
            // Throwables from the click path reach the caller unwrapped, checked ones included.
            throw rethrow(throwable);
        }
    }

    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onConfirmClick$$b8778af6fac7db8feca9da8790beee56$$AndroidAOP")
    public final void onConfirmClick$$b8778af6fac7db8feca9da8790beee56$$AndroidAOP() {
        // This check runs whatever the button state is. For an empty name it shows the reminder
        // toast and sends nothing.
        String nickname = mEtNickname.getText().toString();
        if (StringMaskUtils.isNullOrEmpty(nickname)) {
            ToastUtils2.showDefault(getString(R.string.nickname_null_remind));
            return;
        }
        updateNickname(nickname);
    }

    private void updateNickname(final String nickname) {
        JsonObject data = new JsonObject();
        // The body is a JSON object with a single name field, for example {"name":"Kai"}.
        data.addProperty("name",nickname);
        // The request runs on an io thread and its callbacks run on the main thread. Binding until
        // DESTROY disposes the subscription when the activity is destroyed, so the callbacks below
        // do not reach a destroyed screen.
        ApiClient.getInstance().getApi().updateNickName(RequestBody.create(MediaType.parse("application/json"),data.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(EditNicknameActivity.this.<HttpResult<UpdateNickNameData>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<UpdateNickNameData>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils2.showDefault(error.getMessage());
                    }
                    @Override
                    public void onSuccess(HttpResult<UpdateNickNameData> result) {
                        // The stored account is updated only when one exists for the current user
                        // id. The session and event updates below run either way.
                        UserAccount userAccount = UserAccountUtils.getUserAccount(UserSession.getUserId());
                        if(userAccount != null){
                            userAccount.setNickname(nickname);
                            UserAccountUtils.saveUserAccount(UserSession.getUserId(),userAccount);
                        }
                        ToastUtils2.showDefault(result.getMessage());
                        UpdateNickNameData updateNickNameData = result.getData();
                        updateNickNameData.setNickName(nickname);
                        UserSession.userInfo.setName(nickname);
                        // The event is posted after its nickname is set, so subscribers receive
                        // the new name.
                        EventBus.getDefault().post(updateNickNameData);
                        // finish runs last, after the stores and the event have been updated.
                        EditNicknameActivity.this.finish();
                    }
                });

    }

    /**
     * Rethrows any throwable unchanged without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, and T is inferred as RuntimeException at the call
        // site, so checked throwables pass without a throws clause. The RuntimeException return
        // type lets callers write throw rethrow(t), so the compiler treats that branch as ending.
        throw (T) thrown;
    }
}
