/*
 * Lists deposit records in a RecyclerView with a floating month header. setRecords stores the list
 * and rebinds every row. onBindViewHolder fills each row and shows its month label only when the
 * month differs from the row above, and ViewHolder.isSticky reports that label's visibility. The
 * status text comes from the refund status first and otherwise from the deposit status; some
 * statuses also add an icon and a click that opens a dialog. Row clicks reach the listener through
 * onRowClicked, which uses a position tagged at bind time.
 */
package com.quarenia.trade.modules.assets.spot.record.list.adater;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.model.assets.DepositRecord;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.TimeUtils;
import com.quarenia.trade.utils.extensions.ImageViewBinder;
import com.quarenia.trade.widget.floatheaderrecyclerview.FloatHeaderAdapter;
import com.quarenia.trade.widget.floatheaderrecyclerview.FloatHeaderViewHolder;
import com.quarenia.uicommon.component.dialog.CommonCenterDialog;
import com.quarenia.uicommon.extension.ViewExtensionsKt;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.uicommon.utils.SpanBuilder;

import java.util.List;

public class DepositRecordRvAdapter extends FloatHeaderAdapter {

    private final Context context;
    /**
     * Null until setRecords is called, and getItemCount then reports 0. The list is kept by
     * reference and is not copied.
     */
    private List<DepositRecord> records;
    /**
     * Must be set before any row is clicked, because onRowClicked calls it directly.
     */
    private DepositItemClickListener itemClickListener;

    public DepositRecordRvAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public void bindHeader(View header, int index) {
        // The header view must contain a tv_month TextView. An index outside the list leaves the
        // title untouched. A null record makes the title visible but keeps its previous text.
        TextView title = header.findViewById(R.id.tv_month);

        if (records != null && records.size() > 0 && index < records.size()) {
            title.setVisibility(View.VISIBLE);
            DepositRecord record = records.get(index);
            if (record != null) {
                title.setText(record.getMonthDisplay());
            }
        }
    }

