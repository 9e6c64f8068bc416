/*
 * Lets the user pick the contacts a CallerTheme from the intent should apply to. initViews
 * requests READ_CONTACTS, and a grant runs init, which starts a LoadContactsTask and adds a letter
 * side bar. A completed task with id 0 takes the cached contact list, sorts it by name, pre-checks
 * contacts whose phone is already stored for the theme and fills the list. onCheckChanged keeps
 * the selected map and the Set label in step with the checks. saveSelection stores the selected
 * phones for the theme, may make it the current theme, and shows a confirm dialog.
 */
package com.priroro

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.UcpApplication
import com.blankj.utilcode.util.ToastUtils
import com.eltaria.bean.CallerTheme
import com.cc.theme.databinding.ActivityLinkContactsBinding
import java.util.Locale
import ultra.ads.BaseActivity
import ultra.ads.Callback
import ultra.ads.ConfirmDialog
import ultra.ads.Contact
import ultra.ads.ContactAdapter
import ultra.ads.CorTaskSign
import ultra.ads.LetterSideBar
import ultra.ads.LoadContactsTask
import ultra.ads.MessageEvent
import ultra.ads.TaskExecutor
import ultra.colorful.phone.themes.ringtone.R

class LinkContactsActivity : BaseActivity<UcpApplication, ActivityLinkContactsBinding?>(),
    ContactAdapter.OnCheckListener, LetterSideBar.OnIndexChangedListener, Callback<Any> {
    /**
     * Replaced by the cached list when loading completes, then reordered in place by
     * sortContactsByName.
     */
    private var contacts: MutableList<Contact> = mutableListOf()

    private lateinit var theme: CallerTheme

    /**
     * Only a toast is shown. init does not run, so no contacts are loaded.
     */
    override fun onPermissionsDenied(deniedPermissions: MutableList<String>, requestCode: Int) {
        if (deniedPermissions.isNotEmpty()) {
            ToastUtils.showShort(getString(R.string.should_permission_contact))
        }
    }

    override fun onPermissionsGranted(grantedPermissions: MutableList<String>, requestCode: Int) {
        init()
    }

    private lateinit var binding: ActivityLinkContactsBinding
    override fun initBinding() {
        binding = obtainBinding() as ActivityLinkContactsBinding
    }

    override fun initViews() {
        // The caller must put a CallerTheme under EXTRA_KEY_THEME, or this cast throws.
        theme = intent.getSerializableExtra("EXTRA_KEY_THEME") as CallerTheme
        requestPermission(Manifest.permission.READ_CONTACTS)
        binding.ivBack.setOnClickListener { finish() }


        // Any exception from saving is swallowed, so a failed save shows nothing.
        binding.tvSet.setOnClickListener { view ->
            try {
                saveSelection()
            } catch (e: Exception) {
            }
        }
    }

    override fun onTaskStart(corTaskSign: CorTaskSign) {
    }

    override fun onTaskComplete(corTaskSign: CorTaskSign) {
        // Only task id 0 is handled.
        if (corTaskSign.taskId == 0) {
            contacts = app.callerModule.getCache().contactList
            // An empty list returns before an adapter is set, so the list stays blank.
            if (contacts.size == 0) {
                return
            }
            try {
                sortContactsByName()
            } catch (e: Exception) {
            }

            // Matching is by exact phone string against the stored ids. A stored "555" checks
            // every contact whose phone is "555", and each match goes through onCheckChanged so
            // the selection map and Set label agree with the boxes.
            val settings = app.appStorageManager
            val contactIds = settings.getThemeContacts(theme.id)
            for (contact in contacts) {
                contact.setCheck(false)
                for (id in contactIds) {
                    if (id == contact.phone) {
                        contact.setCheck(true)
                        onCheckChanged(contact, true)
                    }
                }
            }

            binding.rvContacts.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
            val adapter = ContactAdapter(this, contacts, this)
            binding.rvContacts.setAdapter(adapter)
        }
    }

    fun startContactLoad() {
        // The activity itself is handed to the executor as the callback.
        val task = TaskExecutor(LoadContactsTask(), this)
        task.execute(null)
    }

    /**
     * Keyed by contact id, so one contact is counted once whatever its phone. Only the phones are
     * saved.
     */
    private val selected: HashMap<Long, Contact> = hashMapOf()
    override fun onIndexChanged(word: String) {
        // Linear scan in sorted order. For "M" with names ["adam", "mia", "Max"], "mia" uppercases
        // to "M" and index 1 is shown.
        for (i in contacts.indices) {
            if (contacts[i].getName().isNullOrEmpty()) {
                continue
            }
            // Only the first character is compared, uppercased with the default locale. The loop
            // stops at the first contact that starts with that letter.
            val pyHead: String = contacts[i].getName().substring(0, 1).uppercase(Locale.getDefault())
            if (pyHead == word) {
                binding.tvIndex.setText(word)
                binding.tvIndex.setVisibility(View.VISIBLE)
                binding.rvContacts.scrollToPosition(i)
                break
            }
        }
    }

    override fun onIndexCleared() {
        binding.tvIndex.setVisibility(View.GONE)
    }

    fun saveSelection() {
        // Without the permission, the request is repeated and nothing is saved.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.READ_CONTACTS)
            return
        }
        // An empty selection clears the theme's stored contacts and shows a hint, but no dialog.
        if (selected.size == 0) {
            val settings = app.appStorageManager
            settings.clearThemeContacts(theme.id)
            ToastUtils.showShort("please pick one contact at least.")
            return
        }
        val ids: MutableList<String> = mutableListOf()
        for (contact in selected.values) {
            ids.add(contact.phone)
        }
        val settings = app.appStorageManager
        settings.saveThemeContacts(theme.id, ids)
        // Only when no theme is current (id 0) does this theme become current and a
        // msg_update_theme event with its id get sent.
        if (app.appStorageManager.currentThemeId == 0L) {
            settings.currentThemeId = theme.id
            val message = MessageEvent(R.id.msg_update_theme, theme.id)
            app.sendMessage(message)
        }
        val confirmDialog = ConfirmDialog(this)
        confirmDialog.show()
    }

    override fun onAdEvent(which: Int, name: String) {
    }

    override fun onError(errorMessage: String) {
    }

    /**
     * The containsKey check keeps the first Contact stored for an id.
     */
    override fun onCheckChanged(contact: Contact, isChecked: Boolean) {
        if (isChecked) {
            if (!selected.containsKey(contact.id)) {
                selected[contact.id] = contact
            }
        } else {
            selected.remove(contact.id)
        }

        // Three picks give the label "Set (3)".
        if (selected.size > 0) {
            binding.tvSet.setText("Set (" + selected.size + ")")
        } else {
            binding.tvSet.setText(getString(R.string.set_contact))
        }
    }

    override fun onResult(result: Any) {
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {

    }

    // Bubble sort by name; an entry without a name is moved ahead of a named one, so such entries
    // end up first
    fun sortContactsByName() {
        // Trace for ["b", null, "a"]: the first pass swaps b past null and then past a, giving
        // [null, "a", "b"], and later passes skip the null. compareTo is case sensitive, so "Zoe"
        // sorts before "adam".
        for (i in 0 until contacts.size - 1) {
            for (j in 0 until contacts.size - 1 - i) {
                if (contacts[j].getName() == null) {
                    continue
                }
                if (contacts[j + 1].getName() == null || contacts[j].getName().compareTo(contacts[j + 1].getName()) > 0) {
                    val temp = contacts[j]
                    contacts[j] = contacts[j + 1]
                    contacts[j + 1] = temp
                }
            }
        }
    }

    fun init() {
        // Resets the label before loading, since the pre-checks in onTaskComplete rewrite it.
        binding.tvSet.setText(getString(R.string.set_contact))
        startContactLoad()
        val letterSideBar = LetterSideBar(this)
        binding.layoutLetterBar.addView(letterSideBar)
        letterSideBar.setIndexChangedListener(this)
    }

    companion object
}
