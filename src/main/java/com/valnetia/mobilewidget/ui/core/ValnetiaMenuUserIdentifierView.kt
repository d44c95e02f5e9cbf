/*
 * Shows a user in two lines, the full name above the email, or the email alone as the title when
 * no name is available.
 */
package com.valnetia.mobilewidget.ui.core

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.valnetia.mobilewidget.R
import com.valnetia.mobilewidget.model.response.User

internal class ValnetiaMenuUserIdentifierView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : FrameLayout(context, attrs, defStyleAttrs) {

    private val titleView: TextView
    private val subtitleView: TextView

    init {
        val root = inflate(context, R.layout.view_valnetia_menu_user_identifier, this) as ViewGroup
        titleView = root.findViewById(R.id.title)
        subtitleView = root.findViewById(R.id.subtitle)
    }

    /**
     * A null user, or a joined name that is blank (two empty names give " "), falls back to the
     * email as the title with an empty subtitle. A null user also leaves the title empty. The
     * names are joined as they are, so "Ann" with an empty last name shows as "Ann " with a
     * trailing space.
     */
    fun setUser(user: User?) {
        val email = user?.email.orEmpty()
        when (val fullName = user?.run { "$firstName $lastName" }?.takeIf { it.isNotBlank() }) {
            null -> {
                titleView.text = email
                subtitleView.text = ""
            }

            else -> {
                titleView.text = fullName
                subtitleView.text = email
            }
        }
    }
}
