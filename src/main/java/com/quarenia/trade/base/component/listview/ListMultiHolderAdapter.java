/*
 * ListView adapter that lets items with different layouts share one list. Each item reports an
 * integer type, and the ViewTypeDelegate registered for that type supplies the layout resource and
 * binds the data. getView asks ViewHolder.obtain for a holder: it reuses the recycled view's
 * tagged holder when the layout matches and inflates a new one otherwise. The holder's delegate
 * then binds the item. Changes made through the adapter's methods run under one lock and call
 * notifyDataSetChanged.
 */
package com.quarenia.trade.base.component.listview;

import android.content.Context;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽象的列表数据适配器, 允许具有不同Holder的View出现在相同的列表中
 * 通过注册{@link ViewTypeDelegate} 提供具有不同Holder和ViewType的数据绑定行为
 */
@Deprecated
public class ListMultiHolderAdapter<T extends ListMultiHolderAdapter.IListItem> extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Guards the items reference and its contents within this class. The list returned by
     * getItems, or handed to setItemList, is shared, so changes made through it bypass both this
     * lock and the change notification.
     */
    private final Object lock = new Object();
    /**
     * Adapter data
     */
    private ArrayList<T> items = new ArrayList<>();
    /**
     * 使用类型的ID映射相应的 Rule代理
     * 每一个ViewType代表一个特定的布局样式
     * 后面通过ViewTypeDelegate 来动态绑定处理不同布局数据
     */
    private final SparseArray<ViewTypeDelegate> delegates;
    /**
     * item事件监听器
     */
    private ItemEventListener eventListener;

    public ListMultiHolderAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        delegates = new SparseArray<>();
        // Only triggers a notification, since items already refers to the list created in its
        // initializer.
        setItemList(items);
    }

    /**
     * Appends in order and keeps duplicates; a null list makes addAll throw.
     */
    public void addItems(List<T> items) {
        synchronized (lock) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * A later registration for the same type replaces the earlier delegate. The delegate's item
     * type is not checked against T.
     */
    public <E extends IListItem> ListMultiHolderAdapter<T> registerDelegate(
            int itemType, ViewTypeDelegate<E> delegate) {
        delegates.put(itemType, delegate);

        return this;
    }

    public ArrayList<T> getItems() {
        synchronized (lock) {
            return items;
        }
    }

    /**
     * Throws for a type with no registered delegate, so each item type in the list needs a
     * delegate before the list is drawn. The raw stored delegate is returned through an unchecked
     * conversion.
     */
    public ViewTypeDelegate<T> getDelegate(int itemType) {
        ViewTypeDelegate delegate = delegates.get(itemType);
        if (delegate == null) {
            throw new IllegalArgumentException("Unsupport view type " + itemType);
        }

        return delegate;
    }

    @Override
    public T getItem(int position) {
        synchronized (lock) {
            return items.get(position);
        }
    }

    /**
     * Copies the given elements into the current list, so later changes to the caller's list do
     * not reach the adapter.
     */
    public void setItems(List<T> items) {
        synchronized (lock) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Adopts the caller's list object itself. A null list is accepted, and getCount then reports
     * zero.
     */
    public void setItemList(ArrayList<T> items) {
        synchronized (lock) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        int size = 0;
        synchronized (lock) {
            if (this.items != null) {
                size = items.size();
            }
        }
        return size;
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id follows the position, not the item, when data changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // ListView expects this value to lie between 0 and getViewTypeCount() minus one, so item
        // types must run from 0 to 9.
        return getItem(position).getItemType();
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {

        // Reuse is decided by layout resource, and a reused holder keeps the delegate stored when
        // it was created. Delegates that share a layout resource therefore also share recycled
        // holders.
        ViewHolder holder = ViewHolder.obtain(contentView, getDelegate(getItemViewType(position)), parent, inflater);
        // 数据绑定
        ViewTypeDelegate delegate = holder.getDelegate();
        if (delegate != null) {
            // 动态绑定数据
            delegate.bindViewHolder(context, position, getItem(position), holder, eventListener, getCount());
        }

        return ViewHolder.itemViewOf(holder);
    }

    /**
     * 默认支持 10种ViewType
     */
    @Override
    public int getViewTypeCount() {
        // Fixed at ten, however many delegates are registered.
        return 10;
    }

    public ListMultiHolderAdapter<T> setOnItemEventListener(ItemEventListener listener) {
        this.eventListener = listener;
        return this;
    }

    public static class ViewHolder {
        private final SparseArray<View> views;
        public final View itemView;
        /**
         * Holds the layout resource id the view was inflated from, not the item type; obtain
         * compares it with the delegate's resource to decide on reuse.
         */
        private final int viewType;
        private ViewTypeDelegate delegate;

        public ViewHolder(View itemView, int viewType) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
            this.viewType = viewType;
            this.views = new SparseArray<>();
        }

        static View itemViewOf(ViewHolder holder) {
            return holder.getItemView();
        }

        // 获取 ViewHolder
        public static ViewHolder obtain(
                View contentView, ViewTypeDelegate delegate, ViewGroup parent, LayoutInflater inflater) {
            ViewHolder holder = null;
            // A recycled view without a holder tag, or one inflated from another layout, is
            // replaced by a newly inflated view. For example, a view from layout A offered to a
            // delegate of layout B is discarded.
            if (contentView != null) {
                holder = (ViewHolder) contentView.getTag();
            }
            // If viewtype from layout changed
            if (holder == null || !((holder.getViewType() == delegate.provideContentViewRes()))) {
                // Inflate content view with given view type
                contentView = inflater.inflate(delegate.provideContentViewRes(), parent, false);
                holder = new ViewHolder(contentView, delegate.provideContentViewRes());
                holder.setDelegate(delegate);
                contentView.setTag(holder);
            }
            return holder;
        }

        private int getViewType() {
            return viewType;
        }

        private View getItemView() {
            return itemView;
        }

        /**
         * Caches each lookup by id. A missing view is stored as null and looked up again on the
         * next call. The cast is unchecked, so asking for the wrong view class throws where the
         * result is used.
         */
        public <E extends View> E findView(int id) {
            View v = this.views.get(id);
            if (v == null) {
                v = this.itemView.findViewById(id);
                this.views.put(id, v);
            }
            return (E) v;
        }

        public ViewTypeDelegate getDelegate() {
            return delegate;
        }

        public void setDelegate(ViewTypeDelegate delegate) {
            this.delegate = delegate;
        }

    }

    @Keep
    public interface IListItem {
        // Get list item type
        int getItemType();
    }

    public interface ItemEventListener {
        /**
         * The adapter never calls this itself. It only passes the listener into each
         * bindViewHolder call, and the listener is null if none was set.
         */
        void onItemEvent(int eventType, int position, View view, Message message);
    }

    /**
     * 支持不同ViewType, 提供数据绑定行为
     *
     * @param <I> item类型
     */
    public abstract static class ViewTypeDelegate<I extends IListItem> {

        /**
         * 数据绑定
         *
         * @param position  指定数据Item
         * @param itemData  绑定数据Item
         * @param eventType 绑定ViewType事件
         */
        public abstract void bindViewHolder(Context context, int position, I itemData,
                                            ViewHolder holder, ItemEventListener eventType, int count);

        /**
         * 提供 View 资源
         *
         * @return ContentView 的资源id
         */
        public abstract int provideContentViewRes();
    }

}
