/*
 * Shows two selectable indicator lists for a K-line chart: main indicators MA, EMA, BOLL and SAR,
 * and sub indicators VOLUME, MACD, KDJ, RSI, WR, EOM and CCI. The constructor inflates a landscape
 * or portrait layout and finds both SelectorCommonViews. bindSettings must run afterwards to fill
 * them, with the names preselected from a KLineSettingBean. Each tap on an item is reported to the
 * listener. The lists stack vertically in landscape and lie in a horizontal row in portrait.
 */
package com.quarenia.trade.modules.quotation.kline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quarenia.trade.model.marketinfo.KLineSettingBean;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.selecor.SelectorCommonAdapter;
import com.quarenia.trade.widget.selecor.SelectorCommonView;
import com.quarenia.uicommon.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class KLineChartFooterLayout extends FrameLayout {
    private Context context;

    /**
     * Optional; when it is null, taps are still allowed because canSelect returns true either way.
     */
    private IndicatorSwitchListener indexClickListener;

    private SelectorCommonView mainIndexView;
    private SelectorCommonView subIndexView;

    /**
     * Set once while the view is built and read later by bindSettings and its callbacks, so a
     * change of orientation only shows up in a new instance.
     */
    private boolean landscape = false;

    public KLineChartFooterLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KLineChartFooterLayout(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View root;
        // The assignment inside the condition stores the orientation for later use. With
        // attachToRoot true, the inflated views join this FrameLayout, and root is this layout
        // itself.
        if (landscape = DensityUtils.isLandscape(context)) {
            root = LayoutInflater.from(getContext()).inflate(R.layout.view_kline_footer_landscape, this, true);
        } else {
            root = LayoutInflater.from(getContext()).inflate(R.layout.view_kline_footer, this, true);
        }
        subIndexView = root.findViewById(R.id.scv_index_sub);
        mainIndexView = root.findViewById(R.id.scv_index_main);
    }

    /**
     * Precondition: setting and both lists it returns must be non-null, since toArray is called on
     * them. Each list becomes an Object array that setData receives as the initial selection,
     * after setTypeChoice(2) and setMaxCount(3) have been applied.
     */
    public void bindSettings(final KLineSettingBean setting) {
        List<String> mainIndexs = new ArrayList<>();
        mainIndexs.add("MA");
        mainIndexs.add("EMA");
        mainIndexs.add("BOLL");
        mainIndexs.add("SAR");

        List<String> mainDrawSelected = setting.getMainDrawSelected();
        mainIndexView.setTypeChoice(2);
        mainIndexView.setMaxCount(3);
        mainIndexView.setData(mainIndexs,
                new SelectorCommonView.SelectorItemCallback<String>() {
                    @Override
                    public void onItemBind(SelectorCommonAdapter.SelectorViewHolder holder, String data, int pos) {
                        // Only the label shows. In portrait the item width becomes WRAP_CONTENT so
                        // items in the horizontal row take the width of their text, while
                        // landscape keeps the layout's own width.
                        holder.selectIcon.setVisibility(View.GONE);
                        holder.label.setText(data);
                        if (!landscape) {
                            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            holder.itemView.setLayoutParams(layoutParams);
                        }
                    }

                    @Override
                    public boolean canSelect(String data, int pos, boolean currentSelected) {
                        if (indexClickListener != null) {
                            indexClickListener.onIndicatorEnabled(data, currentSelected);
                        }
                        return true;
                    }
                }, mainDrawSelected.toArray(new Object[0]));
        // Landscape stacks the main indicators vertically; portrait puts them in a horizontal row.
        if (landscape) {
            mainIndexView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        } else {
            mainIndexView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }

        List<String> subIndexs = new ArrayList<>();
        subIndexs.add("VOLUME");
        subIndexs.add("MACD");
        subIndexs.add("KDJ");
        subIndexs.add("RSI");
        subIndexs.add("WR");
        subIndexs.add("EOM");
        subIndexs.add("CCI");

        List<String> subDrawSelected = setting.getSubDrawSelected();
        subIndexView.setTypeChoice(2);
        subIndexView.setMaxCount(3);
        subIndexView.setData(subIndexs,
                new SelectorCommonView.SelectorItemCallback<String>() {
                    @Override
                    public void onItemBind(SelectorCommonAdapter.SelectorViewHolder holder, String data, int pos) {
                        holder.selectIcon.setVisibility(View.GONE);
                        holder.label.setText(data);
                        if (!landscape) {
                            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            holder.itemView.setLayoutParams(layoutParams);
                        }
                    }

                    @Override
                    public boolean canSelect(String data, int pos, boolean currentSelected) {
                        // The sub list reports through onIndicatorDisabled with the same
                        // arguments, and it too always allows the change.
                        if (indexClickListener != null) {
                            indexClickListener.onIndicatorDisabled(data, currentSelected);
                        }
                        return true;
                    }
                }, subDrawSelected.toArray(new Object[0]));
        // Follows the same orientation rule as the main list.
        if (landscape) {
            subIndexView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        } else {
            subIndexView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }
    }

    /**
     * Replaces any earlier listener. The callbacks read this field when a tap happens, so it can
     * be set before or after bindSettings.
     */
    public void setOnIndexClickListener(IndicatorSwitchListener indexClickListener) {
        this.indexClickListener = indexClickListener;
    }
}
