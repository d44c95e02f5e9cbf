/*
 * Dialog presenting a multi-page animated feature guide inside a ViewPager, with a title, a dot
 * indicator, a close button and previous and next buttons. The static show methods can skip
 * display when a preference flag for the tag is set, pack the items into arguments and record that
 * flag after showing. onViewCreated builds one GuidePageFragment per item. Each page selection
 * posts an event that tells the pages which one to animate, moves the dot and relabels the
 * buttons. The next button on the last page closes the dialog.
 */
package com.quarenia.trade.modules.functionguide.anim;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.quarenia.trade.databinding.DialogfragmentNewFunctionAnimGuideBinding;
import com.quarenia.trade.event.NewFunctionAnimGuidePageChangeEvent;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.PreferenceUtils;
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewFunctionAnimGuideDialog extends BaseDialogFragment {

    private static final String KEY_DATA = "key_data";
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_CONFIRM_TEXT = "key_confirm_text";

    private DialogfragmentNewFunctionAnimGuideBinding binding;

    private List<AnimGuideItem> guideItems;

    private String title;
    private String confirmText;

    /**
     * Shortcut for showWithCallback with no callback.
     */
    public static void show(FragmentManager fragmentManager, boolean onlyShowOnce, String tag, String title,
                            String confirmText, List<AnimGuideItem> guideItems) {
        showWithCallback(fragmentManager, onlyShowOnce, tag, title, confirmText, guideItems, null);
    }

    public static void showWithCallback(FragmentManager fragmentManager, boolean onlyShowOnce, String tag, String title,
                            String confirmText, List<AnimGuideItem> guideItems, DialogCallback callback) {
        // The tag doubles as the preference key recording that the guide was already shown
        if (onlyShowOnce && PreferenceUtils.getBoolean(tag, false)) {
            return;
        }
        final NewFunctionAnimGuideDialog dialog = new NewFunctionAnimGuideDialog();
        Bundle bundle = new Bundle();
        // The list is cast to Serializable for the Bundle, so the caller must pass a Serializable
        // list such as ArrayList.
        bundle.putSerializable(KEY_DATA, (Serializable) guideItems);
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_CONFIRM_TEXT, confirmText);
        dialog.setArguments(bundle);
        dialog.setCallback(callback);
        dialog.show(fragmentManager, tag);
        // The flag is set after every show, even when onlyShowOnce is false, so a later once-only
        // call with the same tag is skipped.
        PreferenceUtils.putBoolean(tag, true);
    }

    @NonNull
    @Override
    protected View createView(@NonNull LayoutInflater inflater, ViewGroup container) {
        binding = DialogfragmentNewFunctionAnimGuideBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public void setCallback(DialogCallback callback) {
        
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding once the view is gone lets it be collected; the binding is only
        // valid between createView and onDestroyView.
        binding = null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // Unchecked cast back to the list type that showWithCallback put in.
        guideItems = (List<AnimGuideItem>)arguments.getSerializable(KEY_DATA);
        title = arguments.getString(KEY_TITLE);
        confirmText = arguments.getString(KEY_CONFIRM_TEXT);
        binding.tvTitle.setText(title);
        List<GuidePageFragment> pages = new ArrayList<>();
        // Each item becomes a page whose position equals its list index, which matches the indices
        // sent in page events.
        for (int i = 0; i < guideItems.size(); i++) {
            final AnimGuideItem item = guideItems.get(i);
            pages.add(GuidePageFragment.newInstance(item.getTitle(), item.getContent(),
                    item.getAnimRes(), i));
        }

        final GuidePagerAdapter adapter = new GuidePagerAdapter(getChildFragmentManager(), pages);
        binding.vpGuide.setAdapter(adapter);
        // Keeping size minus one pages offscreen keeps every page alive and registered for events;
        // with three items the limit is 2.
        binding.vpGuide.setOffscreenPageLimit(pages.size() - 1);
        binding.dotIndicator.initIndicator(pages.size(), R.drawable.shape_circle_solid_s6, 8);
        binding.vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every live page receives this event, and only the one at the matching position
                // plays.
                EventBus.getDefault().post(new NewFunctionAnimGuidePageChangeEvent(position));
                binding.dotIndicator.selectIndicator(position);
                // With three items, position 0 hides previous and shows next step, position 1
                // shows both buttons, and position 2 puts the confirm text on next.
                if (position == 0) {
                    binding.tvPrevious.setVisibility(View.GONE);
                    binding.tvNext.setText(getString(R.string.next_step));
                } else if (position == guideItems.size() - 1) {
                    binding.tvPrevious.setVisibility(View.GONE);
                    binding.tvNext.setText(confirmText);
                } else {
                    binding.tvPrevious.setVisibility(View.VISIBLE);
                    binding.tvNext.setText(getString(R.string.next_step));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.ivClose.setOnClickListener(this::closeDialog);
        binding.tvPrevious.setOnClickListener(this::showPrevPage);
        binding.tvNext.setOnClickListener(this::showNextPage);
    }

    private void closeDialog(View v) {
        dismiss();
    }

    private void showPrevPage(View v) {
        int currentItem = binding.vpGuide.getCurrentItem();
        // On the first page this does nothing.
        if (currentItem != 0) {
            binding.vpGuide.setCurrentItem(currentItem - 1);
        }
    }

    private void showNextPage(View v) {
        int currentItem = binding.vpGuide.getCurrentItem();
        // With three items, pressing next on index 2 dismisses the dialog instead of paging.
        if (currentItem != guideItems.size() - 1) {
            binding.vpGuide.setCurrentItem(currentItem + 1);
        } else {
            dismiss();
        }
    }

    public interface DialogCallback {

    }
}
