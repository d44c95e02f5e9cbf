/*
 * Header row of four clickable column titles that tracks one sort column and direction and reports
 * each change to a listener. Clicking a title maps its view id to a column; a new column resets
 * every title to the default icon and starts descending, while clicking the same column again
 * cycles descending, ascending, unsorted. Only the selected title's end drawable is then updated,
 * and sortColumn plus two flags derived from the direction go to the OnSortListener. Icons and the
 * normal text colour come from styled attributes with built-in fallbacks.
 */
package com.quarenia.trade.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;


import com.quarenia.trade.play.R;

public class CoinNewAssetListTitleView extends LinearLayout implements View.OnClickListener {
    /**
     * Column indices, also passed to the listener as sortColumn.
     */
    private static final int COLUMN_PRICE = 0;
    private static final int COLUMN_MARKET_VALUE = 1;
    private static final int COLUMN_TURNOVER = 2;
    private static final int COLUMN_CHANGE = 3;

    /**
     * SORT_DIRECTION_DEFAULT stands for unsorted.
     */
    private static final int SORT_DIRECTION_DEFAULT = -1;
    private static final int SORT_DIRECTION_DOWN = 0;
    private static final int SORT_DIRECTION_UP = 1;

    private TextView priceView;
    private TextView marketValueView;
    private TextView turnoverView;
    private TextView changeView;

    private Drawable defaultDrawable;
    private Drawable downDrawable;
    private Drawable upDrawable;
    private int normalColor;

    /**
     * -1 until the first click; nothing here sets it back to -1 afterwards.
     */
    private int sortColumn = -1;
    private int sortDirection = SORT_DIRECTION_DEFAULT;

    /**
     * When false, clicks change nothing; initViews sets it to true.
     */
    private boolean sortable;

    private OnSortListener sortListener;

