/*
 * RecyclerView that shows choices and keeps their selection in single mode, unlimited multi mode,
 * or multi mode capped by a first-in-first-out queue. Styling comes from XML attributes read once
 * at construction; setData then builds the beans, an anonymous SelectorCommonAdapter and a Flexbox
 * or grid layout manager, and passes the item count to the spacing decoration. Clicks go through
 * setSelectPosition, which updates beans, reports changes to the SelectorItemCallback and rebinds
 * every row. setMaxCount must run before setData for defaults to count against the cap, and
 * setSelect or setSelectPosition only after setData, since they read items, listener and adapter.
 */
package com.quarenia.trade.widget.selecor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.trade.model.common.SelectorCommonBean;
import com.quarenia.trade.play.R;
import com.quarenia.uicommon.extension.FontWeight;
import com.quarenia.uicommon.extension.TextViewExtKt;
import com.quarenia.uicommon.utils.DensityUtils;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * 通用Recycler选择框
 */
public class SelectorCommonView<T> extends RecyclerView {

    //选择框内容构建的回调
    private SelectorItemCallback<T> listener;
    //全部选项的数据
    private List<SelectorCommonBean<T>> items;
    //记录选中项目的队列
    private Queue<Integer> selectedQueue;
    //选择框适配器
    private SelectorCommonAdapter<T> adapter;
    /**
     * Read by setSelectPosition on every click, so setTypeChoice takes effect immediately; 1
     * clears all other items, 2 toggles.
     */
    private int selectMode = 1;
    private int textSize;
    /**
     * A color resource id, not a color value; it is resolved to a ColorStateList so a selector
     * resource can follow the label's selected state.
     */
    private int textColor;
    /**
     * mediumFont switches between medium and normal weight per selection only when bold is false;
     * bold is applied once per holder.
     */
    private boolean mediumFont;
    private boolean bold;
    /**
     * itemWidth and itemHeight size the select icon; itemSpacing widens it and is returned as
     * right padding.
     */
    private int itemWidth;
    private int itemHeight;
    private int itemSpacing;
    /**
     * Drawable resource used as item background and as the base of tinted backgrounds; -1 means
     * none.
     */
    private int selectedBackground;
    /**
     * The -1 defaults are opaque white as color ints, so hasNormalTint and hasSelectedTint record
     * whether the attribute was given and gate tinting.
     */
    private int normalTint;
    private int selectedTint;
    private boolean hasNormalTint;
    private boolean hasSelectedTint;
    private Context context;
    /**
     * Applied to every item view in initViewHolder, not to this RecyclerView.
     */
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    /**
     * -1 leaves the label's line count alone; any other value also ellipsizes at the end.
     */
    private int maxLines;
    /**
     * Grid column count and divisor in SpacingItemDecoration; must be at least 1, since
     * GridLayoutManager rejects less and the decoration takes positions modulo it.
     */
    private int spanCount;
    private int horizontalGap;
    private int verticalGap;
    /**
     * Chooses a wrapping FlexboxLayoutManager instead of a grid and changes how item widths and
     * offsets are set.
     */
    private boolean flexLayout;
    /**
     * Hold the most recently created tinted backgrounds; each bind creates new ones, so they
     * belong to no particular item.
     */
    private Drawable normalDrawable;
    private Drawable selectedDrawable;
    /**
     * Created once with the construction-time spanCount; setData refreshes its item count.
     */
    private SpacingItemDecoration itemDecoration;

