/*
 * Shows contacts in a RecyclerView list with avatar, name, phone number and a check box, and
 * reports check changes to a listener. The activity supplies the content resolver and the image
 * context, and the contact list is held by reference, so the Contact objects carry the checked
 * state across rebinds. Binding fills each row, fetches a missing phone number from the contacts
 * provider on the spot, and sets a row click handler. A tap first tells the listener the new
 * state, then flips the box and the contact's flag.
 */
package ultra.ads;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.priroro.LinkContactsActivity;

import java.util.List;

import ultra.colorful.phone.themes.ringtone.R;

public class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Contact> contacts;
    public LinkContactsActivity activity;
    public OnCheckListener listener;

    public ContactAdapter(LinkContactsActivity activity, List<Contact> list, OnCheckListener listener) {
        this.contacts = list;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * The listener receives the negation of the box's current state, which is the state after the
     * tap: an unchecked row gives onCheckChanged(contact, true), then the box and
     * contact.isCheck() both become true. The box and the flag are flipped separately and stay in
     * step because binding copies contact.isCheck() into the box.
     */
    private void onItemCheck(Contact contact, final ContactViewHolder viewHolder, View view) {
        listener.onCheckChanged(contact, !ContactViewHolder.getCheck(viewHolder).isChecked());
        ContactViewHolder.getCheck(viewHolder).setChecked(!ContactViewHolder.getCheck(viewHolder).isChecked());
        contact.setCheck(!contact.isCheck());
    }

    // Reads the first phone number of the contact when none is set yet
    public final void loadPhone(Contact contact) {
        // A non-empty phone is kept, so the provider is queried at most once per contact while the
        // result is empty. A contact without a number has "" here.
        if (!contact.getPhone().isEmpty()) {
            return;
        }
        // Selects phone rows whose contact_id equals the contact's id; only the first row is read.
        Cursor query = this.activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id=" + contact.getId(), null, null);
        if (query != null) {
            try {
                try {
                    query.moveToFirst();
                    // The data1 column of the first row becomes the phone with spaces and dashes
                    // removed, so "555 12-34" is stored as "5551234". If the cursor is empty,
                    // reading the column throws and the phone stays as it was.
                    contact.setPhone(query.getString(query.getColumnIndex("data1")).replace(" ", "").replace("-", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                    query.close();
                }
            } catch (Throwable throwable) {
                query.close();
                throw throwable;
            }
        }
        if (query == null) {
            return;
        }
        query.close();
    }

    @Override
    public int getItemCount() {
        return this.contacts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ContactViewHolder contactViewHolder = (ContactViewHolder) viewHolder;
        Contact contact = this.contacts.get(position);
        // With no avatar the default drawable is set explicitly, which also replaces an image left
        // by a recycled holder.
        if (contact.getAvatar() == null) {
            ContactViewHolder.getAvatar(contactViewHolder).setImageResource(R.drawable.ic_default_avatar);
        } else {
            AvatarLoader.loadAvatar(contact.getAvatar(), ContactViewHolder.getAvatar(contactViewHolder), this.activity);
        }
        ContactViewHolder.getName(contactViewHolder).setText(contact.getName());
        loadPhone(contact);
        ContactViewHolder.getPhone(contactViewHolder).setText(contact.getPhone());
        ContactViewHolder.getRoot(contactViewHolder).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ContactAdapter.this.onItemCheck(contact, contactViewHolder, view);
            }
        });
        // The box itself ignores taps, so the row's click listener is the only path that changes
        // the check state.
        ContactViewHolder.getCheck(contactViewHolder).setClickable(false);
        // The box state is copied from the contact on every bind because holders are reused for
        // other positions.
        ContactViewHolder.getCheck(contactViewHolder).setChecked(contact.isCheck());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_contact, viewGroup, false);
        return new ContactViewHolder(inflate);
    }

    /**
     * Holds the views of one item_contact row, looked up once when the holder is created.
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public AppCompatCheckBox check;
        public TextView name;
        public TextView phone;
        public View root;

        public ContactViewHolder(View view) {
            super(view);
            this.root = view.findViewById(R.id.root);
            this.avatar = (ImageView) view.findViewById(R.id.iv_avatar);
            this.name = (TextView) view.findViewById(R.id.tv_name);
            this.phone = (TextView) view.findViewById(R.id.tv_phone);
            this.check = (AppCompatCheckBox) view.findViewById(R.id.check);
        }

        public static ImageView getAvatar(ContactViewHolder viewHolder) {
            return viewHolder.avatar;
        }

        public static TextView getName(ContactViewHolder viewHolder) {
            return viewHolder.name;
        }

        public static TextView getPhone(ContactViewHolder viewHolder) {
            return viewHolder.phone;
        }

        public static View getRoot(ContactViewHolder viewHolder) {
            return viewHolder.root;
        }

        public static AppCompatCheckBox getCheck(ContactViewHolder viewHolder) {
            return viewHolder.check;
        }
    }

    /**
     * Gets the contact and the state it will have after the tap.
     */
    public interface OnCheckListener {
        void onCheckChanged(Contact contact, boolean checked);
    }
}
