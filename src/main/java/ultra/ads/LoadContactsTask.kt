package ultra.ads

import android.provider.ContactsContract

/**
 * Reads the device's contacts (name, photo and first phone number) into the caller module's
 * cache. Task id 0.
 */
class LoadContactsTask : CorTaskSign("load_contacts") {

    override fun doWork() {
        val app = BaseApplication.getInstance()
        val resolver = app.contentResolver
        val contacts = ArrayList<Contact>()
        val byId = HashMap<Long, Contact>()
        val projection = arrayOf(
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Contacts.PHOTO_URI
        )
        resolver.query(ContactsContract.Contacts.CONTENT_URI, projection, null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val contact = Contact(cursor.getLong(0), cursor.getString(1), cursor.getString(2))
                contacts.add(contact)
                byId[contact.id] = contact
            }
        }
        val phoneProjection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.NUMBER
        )
        resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phoneProjection, null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val contact = byId[cursor.getLong(0)] ?: continue
                // Only the first number is kept, without spaces and dashes, as ContactAdapter does.
                if (contact.phone.isEmpty()) {
                    contact.phone = (cursor.getString(1) ?: "").replace(" ", "").replace("-", "")
                }
            }
        }
        (app.getModule("caller_module") as CallerModule).getCache().contactList = contacts
    }
}
