/*
 * Lets the user pick a message channel, a read status and a start/end date range, then hands the
 * result to a listener. On view creation it copies the filter held by the activity-scoped
 * MessageCenterViewModel into filterData. Every selector tap and date pick writes into that copy,
 * so the view model's own object is never changed here. Reset swaps in a fresh MessageFilterData
 * and rebinds the views. Confirm passes the current copy to OnFilterConfirmListener and dismisses,
 * while Close dismisses without calling it. Dates are stored as epoch seconds, and 0 is shown as
 * the start/end placeholder.
 */
package com.quarenia.trade.modules.account.message.dialogfragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.quarenia.trade.databinding.DialogFragmentMessageFilterBinding;
import com.quarenia.trade.model.account.message.MessageChannelBean;
import com.quarenia.trade.model.account.message.MessageFilterData;
import com.quarenia.trade.model.account.message.MessageFilterDataKt;
import com.quarenia.trade.modules.account.message.MessageCenterViewModel;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.TimeUtils;
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment;
import com.quarenia.trade.widget.selecor.SelectorCommonAdapter;
import com.quarenia.trade.widget.selecor.SelectorCommonView;
import com.quarenia.uicommon.utils.ClickThrottle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MessageFilterDialog extends BaseDialogFragment {

    private MessageCenterViewModel viewModel;
    /**
     * Overwritten in onViewCreated and again on reset, so this initial instance is never the one
     * the user edits.
     */
    private MessageFilterData filterData = new MessageFilterData();
    /**
     * Set in createContentView and nulled in onDestroyView, so views may only be touched between
     * those two calls.
     */
    private DialogFragmentMessageFilterBinding binding;

    /**
     * Optional; when it is null, Confirm only dismisses.
     */
    private OnFilterConfirmListener listener;

    @Override
    @NonNull
    protected View createContentView(@NonNull LayoutInflater inflater, ViewGroup container) {
        binding = DialogFragmentMessageFilterBinding.inflate(inflater);
        return binding.getRoot();
    }

    public void setOnFilterConfirmListener(OnFilterConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the fragment does not hold the destroyed view hierarchy.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.ivClose.setOnClickListener(this::onCloseClick);
        binding.tvReset.setOnClickListener(this::onResetClick);
        binding.tvConfirm.setOnClickListener(this::onConfirmClick);
        // Scoped to the activity, so the dialog gets the same MessageCenterViewModel instance,
        // with its filter and channel flows, as the screen that opened it.
        viewModel = new ViewModelProvider(requireActivity()).get(MessageCenterViewModel.class);
        // From here on, filterData is a copy of the object the view model holds. The selectors and date
        // pickers write into it through setters. If it is null, no filter views are set up.
        filterData = copyOf(viewModel.getMessageFilterFlow().getValue());
        updateFilterViews();
    }

    /**
     * Copies the four filter values (type, status, start, end) field by field so that dialog edits
     * don't write through to the view model's instance. A null source gives a null result.
     */
    private static MessageFilterData copyOf(MessageFilterData source) {
        if (source == null) {
            return null;
        }
        MessageFilterData copy = new MessageFilterData();
        copy.setMessageType(source.getMessageType());
        copy.setStatus(source.getStatus());
        copy.setStartTime(source.getStartTime());
        copy.setEndTime(source.getEndTime());
        return copy;
    }

    private void updateFilterViews() {
        // With no filter, nothing is bound, including the date click listeners.
        if (filterData != null) {
            List<MessageChannelBean> channels = viewModel.getChannelsFlow().getValue();
            // The channel list may not have loaded yet. In that case only the channel selector is
            // skipped, and the status and date views are still bound.
            if (channels != null) {
                setupChannelSelector(channels, filterData);
            }
            bindClickListeners();
            setupStatusSelector(filterData);
        }
    }


    private void onCloseClick(View view) {
        dismiss();
    }

    private void onResetClick(View view) {

        // A rapid repeat tap is dropped here, as in the other click handlers.
        if (ClickThrottle.checkViewRapidClick(view)) {
            return;
        }
        // This is a new default object, not the view model's, so the view model keeps its filter
        // until the user confirms.
        filterData = new MessageFilterData();
        updateFilterViews();
    }

    private void onConfirmClick(View view) {
        if (ClickThrottle.checkViewRapidClick(view)) {
            return;
        }
        // Dismisses even when no listener is set.
        if (listener != null) {
            listener.onConfirm(filterData);
        }
        dismiss();
    }


    /**
     * DatePicker months are zero-based like Calendar.MONTH, so month passes through unchanged. The
     * conversion truncates milliseconds to seconds; because buildCalendar clears the milliseconds,
     * the value is already a multiple of 1000 and nothing is lost.
     */
    private void onDatePicked(boolean isStart, DatePicker picker, int year, int month, int day) {
        Calendar calendar = buildCalendar(year, month, day, isStart);
        if (isStart) {
            filterData.setStartTime(TimeUnit.MILLISECONDS.toSeconds(calendar.getTimeInMillis()));
            updateStartTimeText();
        } else {
            filterData.setEndTime(TimeUnit.MILLISECONDS.toSeconds(calendar.getTimeInMillis()));
            updateEndTimeText();
        }
    }

    private void onStartDateClick(View view) {
        if (ClickThrottle.checkViewRapidClick(view)) {
            return;
        }
        showDatePicker(true);
    }

    private void onEndDateClick(View view) {
        if (ClickThrottle.checkViewRapidClick(view)) {
            return;
        }
        showDatePicker(false);
    }

    /**
     * Opens the picker on the stored date. An unset value (0) opens it on the epoch day in the
     * device's time zone.
     */
    private void showDatePicker(boolean isStart) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(TimeUnit.SECONDS.toMillis(isStart ? filterData.getStartTime() :
                filterData.getEndTime()));
        DatePickerDialog datePickerDialog = new DatePickerDialog(requireContext(),
                (datePicker, year, month, day) -> onDatePicked(isStart, datePicker, year, month, day),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // The start date is bounded by getPre90DayTime() below and by the end of today above. Both
        // are epoch seconds, converted here to the milliseconds DatePicker expects.
        if (isStart) {
            datePickerDialog.getDatePicker().setMaxDate(TimeUnit.SECONDS.toMillis(MessageFilterDataKt.getCurrentDayEndTime()));
            datePickerDialog.getDatePicker().setMinDate(TimeUnit.SECONDS.toMillis(MessageFilterDataKt.getPre90DayTime()));
        } else {
            datePickerDialog.getDatePicker().setMaxDate(TimeUnit.SECONDS.toMillis(MessageFilterDataKt.getCurrentDayEndTime()));
            // The end date cannot precede the chosen start. If no start is set, this minimum is 0
            // ms.
            datePickerDialog.getDatePicker().setMinDate(TimeUnit.SECONDS.toMillis(filterData.getStartTime()));
        }
        datePickerDialog.show();
    }

    /**
     * Builds the list with a synthetic "all" entry first, then the loaded channels. It preselects
     * the first entry whose channel id equals the filter's message type and falls back to "all"
     * when none matches. For example, type "all" matches the synthetic entry, and an unknown type
     * also ends on it.
     */
    private void setupChannelSelector(List<MessageChannelBean> channels, MessageFilterData currentFilter) {
        List<MessageChannelBean> selectorItems = new ArrayList<>();
        MessageChannelBean allChannel = new MessageChannelBean();
        allChannel.setChannel("all");
        allChannel.setChannelDisplay(getResources().getString(R.string.all));
        selectorItems.add(allChannel);

        selectorItems.addAll(channels);

        MessageChannelBean selected = allChannel;

        for (MessageChannelBean channel : selectorItems) {
            if (channel.getChannel().equals(currentFilter.getMessageType())) {
                selected = channel;
                break;
            }
        }
        binding.scvChannelFilter.setData(selectorItems, new SelectorCommonView.SelectorItemCallback<MessageChannelBean>() {
            @Override
            public void onItemBind(SelectorCommonAdapter.SelectorViewHolder holder, MessageChannelBean item, int position) {
                holder.selectIcon.setVisibility(View.GONE);
                holder.label.setText(item.getChannelDisplay());

            }

            @Override
            public boolean canSelect(MessageChannelBean item, int position, boolean isSelected) {
                // Every tap is accepted and written straight into the local copy.
                filterData.setMessageType(item.getChannel());
                return true;
            }
        }, selected);
    }

    /**
     * The status keys are fixed strings stored in the filter as they are. The preselected item is
     * the filter's current status value.
     */
    private void setupStatusSelector(MessageFilterData currentFilter) {
        List<String> statuses = new ArrayList<>();
        statuses.add("all");
        statuses.add("not_view");
        statuses.add("viewed");
        binding.scvStatusFilter.setData(statuses, new SelectorCommonView.SelectorItemCallback<String>() {
            @Override
            public void onItemBind(SelectorCommonAdapter.SelectorViewHolder holder, String item, int position) {
                holder.selectIcon.setVisibility(View.GONE);
                // Maps each of the three keys to its localized label.
                switch (item) {
                    case "all":
                        holder.label.setText(getResources().getString(R.string.all));
                        break;
                    case "not_view":
                        holder.label.setText(getResources().getString(R.string.message_not_read));
                        break;
                    case "viewed":
                        holder.label.setText(getResources().getString(R.string.message_is_read));
                        break;
                }

            }

            @Override
            public boolean canSelect(String item, int position, boolean isSelected) {
                filterData.setStatus(item);
                return true;
            }
        }, currentFilter.getStatus());
    }

    /**
     * Also refreshes both date labels, so it runs on every rebind, including after a reset.
     */
    private void bindClickListeners() {
        binding.tvFilterStartDate.setOnClickListener(this::onStartDateClick);
        binding.tvFilterEndDate.setOnClickListener(this::onEndDateClick);
        updateStartTimeText();
        updateEndTimeText();
    }

    /**
     * A value of 0 shows the "end" placeholder. Otherwise the date is shown as yyyy-MM-dd, falling
     * back to the placeholder if formatting yields null or an empty string.
     */
    private void updateEndTimeText() {
        if (filterData.getEndTime() == 0) {
            binding.tvFilterEndDate.setText(R.string.end);
        } else {
            String text = TimeUtils.formatSeconds(filterData.getEndTime(), "yyyy-MM-dd");
            if (!StringMaskUtils.isNullOrEmpty(text)) {
                binding.tvFilterEndDate.setText(text);
            } else {
                text = (getResources().getString(R.string.end));
                binding.tvFilterEndDate.setText(text);
            }
        }
    }

    /**
     * Follows the same rules as updateEndTimeText, using the "start" placeholder.
     */
    private void updateStartTimeText() {
        if (filterData.getStartTime() == 0) {
            binding.tvFilterStartDate.setText(R.string.start);
        } else {
            String text = TimeUtils.formatSeconds(filterData.getStartTime(), "yyyy-MM-dd");
            if (!StringMaskUtils.isNullOrEmpty(text)) {
                binding.tvFilterStartDate.setText(text);
            } else {
                text = (getResources().getString(R.string.start));
                binding.tvFilterStartDate.setText(text);
            }

        }
    }

    // Start dates begin at 00:00:00, end dates end at 23:59:59 of the picked day.
    private Calendar buildCalendar(int year, int month, int dayOfMonth, boolean isStart) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes milliseconds and every other field, so the result is exact. The end of a
        // day is start-of-day + 86399 s (23*3600 + 59*60 + 59).
        calendar.clear();
        calendar.set(
                year,
                month,
                dayOfMonth,
                isStart ? 0 : 23,
                isStart ? 0 : 59,
                isStart ? 0 : 59);
        return calendar;
    }

    /**
     * Receives the dialog's own filter copy, not the view model's instance.
     */
    public interface OnFilterConfirmListener {
        void onConfirm(MessageFilterData filterData);
    }
}
