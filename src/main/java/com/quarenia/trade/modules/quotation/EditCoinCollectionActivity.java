/*
 * Screen for reordering and removing coins in the user's coin collection. initData fetches the
 * collection from the server and hands the returned list to EditCoinCollectionAdapter, which
 * shares that list object with coinItems. Drags, moves to the top and deletions in the adapter
 * therefore change exactly what gets submitted. launch opens the screen only when a session is
 * logged in. The save button passes through a shared 600 ms click guard before
 * submitCoinCollection sends the asset names, in list order, to the server;
 * CoinCollectionSubmitObserver handles the reply.
 */
package com.quarenia.trade.modules.quotation;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.account.NeedLoginEvent;
import com.quarenia.trade.model.quotation.CoinCollectionBody;
import com.quarenia.trade.model.quotation.CoinCollectionInfo;
import com.quarenia.trade.model.quotation.CoinCollectionItem;
import com.quarenia.trade.play.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.quarenia.uicommon.global.AppContextHolder;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import com.quarenia.trade.base.aspectj.CheckLoginAspect;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.base.server.http.HttpObserver;
import io.reactivex.schedulers.Schedulers;
import org.aspectj.runtime.reflect.Factory;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.quarenia.uicommon.utils.toast.ToastUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.trade.utils.UserSession;

public class EditCoinCollectionActivity extends BaseActivity {
    @BindView(R.id.rv_collection)
    RecyclerView mRvCollection;

    private EditCoinCollectionAdapter adapter;
    /**
     * Null until the fetch succeeds. It is the same list the adapter holds, and
     * submitCoinCollection does nothing while it is null.
     */
    private List<CoinCollectionItem> coinItems;

    /**
     * Join point descriptions for launch and onSaveClick, built once in the static initializer and
     * passed to the login check and the fast-click check.
     */
    private static JoinPoint.StaticPart launchSignature;
    private static JoinPoint.StaticPart saveSignature;

    static {
        initAspectSignatures();
    }

