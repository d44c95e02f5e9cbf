/*
 * Shows a help sheet anchored to the bottom of the screen, with four entries: newbie guide, video
 * tutorial, FAQ and topic introduction. An integer type chooses which entries appear and where
 * they lead. showHelpGuide builds the dialog, stores the type and shows it. initViews uses the
 * type once to hide or reveal entries and swap texts and icons, then installs click handlers that
 * read the type again at tap time to pick a step-by-step guide dialog, a hybrid web page via
 * CommonHybridActivity.jump, or nothing. Every handler dismisses the sheet after acting, and
 * initWindow stretches the window to screen width and pins it to the bottom.
 */
package com.quarenia.trade.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.quarenia.trade.base.link.LinkUrls;
import com.quarenia.trade.model.common.VideoData;
import com.quarenia.trade.modules.functionguide.anim.AnimGuideItem;
import com.quarenia.trade.modules.functionguide.anim.NewFunctionAnimGuideDialog;
import com.quarenia.trade.modules.functionguide.image.FunctionGuideDialog;
import com.quarenia.trade.modules.functionguide.image.GuideItem;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.LanguageUtils;
import com.quarenia.trade.utils.VideoUtils;
import com.quarenia.trade.widget.dialog.base.BaseDialog;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.uicommon.utils.NightModeUtils;

import java.util.ArrayList;
import java.util.List;

public class HelpGuideDialog extends BaseDialog {

    /**
     * Values accepted by setType. Nothing validates them. An unknown number leaves every entry as
     * the layout defines it, and every tap then only dismisses. Because the type field starts at
     * 0, a dialog shown without setType behaves as DEPOSIT.
     */
    private static final int NEWBIE_GUIDE_TYPE_DEPOSIT = 0;
    private static final int NEWBIE_GUIDE_TYPE_BUY = 1;
    private static final int NEWBIE_GUIDE_TYPE_WITHDRAW = 2;
    private static final int NEWBIE_GUIDE_TYPE_AMM = 3;
    private static final int NEWBIE_GUIDE_TYPE_INVEST = 4;
    private static final int NEWBIE_GUIDE_TYPE_PLEDGE = 5;
    private static final int NEWBIE_GUIDE_TYPE_BUY_SP = 6;
    private static final int NEWBIE_GUIDE_TYPE_SELL_SP = 7;
    private static final int NEWBIE_GUIDE_TYPE_STAKING = 8;
    private static final int NEWBIE_GUIDE_TYPE_INVEST_ACCOUNT = 9;
    private static final int NEWBIE_GUIDE_TYPE_DUAL_INVEST = 10;
    private static final int NEWBIE_GUIDE_INVITE_PAGE = 11;
    private static final int NEWBIE_GUIDE_TYPE_FIXED_INVEST = 12;
    private static final int NEWBIE_GUIDE_TYPE_LOAN = 13;

    /**
     * Used for string lookups, page jumps and the FragmentActivity cast in the newbie guide
     * handler. The dialog must be built with a FragmentActivity for that entry to work, otherwise
     * the cast throws ClassCastException.
     */
    private final Context context;
    /**
     * Read by initViews to decide visibility, and read again by each click handler when tapped.
     * Changing it after the views are set up changes where taps lead but not which entries are
     * shown.
     */
    private int type;

    public HelpGuideDialog(Context context) {
        super(context, R.style.Base_Dialog);
        this.context = context;
    }

    /**
     * Sets the type before show(), so it is already in place when the views are configured from
     * it.
     */
    public static void showHelpGuide(Context context, int type) {
        HelpGuideDialog dialog = new HelpGuideDialog(context);
        dialog.setType(type);
        dialog.show();
    }

