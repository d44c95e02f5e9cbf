/*
 * Shows the signed-in account's passkeys and lets the user rename them. initViews wires the list,
 * the add button and an observer on the view model's authenticators data. onResume asks the view
 * model to fetch, and every list that comes back goes through showAuthenticators, which picks
 * introduction or list, gates the add button and hands the items to the adapter. A row's edit icon
 * opens the rename dialog, which sends the new name through the same view model.
 */
package com.quarenia.trade.modules.account.safety.webauthn

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityWebauthnInfoBinding
import com.quarenia.trade.databinding.ItemWebauthnRecordBinding
import com.quarenia.trade.databinding.LayoutWebauthnRenameBinding
import com.quarenia.trade.model.account.webauthn.Authenticators
import com.quarenia.trade.modules.account.safety.webauthn.viewmodel.WebauthnViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.uicommon.extension.setOnSafeClick

/**
 * The account's passkeys: an introduction while there are none, else the list with each one's
 * name, creation and last-use time, and renaming. Adding one opens WebauthnBindActivity; the list
 * is fetched again on return, which also keeps the saved hasWebauthn flag in step.
 */
class WebauthnInfoActivity : BaseViewBindingActivity<ActivityWebauthnInfoBinding>() {

    companion object {
        /** At most this many passkeys can be bound. */
        private const val MAX_AUTHENTICATORS = 5
    }

    /**
     * Scoped to this activity, so it survives rotation and the observer below attaches again to
     * the same data.
     */
    private val viewModel: WebauthnViewModel by viewModels()
    /**
     * Created once with the activity; as an inner class it can call showRenameDialog on this
     * activity.
     */
    private val adapter = AuthenticatorAdapter()

    override fun getTitleRes(): Int = R.string.webauthn

    override fun initViews() {
        super.initViews()
        binding.rcvList.layoutManager = LinearLayoutManager(this)
        binding.rcvList.adapter = adapter
        binding.btnAdd.setOnSafeClick {
            startActivity(WebauthnBindActivity.createIntent(this, false))
        }
        // With this activity as owner, lists are delivered only while the screen is started, so a
        // list fetched in onResume reaches views that are on screen.
        viewModel.authenticators.observe(this) { list -> showAuthenticators(list) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, the first start included, so a passkey added in
        // the bind screen shows up without any extra signalling.
        viewModel.fetchAuthenticators(this, true)
    }

    /**
     * Two independent switches. Empty picks introduction or list, and full (5 or more) disables
     * adding and shows the limit note. Example: 0 items shows only the introduction with adding
     * enabled; 5 items shows the list, disables the button and shows the note.
     */
    private fun showAuthenticators(list: List<Authenticators>) {
        val empty = list.isEmpty()
        binding.llIntroduction.visibility = if (empty) View.VISIBLE else View.GONE
        binding.rcvList.visibility = if (empty) View.GONE else View.VISIBLE
        val full = list.size >= MAX_AUTHENTICATORS
        binding.btnAdd.isEnabled = !full
        binding.tvAddLimit.visibility = if (full) View.VISIBLE else View.GONE
        adapter.submit(list)
    }

    /**
     * The name field starts with the current name. On confirm the trimmed text is sent with this
     * row's credentialId; an empty or unchanged name is passed on as is, with no check here.
     */
    private fun showRenameDialog(item: Authenticators) {
        val renameBinding = LayoutWebauthnRenameBinding.inflate(layoutInflater)
        renameBinding.title.setText(R.string.webauthn)
        renameBinding.editName.setText(item.name)
        AlertDialog.Builder(this)
            .setView(renameBinding.root)
            .setPositiveButton(R.string.confirm) { dialog, _ ->
                viewModel.renameAuthenticator(this, item.credentialId, renameBinding.editName.text.toString().trim())
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private inner class AuthenticatorAdapter : RecyclerView.Adapter<AuthenticatorAdapter.Holder>() {
        private val items = ArrayList<Authenticators>()

        inner class Holder(val item: ItemWebauthnRecordBinding) : RecyclerView.ViewHolder(item.root)

        @SuppressLint("NotifyDataSetChanged")
        fun submit(list: List<Authenticators>) {
            // Copies the items into the adapter's own list, so later changes to the caller's list
            // don't alter what is bound. Every row is redrawn because no diff is computed.
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(ItemWebauthnRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.item.tvWebauthnName.text = item.name
            holder.item.tvCreateTime.text = TimeUtils.formatSeconds(item.createdAt, "yyyy-MM-dd HH:mm")
            // lastUsedAt is copied to a local so the null check below smart-casts it for
            // formatSeconds; both times use the same fixed pattern.
            val lastUsedAt = item.lastUsedAt
            holder.item.tvLastTime.text =
                if (lastUsedAt == null) "--" else TimeUtils.formatSeconds(lastUsedAt, "yyyy-MM-dd HH:mm")
            // Removing a passkey goes through the verified unbind flow, not this list.
            holder.item.ivDelete.visibility = View.GONE
            // The lambda captures the item bound at this moment, so the dialog edits the passkey
            // this row shows.
            holder.item.ivEdit.setOnSafeClick { showRenameDialog(item) }
        }
    }
}
