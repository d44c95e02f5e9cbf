/*
 * Fills the home fragment's announcement flipper from a loaded announcement list. On success with
 * a non-empty list, it clears the flipper's old views and adds one TextView for each non-null
 * item. Each TextView is a single bold line, ellipsized at the end, with an
 * AnnouncementClickListener bound to its item. Flipping starts after all views are added. An empty
 * result or an error leaves the current views in place, and onFinish calls the fragment's
 * stopRefreshing.
 */
package com.quarenia.trade.modules.home;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.account.announcement.QuareNiaAnnouncementItem;
import com.quarenia.trade.play.R;

import java.util.List;

import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.base.server.http.HttpObserver;

class AnnouncementLoadCallback extends HttpObserver<HttpResult<List<QuareNiaAnnouncementItem>>> {

    final HomeFragment fragment;

    AnnouncementLoadCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HttpResult<List<QuareNiaAnnouncementItem>> result) {
        List<QuareNiaAnnouncementItem> itemList = result.getData();
        if (CollectionUtils.isNotEmpty(itemList)) {
            // Old lines are removed only when new data has arrived, so a reload that returns
            // nothing keeps the previous announcements showing.
            fragment.mVfAnnouncement.removeAllViews();
            for (int i = 0; i < itemList.size(); i++) {
                QuareNiaAnnouncementItem quareNiaAnnouncementItem = itemList.get(i);
                // Null entries are skipped, so the flipper can hold fewer views than the list has
                // items.
                if (quareNiaAnnouncementItem != null) {
                    TextView textView = new TextView(fragment.getContext());
                    textView.setText(quareNiaAnnouncementItem.getTitle());
                    textView.setMaxLines(1);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setTextSize(12);
                    textView.setTextColor(HttpObserver.getAppContext().getColor(R.color.color_text_secondary));
                    // Passing this callback lets the listener reach the fragment's context when
                    // the line is tapped.
                    textView.setOnClickListener(new AnnouncementClickListener(this, quareNiaAnnouncementItem));
                    fragment.mVfAnnouncement.addView(textView);
                }
            }
            fragment.mVfAnnouncement.startFlipping();
        }
    }

    @Override
    public void onError(ResponseError error) {
    }

    @Override
    public void onFinish() {
        fragment.stopRefreshing();
    }
}
