/*
 * Shows one page of an animated feature guide: a title, optional scrollable content and an
 * animation named by a string. newInstance packs the values into arguments, and onViewCreated
 * unpacks them and registers the page on the default EventBus. On each page-change event the page
 * whose stored position matches plays its animation and the others pause.
 */
package com.quarenia.trade.modules.functionguide.anim;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment;
import com.quarenia.trade.databinding.FragmentNewFunctionAnimGuidePageBinding;
import com.quarenia.trade.event.NewFunctionAnimGuidePageChangeEvent;
import com.quarenia.uicommon.extension.StringDecimalKt;
import com.quarenia.uicommon.utils.DensityUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuidePageFragment extends BaseViewBindingFragment<FragmentNewFunctionAnimGuidePageBinding> {

    private static final String KEY_TITLE = "key_title";
    private static final String KEY_CONTENT = "key_content";
    private static final String KEY_ANIM_RES = "key_anim_res";
    private static final String KEY_POSITION = "key_position";

    /**
     * Index of this page in the pager, read from the arguments and compared against page-change
     * events.
     */
    private int position;

    /**
     * The page index travels in the Bundle, so it survives fragment recreation along with the
     * texts.
     */
    public static GuidePageFragment newInstance(String title, String content, String animRes,
                                            int position) {
        final GuidePageFragment fragment = new GuidePageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_CONTENT, content);
        bundle.putString(KEY_ANIM_RES, animRes);
        bundle.putInt(KEY_POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageChangeEvent(NewFunctionAnimGuidePageChangeEvent event) {
        if (event.getPosition() == position) {
            getBinding().lavGuide.playAnimation();
        } else {
            getBinding().lavGuide.pauseAnimation();
        }
    }

    public int getLayoutId() {
        throw new AbstractMethodError();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle arguments = getArguments();
        // Without arguments the view is left empty and the fragment never registers for page
        // events.
        if (arguments == null) {
            return;
        }
        final String title = arguments.getString(KEY_TITLE);
        final String content = arguments.getString(KEY_CONTENT);
        final String animRes = arguments.getString(KEY_ANIM_RES);
        position = arguments.getInt(KEY_POSITION);
        EventBus.getDefault().register(this);
        getBinding().tvTitle.setText(title);
        // Scrolling and the formatted text are set only for non-empty content; otherwise the view
        // keeps its layout text.
        if (!TextUtils.isEmpty(content)) {
            getBinding().tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
            getBinding().tvContent.setText(StringDecimalKt.toSpannableWithSize(content, 8));
        }
        getBinding().lavGuide.setAnimation(animRes);
        // The first page starts playing at once, since no page-change event is posted for the page
        // shown on open.
        if (position == 0) {
            getBinding().lavGuide.playAnimation();
        }
        // Show the mask only when the content is tall enough to need scrolling
        getBinding().tvContent.post(new Runnable() {
            @Override
            public void run() {
                // Posting defers the check until after layout, so the measured height is real;
                // content measuring 200dp shows the mask, and content measuring 120dp hides it.
                if (getBinding().tvContent.getMeasuredHeight() >=
                        DensityUtils.dpToPx(160f)) {
                    getBinding().ivMask.setVisibility(View.VISIBLE);
                } else {
                    getBinding().ivMask.setVisibility(View.GONE);
                }
            }
        });
    }
}
