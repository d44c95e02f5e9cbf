/*
 * Colour and option settings for the article feedback banner; every colour defaults to 0 and
 * options to null.
 */
package zendesk.ui.android.conversation.articleviewer.feedbackbanner

import zendesk.ui.android.conversation.quickreply.QuickReplyOption

public data class ArticleFeedbackBannerState(
    val textColor: Int = 0,
    val backgroundColor: Int = 0,
    val buttonColor: Int = 0,
    val options: List<QuickReplyOption>? = null
)
