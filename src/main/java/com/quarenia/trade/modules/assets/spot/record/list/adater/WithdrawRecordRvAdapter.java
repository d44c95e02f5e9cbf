/*
 * Lists withdrawal records with a floating month header, using the same row layout as the deposit
 * list. setRecords stores the list and rebinds all rows. onBindViewHolder shows a row's month
 * label only when its month differs from the row above, and ViewHolder.isSticky reports that
 * label's visibility. The status text is reset on every bind and then filled by a status switch; a
 * cancelled row also gets an icon that opens a reason dialog. Row clicks reach the listener
 * through onRowClicked, which uses the position tagged at bind time.
 */
package com.quarenia.trade.modules.assets.spot.record.list.adater;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.model.assets.WithdrawRecord;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DeviceUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.TimeUtils;
import com.quarenia.trade.utils.extensions.ImageViewBinder;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.trade.widget.floatheaderrecyclerview.FloatHeaderAdapter;
import com.quarenia.trade.widget.floatheaderrecyclerview.FloatHeaderViewHolder;
import com.quarenia.uicommon.component.dialog.CommonCenterDialog;
import com.quarenia.uicommon.utils.DensityUtils;

import java.util.List;

public class WithdrawRecordRvAdapter extends FloatHeaderAdapter {

    private final Context context;
    /**
     * Null until setRecords is called, which makes getItemCount return 0. The list is kept by
     * reference.
     */
    private List<WithdrawRecord> records;
    /**
     * Must be set before any row is clicked, because onRowClicked calls it directly.
     */
    private WithdrawItemClickListener itemClickListener;

    public WithdrawRecordRvAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public void bindHeader(View header, int index) {
        TextView title = header.findViewById(R.id.tv_month);

        // An out-of-range index leaves the header untouched. A null record makes the title visible
        // but keeps its old text.
        if (records != null && records.size() > 0 && index < records.size()) {
            title.setVisibility(View.VISIBLE);
            WithdrawRecord record = records.get(index);
            if (record != null) {
                title.setText(record.getMonthDisplay());
            }
        }
    }

    public void setRecords(List<WithdrawRecord> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder holder0 = (ViewHolder) holder;

        // These tags are how onRowClicked, given only the clicked view, finds the holder and its
        // bound position.
        holder.itemView.setTag(holder0);
        holder0.mTvAsset.setTag(position);

        // Only the last row hides its divider.
        holder0.mVDivider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);

        // A null record returns after the divider is set, so the rest of the recycled row stays as
        // it was.
        WithdrawRecord record = records.get(position);
        if (record == null) {
            return;
        }

        String monthDisplay = record.getMonthDisplay();

        holder0.mTvMonth.setText(monthDisplay);
        if (position == 0) {
            holder0.mTvMonth.setVisibility(View.VISIBLE);
        } else {
            // A null previous entry shows the label. Two null months count as equal and share one
            // label.
            WithdrawRecord lastRecord = records.get(position - 1);
            // The previous month is read only when the previous record exists, which avoids
            // calling a method on null.
            String lastMonthDisplay = lastRecord == null ? null : lastRecord.getMonthDisplay();
            if (lastRecord == null || !TextUtils.equals(monthDisplay, lastMonthDisplay)) {
                holder0.mTvMonth.setVisibility(View.VISIBLE);
            } else {
                holder0.mTvMonth.setVisibility(View.GONE);
            }
        }

        holder0.mTvTime.setText(TimeUtils.formatSeconds(record.getTime(), "yyyy-MM-dd HH:mm:ss"));

        String asset = record.getAsset();
        holder0.mTvAsset.setText(asset);
        ImageViewBinder.loadCoinIcon(holder0.mIvCoin, asset);

        // A null or unknown type leaves the type text empty.
        if ("ON_CHAIN".equals(record.getType())) {
            holder0.mTvType.setText(context.getString(R.string.withdraw_record_type_chain));
        } else if ("LOCAL".equals(record.getType())) {
            holder0.mTvType.setText(context.getString(R.string.withdraw_record_type_local));
        } else {
            holder0.mTvType.setText("");
        }
        String actualAmount = record.getActualAmount();
        holder0.mTvAmount.setTextColor(context.getResources().getColor(R.color.color_negative));
        // Shows getActualAmount() with a minus prefix, in the negative color.
        holder0.mTvAmount.setText("-" + actualAmount);

