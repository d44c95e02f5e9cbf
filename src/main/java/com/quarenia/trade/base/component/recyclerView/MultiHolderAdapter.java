/*
 * Holds one list of items under a lock and shows them in a RecyclerView, with one renderer per
 * view type. Each item's getItemType picks a renderer from the registered map. onCreateViewHolder
 * inflates that renderer's layout and stores the renderer in the holder, and each bind hands the
 * item, its position, the row count and the shared child-event listener to that stored renderer.
 * Every type an item can report must be registered before its rows are created, or creation throws
 * IllegalArgumentException.
 */
package com.quarenia.trade.base.component.recyclerView;

import android.content.Context;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持多 ViewHolder 类型的 RecyclerView Adapter，{@link ItemViewRenderer} 负责 ViewHolder 的构造和数据绑定，
 * 构造时传入一个 Context 即可。
 *
 * 使用的时候，主要是使用 {@link MultiHolderAdapter#registerViewType(int, ItemViewRenderer)}，将
 * ViewHolder 类型和对应的 ViewHolder 绑定数据的策略类进行绑定。
 */
@Deprecated
public class MultiHolderAdapter<T extends MultiHolderAdapter.IRecyclerItem> extends RecyclerView.Adapter<MultiHolderAdapter.ItemViewHolder> {
    /**
     * The live backing list: getItems returns it rather than a copy, so changes made through that
     * reference reach the adapter without any notify call.
     */
    private ArrayList<T> items = new ArrayList<>();
    private final Object lock = new Object();
    private final Context context;
    private final SparseArray<ItemViewRenderer> renderers;
    private OnChildEventListener childEventListener;

    public MultiHolderAdapter(Context context) {
        this.context = context;
        this.renderers = new SparseArray<>();
        setItemList(items);
    }

    @Override
    public int getItemCount() {
        synchronized (lock) {
            // setItemList can store null, which counts as zero rows here.
            return items != null ? items.size() : 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getItemType();
    }

    public void addItems(List<T> items) {
        synchronized (lock) {
            int size = this.items.size();
            this.items.addAll(items);
            // items here is the parameter. Example: 5 rows plus 3 new ones notifies an insert of 3
            // starting at position 5.
            notifyItemRangeInserted(size, items.size());
        }
    }

    /**
     * 若是 2 个 item 都有相同的 {@link IRecyclerItem#getItemType()}，那么第 2 个注册的绑定策略将会
     * 覆盖掉第 1 个
     */
    public <E extends IRecyclerItem> MultiHolderAdapter<T> registerViewType(int viewType,
                                                                            ItemViewRenderer<E> renderer) {
        renderers.put(viewType, renderer);
        return this;
    }

    public ArrayList<T> getItems() {
        synchronized (lock) {
            return items;
        }
    }

    public ItemViewRenderer<T> getRenderer(int viewType) {
        ItemViewRenderer renderer = renderers.get(viewType);
        if (renderer == null) {
            throw new IllegalArgumentException("Unsupport view type " + viewType);
        }
        return renderer;
    }

    public T getItem(int position) {
        synchronized (lock) {
            return items.get(position);
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ItemViewRenderer renderer = holder.getRenderer();
        if (renderer != null) {
            // The row count is passed along so a renderer can compare the position against it.
            renderer.bind(context, position, getItem(position), holder, childEventListener, getItemCount());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is read, and only if it is an Integer; any other payload leaves
        // the row as it was. Example: notifyItemChanged(3, 2) calls bindPayload for row 3 with 2,
        // and the default bindPayload draws nothing.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            ItemViewRenderer renderer = holder.getRenderer();
            Object payload = payloads.get(0);
            if (renderer != null && payload instanceof Integer) {
                Integer payloadType = (Integer) payload;
                renderer.bindPayload(context, position, getItem(position), holder, childEventListener, getItemCount(), payloadType);
            }
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewRenderer<T> renderer = getRenderer(viewType);
        // Storing the renderer in the holder saves a lookup on every bind.
        ItemViewHolder holder = ItemViewHolder.create(context, parent, renderer.getLayoutResId());
        holder.setRenderer(renderer);
        return holder;
    }

    @Override
    public void onViewRecycled(ItemViewHolder holder) {
        holder.getRenderer();
        super.onViewRecycled(holder);
    }

    public void setItems(List<T> items) {
        synchronized (lock) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void removeLastItem() {
        synchronized (lock) {
            // On an empty list removeIndex is -1 and nothing happens.
            int removeIndex = items.size() - 1;
            if (removeIndex >= 0 && removeIndex < items.size()) {
                items.remove(removeIndex);
                notifyItemRemoved(removeIndex);
            }
        }
    }

    public void clearItems() {
        synchronized (lock) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * The constructor passes its own new list here; later calls make the adapter share the
     * caller's list itself, not a copy.
     */
    public void setItemList(ArrayList<T> items) {
        synchronized (lock) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    public MultiHolderAdapter<T> setChildEventListener(OnChildEventListener childEventListener) {
        this.childEventListener = childEventListener;
        return this;
    }

    public static abstract class ItemViewRenderer<I extends IRecyclerItem> {
        /**
         * 将某一个 item 的数据绑定到 ViewHolder 上
         */
        public abstract void bind(Context context, int position, I item, MultiHolderAdapter.ItemViewHolder holder,
                                  OnChildEventListener childEventListener, int size);

        /**
         * Does nothing by default, so a renderer that ignores payloads leaves the view unchanged
         * on partial updates.
         */
        public void bindPayload(Context context, int position, I item, MultiHolderAdapter.ItemViewHolder holder,
                                OnChildEventListener childEventListener, int size, Integer payloadType) {
        }

        public abstract int getLayoutResId();
    }

    @Keep
    public interface IRecyclerItem {
        /**
         * @return item 的 view type，用于查找对应的 {@link ItemViewRenderer}
         */
        int getItemType();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();
        private MultiHolderAdapter.ItemViewRenderer renderer;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public static ItemViewHolder create(Context context, ViewGroup parent, int layoutResId) {
            View itemView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
            return new ItemViewHolder(itemView);
        }

        /**
         * Caches views by id per holder, so later binds skip findViewById; an id that is not found
         * stores null and is searched again next time. The cast is unchecked, so a wrong target
         * type throws ClassCastException where the result is assigned.
         */
        public <E extends View> E findView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (E) view;
        }

        public ItemViewRenderer getRenderer() {
            return renderer;
        }

        public void setRenderer(ItemViewRenderer renderer) {
            this.renderer = renderer;
        }
    }

    public interface OnChildEventListener {
        void onChildEvent(int eventType, int childViewId, View childView, Message msg);
    }
}