    public CoinNewAssetListTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Every title shares this listener, so the view id decides the column; other ids are
        // ignored.
        switch (v.getId()) {
            case R.id.tv_price:
                onColumnSelected(COLUMN_PRICE);
                break;
            case R.id.tv_market_value:
                onColumnSelected(COLUMN_MARKET_VALUE);
                break;
            case R.id.tv_turnover:
                onColumnSelected(COLUMN_TURNOVER);
                break;
            case R.id.tv_change:
                onColumnSelected(COLUMN_CHANGE);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the currency into the market value title through a formatted string resource.
     */
    public void setCurrency(String currency) {
        marketValueView.setText(getContext().getString(R.string.coin_quotation_market_value_with_unit, currency));
    }

    /**
     * Switches only the change column's label, not the sort state.
     */
    public void setIsChange30Day(boolean is30Day) {
        changeView.setText(is30Day ? R.string.thirty_days_change : R.string.quotation_change_rate);
    }

    private void initViews(Context context, AttributeSet attrs) {
        sortable = true;

        // Inflates into this layout, so the layout must contain all four ids or the lookups below
        // return null and setOnClickListener throws.
        View.inflate(context, R.layout.view_coin_new_asset_list_title, this);

        priceView = findViewById(R.id.tv_price);
        marketValueView = findViewById(R.id.tv_market_value);
        turnoverView = findViewById(R.id.tv_turnover);
        changeView = findViewById(R.id.tv_change);

        priceView.setOnClickListener(this);
        changeView.setOnClickListener(this);
        marketValueView.setOnClickListener(this);
        turnoverView.setOnClickListener(this);

        TypedArray ta = context.obtainStyledAttributes(attrs, com.quarenia.trade.R.styleable.Z);
        // Styleable indices: 0 default icon, 1 down icon, 2 up icon, 3 normal colour; -1 means the
        // attribute is absent.
        int downDrawableId = ta.getResourceId(1, -1);
        int upDrawableId = ta.getResourceId(2, -1);
        int defaultDrawableId = ta.getResourceId(0, -1);

        // Each missing icon attribute falls back to the matching built-in quotation sort drawable.
        downDrawable = ContextCompat.getDrawable(context, downDrawableId == -1 ? R.drawable.ic_quotation_sort_down : downDrawableId);
        upDrawable = ContextCompat.getDrawable(context, upDrawableId == -1 ? R.drawable.ic_quotation_sort_up : upDrawableId);
        defaultDrawable = ContextCompat.getDrawable(context, defaultDrawableId == -1 ? R.drawable.ic_quotation_sort_default : defaultDrawableId);
        // normalColor is applied only when titles are reset, not at start-up.
        normalColor = ta.getColor(3, ContextCompat.getColor(context, R.color.color_text_quaternary));

        // Recycled only after every attribute has been read.
        ta.recycle();
    }

    private void onColumnSelected(int column) {
        if (!sortable) {
            return;
        }

        // First click: no reset runs, so the other titles keep the icons set by the layout.
        if (sortColumn == -1) {
            sortColumn = column;
            sortDirection = SORT_DIRECTION_DOWN;
        } else if (sortColumn != column) {
            // Putting the default icon on all four titles first leaves the old column without its
            // up or down icon.
            resetColumnStyles(true);
            sortColumn = column;
            sortDirection = SORT_DIRECTION_DOWN;
        } else {
            // Repeated clicks on one column: down, then up, then unsorted, then down again.
            switch (sortDirection) {
                case SORT_DIRECTION_DOWN:
                    sortDirection = SORT_DIRECTION_UP;
                    break;
                case SORT_DIRECTION_UP:
                    sortDirection = SORT_DIRECTION_DEFAULT;
                    break;
                default:
                    sortDirection = SORT_DIRECTION_DOWN;
                    break;
            }
        }

        // Only the icon changes here; the selected title keeps its colour and typeface.
        updateColumnIndicator(sortColumn);
        notifySortListener();
    }

    private void notifySortListener() {
        if (sortListener == null) {
            return;
        }

        // DEFAULT gives (unsorted true, up false), DOWN gives (false, false), UP gives (false,
        // true).
        sortListener.onSort(sortColumn, sortDirection == SORT_DIRECTION_DEFAULT, sortDirection == SORT_DIRECTION_UP);
    }

    private void resetColumnStyles(boolean defaultStyle) {
        // true shows the default icon; false removes the end drawable entirely.
        Drawable drawable = defaultStyle ? this.defaultDrawable : null;
        // Uses the relative end slot so the icon follows the text in RTL layouts.
        priceView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        priceView.setTextColor(normalColor);
        priceView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        changeView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        changeView.setTextColor(normalColor);
        changeView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        turnoverView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        turnoverView.setTextColor(normalColor);
        turnoverView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        marketValueView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        marketValueView.setTextColor(normalColor);
        marketValueView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    private void updateColumnIndicator(int sortColumn) {
        // Null for -1 or any index outside the four columns, in which case nothing is drawn.
        TextView textView = getColumnView(sortColumn);
        if (textView != null) {
            Drawable drawable = sortDirection == SORT_DIRECTION_DEFAULT ? this.defaultDrawable :
                    (sortDirection == SORT_DIRECTION_DOWN ? downDrawable : upDrawable);
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    private TextView getColumnView(int column) {
        switch (column) {
            case COLUMN_PRICE:
                return priceView;
            case COLUMN_MARKET_VALUE:
                return marketValueView;
            case COLUMN_TURNOVER:
                return turnoverView;
            case COLUMN_CHANGE:
                return changeView;
            default:
                break;
        }

        return null;
    }

    /**
     * One listener only; null stops notifications.
     */
    public void setSortListener(OnSortListener sortListener) {
        this.sortListener = sortListener;
    }

    /**
     * Called after every accepted click with sortColumn from 0 to 3; unsorted and sortUp are never
     * both true.
     */
    public interface OnSortListener {
        /**
         * 排序事件
         *
         * @param sortColumn    排序的列
         * @param unsorted      未排序
         * @param sortUp        升序
         */
        void onSort(int sortColumn, boolean unsorted, boolean sortUp);
    }
}
