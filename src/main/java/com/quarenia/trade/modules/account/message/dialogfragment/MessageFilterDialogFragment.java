/*
 * Dialog that edits a working copy of the message-center filter (interactive type, read status,
 * start and end day) and hands it to a listener on confirm. On view creation it reads the current
 * filter from the activity-scoped view model and copies it, so the shared value is untouched until
 * the listener acts. Selector taps and date picks write straight into the copy; reset swaps in a
 * fresh default; confirm passes the copy on and dismisses, and close just dismisses. Times are
 * kept as epoch seconds and converted to milliseconds for Calendar and DatePicker.
 */
package com.quarenia.trade.modules.account.message.dialogfragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.quarenia.trade.databinding.DialogFragmentMessageFilterBinding;
import com.quarenia.trade.model.account.message.InteractiveFilterData;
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

public class MessageFilterDialogFragment extends BaseDialogFragment {

    /**
     * Valid only between onCreateContentView and onDestroyView; any view access outside that
     * window finds it null.
     */
    private DialogFragmentMessageFilterBinding binding;
    /**
     * This default is replaced in onViewCreated, and it becomes null if the view model holds no
     * value.
     */
    private InteractiveFilterData filterData = new InteractiveFilterData();
    /**
     * Optional: confirming without a listener just dismisses.
     */
    private FilterConfirmListener confirmListener;
    private MessageCenterViewModel viewModel;

    @Override
    @NonNull
    protected View onCreateContentView(@NonNull LayoutInflater inflater, ViewGroup container) {
        binding = DialogFragmentMessageFilterBinding.inflate(inflater);
        return binding.getRoot();
    }

    public void setOnConfirmListener(FilterConfirmListener listener) {
        this.confirmListener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Close has no rapid-click check; it dismisses and leaves edits unused.
        binding.ivClose.setOnClickListener(v -> onCancelClick(v));
        binding.tvReset.setOnClickListener(v -> onResetClick(v));
        binding.tvConfirm.setOnClickListener(v -> onConfirmClick(v));
        // 初始化数据
        viewModel = new ViewModelProvider(requireActivity()).get(MessageCenterViewModel.class);
        // A copy, so selector taps and date picks never change the flow's own value object.
        filterData = copyFilterData(viewModel.getInteractiveFilterFlow().getValue());
        refreshFilterViews();
    }

    private static InteractiveFilterData copyFilterData(InteractiveFilterData source) {
        if (source == null) {
            // Null passes through, which makes refreshFilterViews skip all binding.
            return null;
        }
        InteractiveFilterData copy = new InteractiveFilterData();
        copy.setInteractiveType(source.getInteractiveType());
        copy.setStatus(source.getStatus());
        copy.setStartTime(source.getStartTime());
        copy.setEndTime(source.getEndTime());
        return copy;
    }

