/*
 * Builds a horizontally scrolling footer that lets the user pick chart indicators and the
 * price-axis scale. The constructor inflates the footer layout into this view. bindSettings then
 * fills its three selectors: main indicators MA and BOLL, five sub indicators, and linear or log
 * coordinates. Each selector is preselected from a KLineSettingBean, and each tap is forwarded to
 * the registered IndexClickListener. The selector callbacks read the listener field when a tap
 * happens, so the listener may be set before or after bindSettings.
 */
package com.quarenia.trade.modules.quotation.marketinfo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.trade.model.marketinfo.KLineSettingBean;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.selecor.SelectorCommonView;
import com.quarenia.trade.widget.selecor.adapter.SelectorViewHolder;

import java.util.ArrayList;
import java.util.List;

import com.quarenia.trade.modules.quotation.marketinfo.widget.IndexClickListener;
import com.quarenia.trade.databinding.KLineFooterBinding;

public class KLineChartFooterLayout extends HorizontalScrollView {

    /**
     * Set once in initView during construction, so bindSettings can use it on any constructed
     * instance.
     */
    private KLineFooterBinding binding;
    private Context context;
    /**
     * May stay null, in which case the selector callbacks still return true but report nothing.
     */
    private IndexClickListener indexClickListener;

    public KLineChartFooterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KLineChartFooterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Passing this as the parent with attach true adds the inflated content directly as a
        // child of the scroll view; the returned view is then used to create the binding.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_kline_footer, this,
                true);
        binding = KLineFooterBinding.bind(rootView);
    }

    /**
     * Calling this again rebuilds all three selectors from the given bean's current selections.
     * The bean's main and sub selection lists must be non-null because toArray is called on them.
     */
    public void bindSettings(KLineSettingBean settingBean) {
        List<String> mainIndex = new ArrayList<>();
        mainIndex.add("MA");
        mainIndex.add("BOLL");

        // Entries are passed as the initial selection, so they are expected to match the item
        // strings exactly, for example "MA" or "BOLL".
        List<String> mainIndexSelect = settingBean.getMainDrawSelected();
        binding.mainIndexSelector.setTypeChoice(2);
        binding.mainIndexSelector.setMaxCount(2);

        binding.mainIndexSelector.setItems(mainIndex, new SelectorCommonView.ItemCallback<String>() {
            @Override
            public void onBindItem(SelectorViewHolder holder, String item, int position) {
                holder.iconView.setVisibility(GONE);
                holder.textView.setText(item);

                // Overrides the item width so each chip sizes to its text instead of the width
                // from the item layout.
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.itemView.setLayoutParams(layoutParams);
            }

            @Override
            public boolean onItemSelect(String item, int position, boolean select) {
                if (indexClickListener != null) {
                    indexClickListener.onMainIndexClick(item, select);
                }
                // The same value is returned whether or not a listener is present.
                return true;
            }
        }, mainIndexSelect.toArray(new String[0]));
        binding.mainIndexSelector.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        List<String> subIndex = new ArrayList<>();
        subIndex.add("VOLUME");
        subIndex.add("MACD");
        subIndex.add("KDJ");
        subIndex.add("RSI");
        subIndex.add("WR");

        List<String> subIndexSelect = settingBean.getSubDrawSelected();
        binding.subIndexSelector.setTypeChoice(2);
        // Three of the five sub indicators may be chosen, compared with two for the main selector
        // above.
        binding.subIndexSelector.setMaxCount(3);
        binding.subIndexSelector.setItems(subIndex, new SelectorCommonView.ItemCallback<String>() {
            @Override
            public void onBindItem(SelectorViewHolder holder, String item, int position) {
                holder.iconView.setVisibility(GONE);
                holder.textView.setText(item);

                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.itemView.setLayoutParams(layoutParams);
            }

            @Override
            public boolean onItemSelect(String item, int position, boolean select) {
                if (indexClickListener != null) {
                    indexClickListener.onSubIndexClick(item, select);
                }
                return true;
            }
        }, subIndexSelect.toArray(new String[0]));
        binding.subIndexSelector.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        // 0: linear coordinate, 1: log coordinate
        List<Integer> coordinate = new ArrayList<>();
        coordinate.add(0);
        coordinate.add(1);
        // The saved value becomes the single preselected item, so it is expected to be 0 or 1.
        int coordinateSelect = settingBean.getCoordinateSelected();
        binding.coordinateSelector.setItems(coordinate, new SelectorCommonView.ItemCallback<Integer>() {
            @Override
            public void onBindItem(SelectorViewHolder holder, Integer item, int position) {
                holder.iconView.setVisibility(GONE);
                // Any value other than 0 gets the log label, so the list's 1 shows the log
                // coordinate text.
                if (item == 0) {
                    holder.textView.setText(context.getString(R.string.linear_coordinate));
                } else {
                    holder.textView.setText(context.getString(R.string.log_coordinate));
                }

                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.itemView.setLayoutParams(layoutParams);
            }

            @Override
            public boolean onItemSelect(Integer item, int position, boolean select) {
                if (indexClickListener != null) {
                    indexClickListener.onCoordinateClick(item);
                }
                return true;
            }
        }, new Integer[]{coordinateSelect});
        binding.coordinateSelector.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
    }

    /**
     * Replaces any earlier listener; passing null stops callbacks without affecting the selectors.
     */
    public void setOnIndexClickListener(IndexClickListener indexClickListener) {
        this.indexClickListener = indexClickListener;
    }
}
