package com.priroro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.eltaria.bean.CallerTheme;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ultra.ads.FavoriteStore;
import ultra.colorful.phone.themes.ringtone.R;

/** Bind a caller theme to contacts of the contacts provider. */
@RunWith(RobolectricTestRunner.class)
public class LinkContactsTest {
    private static final long THEME_ID = 42L;

    /** The device's contacts: Ann and Bob have a number, Cat has none. */
    public static class ContactsProvider extends ContentProvider {
        private static final Object[][] CONTACTS = {{1L, "Ann", null}, {2L, "Bob", null}, {3L, "Cat", null}};
        private static final Object[][] PHONES = {{1L, "+1 555 0001"}, {2L, "555-0002"}};
        static Object[][] contacts = CONTACTS;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            boolean phones = uri.getPath().startsWith("/data/phones");
            List<String> columns = phones
                    ? Arrays.asList(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER)
                    : Arrays.asList(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_URI);
            String[] wanted = projection == null ? columns.toArray(new String[0]) : projection;
            MatrixCursor cursor = new MatrixCursor(wanted);
            for (Object[] row : phones ? PHONES : contacts) {
                // ContactAdapter asks for the numbers of one contact: "contact_id=<id>".
                if (selection != null && !selection.equals("contact_id=" + row[0])) {
                    continue;
                }
                Object[] values = new Object[wanted.length];
                for (int i = 0; i < wanted.length; i++) {
                    int index = columns.indexOf(wanted[i]);
                    values[i] = index < 0 ? null : row[index];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        ContactsProvider.contacts = ContactsProvider.CONTACTS;
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    /** Opens the screen for the theme, as the preview's contacts button does, and waits for the list. */
    private LinkContactsActivity openForTheme() throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        CallerTheme theme = new CallerTheme();
        theme.setId(THEME_ID);
        Intent intent = new Intent(app, LinkContactsActivity.class).putExtra("EXTRA_KEY_THEME", theme);
        LinkContactsActivity screen = Robolectric.buildActivity(LinkContactsActivity.class, intent).setup().get();
        // The system's answer to the READ_CONTACTS request.
        screen.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_GRANTED});
        RecyclerView list = screen.findViewById(R.id.rv_contacts);
        for (int i = 0; i < 50 && list.getAdapter() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return screen;
    }

    private static View row(LinkContactsActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.rv_contacts);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.root);
    }

    private static List<String> stored() {
        List<String> phones = new ArrayList<>(new FavoriteStore().getThemeContacts(THEME_ID));
        Collections.sort(phones);
        return phones;
    }

    @Test
    public void checkingTwoContactsAndPressingSetStoresTheirNumbersForTheTheme() throws InterruptedException {
        LinkContactsActivity screen = openForTheme();

        row(screen, 0).performClick();
        row(screen, 1).performClick();
        TextView set = screen.findViewById(R.id.tv_set);
        assertEquals("Set (2)", set.getText().toString());
        set.performClick();

        assertEquals(Arrays.asList("+15550001", "5550002"), stored());
        // A call from that contact arrives as digits only and still finds the bound theme.
        assertEquals(THEME_ID, new FavoriteStore().getBoundThemeId("15550001"));
    }

    @Test
    public void theRowsShowBesideTheLetterIndexAndBackClosesTheScreen() throws InterruptedException {
        LinkContactsActivity screen = openForTheme();
        View window = screen.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);

        RecyclerView list = screen.findViewById(R.id.rv_contacts);
        View index = screen.findViewById(R.id.layout_letter_bar);
        assertEquals(3, list.getChildCount());
        assertTrue(index.getHeight() > 0 && list.getRight() <= index.getLeft());
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aContactWithoutANumberStaysInTheList() throws InterruptedException {
        LinkContactsActivity screen = openForTheme();

        RecyclerView list = screen.findViewById(R.id.rv_contacts);
        assertEquals(3, list.getAdapter().getItemCount());
        TextView name = row(screen, 2).findViewById(R.id.tv_name);
        TextView phone = row(screen, 2).findViewById(R.id.tv_phone);
        assertEquals("Cat", name.getText().toString());
        assertEquals("", phone.getText().toString());
    }

    @Test
    public void aContactWithoutANameDoesNotStopTheSortByName() throws InterruptedException {
        ContactsProvider.contacts = new Object[][]{{3L, "Cat", null}, {4L, null, null}, {1L, "Ann", null}};
        LinkContactsActivity screen = openForTheme();

        TextView second = row(screen, 1).findViewById(R.id.tv_name);
        TextView third = row(screen, 2).findViewById(R.id.tv_name);
        assertEquals("Ann", second.getText().toString());
        assertEquals("Cat", third.getText().toString());
    }

    @Test
    public void anEmptySelectionClearsTheStoredNumbers() throws InterruptedException {
        new FavoriteStore().saveThemeContacts(THEME_ID, Collections.singletonList("+15550001"));
        LinkContactsActivity screen = openForTheme();

        // Ann is pre-checked as stored for the theme; unchecking her leaves nothing selected.
        row(screen, 0).performClick();
        screen.findViewById(R.id.tv_set).performClick();

        assertTrue(stored().isEmpty());
    }
}
