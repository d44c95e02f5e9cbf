/*
 * Lets the user change their nickname. The screen opens with the saved nickname in a
 * ClearEditText. The confirm button goes through a 600 ms click filter, then an empty-input check,
 * then a JSON request to the nickname endpoint. A success updates the stored UserAccount, the
 * in-memory UserSession info and subscribers on the default EventBus, then closes the screen; an
 * error only shows the server message. The request is bound to the activity lifecycle, so its
 * callbacks stop once the activity is destroyed.
 */
package com.quarenia.trade.modules.account.personalinfo.nickname;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.account.UpdateNickNameData;
import com.quarenia.trade.model.account.UserAccount;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.UserAccountUtils;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.utils.LoginUtils;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.utils.ToastUtils;
import com.quarenia.trade.widget.ClearEditText;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import io.reactivex.schedulers.Schedulers;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.aspectj.lang.ProceedingJoinPoint;

public class EditNicknameActivity extends BaseActivity {
    /**
     * Static description of onConfirmClick, built once by the static initializer below; each click
     * wraps it in a fresh JoinPoint.
     */
    private static JoinPoint.StaticPart confirmClickStaticPart = null;

    @BindView(R.id.et_nickname)
    ClearEditText mEtNickname;

    static {
        initJoinPoints();
    }

    // Join point metadata for the click debounce advice on onConfirmClick
    private static void initJoinPoints() {
        Factory factory = new Factory("EditNicknameActivity.java", EditNicknameActivity.class);
        confirmClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onConfirmClick",
                        "com.quarenia.trade.modules.account.personalinfo.nickname.EditNicknameActivity", "", "", "",
                        "void"), 58);
    }

    /**
     * Runs the real confirm logic; an empty field only shows a toast and sends nothing, otherwise
     * the text is sent exactly as typed.
     */
    private static final void onConfirmClickBody(EditNicknameActivity activity, JoinPoint joinPoint) {
        String nickname = activity.mEtNickname.getText().toString();
        if (StringUtils.isEmpty(nickname)) {
            ToastUtils.show(activity.getString(R.string.nickname_null_remind));
            return;
        }
        activity.updateNickname(nickname);
    }

    // Ignores clicks that come within 600 ms of the previous one
    private static final void onConfirmClickDebounced(EditNicknameActivity activity, JoinPoint joinPoint,
                                                      FilterFastClickAspect aspect,
                                                      ProceedingJoinPoint proceedingJoinPoint) {
        // The timestamp is read through FilterFastClickAspect's static accessors, which
        // RegisterSubmitActivity also uses, so fast clicks across both screens share one window.
        // Example: a last click at 1000 ms and a click at 1500 ms give 500 < 600, so the click is
        // dropped; a click at 1600 ms gives 600 and runs.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            // The time is stored before the body runs, so a click whose body fails still starts a
            // new 600 ms window.
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                onConfirmClickBody(activity, proceedingJoinPoint);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_nickname;
    }

    @Override
    protected int getTitleRes() {
        return R.string.edit_nickname_title;
    }

    @OnClick(R.id.btn_confirm)
    public void onConfirmClick() {
        // Entry point bound to the confirm button; it only builds the join point and hands off to
        // the debounced path, so screen logic belongs in onConfirmClickBody.
        JoinPoint joinPoint = Factory.makeJP(confirmClickStaticPart, this, this);
        onConfirmClickDebounced(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Pre-fills the field with the saved nickname; an empty saved value leaves the field as
        // the layout defines it.
        String nickName = LoginUtils.getSavedNickname();
        if (!StringUtils.isEmpty(nickName)) {
            mEtNickname.setText(nickName);
        }
    }

    private void updateNickname(final String nickname) {
        // The body is a one-field JSON object, for example {"name":"trader1"}, sent as
        // application/json.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("name", nickname);
        String jsonStr = jsonObject.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        // Network work runs on the IO scheduler and callbacks run on the main thread, which the
        // toasts and finish() below need; bindUntilEvent(DESTROY) stops callbacks after the
        // activity is destroyed.
        ApiClient.getInstance()
                .getApi()
                .updateNickName(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<HttpResult<UpdateNickNameData>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<UpdateNickNameData>>() {
                    @Override
                    public void onError(ResponseError error) {
                        ToastUtils.show(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<UpdateNickNameData> response) {
                        // The cached account is updated only if one exists for the current user
                        // id; the session name and the event are updated either way.
                        UserAccount userAccount = UserAccountUtils.getUserAccount(UserSession.getUserId());
                        if (userAccount != null) {
                            userAccount.setNickname(nickname);
                            UserAccountUtils.saveUserAccount(UserSession.getUserId(), userAccount);
                        }
                        ToastUtils.show(response.getMessage());
                        UpdateNickNameData data = response.getData();
                        data.setNickName(nickname);
                        UserSession.userInfo.setName(nickname);
                        // Subscribers receive the server's UpdateNickNameData with its nickname
                        // overwritten by the value just sent, and this is posted before the screen
                        // finishes.
                        EventBus.getDefault().post(data);
                        EditNicknameActivity.this.finish();
                    }
                });
    }
}