    /**
     * The window is not full screen. initWindow sets its width explicitly and leaves its height as
     * the window already has it.
     */
    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_help_guide;
    }

    /**
     * Applied in initWindow through applyWindowAnimation. Together with bottom gravity, it makes
     * the dialog enter from the lower edge.
     */
    @Override
    protected int getWindowAnimationRes() {
        return R.style.Dialog_bottom_in_top_out_animation;
    }

    /**
     * Adjusts visibility per type on top of the layout's defaults, then wires five click handlers:
     * close plus the four entries.
     */
    @Override
    protected void initViews() {
        super.initViews();

        // All five views are looked up for every type, so the layout must contain each id even
        // where a branch later hides that view.
        ImageView closeView = findViewById(R.id.iv_close);
        LinearLayout newbieGuideLayout = findViewById(R.id.ll_newbie_guide);
        LinearLayout videoTutorialLayout = findViewById(R.id.ll_video_tutorial);
        LinearLayout faqLayout = findViewById(R.id.ll_frequently_asked_questions);
        LinearLayout topicLayout = findViewById(R.id.ll_topic_introduction);

        // Each branch changes only the entries it names. DEPOSIT (0), WITHDRAW (2) and any unknown
        // type keep the layout's visibility for all four entries. For example, BUY (1) only hides
        // the newbie guide and leaves video, FAQ and topic as the layout sets them.
        if (type == NEWBIE_GUIDE_TYPE_BUY) {
            newbieGuideLayout.setVisibility(View.GONE);
        } else if (type == NEWBIE_GUIDE_TYPE_INVEST) {
            // INVEST shows the topic row and hides the FAQ row, which has no INVEST target in the
            // FAQ handler. The topic text is not replaced, so the layout's text stays.
            topicLayout.setVisibility(View.VISIBLE);
            faqLayout.setVisibility(View.GONE);
        } else if (type == NEWBIE_GUIDE_TYPE_AMM) {
            // AMM keeps only the topic and FAQ rows, and the shared topic text view is re-pointed
            // to the AMM string.
            newbieGuideLayout.setVisibility(View.GONE);
            videoTutorialLayout.setVisibility(View.GONE);
            topicLayout.setVisibility(View.VISIBLE);
            faqLayout.setVisibility(View.VISIBLE);
            TextView topicIntroText = findViewById(R.id.tv_topic_introduction);
            topicIntroText.setText(R.string.amm_topic_introduction);
        } else if (type == NEWBIE_GUIDE_TYPE_PLEDGE) {
            // PLEDGE hides video and FAQ and shows the topic row with the layout's own text. Its
            // newbie guide row stays as laid out and opens a four-page guide.
            videoTutorialLayout.setVisibility(View.GONE);
            topicLayout.setVisibility(View.VISIBLE);
            faqLayout.setVisibility(View.GONE);
        } else if (type == NEWBIE_GUIDE_TYPE_BUY_SP || type == NEWBIE_GUIDE_TYPE_SELL_SP) {
            videoTutorialLayout.setVisibility(View.GONE);
        } else if (type == NEWBIE_GUIDE_TYPE_STAKING) {
            // FAQ visibility is not set for STAKING, so whether its FAQ row appears depends on the
            // layout, even though the FAQ handler has a staking target.
            videoTutorialLayout.setVisibility(View.GONE);
            newbieGuideLayout.setVisibility(View.GONE);
            topicLayout.setVisibility(View.VISIBLE);
            TextView topicIntroText = findViewById(R.id.tv_topic_introduction);
            topicIntroText.setText(R.string.staking_introduction);
        } else if (type == NEWBIE_GUIDE_TYPE_INVEST_ACCOUNT) {
            // INVEST_ACCOUNT, DUAL_INVEST, FIXED_INVEST and LOAN all end with only topic and FAQ
            // visible. They differ only in the topic string and in their targets in the two
            // handlers.
            videoTutorialLayout.setVisibility(View.GONE);
            newbieGuideLayout.setVisibility(View.GONE);
            topicLayout.setVisibility(View.VISIBLE);
            TextView topicIntroText = findViewById(R.id.tv_topic_introduction);
            topicIntroText.setText(R.string.invest_account_introduction);
            faqLayout.setVisibility(View.VISIBLE);
        } else if (type == NEWBIE_GUIDE_TYPE_DUAL_INVEST) {
            videoTutorialLayout.setVisibility(View.GONE);
            newbieGuideLayout.setVisibility(View.GONE);
            topicLayout.setVisibility(View.VISIBLE);
            TextView topicIntroText = findViewById(R.id.tv_topic_introduction);
            topicIntroText.setText(R.string.dual_invest_introduction);
            faqLayout.setVisibility(View.VISIBLE);
        } else if (type == NEWBIE_GUIDE_INVITE_PAGE) {
            // The invite page reuses the topic and FAQ rows with new icons and texts. The topic
            // row becomes the referral rule and the FAQ row becomes the invite-code help. These
            // pair with REFER_RULE and FILL_INVITE_CODE_HELP in the handlers.
            videoTutorialLayout.setVisibility(View.GONE);
            topicLayout.setVisibility(View.VISIBLE);
            newbieGuideLayout.setVisibility(View.GONE);
            TextView topicIntroText = findViewById(R.id.tv_topic_introduction);
            ImageView logoIv = findViewById(R.id.iv_topic_logo);
            logoIv.setImageResource(R.drawable.ic_question_s14_color_text_primary);
            topicIntroText.setText(R.string.refer_detail_rule);
            TextView topicQuestions = findViewById(R.id.tv_frequently_asked_questions);
            topicQuestions.setText(R.string.how_to_fill_invite_code);
            ImageView questionLogo = findViewById(R.id.iv_questions_logo);
            questionLogo.setImageResource(R.drawable.ic_help_edit_refer_code);
        } else if (type == NEWBIE_GUIDE_TYPE_FIXED_INVEST) {
            newbieGuideLayout.setVisibility(View.GONE);
            videoTutorialLayout.setVisibility(View.GONE);
            topicLayout.setVisibility(View.VISIBLE);
            faqLayout.setVisibility(View.VISIBLE);
            TextView topicIntroText = findViewById(R.id.tv_topic_introduction);
            topicIntroText.setText(R.string.fixed_invest_introduction);
        } else if (type == NEWBIE_GUIDE_TYPE_LOAN) {
            newbieGuideLayout.setVisibility(View.GONE);
            videoTutorialLayout.setVisibility(View.GONE);
            topicLayout.setVisibility(View.VISIBLE);
            faqLayout.setVisibility(View.VISIBLE);
            TextView topicIntroText = findViewById(R.id.tv_topic_introduction);
            topicIntroText.setText(R.string.pledge_loan_introduction);
        }

        // Closing only dismisses the sheet and opens nothing else.
        closeView.setOnClickListener(new View.OnClickListener() {
            @FilterFastClick
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Guide pages are built when the user taps, not at setup, so strings and night mode are
        // read at that moment. Types 0, 2, 4, 5, 6 and 7 have a guide. Any other type falls
        // through to dismiss without showing one.
        newbieGuideLayout.setOnClickListener(new View.OnClickListener() {
            @FilterFastClick
            @Override
            public void onClick(View view) {
                if (type == NEWBIE_GUIDE_TYPE_DEPOSIT) {
                    // Pages are shown in list order. Each GuideItem pairs a title string, a
                    // description string and an image resource, and deposit has four pages.
                    List<GuideItem> guideItemList = new ArrayList<>();
                    guideItemList.add(new GuideItem(context.getString(R.string.deposit_newbie_guide_title_1),
                            context.getString(R.string.deposit_newbie_guide_description_1), R.drawable.img_deposit_guide_1));
                    guideItemList.add(new GuideItem(context.getString(R.string.deposit_newbie_guide_title_2),
                            context.getString(R.string.deposit_newbie_guide_description_2), R.drawable.img_deposit_guide_2));
                    guideItemList.add(new GuideItem(context.getString(R.string.deposit_newbie_guide_title_3),
                            context.getString(R.string.deposit_newbie_guide_description_3), R.drawable.img_deposit_guide_3));
                    guideItemList.add(new GuideItem(context.getString(R.string.deposit_newbie_guide_title_4),
                            context.getString(R.string.deposit_newbie_guide_description_4), R.drawable.img_deposit_guide_4));
                    // The string after the false flag is a per-guide key passed to showSimple with
                    // the shared title and a per-guide button text. The context must be a
                    // FragmentActivity to supply the fragment manager.
                    FunctionGuideDialog.showSimple(((FragmentActivity) context).getSupportFragmentManager(),
                            false,
                            "deposit_guide_showed",
                            context.getString(R.string.newbie_guide),
                            context.getString(R.string.new_function_guide_experience_now),
                            guideItemList);
                } else if (type == NEWBIE_GUIDE_TYPE_WITHDRAW) {
                    // Withdraw mirrors deposit with four pages, its own key and a withdraw_now
                    // button text.
                    List<GuideItem> guideItemList = new ArrayList<>();
                    guideItemList.add(new GuideItem(context.getString(R.string.withdraw_newbie_guide_title_1),
                            context.getString(R.string.withdraw_newbie_guide_description_1), R.drawable.img_withdraw_guide_1));
                    guideItemList.add(new GuideItem(context.getString(R.string.withdraw_newbie_guide_title_2),
                            context.getString(R.string.withdraw_newbie_guide_description_2), R.drawable.img_withdraw_guide_2));
                    guideItemList.add(new GuideItem(context.getString(R.string.withdraw_newbie_guide_title_3),
                            context.getString(R.string.withdraw_newbie_guide_description_3), R.drawable.img_withdraw_guide_3));
                    guideItemList.add(new GuideItem(context.getString(R.string.withdraw_newbie_guide_title_4),
                            context.getString(R.string.withdraw_newbie_guide_description_4), R.drawable.img_withdraw_guide_4));
                    FunctionGuideDialog.showSimple(((FragmentActivity) context).getSupportFragmentManager(),
                            false,
                            "withdraw_guide_showed",
                            context.getString(R.string.newbie_guide),
                            context.getString(R.string.withdraw_now),
                            guideItemList);
                } else if (type == NEWBIE_GUIDE_TYPE_INVEST) {
                    // Invest has three pages rather than four. The guide dialog receives whatever
                    // count the list holds.
                    List<GuideItem> guideItemList = new ArrayList<>();
                    guideItemList.add(new GuideItem(context.getString(R.string.invest_newbie_guide_title_1),
                            context.getString(R.string.invest_newbie_guide_description_1), R.drawable.img_invest_guide_1));
                    guideItemList.add(new GuideItem(context.getString(R.string.invest_newbie_guide_title_2),
                            context.getString(R.string.invest_newbie_guide_description_2), R.drawable.img_invest_guide_2));
                    guideItemList.add(new GuideItem(context.getString(R.string.invest_newbie_guide_title_3),
                            context.getString(R.string.invest_newbie_guide_description_3), R.drawable.img_invest_guide_3));
                    FunctionGuideDialog.showSimple(((FragmentActivity) context).getSupportFragmentManager(),
                            false,
                            "invest_guide_showed",
                            context.getString(R.string.newbie_guide),
                            context.getString(R.string.invest_now),
                            guideItemList);
                } else if (type == NEWBIE_GUIDE_TYPE_PLEDGE) {
                    // Pledge builds four pages from the first-to-forth string and image resources,
                    // in that order.
                    List<GuideItem> guideItemList = new ArrayList<>();
                    guideItemList.add(new GuideItem(
                            context.getString(R.string.pledge_new_guide_first_title),
                            context.getString(R.string.pledge_new_guide_first_content),
                            R.drawable.img_pledge_new_guide_first));
                    guideItemList.add(new GuideItem(
                            context.getString(R.string.pledge_new_guide_secondary_title),
                            context.getString(R.string.pledge_new_guide_secondary_content),
                            R.drawable.img_pledge_new_guide_secondary));
                    guideItemList.add(new GuideItem(
                            context.getString(R.string.pledge_new_guide_third_title),
                            context.getString(R.string.pledge_new_guide_third_content),
                            R.drawable.img_pledge_new_guide_third));
                    guideItemList.add(new GuideItem(
                            context.getString(R.string.pledge_new_guide_forth_title),
                            context.getString(R.string.pledge_new_guide_forth_content),
                            R.drawable.img_pledge_new_guide_forth));
                    FunctionGuideDialog.showSimple(((FragmentActivity) context).getSupportFragmentManager(),
                            false,
                            "sp_auto_invest_creation_showed",
                            context.getString(R.string.newbie_guide),
                            context.getString(R.string.try_new_function),
                            guideItemList);
                } else if (type == NEWBIE_GUIDE_TYPE_BUY_SP) {
                    // Animated guides take a JSON file name instead of an image id. Each page
                    // picks its night or day file from NightModeUtils.isDarkMode() when tapped, so
                    // a theme change before the tap is reflected.
                    List<AnimGuideItem> guideItemList = new ArrayList<>();
                    guideItemList.add(new AnimGuideItem(
                            context.getString(R.string.p2p_new_function_guide_buy_first_title),
                            context.getString(R.string.p2p_new_function_guide_buy_first_content),
                            NightModeUtils.isDarkMode() ? "anim_p2p_buy_night_first.json" : "anim_p2p_buy_day_first.json"));
                    guideItemList.add(new AnimGuideItem(
                            context.getString(R.string.p2p_new_function_guide_buy_second_title),
                            context.getString(R.string.p2p_new_function_guide_buy_second_content),
                            NightModeUtils.isDarkMode() ? "anim_p2p_buy_night_second.json" : "anim_p2p_buy_day_second.json"));
                    guideItemList.add(new AnimGuideItem(
                            context.getString(R.string.p2p_new_function_guide_buy_third_title),
                            context.getString(R.string.p2p_new_function_guide_buy_third_content),
                            NightModeUtils.isDarkMode() ? "anim_p2p_buy_night_third.json" : "anim_p2p_buy_day_third.json"));
                    guideItemList.add(new AnimGuideItem(
                            context.getString(R.string.p2p_new_function_guide_buy_fourth_title),
                            context.getString(R.string.p2p_new_function_guide_buy_fourth_content),
                            NightModeUtils.isDarkMode() ? "anim_p2p_buy_night_fourth.json" : "anim_p2p_buy_day_fourth.json"));
                    guideItemList.add(new AnimGuideItem(
                            context.getString(R.string.p2p_new_function_guide_buy_fifth_title),
                            context.getString(R.string.p2p_new_function_guide_buy_fifth_content),
                            NightModeUtils.isDarkMode() ? "anim_p2p_buy_night_fifth.json" : "anim_p2p_buy_day_fifth.json"));
                    // Both animated guides open through NewFunctionAnimGuideDialog.show with the
                    // shared newbie title and the i_know button text, each with its own key.
                    NewFunctionAnimGuideDialog.show(((FragmentActivity) context).getSupportFragmentManager(),
                            false,
                            "p2p_buy_crypto_showed",
                            context.getString(R.string.newbie_guide),
                            context.getString(R.string.i_know),
                            guideItemList);
                } else if (type == NEWBIE_GUIDE_TYPE_SELL_SP) {
                    // Sell uses the same five-page structure as buy, with sell strings and sell
                    // animation files.
                    List<AnimGuideItem> guideItemList = new ArrayList<>();
                    guideItemList.add(new AnimGuideItem(
                            context.getString(R.string.p2p_new_function_guide_sell_first_title),
                            context.getString(R.string.p2p_new_function_guide_sell_first_content),
                            NightModeUtils.isDarkMode() ? "anim_p2p_sell_night_first.json" : "anim_p2p_sell_day_first.json"));
                    guideItemList.add(new AnimGuideItem(
                            context.getString(R.string.p2p_new_function_guide_sell_second_title),
                            context.getString(R.string.p2p_new_function_guide_sell_second_content),
                            NightModeUtils.isDarkMode() ? "anim_p2p_sell_night_second.json" : "anim_p2p_sell_day_second.json"));
                    guideItemList.add(new AnimGuideItem(
                            context.getString(R.string.p2p_new_function_guide_sell_third_title),
                            context.getString(R.string.p2p_new_function_guide_sell_third_content),
                            NightModeUtils.isDarkMode() ? "anim_p2p_sell_night_third.json" : "anim_p2p_sell_day_third.json"));
                    guideItemList.add(new AnimGuideItem(
                            context.getString(R.string.p2p_new_function_guide_sell_fourth_title),
                            context.getString(R.string.p2p_new_function_guide_sell_fourth_content),
                            NightModeUtils.isDarkMode() ? "anim_p2p_sell_night_fourth.json" : "anim_p2p_sell_day_fourth.json"));
                    guideItemList.add(new AnimGuideItem(
                            context.getString(R.string.p2p_new_function_guide_sell_fifth_title),
                            context.getString(R.string.p2p_new_function_guide_sell_fifth_content),
                            NightModeUtils.isDarkMode() ? "anim_p2p_sell_night_fifth.json" : "anim_p2p_sell_day_fifth.json"));
                    NewFunctionAnimGuideDialog.show(((FragmentActivity) context).getSupportFragmentManager(),
                            false,
                            "p2p_sell_crypto_showed",
                            context.getString(R.string.newbie_guide),
                            context.getString(R.string.i_know),
                            guideItemList);
                }
                // Runs after the guide dialog is requested, and also when the type had no guide,
                // so the help sheet always closes on this tap.
                dismiss();
            }
        });

        // Only the four types with a video key can produce data. Any other type closes the sheet
        // without navigating.
        videoTutorialLayout.setOnClickListener(new View.OnClickListener() {
            @FilterFastClick
            @Override
            public void onClick(View v) {
                // Stays null for types without a key, and may also be null when getVideoData
                // returns nothing for a key. Both cases go through the same check below.
                VideoData videoData = null;
                if (type == NEWBIE_GUIDE_TYPE_DEPOSIT) {
                    videoData = VideoUtils.getVideoData("deposit");
                } else if (type == NEWBIE_GUIDE_TYPE_BUY) {
                    videoData = VideoUtils.getVideoData("buy_crypto");
                } else if (type == NEWBIE_GUIDE_TYPE_WITHDRAW) {
                    videoData = VideoUtils.getVideoData("withdrawal");
                } else if (type == NEWBIE_GUIDE_TYPE_INVEST) {
                    videoData = VideoUtils.getVideoData("financial");
                }

                // Leaving here without a jump avoids dereferencing a null VideoData. The sheet
                // still closes.
                if (videoData == null) {
                    dismiss();
                    return;
                }
                // buildVideoUrl combines the video, cover and subtitle from VideoData into one
                // URL, and the hybrid activity opens that URL.
                CommonHybridActivity.jump(context, VideoUtils.buildVideoUrl(videoData.getVideo(),
                        videoData.getCover(), videoData.getSubtitle()));
                dismiss();
            }
        });

        // Unmatched types, such as INVEST and PLEDGE whose FAQ row initViews hides, only dismiss
        // when tapped here.
        faqLayout.setOnClickListener(new View.OnClickListener() {
            @FilterFastClick
            @Override
            public void onClick(View view) {
                // Every target is a fixed LinkUrls constant except BUY. BUY formats its address at
                // tap time with the current default language tag, so a language change before the
                // tap changes the page opened.
                if (type == NEWBIE_GUIDE_TYPE_DEPOSIT) {
                    CommonHybridActivity.jump(context, LinkUrls.DEPOSIT_FAQ);
                } else if (type == NEWBIE_GUIDE_TYPE_AMM) {
                    CommonHybridActivity.jump(context, LinkUrls.AMM_FAQ);
                } else if (type == NEWBIE_GUIDE_TYPE_BUY) {
                    // %1$s is filled with the help center language
                    CommonHybridActivity.jump(context, String.format("https://help.example/hc/%1$s/categories/7019094796313",
                            LanguageUtils.getDefaultLanguageTag()));
                } else if (type == NEWBIE_GUIDE_TYPE_WITHDRAW) {
                    CommonHybridActivity.jump(context, LinkUrls.WITHDRAW_FAQ);
                } else if (type == NEWBIE_GUIDE_TYPE_BUY_SP || type == NEWBIE_GUIDE_TYPE_SELL_SP) {
                    CommonHybridActivity.jump(context, LinkUrls.P2P_FAQ);
                } else if (type == NEWBIE_GUIDE_TYPE_STAKING) {
                    CommonHybridActivity.jump(context, LinkUrls.STAKING_FAQ);
                } else if (type == NEWBIE_GUIDE_TYPE_INVEST_ACCOUNT) {
                    CommonHybridActivity.jump(context, LinkUrls.INVEST_ACCOUNT_FAQ);
                } else if (type == NEWBIE_GUIDE_TYPE_DUAL_INVEST) {
                    CommonHybridActivity.jump(context, LinkUrls.DUAL_INVEST_FAQ);
                } else if (type == NEWBIE_GUIDE_TYPE_FIXED_INVEST) {
                    CommonHybridActivity.jump(context, LinkUrls.FIXED_INVEST_FAQ);
                } else if (type == NEWBIE_GUIDE_TYPE_LOAN) {
                    CommonHybridActivity.jump(context, LinkUrls.PLEDGE_LOAN_FAQ);
                } else if (type == NEWBIE_GUIDE_INVITE_PAGE) {
                    CommonHybridActivity.jump(context, LinkUrls.FILL_INVITE_CODE_HELP);
                }
                dismiss();
            }
        });

        // Only AMM, INVEST, PLEDGE, LOAN, STAKING, INVEST_ACCOUNT, FIXED_INVEST, DUAL_INVEST and
        // the invite page have an introduction page. Other types only dismiss, matching initViews
        // leaving their topic row as the layout sets it.
        topicLayout.setOnClickListener(new View.OnClickListener() {
            @FilterFastClick
            @Override
            public void onClick(View view) {
                if (type == NEWBIE_GUIDE_TYPE_AMM) {
                    CommonHybridActivity.jump(context, LinkUrls.AMM_INTRODUCTION);
                } else if (type == NEWBIE_GUIDE_TYPE_INVEST) {
                    CommonHybridActivity.jump(context, LinkUrls.INVEST_INTRODUCTION);
                } else if (type == NEWBIE_GUIDE_TYPE_PLEDGE) {
                    CommonHybridActivity.jump(context, LinkUrls.PLEDGE_INTRODUCTION);
                } else if (type == NEWBIE_GUIDE_TYPE_LOAN) {
                    CommonHybridActivity.jump(context, LinkUrls.PLEDGE_LOAN_INTRODUCTION);
                } else if (type == NEWBIE_GUIDE_TYPE_STAKING) {
                    CommonHybridActivity.jump(context, LinkUrls.STAKING_INTRODUCTION);
                } else if (type == NEWBIE_GUIDE_TYPE_INVEST_ACCOUNT) {
                    CommonHybridActivity.jump(context, LinkUrls.INVEST_ACCOUNT_INTRODUCTION);
                } else if (type == NEWBIE_GUIDE_TYPE_FIXED_INVEST) {
                    CommonHybridActivity.jump(context, LinkUrls.FIXED_INVEST_INTRODUCTION);
                } else if (type == NEWBIE_GUIDE_TYPE_DUAL_INVEST) {
                    CommonHybridActivity.jump(context, LinkUrls.DUAL_INVEST_INTRODUCTION);
                } else if (type == NEWBIE_GUIDE_INVITE_PAGE) {
                    CommonHybridActivity.jump(context, LinkUrls.REFER_RULE);
                }
                dismiss();
            }
        });
    }

    /**
     * Width is set to the full screen width from DensityUtils, and height stays as the window
     * already has it. Gravity puts the sheet at the lower edge, and setAttributes pushes the
     * changed width to the window.
     */
    @Override
    protected void initWindow() {
        applyCancelableOnTouchOutside();
        applyWindowAnimation(getWindowAnimationRes());
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtils.getScreenWidth(getContext());
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
    }

    /**
     * Nothing to refresh, because all configuration happens once in initViews.
     */
    @Override
    protected void updateViews() {

    }

    /**
     * Visibility is decided from this value inside initViews, so it must be set before the views
     * are initialised. Later calls change only where the click handlers lead.
     */
    public void setType(int type) {
        this.type = type;
    }
}