    /**
     * notifyDataSetChanged rebinds every visible row, which also recomputes which rows show a
     * month label and are therefore sticky.
     */
    public void setRecords(List<DepositRecord> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder holder0 = (ViewHolder) holder;

        // The holder goes on itemView and the position on mTvAsset. This lets onRowClicked, which
        // receives only the clicked view, recover the bound position.
        holder.itemView.setTag(holder0);
        holder0.mTvAsset.setTag(position);

        // Only the last row hides its divider. With three records, position 2 gets GONE and
        // positions 0 and 1 get VISIBLE.
        final int showLine = position == getItemCount() - 1 ? View.GONE : View.VISIBLE;
        holder0.mVDivider.setVisibility(showLine);

        // The divider is set before this check. A null record therefore still gets a divider,
        // while its other views keep whatever the recycled holder last showed.
        DepositRecord record = records.get(position);
        if (record == null) {
            return;
        }

        String monthDisplay = record.getMonthDisplay();

        holder0.mTvMonth.setText(monthDisplay);
        // The first row always shows its month, which makes it sticky.
        if (position == 0) {
            holder0.mTvMonth.setVisibility(View.VISIBLE);
        } else {
            // A null previous entry shows the label. TextUtils.equals treats two null months as
            // equal, so they share one label.
            DepositRecord lastRecord = records.get(position - 1);
            if (lastRecord == null || !TextUtils.equals(monthDisplay, lastRecord.getMonthDisplay())) {
                holder0.mTvMonth.setVisibility(View.VISIBLE);
            } else {
                holder0.mTvMonth.setVisibility(View.GONE);
            }
        }

        holder0.mTvTime.setText(TimeUtils.formatSeconds(record.getTime(), "yyyy-MM-dd HH:mm:ss"));

        String asset = record.getAsset();
        holder0.mTvAsset.setText(asset);
        ImageViewBinder.loadCoinIcon(holder0.mIvCoin, asset);

        // Calling equals on the constant keeps a null type from throwing. Any other type, or null,
        // leaves the type text empty.
        if ("ON_CHAIN".equals(record.getType())) {
            holder0.mTvType.setText(context.getString(R.string.deposit_record_type_chain));
        } else if ("LOCAL".equals(record.getType())) {
            holder0.mTvType.setText(context.getString(R.string.withdraw_record_type_local));
        } else {
            holder0.mTvType.setText("");
        }
        holder0.mTvAmount.setTextColor(context.getResources().getColor(R.color.color_bamboo_500));
        holder0.mTvAmount.setText("+" + record.getAmount());
        // A refund status takes priority over the deposit status. When it maps to a string, that
        // string is shown and the method returns before the status switch.
        final Integer refundStatusText = getRefundStatusText(record.getRefundStatus());
        if (refundStatusText != null) {
            // Rows are recycled, so the icon and listener left by a PROCESSING or TOO_SMALL row
            // are cleared here. Every branch below either clears them the same way or sets its
            // own.
            holder0.mTvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            holder0.mTvStatus.setOnClickListener(null);
            holder0.mTvStatus.setText(context.getString(refundStatusText));
            return;
        }
        // getStatus() must be non-null for this switch. A status not listed here shows no text,
        // icon or listener.
        switch (record.getStatus()) {
            case "FINISHED":
                holder0.mTvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                holder0.mTvStatus.setOnClickListener(null);
                holder0.mTvStatus.setText(context.getString(R.string.deposit_complete));
                break;
            case "CANCELLED":
                holder0.mTvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                holder0.mTvStatus.setOnClickListener(null);
                holder0.mTvStatus.setText(context.getString(R.string.cancelled));
                break;
            case "PROCESSING": {
                holder0.mTvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                holder0.mTvStatus.setOnClickListener(null);
                // In this branch getAudit() must return non-null. A non-empty audit status shows
                // the audit text and skips both the confirmation count and the delay check.
                String auditStatus = record.getAudit().getStatus();
                if (!TextUtils.isEmpty(auditStatus)) {
                    holder0.mTvStatus.setText(R.string.status_audit);
                } else {
                    // Chain deposits show current confirmations against the safe confirmation
                    // count; other deposits show plain confirming text.
                    if (record.isChainType()) {
                        holder0.mTvStatus.setText(buildConfirmationText(R.string.deposit_processing,
                                String.valueOf(record.getConfirmations()),
                                String.valueOf(record.getSafeConfirmations())));
                    } else {
                        holder0.mTvStatus.setText(R.string.confirming);
                    }
                    // A non-zero pair adds a question icon and a click that opens the delay
                    // dialog. Minute text is used when first is non-zero, which toDelayPair only
                    // returns as 30. Otherwise the hour value is passed through
                    // truncateToEightDecimals; for example, a 90-minute delay gives 1.5.
                    final Pair<Integer, Float> delayPair = toDelayPair(record.getDelayMinutes());
                    if ((delayPair.first != 0) || (delayPair.second != 0)) {
                        holder0.mTvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_filled_question_s12_color_sunset, 0, 0, 0);
                        // The warning text is built here and captured by the listener, so the
                        // dialog shows the values from this bind.
                        String delayWarning = delayPair.first != 0 ? context.getString(R.string.deposit_delay_warning_in_minutes, record.getAsset(), record.getChain(), String.valueOf(delayPair.first)) : context.getString(R.string.deposit_delay_warning_in_hours, record.getAsset(), record.getChain(), DecimalUtils.truncateToEightDecimals(String.valueOf(delayPair.second)));
                        ViewExtensionsKt.setOnSafeClickListener(holder0.mTvStatus, v -> {
                            showDelayAccountDialog(delayWarning, v);
                        });
                    } else {
                        holder0.mTvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                        holder0.mTvStatus.setOnClickListener(null);
                    }
                }
                break;
            }
            case "CONFIRMING":
                holder0.mTvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                holder0.mTvStatus.setOnClickListener(null);
                // Unlike PROCESSING, the required count here is getIrreversibleConfirmations().
                holder0.mTvStatus.setText(buildConfirmationText(R.string.deposit_confirming,
                        String.valueOf(record.getConfirmations()),
                        String.valueOf(record.getIrreversibleConfirmations())));
                break;
            case "TOO_SMALL":
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_uniform_stroke_explain_circle_s24);
                if (drawable != null) {
                    // mutate() gives this drawable its own state, so the tint does not change
                    // other drawables loaded from the same resource.
                    drawable = drawable.mutate();
                    drawable.setTint(ContextCompat.getColor(context, R.color.color_text_tertiary));
                    int dp14 = DensityUtils.dpToPx(14.0F);
                    // Explicit 14dp bounds are needed because setCompoundDrawablesRelative draws
                    // with the drawable's own bounds rather than its intrinsic size.
                    drawable.setBounds(0, 0, dp14, dp14);
                }
                // If the drawable is null, no icon is shown, but the failed text and the dialog
                // click are still set.
                holder0.mTvStatus.setCompoundDrawablesRelative(null, null, drawable, null);
                ViewExtensionsKt.setOnSafeClickListener(holder0.mTvStatus, v -> showFailedDialog(record, v));
                holder0.mTvStatus.setText(context.getString(R.string.failed));
                break;
            default:
                holder0.mTvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                holder0.mTvStatus.setOnClickListener(null);
                holder0.mTvStatus.setText("");
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_deposit_withdraw_record, parent, false);
        RecyclerView.ViewHolder holder = new ViewHolder(rootView);
        // The click listener is attached once per holder, not on each bind. The clicked position
        // comes from the tags set in onBindViewHolder.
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
        public TextView mTvStatus;
        @BindView(R.id.v_divider)
        public View mVDivider;

        public ViewHolder(View rootView) {
            super(rootView);
            // ButterKnife.bind fills this holder's @BindView fields from rootView.
            ButterKnife.bind(this, rootView);
        }

        @Override
        public boolean isSticky() {
            // A row is sticky exactly when it shows its month label, that is, when it is the first
            // row of its month.
            return mTvMonth.getVisibility() == View.VISIBLE;
        }
    }

    public void setOnItemClickListener(DepositItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface DepositItemClickListener {
        void onItemClick(View view, int position);
    }

    private void onRowClicked(View v) {
        // v is the itemView, whose tag holds the holder. The position is the one stored on
        // mTvAsset at the last bind.
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        int position = (int) viewHolder.mTvAsset.getTag();
        itemClickListener.onItemClick(v, position);
    }

    /**
     * Turns a delay in minutes into a (minutes, hours) pair with at most one part non-zero. Zero
     * or less gives (0, 0) and no warning, and 1 to 30 minutes gives (30, 0). Longer delays round
     * up to the next half hour: 45 gives 1.0, 90 gives 1.5, 120 gives 2.0, 150 gives 2.5 and 1439
     * gives 24.0. Anything of 1440 or more is capped at 24.
     */
    private static Pair<Integer, Float> toDelayPair(int delayMinutes) {
        if (delayMinutes <= 0) {
            return new Pair<>(0, 0F);
        }
        if (delayMinutes <= 30) {
            return new Pair<>(30, 0F);
        }
        int hours = delayMinutes / 60;
        if (hours >= 24) {
            return new Pair<>(0, 24F);
        }
        int remainingMinutes = delayMinutes % 60;
        if (remainingMinutes == 0) {
            // With no remainder the division is exact, so 180 minutes gives 3.0.
            return new Pair<>(0, (float) delayMinutes / 60);
        }
        if (remainingMinutes <= 30) {
            return new Pair<>(0, hours + 0.5f);
        }
        return new Pair<>(0, hours + 1f);
    }

    /**
     * Opens a centered dialog titled with the delay-account string and showing the warning text
     * passed in.
     */
    private void showDelayAccountDialog(String delayAccountText, View v) {
        new CommonCenterDialog.SimpleDialogBuilder(context)
                .setTitle(context.getString(R.string.deposit_delay_account))
                .setContentText(delayAccountText)
                .show();
    }

    /**
     * The failed-deposit message is formatted with the minimum amount, the asset, the difference
     * amount and the asset again, in that order.
     */
    private void showFailedDialog(DepositRecord record, View v) {
        new CommonCenterDialog.SimpleDialogBuilder(context)
                .setTitle(context.getString(R.string.deposit_failed))
                .setContentText(context.getString(R.string.deposit_failed_content,
                        record.getMinAmount(),
                        record.getAsset(),
                        record.getDiffAmount(),
                        record.getAsset()))
                .show();
    }

    /**
     * Formats res with the current and required counts, then passes the required count to
     * SpanBuilder.highlightLast and applies the tertiary text color.
     */
    private CharSequence buildConfirmationText(int res, String confirmations, String requiredConfirmations) {
        return new SpanBuilder(context, context.getString(res, confirmations, requiredConfirmations))
                .highlightLast(requiredConfirmations)
                .setColorRes(R.color.color_text_tertiary);
    }

    /**
     * Maps the three refund statuses to strings. Null or any other value returns null, which tells
     * onBindViewHolder to use the deposit status instead.
     */
    private static Integer getRefundStatusText(String status) {
        if (status == null) {
            return null;
        }
        switch (status) {
            case "REFUNDED":
                return R.string.refunded;
            case "REFUND_PROCESSING":
                return R.string.refunding;
            case "REFUND_PENDING_CONFIRMATION":
                return R.string.pending_refund;
            default:
                return null;
        }
    }
}