        String status = record.getStatus();
        // Because rows are recycled, the icon, listener and text from a previous bind, such as a
        // CANCELLED row's, are cleared before the new status is applied.
        holder0.mTvStatus.setDrawableEnd(null);
        holder0.mTvStatus.setOnClickListener(null);
        holder0.mTvStatus.setText("");
        // A null or empty status returns with the status text cleared.
        if (StringMaskUtils.isNullOrEmpty(status)) {
            return;
        }
        switch (status) {
            case "AUDIT_REQUIRED":
                holder0.mTvStatus.setText(context.getString(R.string.status_audit));
                break;
            case "AUDITED":
                holder0.mTvStatus.setText(context.getString(R.string.withdraw_pass));
                break;
            case "CREATED":
                holder0.mTvStatus.setText(context.getString(R.string.withdraw_to_confirm));
                break;
            case "PROCESSING":
                holder0.mTvStatus.setText(context.getString(R.string.status_processing));
                break;
            case "CANCELLED":
                holder0.mTvStatus.setText(context.getString(R.string.withdraw_cancled));
                // Only CANCELLED adds an icon. It is sized to 14dp square through
                // setDrawableWithSize and tinted with the tertiary text color through the
                // compound-drawable tint list.
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_uniform_stroke_explain_circle_s24);
                int dp = DensityUtils.dpToPx(14.0F);
                holder0.mTvStatus.setDrawableWithSize(drawable, dp, dp);
                ColorStateList textColor = ContextCompat.getColorStateList(context, R.color.color_text_tertiary);
                TextViewCompat.setCompoundDrawableTintList(holder0.mTvStatus, textColor);
                // The click opens the cancel-reason dialog. The reset above removes the listener
                // when the holder is rebound for another status.
                holder0.mTvStatus.setOnClickListener(this::showCancelDialog);
                break;
            case "FINISHED":
                holder0.mTvStatus.setText(context.getString(R.string.asset_withdraw_complete));
                break;
            // Unknown statuses show no text and no icon.
            default:
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_deposit_withdraw_record, parent, false);
        RecyclerView.ViewHolder holder = new ViewHolder(rootView);
        // One click listener is set per holder at creation. The row position comes from the tag
        // written on each bind.
        holder.itemView.setOnClickListener(this::onRowClicked);
        return holder;
    }

    public class ViewHolder extends FloatHeaderViewHolder {

        @BindView(R.id.tv_month)
        public TextView mTvMonth;
        @BindView(R.id.iv_coin)
        public ImageView mIvCoin;
        @BindView(R.id.tv_time)
        public TextView mTvTime;
        @BindView(R.id.tv_type)
        public TextView mTvType;
        @BindView(R.id.tv_asset)
        public TextView mTvAsset;
        @BindView(R.id.tv_amount)
        public TextView mTvAmount;
        @BindView(R.id.tv_status)
        public TextWithDrawableView mTvStatus;
        @BindView(R.id.v_divider)
        public View mVDivider;

        public ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }

        @Override
        public boolean isSticky() {
            // A row is sticky exactly when its month label is shown, so the first row of each
            // month is sticky.
            return mTvMonth.getVisibility() == View.VISIBLE;
        }
    }

    public void setOnItemClickListener(WithdrawItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface WithdrawItemClickListener {
        void onItemClick(View view, int position);
    }

    private void onRowClicked(View v) {
        // The itemView tag holds the holder, and the mTvAsset tag holds the position from the last
        // bind.
        WithdrawRecordRvAdapter.ViewHolder viewHolder = (WithdrawRecordRvAdapter.ViewHolder) v.getTag();
        int position = (int) viewHolder.mTvAsset.getTag();
        itemClickListener.onItemClick(v, position);
    }

    /**
     * 取消提币，提示取消原因
     */
    private void showCancelDialog(View v) {
        // DeviceUtils.isFastClick() gates the dialog, so a click it reports as too fast opens
        // nothing.
        if (DeviceUtils.isFastClick()) {
            return;
        }
        // The content is a fixed reason string and is not taken from the record.
        new CommonCenterDialog.SimpleDialogBuilder(context)
                .setTitle(context.getString(R.string.withdraw_cancled))
                .setContentText(context.getString(R.string.withdraw_canceled_reason))
                .setAutoFormatContent(false)
                .setPositiveLight(true)
                .show();
    }


}
