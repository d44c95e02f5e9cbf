/*
 * Draws the header row of a perpetual-contract quote list and turns taps on its column titles into
 * a sort mode that is posted on the EventBus and saved to KvStore. A tap goes through onClick to
 * onSortTabClicked, which steps sortColumn and sortOrder through down, up and cleared. It then
 * redraws the arrows with resetTabStyles and updateTabArrow, and postSortEvent maps the pair to a
 * mode number. setSortFromServer runs that mapping in reverse to show a sort chosen elsewhere
 * without posting anything. freezeSort and unfreezeSort hide and restore the arrows and block taps
 * in between, carrying the column through savedSortColumn.
 */
package com.quarenia.trade.modules.perpetual.drawer;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quarenia.trade.event.perpetualexperiencefee.PerpetualExperienceDrawerSortEvent;
import com.quarenia.trade.event.quotation.PerpetualDrawerSortEvent;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.KvStore;

import org.greenrobot.eventbus.EventBus;

public class PerpetualDrawerQuotationListTitleView extends LinearLayout implements View.OnClickListener {
    private TextView tvMarket;
    private TextView tvTurnover;
    private TextView tvPrice;
    private TextView tvChange;
    private TextView tvCoinCirculation;
    private TextView tvMonthlyChange;
    /**
     * Chooses which optional column setShowType makes visible: 0 change, 1 turnover, 2 monthly
     * change, 3 coin circulation.
     */
    private int showType;
    // 列: 0 market, 1 price, 2 turnover, 3 change, 4 monthly change, 5 coin circulation
    private int sortColumn = -1;
    // 2 显示向下箭头，其它值显示向上箭头
    private int sortOrder = 2;
    private int tabPosition;
    /**
     * Loaded once in initView; sortDefault marks an unsorted column, sortDown goes with sortOrder
     * 2 and sortUp with any other order.
     */
    private Drawable sortDown, sortUp, sortDefault;
    // 当前是否锁定（禁用）排序
    private boolean isSortLocked = false;
    // 锁定前的排序列，用于解锁后恢复高亮
    private int savedSortColumn;

    public PerpetualDrawerQuotationListTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Column -1 and any number outside 0–5 give null, which updateTabArrow treats as nothing to
     * mark.
     */
    private TextView getTabView(int column) {
        return column == 0 ? tvMarket :
                column == 2 ? tvTurnover :
                column == 1 ? tvPrice :
                column == 3 ? tvChange :
                column == 5 ? tvCoinCirculation :
                column == 4 ? tvMonthlyChange : null;
    }

    /**
     * Taps on one column cycle down, up, cleared: tapping price (1) three times gives column/order
     * 1/2, then 1/1, then -1/2, and postSortEvent sends 3, 2, then -1. Tapping a different column
     * always starts it at down.
     */
    private void onSortTabClicked(int column) {
        if (isSortLocked) return; // 锁定时忽略点击
        if (sortColumn != column) {
            // The old column's arrow must be cleared here, because updateTabArrow only touches the
            // new target.
            resetTabStyles();
            sortColumn = column;
            sortOrder = 2;
        } else {
            if (sortOrder == 2) {
                sortOrder = 1;
            } else {
                // sortOrder returns to 2 so the next start is down; with column -1 the following
                // updateTabArrow draws nothing and every title keeps the default arrow.
                sortOrder = 2;
                resetTabStyles();
                sortColumn = -1;
            }
        }
        updateTabArrow(sortColumn);
        postSortEvent();
    }

