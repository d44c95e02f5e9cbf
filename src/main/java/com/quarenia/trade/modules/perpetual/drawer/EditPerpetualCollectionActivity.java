/*
 * Lets the user reorder, pin to top and remove favourite perpetual markets of one contract type,
 * then save them. initViews loads the stored list for that type into collections, and the adapter
 * edits that list in place. Drag moves come from the ItemTouchHelper set up in initListener. When
 * logged in, saving sends the ids to the server and SaveCollectionCallback stores the list on
 * success; otherwise the list is stored locally at once. Then an update event is posted and the
 * screen closes.
 */
package com.quarenia.trade.modules.perpetual.drawer;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.event.perpetual.UpdatePerpetualCollectionListEvent;
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem;
import com.quarenia.trade.model.marketinfo.EditCollectionBody;
import com.quarenia.trade.play.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.quarenia.trade.utils.AccountUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.utils.CollectionStore;
import com.quarenia.uicommon.utils.toast.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EditPerpetualCollectionActivity extends BaseActivity {

    @BindView(R.id.rv_collection)
    RecyclerView mRvCollection;

    private EditPerpetualCollectionAdapter adapter;

    /**
     * The adapter shares this list by reference and SaveCollectionCallback reads it, so every edit
     * and the saved result go through it.
     */
    List<CollectMarketInfoItem> collections;

    int contractType; // direct: 1、inverse: 2

    public static void start(Context context, int contractType) {
        Intent intent = new Intent(context, EditPerpetualCollectionActivity.class);

        intent.putExtra("contractType", contractType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_perpetual_collection;
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.edit_collection);
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);

        // A missing extra means direct (1); values other than 1 or 2 load no markets.
        contractType = intent.getIntExtra("contractType", 1);
    }

    @Override
    protected void initViews() {
        super.initViews();

        mRvCollection.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRvCollection.setHasFixedSize(true);

        collections = new ArrayList<>();

        List<CollectMarketInfoItem> list;
        // The store's entries are added to a new list, so reordering and deleting work on this
        // list rather than the one the store returned.
        if (contractType == 1) {
            list = CollectionStore.getDirectCollections(this, false);
            collections.addAll(list);
        } else if (contractType == 2) {
            list = CollectionStore.getInverseCollections(this, false);
            collections.addAll(list);
        }

        adapter = new EditPerpetualCollectionAdapter(this);
        adapter.setItems(collections);
        mRvCollection.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // A long press on a row, or a touch on its drag handle through the adapter's listener,
        // starts a vertical drag; swiping is off.
        ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                final int swipeFlags = 0;
                return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(final RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                // Swapping the two entries in collections and moving the row keeps the list order
                // matching the screen.
                Collections.swap(collections, source.getAdapterPosition(), target.getAdapterPosition());
                adapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());

                // When either holder reports position 0, both re-apply their top-button state with
                // their reported positions.
                if (source.getAdapterPosition() == 0 || target.getAdapterPosition() == 0) {
                    ((EditPerpetualCollectionAdapter.ViewHolder) source).updateTopButtonState(source.getAdapterPosition());
                    ((EditPerpetualCollectionAdapter.ViewHolder) target).updateTopButtonState(target.getAdapterPosition());
                }

                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        });
        touchHelper.attachToRecyclerView(mRvCollection);

        // Lets a touch on the drag handle start a drag without waiting for a long press.
        adapter.setOnDragStartListener(new EditPerpetualCollectionAdapter.OnStartDragListener() {
            @Override
            public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
                touchHelper.startDrag(viewHolder);
            }
        });
    }

    @OnClick(R.id.btn_save)
    public void onSaveClick() {
        // ignore clicks that come within 600 ms of the previous one
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            // Exceptions thrown while building or sending the request are printed and reported to
            // Crashlytics, and the screen stays open.
            try {
                saveCollections();
            } catch (Throwable e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    private void saveCollections() {
        if (AccountUtils.isLoggedIn(this)) {
            // Only the follow-market ids are sent, in the current on-screen order.
            List<Integer> collection = new ArrayList<>();
            for (int i = 0; i < collections.size(); i++) {
                collection.add(Integer.valueOf(collections.get(i).getFollowMarketId()));
            }
            // Any contractType other than 1 is sent as inverse_perpetual. The request runs on the
            // io scheduler, delivers on the main thread and is bound to the activity's destroy
            // event.
            ApiClient.getInstance().getApi().editCollection(new EditCollectionBody(collection, contractType == 1 ? "direct_perpetual" : "inverse_perpetual"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new SaveCollectionCallback(this));
        } else {
            // When logged out, the list is kept only on the device and no request is made.
            if (contractType == 1) {
                CollectionStore.saveDirectCollections(this, collections);
            } else if (contractType == 2) {
                CollectionStore.saveInverseCollections(this, collections);
            }
            // The flag tells listeners whether the direct or the inverse list changed.
            EventBus.getDefault().post(new UpdatePerpetualCollectionListEvent(contractType == 1));
            ToastUtils.showSuccess(getString(R.string.edit_collection_success));
            this.finish();
        }
    }
}
