/*
 * Lets the user reorder, pin to the top and delete coin collection entries, then saves the new
 * order to the server. The drag setup in setupListeners needs the adapter that initViews creates.
 * requestData fetches the list, and this activity and the adapter then hold the same list object,
 * so moves, pins and deletions made in either place edit the list that the save later turns into
 * asset names. The save and launch entry points run their real bodies, the $$AndroidAOP methods,
 * through join points that are built once and then reused.
 */
package com.quarenia.trade.modules.coin.collection;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.aspectj.CheckLogin;
import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.quotation.CoinCollectionBody;
import com.quarenia.trade.model.quotation.CoinCollectionInfo;
import com.quarenia.trade.model.quotation.CoinCollectionItem;
import com.quarenia.trade.modules.exchange.collection.EditCollectionAdapter;
import com.quarenia.trade.play.R;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.flyjingfish.android_aop_annotation.utils.j;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EditCoinCollectionActivity extends BaseActivity {

    /**
     * jump is static and has no instance to keep its join point in, so it is kept in this static
     * holder.
     */
    private static final j JUMP_JOIN_POINT_HOLDER = new j();

    @BindView(R.id.rv_collection)
    RecyclerView mRvCollection;

    private EditCoinCollectionAdapter adapter;
    /**
     * Null until the first fetch succeeds. The same list object is handed to the adapter, so it
     * reflects every drag, pin and delete.
     */
    private List<CoinCollectionItem> collectionItems;
    /**
     * Built on the first save click. It is volatile so that the double-checked locking in
     * onSaveClick never sees a half-built join point written by another thread.
     */
    private volatile com.flyjingfish.android_aop_annotation.b onSaveClickJoinPoint;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_coin_collection;
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.edit_collection);
    }

    @Override
    protected void initViews() {
        super.initViews();

        mRvCollection.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Row edits never change the RecyclerView's own size, so adapter updates can skip a full
        // layout pass.
        mRvCollection.setHasFixedSize(true);
        adapter = new EditCoinCollectionAdapter(this);
        mRvCollection.setAdapter(adapter);
    }

    @Override
    protected void setupListeners() {
        // Uses adapter, so initViews must have run first.
        final ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Rows can only be dragged up and down. The swipe flags are 0, so onSwiped is
                // never reached.
                return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Swaps the entries in the shared list before notifying the adapter, so the data
                // and the shown rows stay in the same order. For example, dragging row 2 onto row
                // 1 in [A,B,C] gives [A,C,B].
                Collections.swap(collectionItems, viewHolder.getAdapterPosition(), target.getAdapterPosition());
                adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                // notifyItemMoved does not rebind rows. When a move touches the first slot, both
                // holders refresh their pin button by hand: the row now at 0 disables it and the
                // other row enables it.
                if (viewHolder.getAdapterPosition() == 0 || target.getAdapterPosition() == 0){
                    ((EditCoinCollectionAdapter.ViewHolder) viewHolder).updateTopButton(viewHolder.getAdapterPosition());
                    ((EditCoinCollectionAdapter.ViewHolder) target).updateTopButton(target.getAdapterPosition());
                }
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public boolean isLongPressDragEnabled() {
                // A long press anywhere on a row also starts a drag, besides the drag icon's
                // immediate start.
                return true;
            }
        });
        helper.attachToRecyclerView(mRvCollection);
        // Touching down on a row's drag icon starts the drag at once through this helper.
        adapter.setDragListener(new EditCollectionAdapter.DragStartListener() {
            @Override
            public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
                helper.startDrag(viewHolder);
            }
        });
    }

    @Override
    protected void requestData() {
        super.requestData();
        loadCoinCollection();
    }

    private void loadCoinCollection() {
        // The matching dismissProgress runs in the observer's onFinish.
        showProgress();
        ApiClient.getInstance().getApi().fetchCoinCollection()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<CoinCollectionInfo>>() {

                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils2.showDefault(error.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissProgress();
                    }

                    @Override
                    public void onSuccess(HttpResult<CoinCollectionInfo> result) {
                        final CoinCollectionInfo info = result.getData();
                        // Replaces the working list with the server's list. The adapter receives
                        // this same reference and must be told to redraw.
                        collectionItems = info.getAssets();
                        adapter.setItems(collectionItems);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @OnClick(R.id.btn_save)
    @FilterFastClick
    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onSaveClick")
    public void onSaveClick() {
        // Routes the call through the AOP join point so the method's aspects apply.
        try {
            // Double-checked locking: the join point is set up only once, with no parameters, a
            // void return type and the invoker that runs the real body, and is then reused on
            // every click.
            if (onSaveClickJoinPoint == null) {
                synchronized (this) {
                    if (onSaveClickJoinPoint == null) {
                        com.flyjingfish.android_aop_annotation.b joinPoint = new com.flyjingfish.android_aop_annotation.b("com_quarenia_trade_modules_coin_collection_EditCoinCollectionActivity$Invoke177406bcedecdd2d6db1d1773a907d5e",
                                EditCoinCollectionActivity.class, "onSaveClick",
                                "onSaveClick$$fd50bd878014ac940eb3226bbf122b04$$AndroidAOP", false, this);
                        joinPoint.h(new String[0]);
                        joinPoint.g(new Class[0]);
                        joinPoint.j(new String[0]);
                        joinPoint.k(void.class);
                        // The SaveClickInvoker given here calls
                        // onSaveClick$$fd50bd878014ac940eb3226bbf122b04$$AndroidAOP on the
                        // activity.
                        joinPoint.i(new SaveClickInvoker(), false);
                        // Assigned only after it is fully set up, so a thread reading the volatile
                        // field never gets a partly built join point.
                        onSaveClickJoinPoint = joinPoint;
                    }
                }
            }
            onSaveClickJoinPoint.e(null, null);
        } catch (Throwable undeclared$) {
            // Any throwable from the join point, checked or not, leaves this method unchanged.
            throw rethrow$(undeclared$);
        }
    }

    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onSaveClick$$fd50bd878014ac940eb3226bbf122b04$$AndroidAOP")
    public final void onSaveClick$$fd50bd878014ac940eb3226bbf122b04$$AndroidAOP() {
        // Before a successful fetch the list is null, so the click does nothing.
        if (collectionItems == null) {
            return;
        }
        // Sends only the asset names, in the current on-screen order, so the server receives the
        // reordered and pruned list. For example, after pinning C in [A,B,C] the body carries
        // [C,A,B].
        final List<String> collections = new ArrayList<>();
        for (int i = 0;i < collectionItems.size();i++) {
            collections.add(collectionItems.get(i).getAsset());
        }
        showProgress();
        ApiClient.getInstance().getApi().editCoinCollection(new CoinCollectionBody(collections))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SaveCollectionSubscriber(this));
    }

    @CheckLogin
    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "jump")
    public static void jump(Context context) {
        // Routes the call through the AOP join point so the method's aspects apply.
        try {
            // Because jump is static, the one-time setup is guarded by the holder's monitor
            // instead of an instance's.
            j holder = JUMP_JOIN_POINT_HOLDER;
            if (holder.a() == null) {
                synchronized (holder) {
                    if (holder.a() == null) {
                        com.flyjingfish.android_aop_annotation.b joinPoint = new com.flyjingfish.android_aop_annotation.b("com_quarenia_trade_modules_coin_collection_EditCoinCollectionActivity$Invoke110e46a950fbbdd30713569601f8f0ab",
                                EditCoinCollectionActivity.class, "jump",
                                "jump$$900687392625f59372f906cc92a86be8$$AndroidAOP", false, null);
                        joinPoint.h(new String[0]);
                        // Declares the single Context parameter, matching the one-element array
                        // passed below and the args[0] cast in JumpInvoker.
                        joinPoint.g(new Class[]{Context.class});
                        joinPoint.j(new String[]{"context"});
                        joinPoint.k(void.class);
                        joinPoint.i(new JumpInvoker(), false);
                        holder.b(joinPoint);
                    }
                }
            }
            holder.a().e(new Object[]{context}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "jump$$900687392625f59372f906cc92a86be8$$AndroidAOP")
    public static final void jump$$900687392625f59372f906cc92a86be8$$AndroidAOP(Context context) {
        // An explicit intent that opens this screen from the given context.
        context.startActivity(new Intent(context, EditCoinCollectionActivity.class));
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is thrown as it is. The
        // RuntimeException return type lets callers write throw rethrow$(...), which marks the end
        // of their code path.
        throw (T) thrown;
    }
}
