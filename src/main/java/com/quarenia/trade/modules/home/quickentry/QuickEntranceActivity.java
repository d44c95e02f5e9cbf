/*
 * Shows quick-entrance shortcuts in type groups, above a four-column grid of up to eight chosen
 * entries that the user can rearrange. loadEntrances reads the cache, buildTypeGroups sorts items
 * into groups and flags the selected ones, and restoreSelectedItems builds the grid from those
 * groups. The edit button enters edit mode, which pads the grid with empty slots. In edit mode the
 * user adds entries from the list, removes them from the grid, or drags them within it. Cancel
 * rebuilds the grid from saved state; Finish commits the working flags and saveSelection sends the
 * order to the cache, the server and an event. selectedItems, typeItems and customizedCount are
 * shared across these steps, and loadEntrances needs typeList and recyclerHelper, which initViews
 * builds.
 */
package com.quarenia.trade.modules.home.quickentry;

import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.trade.base.component.activity.BaseViewBindingActivity;
import com.quarenia.trade.base.component.wrapper.pullrefreshview.SwipeRefreshWrapper;
import com.quarenia.trade.base.component.dialog.DialogUtil;
import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.base.component.listview.ListViewBuilder;
import com.quarenia.trade.base.component.listview.ListViewWrapper;
import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.quarenia.trade.base.component.recyclerView.RecyclerViewBuilder;
import com.quarenia.trade.base.component.recyclerView.RecyclerViewWrapper;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.databinding.ActivityQuickEntracesBinding;
import com.quarenia.trade.event.account.LoginEvent;
import com.quarenia.trade.event.account.LogoutEvent;
import com.quarenia.trade.event.account.QuickEntranceEvent;
import com.quarenia.trade.model.common.QuickEntranceBody;
import com.quarenia.trade.model.common.QuickEntranceEditItem;
import com.quarenia.trade.model.common.QuickEntranceItem;
import com.quarenia.trade.model.common.QuickEntranceTypeItem;
import com.quarenia.trade.modules.account.login.LoginActivity;
import com.quarenia.trade.modules.home.binder.QuickEntranceEditBinder;
import com.quarenia.trade.modules.home.binder.QuickEntranceTypeBinder;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.ComponentStateUtils;
import com.quarenia.trade.utils.DeepLinkRouter;
import com.quarenia.trade.utils.DeviceUtils;
import com.quarenia.trade.utils.Logger;
import com.quarenia.trade.utils.QuickEntranceCache;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.uicommon.utils.ClickThrottle;
import com.quarenia.uicommon.utils.DensityUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuickEntranceActivity extends BaseViewBindingActivity<ActivityQuickEntracesBinding> {
    private static final String TAG = "QuickEntranceActivity";

    /**
     * Grid capacity counting the lead entry, so at most seven other entries fit; customizedCount
     * is compared against maxCount - 1.
     */
    private final int maxCount = 8;
    /**
     * Number of grid entries other than the lead one. It is set on entering edit mode as
     * selectedItems.size() - 1 and moves by one on each add or remove; dragging also uses it as
     * the last allowed target index.
     */
    private int customizedCount;
    /**
     * Grid contents, held as clones of the list's edit items; in edit mode it is padded with
     * placeholder items whose data is null. It is not final because fillPlaceholders can replace
     * it with a sublist.
     */
    private List<QuickEntranceEditItem> selectedItems = new ArrayList<>();
    /**
     * Groups shown in the list; their edit items carry the customize and customizeEdit flags that
     * drive add and remove state.
     */
    private final List<QuickEntranceTypeItem> typeItems = new ArrayList<>();
    private List<QuickEntranceItem> serverItems;
    private ListViewWrapper<QuickEntranceTypeItem> typeList;
    private RecyclerViewWrapper<QuickEntranceEditItem> recyclerHelper;
    private MultiHolderAdapter<QuickEntranceEditItem> editAdapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Saved entry order read from QuickEntranceCache; a non-empty list means a user order exists
     * and overrides server defaults.
     */
    private List<Long> selectedIds = new ArrayList<>();

    @Override
    protected int getTitleRes() {
        return R.string.new_entrances_type_service;
    }

    /**
     * Order matters: selectedIds must be loaded before buildTypeGroups, which uses it to flag
     * selection, and restoreSelectedItems reads the typeItems built just before it.
     */
    public void loadEntrances() {
        selectedIds = QuickEntranceCache.getSortList();
        serverItems = QuickEntranceCache.getItemList();
        buildTypeGroups(serverItems);
        restoreSelectedItems();
        typeList.setData(typeItems);
        recyclerHelper.setData(selectedItems);
    }

    /**
     * Sends the order on the io scheduler and ignores both success and failure; bindUntilEvent
     * ends the subscription when the activity is destroyed. The cache is updated by saveSelection
     * whatever the outcome.
     */
    public void postEntranceSort(QuickEntranceBody body) {
        ApiClient.getInstance().getApi().postNewEntrancesSort(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(new CommonObserver<HttpResult<Void>>() {
                @Override
                public void onSuccess(HttpResult<Void> response) {
                    // no-op
                }

                @Override
                public void onFailure(ResponseError error) {
                    // no-op
                }
            });
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Finish label and close icon stay hidden until setEditMode(true, ...) shows them.
        binding.actionBar.tvLabelRight.setText(R.string.finish);
        binding.actionBar.tvLabelRight.setVisibility(View.GONE);
        binding.actionBar.ivClose.setVisibility(View.GONE);
        ListMultiHolderAdapter<QuickEntranceTypeItem> adapter = new ListMultiHolderAdapter<>(this);
        // View type 1 renders a type group row; its item events reach onListItemClick.
        adapter.registerDelegate(1, new QuickEntranceTypeBinder())
            .setOnItemEventListener(createListItemClickListener());
        ListViewBuilder<QuickEntranceTypeItem> builder =
            new ListViewBuilder<QuickEntranceTypeItem>(binding.lvFunctions)
                .setAdapter(adapter);
        // The screen's pull-to-refresh is the base layout's, when it has one.
        if (mSwipeRefreshLayout != null) {
            builder.setPullRefreshView(new SwipeRefreshWrapper(mSwipeRefreshLayout));
        }
        typeList = builder.build();
        editAdapter = new MultiHolderAdapter<>(this);
        // View type 0 renders one grid cell; its child events reach onEditItemClick.
        editAdapter.registerViewType(0, new QuickEntranceEditBinder())
            .setChildEventListener(createEditItemClickListener());
        // Four columns, so the eight slots fill two rows.
        RecyclerViewBuilder<QuickEntranceEditItem> builder2 =
            new RecyclerViewBuilder<QuickEntranceEditItem>(binding.rvCustomize)
                .setLayoutManager(new GridLayoutManager(this, 4))
                .setAdapter(editAdapter);
        recyclerHelper = builder2.build();
    }

    private MultiHolderAdapter.OnChildEventListener createEditItemClickListener() {
        return this::onEditItemClick;
    }

    private ListMultiHolderAdapter.ItemEventListener createListItemClickListener() {
        return this::onListItemClick;
    }

    /**
     * Clones the list item so the grid entry has flags of its own. The lead entry (first and
     * default) goes to index 0 and is locked with canCustomizeEdit false; all others are appended.
     * A null source is ignored.
     */
    private void addCustomItem(QuickEntranceEditItem source) {
        if (source == null) {
            return;
        }
        QuickEntranceEditItem customized = source.clone();
        customized.setCustomize(true);
        customized.setEdit(false);
        if (source.getData().isFirst() && source.getData().isDefault()) {
            customized.setCanCustomizeEdit(false);
            selectedItems.add(0, customized);
        } else {
            selectedItems.add(customized);
        }
    }

    /**
     * Pads the grid to maxCount with placeholder items whose data is null; for example, 3 entries
     * gain 5 placeholders. At maxCount or more, it keeps only the first eight, as a subList view
     * of the old list.
     */
    private void fillPlaceholders() {
        int size = selectedItems.size();
        if (size < maxCount) {
            for (int i = 0; i < maxCount - size; i++) {
                QuickEntranceEditItem item = new QuickEntranceEditItem(null, true);
                selectedItems.add(item);
            }
        } else {
            selectedItems = selectedItems.subList(0, maxCount);
        }
    }

    /**
     * Picks one of two sources: the saved id order when one exists and
     * UserSession.isDemoTradingEnabled() is true, otherwise the server's default items. If neither
     * applies, the grid stays empty.
     */
    private void restoreSelectedItems() {
        selectedItems.clear();
        if (!selectedIds.isEmpty() && UserSession.isDemoTradingEnabled()) {
            // Walks ids in saved order so the grid follows it; the break leaves only the inner
            // loop, so later groups are still searched for the same id.
            for (Long id : selectedIds) {
                for (QuickEntranceTypeItem typeItem : typeItems) {
                    for (QuickEntranceEditItem item : typeItem.getList()) {
                        if (id == item.getData().getId()) {
                            addCustomItem(item);
                            break;
                        }
                    }
                }
            }
        } else if (serverItems != null && !serverItems.isEmpty()) {
            // Default items are keyed by id, then added in the order of the server list rather
            // than by group order.
            Map<Long, QuickEntranceEditItem> defaults = new HashMap<>();
            for (QuickEntranceTypeItem typeItem : typeItems) {
                for (QuickEntranceEditItem item : typeItem.getList()) {
                    if (item.getData().isDefault()) {
                        defaults.put(item.getData().getId(), item);
                    }
                }
            }
            for (QuickEntranceItem item : serverItems) {
                if (defaults.containsKey(item.getId())) {
                    addCustomItem(defaults.get(item.getId()));
                }
            }
        }
        // Ensure the fixed first entry leads the selection
        if (!selectedItems.isEmpty()
            && !(selectedItems.get(0).getData().isFirst()
            && selectedItems.get(0).getData().isDefault())) {
            // saveSelection never stores the lead entry's id, so the saved-order path relies on
            // this step to add it; addCustomItem puts it at index 0. An empty selection gets no
            // lead entry.
            for (QuickEntranceTypeItem typeItem : typeItems) {
                for (QuickEntranceEditItem item : typeItem.getList()) {
                    if (item.getData().isFirst() && item.getData().isDefault()) {
                        addCustomItem(item);
                        break;
                    }
                }
            }
        }
    }

    /**
     * edit true enters edit mode. With edit false, applyACustomSelection true means Finish and
     * false means Cancel. customize holds the committed state and customizeEdit the working state.
     */
    private void setEditMode(boolean edit, boolean applyACustomSelection) {
        if (edit) {
            binding.ivEdit.setVisibility(View.GONE);
            binding.tvDrag.setVisibility(View.VISIBLE);
            binding.actionBar.ivClose.setVisibility(View.VISIBLE);
            binding.actionBar.tvLabelRight.setVisibility(View.VISIBLE);
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setEnabled(false);
            }
            binding.llCustomizeLayout.setBackgroundResource(R.drawable.shape_round_solid_r12);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.llCustomizeLayout.getLayoutParams();
            // Edit mode shows the grid as a card with 16/12/16/24 dp margins and 12 dp bottom
            // padding.
            layoutParams.setMargins(DensityUtils.dp2px(16.0F), DensityUtils.dp2px(12.0F), DensityUtils.dp2px(16.0F), DensityUtils.dp2px(24.0F));
            binding.llCustomizeLayout.setLayoutParams(layoutParams);
            binding.llCustomizeLayout.setPadding(0, 0, 0, DensityUtils.dp2px(12.0F));
        } else {
            binding.ivEdit.setVisibility(View.VISIBLE);
            binding.tvDrag.setVisibility(View.GONE);
            binding.actionBar.ivClose.setVisibility(View.GONE);
            binding.actionBar.tvLabelRight.setVisibility(View.GONE);
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setEnabled(true);
            }
            LinearLayout.LayoutParams listParams = (LinearLayout.LayoutParams) binding.llCustomizeLayout.getLayoutParams();
            listParams.setMargins(0, 0, 0, DensityUtils.dp2px(16.0F));
            binding.llCustomizeLayout.setBackground(null);
            binding.llCustomizeLayout.setPadding(0, 0, 0, 0);
        }
        for (QuickEntranceTypeItem typeItem : typeItems) {
            for (QuickEntranceEditItem item : typeItem.getList()) {
                item.setEdit(edit);
                // Finish copies the working flag into the committed one. Entering edit mode and
                // Cancel copy committed into working, so unsaved adds and removals are discarded.
                if (applyACustomSelection) {
                    item.setCustomize(item.isCustomizeEdit());
                } else {
                    item.setCustomizeEdit(item.isCustomize());
                }
            }
        }
        if (edit) {
            // Excludes the lead slot: a lead entry plus 4 others gives 4, then placeholders fill
            // to eight.
            customizedCount = selectedItems.size() - 1;
            fillPlaceholders();
            for (int i = 0; i < selectedItems.size(); i++) {
                selectedItems.get(i).setEdit(true);
                selectedItems.get(i).setCustomizeEdit(selectedItems.get(i).isCustomize());
            }
            // With seven non-lead entries already chosen, every list item is locked against
            // adding.
            setAllCanCustomizeEdit(customizedCount < maxCount - 1);
        } else if (applyACustomSelection) {
            // Finish: placeholders are dropped and each remaining grid entry commits its working
            // flag.
            Iterator<QuickEntranceEditItem> iterator = selectedItems.iterator();
            while (iterator.hasNext()) {
                QuickEntranceEditItem item = iterator.next();
                item.setEdit(false);
                if (item.getData() == null) {
                    iterator.remove();
                } else {
                    item.setCustomize(item.isCustomizeEdit());
                }
            }
        } else {
            // Cancel rebuilds the grid from the saved ids or the server defaults, discarding adds,
            // removals and drag order.
            restoreSelectedItems();
        }
        recyclerHelper.setData(selectedItems);
        typeList.setData(typeItems);
    }

    /**
     * Group order is fixed by the eight names added below. An item joins the group whose name
     * equals its entranceType; an item matching none is dropped.
     */
    private void buildTypeGroups(List<QuickEntranceItem> items) {
        typeItems.clear();
        typeItems.add(new QuickEntranceTypeItem("FREQUENTLY"));
        typeItems.add(new QuickEntranceTypeItem("DEAL"));
        typeItems.add(new QuickEntranceTypeItem("ASSET"));
        typeItems.add(new QuickEntranceTypeItem("FINANCE"));
        typeItems.add(new QuickEntranceTypeItem("ACTIVATE"));
        typeItems.add(new QuickEntranceTypeItem("SERVICE"));
        typeItems.add(new QuickEntranceTypeItem("SUPPORT"));
        typeItems.add(new QuickEntranceTypeItem("OTHER"));
        for (QuickEntranceItem item : items) {
            for (int i = 0; i < typeItems.size(); i++) {
                if (typeItems.get(i).getType().equals(item.getEntranceType())) {
                    boolean selected = item.isFirst() && item.isDefault();
                    // A saved order takes precedence, and the lead entry is always selected. Without
                    // one, the server default flag marks the item as selected.
                    if (selectedIds.size() > 0) {
                        for (Long id : selectedIds) {
                            if (id == item.getId()) {
                                selected = true;
                                break;
                            }
                        }
                    } else {
                        selected = item.isDefault();
                    }
                    // The selected flag computed above is passed to the new edit item.
                    QuickEntranceEditItem editItem = new QuickEntranceEditItem(item, selected);
                    typeItems.get(i).addData(editItem);
                }
            }
        }
        // Removes groups that received no items, so the list shows only populated groups.
        Iterator<QuickEntranceTypeItem> iterator = typeItems.iterator();
        while (iterator.hasNext()) {
            QuickEntranceTypeItem item = iterator.next();
            if (item.getList() == null || item.getList().isEmpty()) {
                iterator.remove();
            }
        }
    }

    // cmd 0: open the entry, 1: remove it from the selection, 2: start dragging it
    private void onEditItemClick(int pos, int cmd, View view, Message msg) {
        switch (cmd) {
            case 0: {
                // Fast repeated taps are dropped before routing to the entry's jump URI.
                if (DeviceUtils.isFastClick()) {
                    return;
                }
                QuickEntranceEditItem item = (QuickEntranceEditItem) msg.obj;
                DeepLinkRouter.route(this, item.getData().getJumpUri());
                break;
            }
            case 1: {
                if (DeviceUtils.isFastClick()) {
                    return;
                }
                QuickEntranceEditItem item = (QuickEntranceEditItem) msg.obj;
                // Placeholder cells have null data, so taps on them do nothing.
                if (item == null || item.getData() == null) {
                    return;
                }
                // Clears the working flag on the matching list item, matched by group type and
                // then id, so it can be added again.
                for (QuickEntranceTypeItem typeItem : typeItems) {
                    if (typeItem.getType().equals(item.getData().getEntranceType())) {
                        for (QuickEntranceEditItem editItem : typeItem.getList()) {
                            if (editItem.getData().getId() == item.getData().getId()) {
                                editItem.setCustomizeEdit(false);
                            }
                        }
                    }
                }
                // Removal is by object; fillPlaceholders then appends one placeholder, keeping
                // eight slots.
                selectedItems.remove(item);
                fillPlaceholders();
                // Checked before the decrement: going from 7 to 6 unlocks adding on every list
                // item.
                if (customizedCount == maxCount - 1) {
                    setAllCanCustomizeEdit(true);
                }
                customizedCount--;
                recyclerHelper.setData(selectedItems);
                typeList.setData(typeItems);
                break;
            }
            case 2:
                // Drag starts only through this command, because long-press drag is turned off in
                // the touch callback.
                MultiHolderAdapter.ItemViewHolder holder = (MultiHolderAdapter.ItemViewHolder) msg.obj;
                itemTouchHelper.startDrag(holder);
                break;
            default:
                break;
        }
    }

    // cmd 0: open the entry, 1: add it to the first empty slot
    private void onListItemClick(int pos, int cmd, View view, Message msg) {
        switch (cmd) {
            case 0: {
                if (DeviceUtils.isFastClick()) {
                    return;
                }
                QuickEntranceEditItem item = (QuickEntranceEditItem) msg.obj;
                if (item == null || item.getData() == null) {
                    return;
                }
                // Withdraw entries show a prompt instead of navigating while
                // UserSession.isDemoTradingEnabled() is true and UserSession.hasAnyVerification()
                // is false.
                if (item.getData().getJumpUri().endsWith("withdraw")
                    && UserSession.isDemoTradingEnabled()
                    && !UserSession.hasAnyVerification()) {
                    DialogUtil.showPrompt(this);
                } else {
                    DeepLinkRouter.route(this, item.getData().getJumpUri());
                }
                break;
            }
            case 1: {
                if (DeviceUtils.isFastClick()) {
                    return;
                }
                QuickEntranceEditItem item = (QuickEntranceEditItem) msg.obj;
                // Items already in the grid, which have the working flag set, are ignored.
                if (item == null || item.getData() == null || item.isCustomizeEdit()) {
                    return;
                }
                // Fills the first placeholder with a clone; if there is none, as outside edit
                // mode, nothing changes.
                for (int i = 0; i < selectedItems.size(); i++) {
                    if (selectedItems.get(i).getData() == null) {
                        item.setCustomizeEdit(true);
                        selectedItems.set(i, item.clone());
                        customizedCount++;
                        // Reaching seven non-lead entries, for example 6 becoming 7, locks adding
                        // on all list items.
                        if (customizedCount == maxCount - 1) {
                            setAllCanCustomizeEdit(false);
                        }
                        recyclerHelper.setData(selectedItems);
                        typeList.setData(typeItems);
                        break;
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Events arriving after the activity is gone are ignored; otherwise applyTitleAndIcons
        // reloads the entrances.
        if (!ComponentStateUtils.isActivityAlive(this)) {
            return;
        }
        applyTitleAndIcons();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        if (!ComponentStateUtils.isActivityAlive(this)) {
            return;
        }
        applyTitleAndIcons();
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // Subscribes to login and logout events so the screen reloads its entrances.
        EventBus.getDefault().register(this);
        binding.ivEdit.setOnClickListener(this::onEditButtonClick);
        binding.actionBar.ivClose.setOnClickListener(this::onCancelButtonClick);
        binding.actionBar.tvLabelRight.setOnClickListener(this::onFinishButtonClick);
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(
                RecyclerView recyclerView,
                RecyclerView.ViewHolder viewHolder
            ) {
                // Cells can be dragged in all four directions; swipe flags are 0, so swiping is
                // off.
                return ItemTouchHelper.Callback.makeMovementFlags(
                    ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0
                );
            }

            @Override
            public boolean onMove(
                RecyclerView recyclerView,
                RecyclerView.ViewHolder viewHolder,
                RecyclerView.ViewHolder target
            ) {
                // The target is clamped to customizedCount so an entry cannot land among trailing
                // placeholders; with 3 entries the highest index is 3. Index 0 holding the lead
                // entry is pushed to 1, keeping the lead entry first.
                int targetIndex = Math.min(target.getAbsoluteAdapterPosition(), customizedCount);
                if (targetIndex == 0
                    && selectedItems.get(targetIndex).getData().isFirst()
                    && selectedItems.get(targetIndex).getData().isDefault()) {
                    targetIndex = 1;
                }
                Logger.logDebug(TAG, "targetIndex " + targetIndex);
                int sourceIndex = viewHolder.getAbsoluteAdapterPosition();
                // The entry is removed and reinserted, or appended when the target is past the
                // end.
                QuickEntranceEditItem item = selectedItems.remove(sourceIndex);
                if (targetIndex >= selectedItems.size()) {
                    selectedItems.add(item);
                } else {
                    selectedItems.add(targetIndex, item);
                }
                // Tells the adapter about the move so it animates it without a full rebind.
                editAdapter.notifyItemMoved(sourceIndex, targetIndex);
                return true;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        });
        itemTouchHelper.attachToRecyclerView(binding.rvCustomize);
    }

    private void onEditButtonClick(View view) {
        if (ClickThrottle.checkViewRapidClick(view)) {
            return;
        }
        // Edit mode needs UserSession.isDemoTradingEnabled() to be true; otherwise the login
        // screen opens instead.
        if (!UserSession.isDemoTradingEnabled()) {
            LoginActivity.jump(this);
            return;
        }
        setEditMode(true, false);
    }

    private void onCancelButtonClick(View view) {
        if (ClickThrottle.checkViewRapidClick(view)) {
            return;
        }
        setEditMode(false, false);
    }

    private void onFinishButtonClick(View view) {
        if (ClickThrottle.checkViewRapidClick(view)) {
            return;
        }
        // setEditMode runs first so placeholders are stripped; saveSelection then reads getData()
        // from every grid entry.
        setEditMode(false, true);
        saveSelection();
    }

    /**
     * Skips the lead entry, because restoreSelectedItems adds it back, and caps the lists at
     * maxCount. The same ids go to the server, the cache, and a QuickEntranceEvent carrying the
     * entries in grid order.
     */
    private void saveSelection() {
        selectedIds.clear();
        List<QuickEntranceItem> selectedChosenItems = new ArrayList<>();
        for (QuickEntranceEditItem item : selectedItems) {
            if (item.getData().isFirst() && item.getData().isDefault()) {
                continue;
            }
            selectedIds.add(item.getData().getId());
            selectedChosenItems.add(item.getData());
        }
        if (selectedIds.size() > maxCount) {
            selectedIds = selectedIds.subList(0, maxCount);
            selectedChosenItems = selectedChosenItems.subList(0, maxCount);
        }
        QuickEntranceBody body = new QuickEntranceBody(selectedIds);
        postEntranceSort(body);
        QuickEntranceCache.setSortList(selectedIds);
        EventBus.getDefault().post(new QuickEntranceEvent(selectedChosenItems));
    }

    /**
     * Sets canCustomizeEdit on every list item to lock or unlock adding.
     */
    private void setAllCanCustomizeEdit(boolean enabled) {
        for (QuickEntranceTypeItem item : typeItems) {
            for (QuickEntranceEditItem editItem : item.getList()) {
                editItem.setCanCustomizeEdit(enabled);
            }
        }
    }

    @Override
    protected void applyTitleAndIcons() {
        super.applyTitleAndIcons();
        // Reloads the entrances from the cache each time the title and icons are applied,
        // including after login or logout.
        loadEntrances();
    }
}