    private void refreshFilterViews() {
        // With no data, the selectors, date labels and date click listeners are all left unbound.
        if (filterData != null) {
            bindInteractiveTypeSelector(filterData);
            setupDateClickListeners();
            bindStatusSelector(filterData);
        }
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onResetClick(View view) {
        // A rapid repeat tap returns early, so the reset runs once.
        if (ClickThrottle.checkViewRapidClick(view)) {
            return;
        }
        // Resets to a fresh default, not to the view model's value; nothing is reported until
        // confirm.
        filterData = new InteractiveFilterData();
        refreshFilterViews();
    }

    private void onConfirmClick(View view) {
        if (ClickThrottle.checkViewRapidClick(view)) {
            return;
        }
        if (confirmListener != null) {
            // The listener gets the same object the selectors and pickers edited.
            confirmListener.onFilterConfirmed(filterData);
        }
        dismiss();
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

    private void showDatePicker(boolean isStart) {
        Calendar calendar = Calendar.getInstance();
        // Stored seconds become milliseconds; a stored 0 would open the picker at the epoch date.
        calendar.setTimeInMillis(TimeUnit.SECONDS.toMillis(isStart ? filterData.getStartTime() : filterData.getEndTime()));
        // The picker reports a zero-based month, which getDayCalendar passes straight to Calendar.
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), (view, year, month, dayOfMonth) -> onDateSet(isStart, view, year, month, dayOfMonth), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

        // Both pickers stop at the end of today; the end picker also starts at the chosen start
        // time, so an end before the start can't be picked.
        if (isStart) {
            dialog.getDatePicker().setMaxDate(TimeUnit.SECONDS.toMillis(MessageFilterDataKt.getCurrentDayEndTime()));
        } else {
            dialog.getDatePicker().setMaxDate(TimeUnit.SECONDS.toMillis(MessageFilterDataKt.getCurrentDayEndTime()));
            dialog.getDatePicker().setMinDate(TimeUnit.SECONDS.toMillis(filterData.getStartTime()));
        }
        dialog.show();
    }

    private void onDateSet(boolean isStart, DatePicker datePicker, int year, int month, int dayOfMonth) {
        Calendar dayCalendar = getDayCalendar(year, month, dayOfMonth, isStart);
        if (isStart) {
            // Milliseconds go back to seconds; for example, 1,700,000,000,000 ms is stored as
            // 1,700,000,000.
            filterData.setStartTime(TimeUnit.MILLISECONDS.toSeconds(dayCalendar.getTimeInMillis()));
            refreshStartTimeText();
        } else {
            filterData.setEndTime(TimeUnit.MILLISECONDS.toSeconds(dayCalendar.getTimeInMillis()));
            refreshEndTimeText();
        }
    }

    private Calendar getDayCalendar(int year, int month, int dayOfMonth, boolean isStart) {
        Calendar calendar = Calendar.getInstance();
        // clear() also zeroes milliseconds, so the stored times are whole seconds instead of
        // carrying the current time's millis.
        calendar.clear();
        // month is zero-based as DatePicker delivers it, matching Calendar. Start is 00:00:00 and
        // end is 23:59:59 local time, 86399 s after the same day's start.
        calendar.set(year, month, dayOfMonth, isStart ? 0 : 23, isStart ? 0 : 59, isStart ? 0 : 59);
        return calendar;
    }


    private void bindInteractiveTypeSelector(InteractiveFilterData initialData) {
        List<String> typeList = MessageFilterDataKt.getInteractiveType();
        // The current type is passed as the selected value, so it shows selected when the list is
        // bound.
        String selectedValue = initialData.getInteractiveType();

        binding.scvChannelFilter.setData(typeList, new SelectorCommonView.SelectorItemCallback<String>() {
            @Override
            public void onItemBind(SelectorCommonAdapter.SelectorViewHolder holder, String item, int position) {
                // The select icon is hidden on every row; the label alone shows the item's text.
                holder.selectIcon.setVisibility(View.GONE);
                holder.label.setText(MessageFilterDataKt.getInteractiveTypeText(item));
            }

            @Override
            public boolean canSelect(String item, int position, boolean shouldSelect) {
                // Each tap is accepted and written to the current filterData at once, whatever
                // shouldSelect says.
                filterData.setInteractiveType(item);
                return true;
            }
        }, selectedValue);
    }

    private void bindStatusSelector(InteractiveFilterData initialData) {
        List<String> statusList = new ArrayList<>();
        // These exact strings are stored as the status and matched in onItemBind; any other value
        // would keep the row's default label.
        statusList.add("all");
        statusList.add("UNREAD");
        statusList.add("READ");

        binding.scvStatusFilter.setData(statusList, new SelectorCommonView.SelectorItemCallback<String>() {
            @Override
            public void onItemBind(SelectorCommonAdapter.SelectorViewHolder holder, String item, int position) {
                holder.selectIcon.setVisibility(View.GONE);
                switch (item) {
                    case "all":
                        holder.label.setText(getResources().getString(R.string.all));
                        break;
                    case "UNREAD":
                        holder.label.setText(getResources().getString(R.string.message_not_read));
                        break;
                    case "READ":
                        holder.label.setText(getResources().getString(R.string.message_is_read));
                        break;
                }
            }

            @Override
            public boolean canSelect(String item, int position, boolean shouldSelect) {
                filterData.setStatus(item);
                return true;
            }
        }, initialData.getStatus());
    }

    private void setupDateClickListeners() {
        // Called on every refresh, so these listeners replace any set earlier.
        binding.tvFilterStartDate.setOnClickListener(v -> onStartDateClick(v));
        binding.tvFilterEndDate.setOnClickListener(v -> onEndDateClick(v));
        refreshStartTimeText();
        refreshEndTimeText();
    }

    private void refreshStartTimeText() {
        // A time of 0 counts as unset and shows the placeholder, as does a formatted text that is
        // empty.
        if (filterData.getStartTime() != 0) {
            String text = TimeUtils.formatSeconds(filterData.getStartTime(), "yyyy-MM-dd");
            if (!StringMaskUtils.isNullOrEmpty(text)) {
                binding.tvFilterStartDate.setText(text);
                return;
            }
        }
        binding.tvFilterStartDate.setText(R.string.start);
    }

    private void refreshEndTimeText() {
        if (filterData.getEndTime() != 0) {
            String text = TimeUtils.formatSeconds(filterData.getEndTime(), "yyyy-MM-dd");
            if (!StringMaskUtils.isNullOrEmpty(text)) {
                binding.tvFilterEndDate.setText(text);
                return;
            }
        }
        binding.tvFilterEndDate.setText(R.string.end);
    }

    /**
     * Called only from confirm, with the edited copy, just before the dialog dismisses.
     */
    public interface FilterConfirmListener {
        void onFilterConfirmed(InteractiveFilterData data);
    }
}
