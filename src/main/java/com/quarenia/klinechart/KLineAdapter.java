package com.quarenia.klinechart;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import com.quarenia.klinechart.base.ChartBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The chart's list of candles. Setting or adding data recomputes the indicators (when an index
 * setting config is given) and tells the attached chart view to redraw.
 */
public class KLineAdapter implements ChartBaseAdapter {
    private final DataSetObservable observable = new DataSetObservable();
    private final List<KLineEntry> data = new ArrayList<>();
    private KLineIndexSettingConfig indexSettingConfig;

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /** The candle's date text, or "" for a position outside the data. */
    @Override
    public String getDateLabel(int position) {
        KLineEntry entry = (KLineEntry) getItem(position);
        return entry == null || entry.date == null ? "" : entry.date;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public void setIndexSettingConfig(KLineIndexSettingConfig config) {
        this.indexSettingConfig = config;
        recalculate();
        observable.notifyChanged();
    }

    /** setIndexSettingConfig under the name the chart screens use. */
    public void setIndexSettings(KLineIndexSettingConfig config) {
        setIndexSettingConfig(config);
    }

    public void setIndicatorConfig(KLineIndexSettingConfig config) {
        setIndexSettingConfig(config);
    }

    public void refreshIndicators() {
        notifyDataChanged();
    }

    /** The indicator settings object changed in place: the indicators are computed again. */
    public void notifyDataChanged() {
        recalculate();
        observable.notifyChanged();
    }

    /** setData under the name the chart screens use. */
    public void setItems(List<KLineEntry> entries) {
        setData(entries);
    }

    /** prependData under the name the chart screens use. */
    public void prependItems(List<KLineEntry> entries) {
        prependData(entries);
    }

    public void addHeaderData(List<KLineEntry> entries) {
        prependData(entries);
    }

    /** Appends newer candles after the last one. */
    public void addFooterData(List<KLineEntry> entries) {
        if (entries == null || entries.isEmpty()) return;
        data.addAll(entries);
        recalculate();
        observable.notifyChanged();
    }

    public void setNewData(List<KLineEntry> entries) {
        setData(entries);
    }

    public void changeItem(int position, KLineEntry entry) {
        replace(position, entry);
    }

    /** Drops all candles. */
    public void clearData() {
        setData(null);
    }

    public void resetData() {
        setData(null);
    }

    public void setIndexConfig(KLineIndexSettingConfig config) {
        setIndexSettingConfig(config);
    }

    /** Replaces all candles (oldest first). */
    public void setData(List<KLineEntry> entries) {
        data.clear();
        if (entries != null) {
            data.addAll(entries);
        }
        recalculate();
        observable.notifyChanged();
    }

    /** Appends a newer candle. */
    public void addItem(KLineEntry entry) {
        data.add(entry);
        recalculate();
        observable.notifyChanged();
    }

    /** Puts entry in place of the candle at position (the live candle being updated). */
    public void replace(int position, KLineEntry entry) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        data.set(position, entry);
        recalculate();
        observable.notifyChanged();
    }

    /** Inserts entry at position; position == getCount() appends a new candle. */
    public void insert(int position, KLineEntry entry) {
        data.add(Math.max(0, Math.min(position, data.size())), entry);
        recalculate();
        observable.notifyChanged();
    }

    /** Puts an older page (oldest first) in front of the candles held. */
    public void prependData(List<KLineEntry> entries) {
        if (entries == null || entries.isEmpty()) {
            return;
        }
        data.addAll(0, entries);
        recalculate();
        observable.notifyChanged();
    }

    private void recalculate() {
        if (indexSettingConfig != null && !data.isEmpty()) {
            KLineIndicators.calculateAll(data, indexSettingConfig);
        }
    }
}