    private static void initAspectSignatures() {
        Factory factory = new Factory("EditCoinCollectionActivity.java", EditCoinCollectionActivity.class);
        launchSignature = factory.makeSJP("method-execution", factory.makeMethodSig("9", "jump", "com.quarenia.trade.modules.quotation.EditCoinCollectionActivity", "android.content.Context", "context", "", "void"), 45);
        saveSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSaveClick", "com.quarenia.trade.modules.quotation.EditCoinCollectionActivity", "", "", "", "void"), 151);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_coin_collection;
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.edit_collection);
    }

    @Override
    protected void initView() {
        super.initView();
        mRvCollection.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Fixed size tells RecyclerView that item changes never resize the list view itself, so it
        // can skip relayout.
        mRvCollection.setHasFixedSize(true);
        adapter = new EditCoinCollectionAdapter(this);
        mRvCollection.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        // Dragging reorders coinItems in place; swiping is off because no swipe flags are given.
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int k(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // drag up and down, no swipe
                int dragFlags = 3;
                return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 0);
            }


            @Override
            public boolean y(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Swapping the source and target entries keeps coinItems in the on-screen order,
                // so a later save submits what the user sees.
                Collections.swap(coinItems, viewHolder.getAdapterPosition(), target.getAdapterPosition());
                adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                // When a move involves the first row, both holders refresh their top button so
                // that only the row at position 0 shows it disabled.
                if (viewHolder.getAdapterPosition() == 0 || target.getAdapterPosition() == 0) {
                    ((EditCoinCollectionAdapter.ViewHolder) viewHolder).updateTopButton(viewHolder.getAdapterPosition());
                    ((EditCoinCollectionAdapter.ViewHolder) target).updateTopButton(target.getAdapterPosition());
                }

                return true;
            }

            @Override
            public void B(RecyclerView.ViewHolder viewHolder, int direction) { }

            @Override
            public boolean r() { return true; }
        });
        itemTouchHelper.attachToRecyclerView(mRvCollection);

        // The adapter reports a touch on a row's drag icon, and the row's holder is forwarded to
        // the touch helper.
        adapter.setDragListener(new EditCollectionAdapter.OnDragStartListener() {
            @Override
            public void onDragStart(RecyclerView.ViewHolder viewHolder) {
                itemTouchHelper.B(viewHolder);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadCoinCollection();
    }

    private void loadCoinCollection() {
        // The indicator is hidden again in onFinish of the observer below.
        showLoading();
        ApiClient.getInstance().getApi().fetchCoinCollection()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<CoinCollectionInfo>>() {
                    @Override
                    public void onFailure(ResponseError responseError) {
                        ToastUtil.show(responseError.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(HttpResult<CoinCollectionInfo> result) {
                        CoinCollectionInfo coinCollectionInfo = result.getData();
                        // The server's list becomes coinItems and goes to the adapter without
                        // copying, so the activity and the adapter see every later change.
                        coinItems = coinCollectionInfo.getAssets();
                        adapter.setItems(coinItems);
                        // A full refresh is used because the whole list has been replaced.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    public static void launch(Context context) {
        // launch is static, so the join point has no this or target; context is its only argument.
        JoinPoint joinPoint = Factory.makeJP(launchSignature, (Object) null, (Object) null, context);
        // The login check decides whether startActivityDirect runs.
        launchWithLoginCheck(context, joinPoint, CheckLoginAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void startActivityDirect(Context context, JoinPoint joinPoint) {
        context.startActivity(new Intent(context, EditCoinCollectionActivity.class));
    }

    // Opens the screen only for a logged-in user, otherwise asks for login.
    private static final void launchWithLoginCheck(Context context, JoinPoint joinPoint, CheckLoginAspect aspect, ProceedingJoinPoint proceedingPoint) {
        // Reads the session from the application context, not from the caller's context.
        if (UserSession.isLoggedIn(AppContextHolder.getContext())) {
            try {
                startActivityDirect(context, proceedingPoint);
            } catch (Throwable e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("CheckLoginAspect");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else {
            // Without a session, a NeedLoginEvent is posted instead of opening the screen.
            EventBus.getDefault().post(new NeedLoginEvent());
        }
    }

    @OnClick(R.id.btn_save)
    public void onSaveClick() {
        // The join point carries this activity as both its this and its target.
        JoinPoint joinPoint = Factory.makeJP(saveSignature, this, this);
        submitWithClickGuard(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Ignores clicks that come within 600 ms of the previous one.
    private static final void submitWithClickGuard(EditCoinCollectionActivity editCoinCollectionActivity, JoinPoint joinPoint, FilterFastClickAspect aspect, ProceedingJoinPoint proceedingPoint) {
        // The last click time is kept in FilterFastClickAspect and shared with other guarded
        // clicks, so a recent guarded click anywhere also blocks this one. For example, if the
        // previous click was at 10,000 ms, a click at 10,599 ms is ignored and a click at 10,600
        // ms goes through.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600) {
            // The time is recorded before submitting, so the click still counts if the submit then
            // throws.
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                submitCoinCollection(editCoinCollectionActivity, proceedingPoint);
            } catch (Throwable e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    private static final void submitCoinCollection(EditCoinCollectionActivity editCoinCollectionActivity, JoinPoint joinPoint) {
        // There is nothing to submit until the fetch has succeeded.
        if (editCoinCollectionActivity.coinItems == null) { return; }
        // Only asset names are sent, in the current list order. For example, items A, B, C dragged
        // into the order C, A, B are sent as [C, A, B].
        List<String> items = new ArrayList<>();
        for (int i = 0; i < editCoinCollectionActivity.coinItems.size(); i++) {
            items.add(editCoinCollectionActivity.coinItems.get(i).getAsset());
        }
        // Shown here and hidden in CoinCollectionSubmitObserver.onFinish.
        editCoinCollectionActivity.showLoading();
        ApiClient.getInstance().getApi().editCoinCollection(new CoinCollectionBody(items))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(editCoinCollectionActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CoinCollectionSubmitObserver(editCoinCollectionActivity));
    }
}
