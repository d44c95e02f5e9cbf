/*
 * Lets the user reorder their perpetual contract or demo trading collections by dragging rows,
 * then saves the order. The transaction type from the start intent picks which local store is
 * loaded and saved. Two parallel lists are swapped together on every move; with a token the save
 * button sends the saved list's market ids to the server and a callback writes the local store
 * after success, while without a token the list is written locally at once.
 */
package com.quarenia.trade.modules.perpetual.collection;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem;
import com.quarenia.trade.model.marketinfo.EditCollectionBody;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.CollectMarketUtil;
import com.quarenia.trade.utils.HttpRequestUtils;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.uicommon.utils.toast.ToastUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EditPerpetualCollectionActivity extends BaseActivity {

    @BindView(R.id.rv_collection)
    RecyclerView mRvCollection;

    private EditPerpetualCollectionAdapter adapter;
    /**
     * allCollections and savedCollections are separate lists swapped at the same positions; only
     * savedCollections is read when saving.
     */
    private List<CollectMarketInfoItem> allCollections;
    private List<CollectMarketInfoItem> savedCollections;
    /**
     * 3 selects the demo store and demo endpoint; any other value uses the contract ones.
     */
    private int transactionType;

    /**
     * Package-level accessor the two save callbacks use to read the list at reply time.
     */
    static List<CollectMarketInfoItem> getSavedCollections(EditPerpetualCollectionActivity activity) {
        return activity.savedCollections;
    }

    public static void start(Context context, int transactionType) {
        Intent intent = new Intent(context, EditPerpetualCollectionActivity.class);
        intent.putExtra("transaction_type", transactionType);
        context.startActivity(intent);
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.edit_collection);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_perpetual_collection;
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
        // Defaults to 1 when the extra is absent, which takes the contract path since only 3
        // selects demo.
        transactionType = intent.getIntExtra("transaction_type", 1);
    }

    @Override
    protected void initViews() {
        super.initViews();

        mRvCollection.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRvCollection.setHasFixedSize(true);
        // Each list is its own ArrayList, so swapping one does not reorder the other.
        allCollections = new ArrayList<>();
        savedCollections = new ArrayList<>();
        // transaction type 3 is demo trading
        if (transactionType == 3) {
            allCollections.addAll(CollectMarketUtil.loadDemoCollections(false));
            savedCollections.addAll(CollectMarketUtil.loadDemoCollections(false));
        } else {
            allCollections.addAll(CollectMarketUtil.loadContractCollections(false));
            savedCollections.addAll(CollectMarketUtil.loadContractCollections(false));
        }
        adapter = new EditPerpetualCollectionAdapter(this, transactionType);
        adapter.setData(allCollections, savedCollections);
        mRvCollection.setAdapter(adapter);
    }

    @Override
    protected void setupListeners() {
        ItemTouchHelper mDragHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                // Both lists are swapped at the same positions before notifying, keeping them in
                // step so the saved order matches what the user sees.
                Collections.swap(allCollections, source.getAdapterPosition(), target.getAdapterPosition());
                Collections.swap(savedCollections, source.getAdapterPosition(), target.getAdapterPosition());
                adapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
                // Only a move that involves the first row refreshes both holders' top buttons,
                // each with its holder's current adapter position.
                if (source.getAdapterPosition() == 0 || target.getAdapterPosition() == 0) {
                    ((EditPerpetualCollectionAdapter.ViewHolder) source).updateTopButton(source.getAdapterPosition());
                    ((EditPerpetualCollectionAdapter.ViewHolder) target).updateTopButton(target.getAdapterPosition());
                }
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                //do nothing
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Allows only vertical dragging; swipe flags are 0, so onSwiped is never
                // triggered.
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }
        });
        mDragHelper.attachToRecyclerView(mRvCollection);
        // Gives the adapter a way to start a drag on a holder besides the long press enabled
        // above.
        adapter.setDragListener(viewHolder -> mDragHelper.startDrag(viewHolder));
    }

    @SuppressWarnings("unused")
    @FilterFastClick
    @OnClick({R.id.btn_save})
    public void onSaveClick() {
        // With a token the order goes to the server and the local store is written by the callback
        // on success; without one it is written locally at once.
        if (UserSession.hasToken(this)) {
            List<Integer> marketIdToBeSaved = new ArrayList<>();
            // Ids are collected in savedCollections order, so the request carries the order left
            // by dragging.
            for (int i = 0; i < savedCollections.size(); i++) {
                CollectMarketInfoItem collectMarketInfoItem = savedCollections.get(i);
                marketIdToBeSaved.add(Integer.valueOf(collectMarketInfoItem.getFollowMarketId()));
            }
            // Both requests use the same body with business type "perpetual"; only the endpoint
            // and callback differ by type.
            if (transactionType == 3) {
                HttpRequestUtils.subscribeUntilDestroy(this, HttpRequestUtils.getApiService()
                        .editDemoTradingCollection(new EditCollectionBody(marketIdToBeSaved, getBusinessType())), new EditCollectionDemoCallback(this));
            } else {
                HttpRequestUtils.subscribeUntilDestroy(this, HttpRequestUtils.getApiService()
                        .editCollection(new EditCollectionBody(marketIdToBeSaved, getBusinessType())), new EditCollectionCallback(this));
            }

        } else {
            if (transactionType == 3) {
                CollectMarketUtil.setDemoCollections(savedCollections);
            } else {
                CollectMarketUtil.setContractCollections(savedCollections);
            }
            ToastUtils2.showNotice(getString(R.string.edit_collection_success));
            finish();
        }
    }

    private String getBusinessType() {
        return "perpetual";
    }
}
