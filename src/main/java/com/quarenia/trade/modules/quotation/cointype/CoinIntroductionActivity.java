/*
 * Displays an introduction screen for one coin project. launch packs a ProjectInfoItem into the
 * Intent, and parseIntent reads it back. loadInitialData then creates the link and introduction
 * helper views over the bound layouts, and populateContent fills in the coin name, the localized
 * introduction and the related links. When no project info arrives, the screen keeps its layout
 * defaults.
 */
package com.quarenia.trade.modules.quotation.cointype;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.model.coin.viewmodels.CoinRelatedLinkModel;
import com.quarenia.trade.model.marketinfo.ProjectInfoItem;
import com.quarenia.trade.play.R;

import java.util.HashMap;
import java.util.List;

import com.quarenia.trade.utils.LanguageUtil;

public class CoinIntroductionActivity extends BaseActivity {

    @BindView(R.id.tv_coin)
    TextView mTvCoin;
    @BindView(R.id.tv_coin_full_name)
    TextView mTvCoinFullName;
    @BindView(R.id.ll_introduction_content)
    LinearLayout mLlIntroductionContent;
    @BindView(R.id.tv_links_label)
    TextView mTvLinksLabel;
    @BindView(R.id.ll_links_line)
    LinearLayout mLlLinksLine;

    private ProjectInfoItem projectInfo;
    private CoinRelatedLinkView relatedLinkView;
    private CoinIntroductionView introductionView;

    /**
     * The extra key must match the one parseIntent reads, and since the item is read back with
     * getSerializableExtra it has to be Serializable.
     */
    public static void launch(Context context, ProjectInfoItem projectInfo) {
        Intent intent = new Intent(context, CoinIntroductionActivity.class);
        intent.putExtra("project_info", projectInfo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_coin_introduction;
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.introduction);
    }

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // Yields null when the extra is absent or was put under another key; loadInitialData
        // checks for that case.
        projectInfo = (ProjectInfoItem) intent.getSerializableExtra("project_info");
    }

    @Override
    protected void loadInitialData() {
        super.loadInitialData();
        // Returning here leaves both helper views null, so populateContent must not run after this
        // path; it carries its own guard for the same reason.
        if (projectInfo == null) {
            return;
        }

        relatedLinkView = new CoinRelatedLinkView(this, mTvLinksLabel, mLlLinksLine);
        introductionView = new CoinIntroductionView(this, mLlIntroductionContent);

        populateContent();
    }

    private void populateContent() {
        if (projectInfo == null) {
            return;
        }

        mTvCoin.setText(projectInfo.getShortName());
        // The full name is inserted into a bracketing format string rather than shown bare.
        mTvCoinFullName.setText(getString(
                R.string.brackets_with_placeholder, projectInfo.getFullName()));

        HashMap<String, ProjectInfoItem.Translations> translationsMap =
                projectInfo.getTranslations();
        // A null map skips the introduction text entirely, but the links below are still set.
        if (translationsMap != null) {
            ProjectInfoItem.Translations translations = translationsMap.get(
                    LanguageUtil.getCurrentLanguage());
            // fall back to English when there is no text for the current language
            if (translations == null) {
                translations = translationsMap.get("en_US");
            }

            if (translations != null) {
                // When the chosen translation has no introduces, the introduction view is left
                // untouched.
                if (translations.getIntroduces() != null) {
                    introductionView.setIntroduces(translations.getIntroduces());
                }
            }
        }

        // Links are built from the project info itself, whichever translation was or was not
        // found.
        List<CoinRelatedLinkModel> coinRelatedLinkModelList = CoinRelatedLinkModel.buildCoinRelatedLinkModelList(this, projectInfo);
        relatedLinkView.setLinks(coinRelatedLinkModelList);

    }
}
