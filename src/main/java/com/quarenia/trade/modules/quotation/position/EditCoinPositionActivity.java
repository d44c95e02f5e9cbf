/*
 * Shows the user's coin positions in a list they can reorder by dragging a handle or tapping a pin
 * icon, then saves that order. setupListeners wires the ViewModel, the ItemTouchHelper and the
 * observers, and applyTitleAndIcons starts the fetch. The loaded list is kept in coinPositionList
 * and handed to the adapter as the same object, so drags here and pins in the adapter change one
 * shared list. Saving reads that list's current order, and a successful save posts
 * UpdateCoinPositionListEvent and closes the screen.
 */
package com.quarenia.trade.modules.quotation.position;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity;
import com.quarenia.trade.databinding.ActivityEditCoinPositionBinding;
import com.quarenia.trade.event.quotation.UpdateCoinPositionListEvent;
import com.quarenia.trade.model.quotation.CoinPositionItem;
import com.quarenia.trade.play.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EditCoinPositionActivity extends BaseViewBindingActivity<ActivityEditCoinPositionBinding> {

    private PositionAdapter adapter;
    private CoinPositionViewModel viewModel;
    /**
     * Null until the first fetch succeeds; it is the same object the adapter holds, so its order
     * is the order on screen.
     */
    private List<CoinPositionItem> coinPositionList;
    /**
     * Built lazily once per activity and read outside the lock, hence volatile for the
     * double-checked locking in onSaveClick.
     */
    private volatile com.flyjingfish.android_aop_annotation.b saveClickJoinPoint;

    public static void jump(Context context) {
        Intent intent = new Intent(context, EditCoinPositionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.edit_position);
    }

    @Override
    protected void initViews() {
        super.initViews();

        binding.rvPosition.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.rvPosition.setHasFixedSize(true);
        adapter = new PositionAdapter(this);
        binding.rvPosition.setAdapter(adapter);
    }

    @Override
    protected void setupListeners() {
        // Scoped to this activity, so a recreated activity gets the same ViewModel and its
        // retained LiveData values.
        viewModel = new ViewModelProvider(this).get(CoinPositionViewModel.class);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                // A long press on any row starts a drag; the adapter's handle also starts one at
                // once on touch-down, through setDragListener.
                return true;
            }

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // Vertical drag only, with zero swipe flags, so onSwiped has nothing to handle.
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {

                // Swapping in the shared list keeps coinPositionList, and so the saved order, in
                // step with what the user sees.
                Collections.swap(coinPositionList, source.getAdapterPosition(), target.getAdapterPosition());
                adapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());

                // Only index 0 changes the pin icon's state, so the two holders are refreshed just
                // when the move involves the first row.
                if (source.getAdapterPosition() == 0 || target.getAdapterPosition() == 0) {
                    ((PositionAdapter.PositionViewHolder) source).updateTopState(source.getAdapterPosition());
                    ((PositionAdapter.PositionViewHolder) target).updateTopState(target.getAdapterPosition());
                }

                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

            }
        });
        itemTouchHelper.attachToRecyclerView(binding.rvPosition);

        // The adapter calls this on touch-down of a row's drag handle.
        adapter.setDragListener(itemTouchHelper::startDrag);

        binding.btnSave.setOnClickListener(this::onSaveButtonClick);
        viewModel.getPositionsData().observe(this, this::onPositionListLoaded);
        viewModel.getSaveResultData().observe(this, this::onSaveResult);
    }

    @Override
    protected void applyTitleAndIcons() {
        super.applyTitleAndIcons();

        // This needs viewModel, which setupListeners assigns, so that method must have run before
        // this one.
        viewModel.fetchCoinPositions(this);
    }

    private void onSaveButtonClick(View view) {
        onSaveClick();
    }

    @FilterFastClick
    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onSaveClick")
    public void onSaveClick() {
        // Routes the call through the AOP join point so that @FilterFastClick can intercept it.
        try {
            // The first click builds the join point under the instance lock and caches it; later
            // clicks skip the lock.
            if (saveClickJoinPoint == null) {
                synchronized (this) {
                    if (saveClickJoinPoint == null) {
                        com.flyjingfish.android_aop_annotation.b joinPoint = new com.flyjingfish.android_aop_annotation.b("com_quarenia_trade_modules_quotation_position_EditCoinPositionActivity$Invokee156ecbaeb8ab3c2751ff43dd0cab678",
                                EditCoinPositionActivity.class, "onSaveClick",
                                "onSaveClick$$816a871f42266d6f9896ae328539cbcd$$AndroidAOP", false, this);
                        joinPoint.h(new String[0]);
                        joinPoint.g(new Class[0]);
                        joinPoint.j(new String[0]);
                        joinPoint.k(void.class);
                        joinPoint.i(new SaveClickInvoker(), false);
                        saveClickJoinPoint = joinPoint;
                    }
                }
            }
            saveClickJoinPoint.e(null, null);
        } catch (Throwable throwable) {
            // Rethrows any Throwable as it is, checked or not, without wrapping it.
            throw rethrowUnchecked(throwable);
        }
    }

    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onSaveClick$$816a871f42266d6f9896ae328539cbcd$$AndroidAOP")
    public final void onSaveClick$$816a871f42266d6f9896ae328539cbcd$$AndroidAOP() {
        // There is nothing to save until a list has loaded.
        if (coinPositionList == null) {
            return;
        }
        // Sends the asset names in the current list order; for example, a list A, B, C after C is
        // pinned is sent as C, A, B.
        List<String> assets = new ArrayList<>();
        for (int i = 0; i < coinPositionList.size(); i++) {
            assets.add(coinPositionList.get(i).getAsset());
        }
        viewModel.saveCoinPositions(this, assets);
    }

    private void onPositionListLoaded(List<CoinPositionItem> coinPositionItems) {
        if (coinPositionItems != null) {
            coinPositionList = coinPositionItems;
            adapter.setPositions(coinPositionItems);
        }
    }

    private void onSaveResult(Boolean success) {
        // Only a true result closes the screen; on false the ViewModel has already shown a toast
        // and the user can retry.
        if (success != null && success) {
            EventBus.getDefault().post(new UpdateCoinPositionListEvent());
            finish();
        }
    }

    /**
     * T is inferred as an unchecked type at the call site, so the cast lets a checked Throwable
     * escape without a throws clause. The method never returns, and its RuntimeException return
     * type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