    public SelectorCommonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectorCommonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Reads each attribute by its index in the SelectorCommonView styleable, with pixel defaults
     * from DensityUtils.dpToPx; adding the decoration here keeps repeated setData calls from
     * stacking decorations.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray tya = context.obtainStyledAttributes(attrs, com.quarenia.trade.R.styleable.SelectorCommonView);
        textSize = tya.getDimensionPixelSize(12, DensityUtils.dpToPx(14.0F));
        textColor = tya.getResourceId(10, R.color.color_text_tertiary);
        mediumFont = tya.getBoolean(11, false);
        bold = tya.getBoolean(9, false);
        itemWidth = tya.getDimensionPixelSize(16, DensityUtils.dpToPx(20.0F));
        itemHeight = tya.getDimensionPixelSize(15, DensityUtils.dpToPx(20.0F));
        itemSpacing = tya.getDimensionPixelSize(8, 0);
        selectedBackground = tya.getResourceId(0, -1);
        normalTint = tya.getColor(2, -1);
        hasNormalTint = tya.hasValue(2);
        selectedTint = tya.getColor(1, -1);
        hasSelectedTint = tya.hasValue(1);
        paddingLeft = tya.getDimensionPixelSize(6, DensityUtils.dpToPx(10.0F));
        paddingRight = tya.getDimensionPixelSize(5, DensityUtils.dpToPx(10.0F));
        paddingTop = tya.getDimensionPixelSize(7, DensityUtils.dpToPx(10.0F));
        paddingBottom = tya.getDimensionPixelSize(4, DensityUtils.dpToPx(10.0F));
        maxLines = tya.getInt(3, -1);
        horizontalGap = tya.getDimensionPixelSize(14, 0);
        verticalGap = tya.getDimensionPixelSize(18, 0);
        spanCount = tya.getInteger(17, 2);
        flexLayout = tya.getBoolean(13, false);
        // Must follow the last read, since the TypedArray may not be used after recycling.
        tya.recycle();
        itemDecoration = new SpacingItemDecoration(spanCount);
        addItemDecoration(itemDecoration);
    }

    /**
     * Decides which side gets the horizontal gap in SpacingItemDecoration.
     */
    private boolean isRtlLayout() {
        return getLayoutDirection() == LAYOUT_DIRECTION_RTL;
    }

    /**
     * 设置最大选择数量
     */
    public void setMaxCount(int maxCount) {
        // Replaces any earlier queue, so selections already made stop being tracked;
        // ArrayBlockingQueue needs a maxCount of at least 1.
        selectedQueue = new ArrayBlockingQueue<>(maxCount);
    }


    /**
     * 设置默认选中内容
     *
     * @param select item content
     */
    public void setSelect(T select) {
        // Selects the first item whose content equals the argument through the normal click path,
        // callback and multi-mode toggling included; with no match nothing changes and no rebind
        // happens.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getContent().equals(select)) {
                setSelectPosition(i);
                return;
            }
        }
    }

    /**
     * 设置默认选中位置
     *
     * @param position item position
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setSelectPosition(int position) {
        // position must be a valid index into items.
        final SelectorCommonBean<T> selector = items.get(position);
        // Single mode: this item ends up selected even if it already was, and the listener hears
        // true for it; other items are cleared without a callback.
        if (selectMode == 1) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelect(position == i);
            }
            listener.canSelect(selector.getContent(), position, selector.isSelect());
        } else if (selectedQueue == null) {
            if (listener.canSelect(selector.getContent(), position, !selector.isSelect())) {
                items.get(position).setSelect(!items.get(position).isSelect());
            }
        } else {
            // Capped mode: picking an unselected item with a full queue evicts the oldest pick.
            // With maxCount 2, picks 0 and 1 fill the queue; picking 3 fails the offer, polls 0,
            // deselects it with a false callback, and leaves 1 and 3.
            if (!selector.isSelect()) {
                if (!selectedQueue.offer(position)) {
                    Integer pos = selectedQueue.poll();
                    if (pos != null) {
                        items.get(pos).setSelect(false);
                        listener.canSelect(items.get(pos).getContent(), pos, false);
                    }
                    // The poll just freed a slot, so this offer succeeds.
                    selectedQueue.offer(position);
                }
                items.get(position).setSelect(true);
                listener.canSelect(selector.getContent(), position, true);
            } else {
                // Queue has no remove(int), so the int is boxed and removed by value, not used as
                // an index.
                selectedQueue.remove(position);
                items.get(position).setSelect(false);
                listener.canSelect(selector.getContent(), position, false);
            }
        }
        // Rebinds all rows, because single mode and evictions change rows other than the clicked
        // one.
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置选择框类型：1 单选，2 多选
     *
     * @param selectMode 1 Or 2
     */
    public void setTypeChoice(int selectMode) {
        if (selectMode != 1 && selectMode != 2) {
            //默认单选
            this.selectMode = 1;
        } else {
            this.selectMode = selectMode;
        }
    }

    /**
     * 设置选项数据
     *
     * @param data           选项内容列表
     * @param listener       选择回调
     * @param defaultContent 默认选中的TAB
     */
    @SafeVarargs
    public final void setData(List<T> data, SelectorItemCallback<T> listener,
                              T... defaultContent) {
        //初始化数据构造器
        items = new ArrayList<>();
        this.listener = listener;
        // Drops positions from earlier data; the queue and its capacity from setMaxCount are kept.
        if (selectedQueue != null) selectedQueue.clear();
        for (int i = 0; i < data.size(); i++) {
            boolean isDefault = false;
            // An item is a default when it equals any vararg, so several defaults can start
            // selected whatever selectMode is; with no varargs none start selected.
            for (T c : defaultContent) {
                if (data.get(i).equals(c)) {
                    isDefault = true;
                    break;
                }
            }
            items.add(new SelectorCommonBean<>(isDefault, data.get(i)));
            if (selectedQueue != null && isDefault) {
                // With a cap, later defaults push out earlier ones: maxCount 1 and defaults at 2
                // and 5 leave only 5 selected. The evicted index is below i, so its bean already
                // exists in items.
                if (!selectedQueue.offer(i)) {
                    Integer evicted = selectedQueue.poll();
                    if (evicted != null) {
                        items.get(evicted).setSelect(false);
                    }
                    selectedQueue.offer(i);
                }
            }
        }
        //初始化构造控制器
        adapter = new SelectorCommonAdapter<T>(items) {
            // Runs once per created holder, so only styling independent of the item and its
            // selection belongs here.
            @Override
            public void initViewHolder(SelectorCommonAdapter.SelectorViewHolder holder) {
                holder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                holder.label.setTextColor(AppCompatResources.getColorStateList(context, textColor));
                ViewGroup.LayoutParams layoutParams = holder.selectIcon.getLayoutParams();
                // With itemWidth 20 and itemSpacing 8 the icon view is 28 px wide, and the 8 px
                // right padding keeps the image area at 20.
                layoutParams.width = itemWidth + itemSpacing;
                layoutParams.height = itemHeight;
                holder.selectIcon.setLayoutParams(layoutParams);
                holder.selectIcon.setPadding(0, 0, itemSpacing, 0);
                holder.itemView.setPadding(paddingLeft,
                        paddingTop,
                        paddingRight,
                        paddingBottom);
                // Replaced in bindItem by a tinted copy when the matching tint attribute was
                // given.
                if (selectedBackground != -1) {
                    holder.itemView.setBackgroundResource(selectedBackground);
                }
                if (bold) {
                    TextViewExtKt.setFontWeight(holder.label, FontWeight.BOLD);
                }
            }

            @Override
            public void bindItem(SelectorCommonAdapter.SelectorViewHolder holder, SelectorCommonBean<T> bean, int position) {
                // Forces WRAP_CONTENT width on each bind so flex items are as wide as their
                // content; other layout params are left alone.
                if (flexLayout) {
                    ViewGroup.LayoutParams itemLayoutParams = holder.itemView.getLayoutParams();
                    if (itemLayoutParams instanceof FlexboxLayoutManager.LayoutParams) {
                        ((FlexboxLayoutManager.LayoutParams) itemLayoutParams).setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                }
                // Runs before the maxLines and background handling below, so those override
                // anything it sets on the label or row background.
                listener.onItemBind(holder, bean.getContent(), position);
                if (maxLines != -1) {
                    holder.label.setMaxLines(maxLines);
                    holder.label.setEllipsize(TextUtils.TruncateAt.END);
                }
                // onBindViewHolder set this from the bean just before, so it reflects the current
                // selection.
                if (holder.itemView.isSelected()) {
                    // A fresh drawable is loaded, wrapped and tinted on every bind.
                    if (hasSelectedTint && selectedBackground != -1) {
                        Drawable drawable = ContextCompat.getDrawable(context, selectedBackground);
                        selectedDrawable = DrawableCompat.wrap(drawable);
                        DrawableCompat.setTint(selectedDrawable, selectedTint);
                        holder.itemView.setBackground(selectedDrawable);
                    }
                    if (mediumFont && !bold) {
                        TextViewExtKt.setFontWeight(holder.label, FontWeight.MEDIUM);
                    }
                } else {
                    if (hasNormalTint && selectedBackground != -1) {
                        Drawable drawable = ContextCompat.getDrawable(context, selectedBackground);
                        normalDrawable = DrawableCompat.wrap(drawable);
                        DrawableCompat.setTint(normalDrawable, normalTint);
                        holder.itemView.setBackground(normalDrawable);
                    }
                    if (mediumFont && !bold) {
                        TextViewExtKt.setFontWeight(holder.label, FontWeight.NORMAL);
                    }
                }
                // Captures this bind's position; setSelectPosition rebinds every row, so each
                // holder's listener is refreshed after a click.
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setSelectPosition(position);
                    }
                });
            }
        };

        //初始化流式布局或grid布局
        if (flexLayout) {
            // Rows wrap, start at the leading edge and stretch items to the tallest in their line.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setAlignItems(AlignItems.STRETCH);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            setLayoutManager(layoutManager);
        } else {
            // Grid with spanCount equal-width columns.
            setLayoutManager(new GridLayoutManager(context, spanCount));
        }
        // Set before the adapter so the first layout's bottom-gap calculation sees the new count.
        itemDecoration.setItemCount(data.size());
        setAdapter(adapter);

    }

    /**
     * Supplied through setData; onItemBind fills each row, and canSelect reports selection changes
     * and, only in unlimited multi mode, decides whether a toggle happens.
     */
    public interface SelectorItemCallback<T> {
        /**
         * 加载item
         *
         * @param holder   item view
         * @param content  item 内容
         * @param position 具体位置
         */
        void onItemBind(SelectorCommonAdapter.SelectorViewHolder holder, T content, int position);

        /**
         * 判断是否可以选中
         *
         * @param content    item 内容
         * @param position   点击位置
         * @param isSelected 点击后是否选中
         * @return 是否可选中
         */
        boolean canSelect(T content, int position, boolean isSelected);
    }

    /**
     * Flex mode gives every item the trailing horizontal gap and the bottom gap; grid mode skips
     * the horizontal gap in the last column and the bottom gap for an incomplete last row.
     */
    class SpacingItemDecoration extends ItemDecoration {

        private final int spanCount;
        /**
         * Stays 0 until setData, which makes edge 0 and removes every bottom gap.
         */
        private int itemCount;

        public SpacingItemDecoration(int spanCount) {
            this.spanCount = spanCount;
        }

        public void setItemCount(int itemCount) {
            this.itemCount = itemCount;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (flexLayout) {
                //流式
                if (isRtlLayout()) {
                    //从右到左的布局，间距在左侧
                    outRect.left = horizontalGap;
                } else {
                    //从左到右的布局，间距在右侧
                    outRect.right = horizontalGap;
                }
                outRect.bottom = verticalGap;
            } else {
                //原始gridLayout
                int position = parent.getChildLayoutPosition(view);
                // A position is in the last column when position + 1 is a multiple of spanCount:
                // with 3 columns, positions 2, 5 and 8 get no horizontal gap.
                if ((position + 1) % spanCount != 0) {
                    if (isRtlLayout()) {
                        //从右到左的布局，间距在左侧
                        outRect.left = horizontalGap;
                    } else {
                        //从左到右的布局，间距在右侧
                        outRect.right = horizontalGap;
                    }
                }
                // edge is the first position after the last full row: 7 items in 3 columns give 7
                // - 1 = 6, so only position 6 lacks the bottom gap.
                int edge = itemCount - itemCount % spanCount;
                if (parent.getChildLayoutPosition(view) < edge) {
                    outRect.bottom = verticalGap;
                }
            }
        }
    }

}