    /**
     * The three drawables must be loaded before resetTabStyles or updateTabArrow can show them;
     * since sortColumn starts at -1, the closing updateTabArrow call sets no arrow.
     */
    private void initView(Context context) {
        View.inflate(context, R.layout.view_perpetual_drawer_quotation_list_title, this);
        tvMarket = findViewById(R.id.tv_market);
        tvPrice = findViewById(R.id.tv_price);
        tvTurnover = findViewById(R.id.tv_turnover);
        tvChange = findViewById(R.id.tv_change);
        tvCoinCirculation = findViewById(R.id.tv_coin_circulation);
        tvMonthlyChange = findViewById(R.id.tv_monthly_change);
        tvMarket.setOnClickListener(this);
        tvPrice.setOnClickListener(this);
        tvTurnover.setOnClickListener(this);
        tvChange.setOnClickListener(this);
        tvCoinCirculation.setOnClickListener(this);
        tvMonthlyChange.setOnClickListener(this);

        sortDown = ContextCompat.getDrawable(getContext(), R.drawable.ic_quotation_sort_down);
        sortUp = ContextCompat.getDrawable(getContext(), R.drawable.ic_quotation_sort_up);
        sortDefault = ContextCompat.getDrawable(getContext(), R.drawable.ic_quotation_sort_default);

        // 顶部箭头更新
        updateTabArrow(sortColumn);
    }

