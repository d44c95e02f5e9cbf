/*
 * Screen for reordering the user's market collection. initView copies the locally stored
 * collection into collectionItems and gives that list to EditCollectionAdapter, and drags reorder
 * it in place. The save button passes through the shared 600 ms click guard to saveCollection. For
 * a logged-in user, saveCollection sends the market ids to the server, and CollectionSaveObserver
 * stores the order when the server accepts it. Otherwise the order is stored locally right away.
 * Both successful paths post UpdateCollectionListEvent, show a toast and close the screen.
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
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.event.quotation.UpdateCollectionListEvent;
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem;
import com.quarenia.trade.model.marketinfo.EditCollectionBody;
import com.quarenia.trade.play.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import io.reactivex.schedulers.Schedulers;
import org.aspectj.runtime.reflect.Factory;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.quarenia.trade.utils.CollectionStore;
import com.quarenia.uicommon.utils.toast.ToastUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.trade.utils.UserSession;

public class EditCollectionActivity extends BaseActivity {
    @BindView(R.id.rv_collection)
    RecyclerView mRvCollection;

    private EditCollectionAdapter adapter;
    /**
     * Package-private so that CollectionSaveObserver can store it after the server accepts the
     * order.
     */
    List<CollectMarketInfoItem> collectionItems;

    /**
     * Describes onSaveClick for the fast-click check; built once in the static initializer.
     */
    private static JoinPoint.StaticPart saveSignature;

    static {
        initAspectSignatures();
    }

    private static void initAspectSignatures() {
        Factory factory = new Factory("EditCollectionActivity.java", EditCollectionActivity.class);
        saveSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSaveClick", "com.quarenia.trade.modules.quotation.EditCollectionActivity", "", "", "", "void"), 118);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_collection;
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.edit_collection);
    }

    @Override
    protected void initView() {
        super.initView();
        mRvCollection.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvCollection.setHasFixedSize(true);
        // A new list is filled from the store, so reordering here does not change the list object
        // CollectionStore.load returned.
        collectionItems = new ArrayList<>();
        collectionItems.addAll(CollectionStore.load(this, false));
        adapter = new EditCollectionAdapter(this);
        adapter.setItems(collectionItems);
        mRvCollection.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        // Same drag setup as the coin editor: rows move vertically and no swipe flags are given.
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int k(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // drag up and down, no swipe
                int dragFlags = 3;
                return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 0);
            }


            @Override
            public boolean y(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Keeps collectionItems in the on-screen order, which is the order saveCollection
                // submits.
                Collections.swap(collectionItems, viewHolder.getAdapterPosition(), target.getAdapterPosition());
                adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                // Refreshes the top buttons whenever row 0 is involved, so only the first row
                // shows its top button disabled.
                if (viewHolder.getAdapterPosition() == 0 || target.getAdapterPosition() == 0) {
                    ((EditCollectionAdapter.ViewHolder) viewHolder).bindTopState(viewHolder.getAdapterPosition());
                    ((EditCollectionAdapter.ViewHolder) target).bindTopState(target.getAdapterPosition());
                }

                return true;
            }

            @Override
            public void B(RecyclerView.ViewHolder viewHolder, int direction) { }

            @Override
            public boolean r() { return true; }
        });
        itemTouchHelper.attachToRecyclerView(mRvCollection);

        // Touches on a row's drag icon in the adapter are forwarded to the touch helper with that
        // row's holder.
        adapter.setDragListener(new EditCollectionAdapter.OnDragStartListener() {
            @Override
            public void onDragStart(RecyclerView.ViewHolder viewHolder) {
                itemTouchHelper.B(viewHolder);
            }
        });
    }

    /**
     * Opens without a login check; saveCollection handles users without a session by saving
     * locally.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, EditCollectionActivity.class));
    }

    @OnClick(R.id.btn_save)
    public void onSaveClick() {
        JoinPoint joinPoint = Factory.makeJP(saveSignature, this, this);
        submitWithClickGuard(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Ignores clicks that come within 600 ms of the previous one.
    private static final void submitWithClickGuard(EditCollectionActivity editCollectionActivity, JoinPoint joinPoint, FilterFastClickAspect aspect, ProceedingJoinPoint proceedingPoint) {
        // The timestamp is shared with the coin editor's guard through FilterFastClickAspect. For
        // example, a click 599 ms after the last guarded click is ignored, and one 600 ms after
        // goes through.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600) {
            // Recorded before saving, so the click still counts if the save throws.
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                saveCollection(editCollectionActivity, proceedingPoint);
            } catch (Throwable e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    // Logged-in users save to the server, others keep the order locally.
    private static final void saveCollection(EditCollectionActivity editCollectionActivity, JoinPoint joinPoint) {
        if (UserSession.isLoggedIn(editCollectionActivity)) {
            // Sends market ids in the current list order. No loading indicator is shown for this
            // request.
            List<Integer> items = new ArrayList<>();
            for (int i = 0; i < editCollectionActivity.collectionItems.size(); i++) {
                items.add(editCollectionActivity.collectionItems.get(i).getFollowMarketId());
            }

            ApiClient.getInstance().getApi().editCollection(new EditCollectionBody(items, "spot"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(editCollectionActivity.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new CollectionSaveObserver(editCollectionActivity));
        } else {
            // Without a session the order is kept only on the device, followed by the same event,
            // toast and finish as a successful server save.
            CollectionStore.save(editCollectionActivity, editCollectionActivity.collectionItems);
            EventBus.getDefault().post(new UpdateCollectionListEvent());
            ToastUtil.show(editCollectionActivity.getString(R.string.success));
            editCollectionActivity.finish();
        }
    }
}
