/*
 * Shows a paged guide in a dialog. show packs the arguments into a bundle, shows the fragment with
 * showedKey as its tag, and records that key in KvStore, so a later call with once set returns
 * early. onViewCreated reads the bundle back and turns each GuideItem into a
 * FunctionGuidePageFragment for a ViewPager. It also keeps the dot indicator and the previous and
 * next buttons in step with the selected page. On the last page the next button calls
 * Listener.onConfirm, or dismisses when there is no listener, and every dismissal is reported to
 * Listener.onDismiss.
 */
package com.quarenia.trade.modules.functionguide.image;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.quarenia.trade.databinding.DialogfragmentNewFunctionGuideBinding;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FunctionGuideDialog extends BaseDialogFragment {

    private DialogfragmentNewFunctionGuideBinding binding;
    private List<GuideItem> pages;
    private String title;
    private String confirmText;

    private Listener listener;

    /**
     * Reads the flag that show stores under the same key; a key that was never stored yields
     * false.
     */
    public static boolean isShown(String showedKey) {
        return KvStore.getBoolean(showedKey, false);
    }

    /**
     * Passes an empty subtitle, which onViewCreated hides, and no listener, so the button on the
     * last page simply dismisses.
     */
    public static void showSimple(FragmentManager fragmentManager, boolean once, String showedKey,
                                  String title, String confirmText, List<GuideItem> pages) {
        show(fragmentManager, once, showedKey, title, "", confirmText, pages, null);
    }

    // With once set, the dialog is skipped when showedKey was already recorded
    public static void show(@NonNull FragmentManager fragmentManager, boolean once, String showedKey,
                            String title, String subTitle, String confirmText,
                            List<GuideItem> pages, Listener listener) {
        if (once && isShown(showedKey)) {
            return;
        }
        FunctionGuideDialog functionGuideDialog = new FunctionGuideDialog();
        Bundle bundle = new Bundle();
        // The list's runtime class must implement Serializable, as ArrayList does, or this cast
        // throws ClassCastException.
        bundle.putSerializable("key_data", (Serializable) pages);
        bundle.putString("key_title", title);
        bundle.putString("key_sub_title", subTitle);
        bundle.putString("key_confirm_text", confirmText);
        functionGuideDialog.setArguments(bundle);
        functionGuideDialog.setListener(listener);
        functionGuideDialog.show(fragmentManager, showedKey);

        // The key is recorded as soon as the dialog is requested, not when the user finishes or
        // closes it.
        KvStore.putBoolean(showedKey, true);
    }

    @NonNull
    @Override
    protected View onCreateContentView(@NonNull LayoutInflater inflater, ViewGroup parentView) {
        binding = DialogfragmentNewFunctionGuideBinding.inflate(inflater, parentView, false);
        return binding.getRoot();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed view tree be released; onCreateContentView
        // inflates a new one for the next view.
        binding = null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // Arguments survive fragment recreation, so the pages, title and confirm text are read
        // back from them rather than kept from show.
        pages = (List<GuideItem>) bundle.getSerializable("key_data");
        title = bundle.getString("key_title");
        confirmText = bundle.getString("key_confirm_text");
        String subTitle = bundle.getString("key_sub_title");

        if (StringMaskUtils.isNullOrEmpty(subTitle)) {
            binding.tvSubTitle.setVisibility(View.GONE);
        } else {
            binding.tvSubTitle.setVisibility(View.VISIBLE);
            binding.tvSubTitle.setText(subTitle);
        }

        binding.tvTitle.setText(title);

        List<FunctionGuidePageFragment> functionGuidePageFragments = new ArrayList<>();
        for (int i = 0; i < pages.size(); i++) {
            GuideItem guideItem = pages.get(i);
            functionGuidePageFragments.add(FunctionGuidePageFragment.newInstance(guideItem.getTitle(), guideItem.getContent(), guideItem.getImageRes()));
        }
        FunctionGuidePagerAdapter functionGuidePagerAdapter = new FunctionGuidePagerAdapter(getChildFragmentManager(), functionGuidePageFragments);
        binding.vpGuide.setAdapter(functionGuidePagerAdapter);
        // Keeps every page besides the visible one alive so none is rebuilt while swiping; with a
        // single page the limit is 0, which ViewPager raises to its minimum of 1.
        binding.vpGuide.setOffscreenPageLimit(functionGuidePageFragments.size() - 1);
        binding.dotIndicator.setupIndicator(
                functionGuidePageFragments.size(),
                R.drawable.shape_circle_solid_s6,
                8
        );
        binding.vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With three pages, position 0 hides previous and labels next as the next step,
                // position 1 shows previous, and position 2 hides previous and puts confirmText on
                // the next button.
                binding.dotIndicator.selectIndicator(position);
                if (position == 0) {
                    binding.tvPrevious.setVisibility(View.GONE);
                    binding.tvNext.setText(getString(R.string.next_step));
                } else if (position == pages.size() - 1) {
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
        binding.ivClose.setOnClickListener(v -> onCloseClick(v));
        binding.tvPrevious.setOnClickListener(v -> onPreviousClick(v));
        binding.tvNext.setOnClickListener(v -> onNextClick(v));
    }

    private void onCloseClick(View v) {
        this.dismiss();
    }

    private void onPreviousClick(View v) {
        int position = binding.vpGuide.getCurrentItem();
        // Ignored on the first page, where there is nothing before it.
        if (position != 0) {
            binding.vpGuide.setCurrentItem(position - 1);
        }
    }

    private void onNextClick(View v) {
        int position = binding.vpGuide.getCurrentItem();
        // With three pages the last index is 2, so clicks on pages 0 and 1 advance and a click on
        // page 2 confirms.
        if (position != pages.size() - 1) {
            binding.vpGuide.setCurrentItem(position + 1);
        } else {
            if (listener != null) {
                // The listener receives the dialog and decides whether to dismiss it; this branch
                // does not dismiss on its own.
                listener.onConfirm(this);
            } else {
                this.dismiss();
            }
        }
    }

    /**
     * Callbacks for the confirm button on the last page and for any dismissal, including the close
     * icon and a confirm that dismisses.
     */
    public interface Listener {

        void onConfirm(FunctionGuideDialog dialog);

        void onDismiss();
    }

}