    /**
     * Puts every title back to the default arrow, quaternary colour and normal weight; callers
     * draw the active arrow afterwards, so this must run first.
     */
    private void resetTabStyles() {
        tvMarket.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, sortDefault, null);
        tvMarket.setTextColor(getResources().getColor(R.color.color_text_quaternary));
        tvMarket.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvTurnover.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, sortDefault, null);
        tvTurnover.setTextColor(getResources().getColor(R.color.color_text_quaternary));
        tvTurnover.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, sortDefault, null);
        tvPrice.setTextColor(getResources().getColor(R.color.color_text_quaternary));
        tvPrice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvChange.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, sortDefault, null);
        tvChange.setTextColor(getResources().getColor(R.color.color_text_quaternary));
        tvChange.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvCoinCirculation.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, sortDefault, null);
        tvCoinCirculation.setTextColor(getResources().getColor(R.color.color_text_quaternary));
        tvCoinCirculation.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvMonthlyChange.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, sortDefault, null);
        tvMonthlyChange.setTextColor(getResources().getColor(R.color.color_text_quaternary));
        tvMonthlyChange.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**
     * Each column owns an even/odd pair, odd for down (sortOrder 2): market 0/1, price 2/3, change
     * 4/5, turnover 6/7, monthly change 8/9, coin circulation 10/11, and no column gives -1.
     * Example: turnover (2) with sortOrder 2 gives 7.
     */
    private void postSortEvent() {
        int sortMode = -1;
        if (sortColumn == 0) {
            sortMode = sortOrder == 2 ? 1 : 0;
        } else if (sortColumn == 2) {
            sortMode = sortOrder == 2 ? 7 : 6;
        } else if (sortColumn == 1) {
            sortMode = sortOrder == 2 ? 3 : 2;
        } else if (sortColumn == 3) {
            sortMode = sortOrder == 2 ? 5 : 4;
        } else if (sortColumn == 5) {
            sortMode = sortOrder == 2 ? 11 : 10;
        } else if (sortColumn == 4) {
            sortMode = sortOrder == 2 ? 9 : 8;
        }
        // The trial flag picks both the event type and the KvStore key, so the two modes are saved
        // separately; only the non-trial event carries tabPosition.
        if (isPerpetualTrial) {
            EventBus.getDefault().post(new PerpetualExperienceDrawerSortEvent(sortMode));
            KvStore.putInt("perpetual_experience_drawer_sort_mode", sortMode);
        } else {
            EventBus.getDefault().post(new PerpetualDrawerSortEvent(sortMode, tabPosition));
            KvStore.putInt("perpetual_drawer_sort_mode", sortMode);
        }
    }

    /**
     * Sets the arrow on one title only, never clearing others; the direction comes from the
     * current sortOrder.
     */
    private void updateTabArrow(int column) {
        TextView target = getTabView(column);
        if (target == null) return;
        Drawable drawable = sortOrder == 2 ? sortDown : sortUp;
        target.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * Taps are ignored until unfreezeSort, and the column is kept in savedSortColumn so its arrow
     * can come back.
     */
    public void freezeSort() {
        savedSortColumn = sortColumn;
        isSortLocked = true;
        tvMarket.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        tvTurnover.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        tvPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        tvChange.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        tvCoinCirculation.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        tvMonthlyChange.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * Draws the saved column's arrow with the current sortOrder, which setSortFromServer may have
     * changed while frozen.
     */
    public void unfreezeSort() {
        isSortLocked = false;
        // 恢复箭头与颜色
        resetTabStyles();
        updateTabArrow(savedSortColumn);
    }

    @Override
    public void onClick(View view) {
        // These column numbers must match getTabView and postSortEvent; coin circulation is 5 and
        // monthly change 4.
        switch (view.getId()) {
            case R.id.tv_market:
                onSortTabClicked(0);
                break;
            case R.id.tv_price:
                onSortTabClicked(1);
                break;
            case R.id.tv_turnover:
                onSortTabClicked(2);
                break;
            case R.id.tv_change:
                onSortTabClicked(3);
                break;
            case R.id.tv_coin_circulation:
                onSortTabClicked(5);
                break;
            case R.id.tv_monthly_change:
                onSortTabClicked(4);
                break;
            default:
                break;
        }
    }

    /**
     * Inverse of postSortEvent: an even mode means up (sortOrder 1) and the next odd mode down
     * (sortOrder 2), so 9 gives monthly change (4) down. Modes outside 0–11 clear the sort.
     */
    public void setSortFromServer(int sortMode) {
        if (sortMode == 0) {
            sortColumn = 0;
            sortOrder = 1;
        } else if (1 == sortMode) {
            sortColumn = 0;
            sortOrder = 2;
        } else if (2 == sortMode) {
            sortColumn = 1;
            sortOrder = 1;
        } else if (3 == sortMode) {
            sortColumn = 1;
            sortOrder = 2;
        } else if (6 == sortMode) {
            sortColumn = 2;
            sortOrder = 1;
        } else if (7 == sortMode) {
            sortColumn = 2;
            sortOrder = 2;
        } else if (4 == sortMode) {
            sortColumn = 3;
            sortOrder = 1;
        } else if (5 == sortMode) {
            sortColumn = 3;
            sortOrder = 2;
        } else if (8 == sortMode) {
            sortColumn = 4;
            sortOrder = 1;
        } else if (9 == sortMode) {
            sortColumn = 4;
            sortOrder = 2;
        } else if (10 == sortMode) {
            sortColumn = 5;
            sortOrder = 1;
        } else if (11 == sortMode) {
            sortColumn = 5;
            sortOrder = 2;
        } else {
            // With column -1 no arrow is drawn and the next tap sets sortOrder to 2, so this 0 has
            // no visible effect.
            sortColumn = -1;
            sortOrder = 0;
        }
        // 锁定时，只记录排序列；未锁定时正常恢复箭头
        if (isSortLocked) {
            savedSortColumn = sortColumn;
        } else {
            resetTabStyles();
            updateTabArrow(sortColumn);
        }
    }

    // perpetual trial
    private boolean isPerpetualTrial;

    /**
     * Read by postSortEvent at each tap to choose the event and KvStore key.
     */
    public void setIsPerpetualTrial(boolean isPerpetualTrial) {
        this.isPerpetualTrial = isPerpetualTrial;
    }

    public void setTvMarketText(String text) {
        tvMarket.setText(text);
    }

    /**
     * One of the four optional columns is shown for types 0–3; market and price are left alone,
     * and any other type leaves visibility unchanged.
     */
    public void setShowType(int showType) {
        this.showType = showType;
        if (this.showType == 1) {
            tvTurnover.setVisibility(VISIBLE);
            tvChange.setVisibility(GONE);
            tvCoinCirculation.setVisibility(GONE);
            tvMonthlyChange.setVisibility(GONE);
        } else if (this.showType == 0) {
            tvChange.setVisibility(VISIBLE);
            tvTurnover.setVisibility(GONE);
            tvCoinCirculation.setVisibility(GONE);
            tvMonthlyChange.setVisibility(GONE);
        } else if (this.showType == 3) {
            tvCoinCirculation.setVisibility(VISIBLE);
            tvTurnover.setVisibility(GONE);
            tvChange.setVisibility(GONE);
            tvMonthlyChange.setVisibility(GONE);
        } else if (this.showType == 2) {
            tvMonthlyChange.setVisibility(VISIBLE);
            tvTurnover.setVisibility(GONE);
            tvChange.setVisibility(GONE);
            tvCoinCirculation.setVisibility(GONE);
        }
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }
}
