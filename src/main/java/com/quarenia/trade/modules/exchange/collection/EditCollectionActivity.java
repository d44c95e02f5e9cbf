/*
 * Lets the user reorder their favourite markets by long-press drag and save the new order.
 * initViews copies the locally stored collections into collectionItems and hands them to the
 * adapter. The drag callback in setupListeners swaps entries in that list, and setupListeners uses
 * the adapter created in initViews. Saving takes one of two paths. Without a login token, the
 * order is only stored locally. With one, the market ids go to the server, and
 * SaveCollectionCallback stores the list, posts the update event and finishes on success.
 */
package com.quarenia.trade.modules.exchange.collection;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.event.quotation.UpdateExchangeMarketCollectionListEvent;
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem;
import com.quarenia.trade.model.marketinfo.EditCollectionBody;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.CollectionStore;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EditCollectionActivity extends BaseActivity {
    @BindView(R.id.rv_collection)
    RecyclerView mRvCollection;

    private EditCollectionAdapter adapter;
    private List<CollectMarketInfoItem> collectionItems;

    /**
     * Gives the save callback the live list, so it stores the order as it is when the response
     * arrives.
     */
    static List<CollectMarketInfoItem> getCollectionItems(EditCollectionActivity activity) {
        return activity.collectionItems;
    }

    public static void jump(Context context) {
        Intent intent = new Intent(context, EditCollectionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_collection;
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.edit_collection);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRvCollection.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvCollection.setHasFixedSize(true);
        // A new list, so swaps change this activity's copy and not the list loadCollections
        // returned.
        collectionItems = new ArrayList<>();
        collectionItems.addAll(CollectionStore.loadCollections(false));

        adapter = new EditCollectionAdapter(this);
        // onMove swaps collectionItems and then notifies the adapter, so the adapter relies on
        // showing rows from this same list.
        adapter.setItems(collectionItems);
        mRvCollection.setAdapter(adapter);
    }

    @OnClick(R.id.btn_save)
    @FilterFastClick
    public void onSaveClick() {
        // Without a logged-in user the order is only stored locally
        if (!UserSession.hasToken(this)) {
            CollectionStore.saveCollections(collectionItems);
            EventBus.getDefault().post(new UpdateExchangeMarketCollectionListEvent());
            ToastUtils2.showDefault(getString(R.string.success));
            finish();
            return;
        }
        // The ids are collected in current display order, which is the order the server receives.
        List<Integer> marketIds = new ArrayList<>();
        for (int i = 0; i < collectionItems.size(); i++) {
            marketIds.add(Integer.valueOf(collectionItems.get(i).getFollowMarketId()));
        }
        // The request runs on the io scheduler and results arrive on the main thread.
        // bindUntilEvent ends the stream on DESTROY, so the callback does not run after the
        // activity is destroyed.
        ApiClient.getInstance().getApi().editCollection(new EditCollectionBody(marketIds, "spot"))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SaveCollectionCallback(this));
    }

    @Override
    protected void setupListeners() {
        // Swipe flags are 0, so swiping is disabled and onSwiped stays empty.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Drag is limited to up and down, matching the vertical list.
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // ItemTouchHelper calls onMove each time the dragged row passes a neighbour, so
                // swapping two adjacent entries matches a one-step move.
                Collections.swap(collectionItems, viewHolder.getAdapterPosition(), target.getAdapterPosition());
                adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());

                // When either row reaches or leaves position 0, both holders get bindPosition
                // again so their position-dependent display is updated.
                if (viewHolder.getAdapterPosition() == 0 || target.getAdapterPosition() == 0) {
                    EditCollectionAdapter.ViewHolder holder = (EditCollectionAdapter.ViewHolder) viewHolder;
                    holder.bindPosition(viewHolder.getAdapterPosition());

                    holder = (EditCollectionAdapter.ViewHolder) target;
                    holder.bindPosition(target.getAdapterPosition());
                }

                return true;
            }
        });
        itemTouchHelper.attachToRecyclerView(mRvCollection);
        // Hands startDrag to the adapter so it can begin a drag for a given holder, besides the
        // long-press drag.
        adapter.setDragListener(itemTouchHelper::startDrag);
    }
}
