/*
 * Shows one page of an intro guide: a title, body text, a background and an endlessly looping
 * animation, all taken from the fragment arguments. `newInstance` packs the five values into a
 * `Bundle`, and `onViewCreated` reads them back and binds them to the views. After the first
 * layout pass, a posted task pulls the animation and title closer to the top on screens up to 1920
 * px wide.
 */
package com.quarenia.trade.modules.guidepage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment;
import com.quarenia.trade.databinding.FragmentGuidePageBinding;
import com.quarenia.uicommon.utils.DensityUtils;

public class GuidePageFragment extends BaseViewBindingFragment<FragmentGuidePageBinding> {

    private static final String KEY_TITLE = "key_title";
    private static final String KEY_CONTENT = "key_content";
    private static final String KEY_ANIM_RES_NAME = "key_anim_res_name";
    private static final String KEY_ANIM_IMAGE_FOLDER = "key_anim_image_folder";
    private static final String KEY_BACKGROUND_RES = "key_background_res";

    private String title;
    private String content;
    private String animResName;
    private String animImageFolder;
    private int backgroundRes;

    /**
     * Keeping the values in the arguments rather than in fields lets the framework restore them
     * when it recreates the fragment.
     */
    public static GuidePageFragment newInstance(String title, String content,
                                                String animResName, String animImageFolder,
                                                int backgroundRes) {
        GuidePageFragment fragment = new GuidePageFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_CONTENT, content);
        args.putString(KEY_ANIM_RES_NAME, animResName);
        args.putString(KEY_ANIM_IMAGE_FOLDER, animImageFolder);
        args.putInt(KEY_BACKGROUND_RES, backgroundRes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        throw new AbstractMethodError();
    }

    @Override
    protected void bindViews() {
        super.bindViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        // Without arguments nothing is bound, and the views keep their layout defaults.
        if (bundle == null) {
            return;
        }

        title = bundle.getString(KEY_TITLE);
        content = bundle.getString(KEY_CONTENT);
        animResName = bundle.getString(KEY_ANIM_RES_NAME);
        animImageFolder = bundle.getString(KEY_ANIM_IMAGE_FOLDER);
        backgroundRes = bundle.getInt(KEY_BACKGROUND_RES);

        getBinding().tvTitle.setText(title);
        getBinding().tvContent.setText(content);
        getBinding().constraintLayout.setBackgroundResource(backgroundRes);

        // The image folder is set before the animation is loaded, so any images the animation
        // refers to are looked up in that folder.
        getBinding().lavMainPart.setImageAssetsFolder(animImageFolder);
        getBinding().lavMainPart.setAnimation(animResName);
        // `INFINITE` makes the animation repeat until it is stopped.
        getBinding().lavMainPart.setRepeatCount(ValueAnimator.INFINITE);
        getBinding().lavMainPart.playAnimation();

        // The task runs after the view is attached, and the fragment may already be detached by
        // then, so a null context ends it early.
        getBinding().lavMainPart.post(() -> {
            Context context = getContext();
            if (context == null) {
                return;
            }
            int width = DensityUtils.screenWidth(context);
            // On screens wider than 1920 px the layout margins stay as they are; a 1080 px screen
            // gets a 30 dp top margin on the animation and 15 dp on the title.
            if (width > 1920) {
                return;
            }

            // The cast requires both views to sit directly inside a `ConstraintLayout`.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)
                    getBinding().lavMainPart.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dpToPx(30.0F);
            getBinding().lavMainPart.setLayoutParams(layoutParams);

            layoutParams = (ConstraintLayout.LayoutParams) getBinding().tvTitle.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dpToPx(15.0F);
            getBinding().tvTitle.setLayoutParams(layoutParams);
        });
    }
}
