/*
 * Lets the user pick contacts for a CallerTheme passed in the intent and saves their keys in the
 * app's theme store. After READ_CONTACTS is granted it loads contacts through ContactLoadTask,
 * sorts them, pre-checks those already saved for the theme and lists them in a RecyclerView with a
 * letter index for jumping. Check changes feed the selectedContacts map, which applyTheme writes
 * out before opening a result dialog. Later setting-change and delayed click events update that
 * dialog, and closing it finishes the activity.
 */
package ultra.ads;

import android.Manifest;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.eltaria.bean.CallerTheme;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ultra.colorful.phone.themes.ringtone.R;

public class ContactThemeActivity extends BaseActivity implements ContactAdapter.OnCheckChangedListener,
        LetterIndexView.IndexChangedListener, EventListener {
    /**
     * Replaced wholesale by the repository list once loading succeeds, then sorted in place by
     * sortContacts.
     */
    public List<ContactBean> contacts = new ArrayList<>();
    public CallerTheme theme;
    /**
     * Keyed by contact id, so checking the same contact twice keeps one entry.
     */
    public HashMap<Long, ContactBean> selectedContacts = new HashMap<>();
    /**
     * Null until applyTheme opens it and again after onSuccessClose; showSuccess returns early
     * while it is null.
     */
    public FloatDialog dialog;
    /**
     * Set once applyTheme has posted the delayed R.id.oz event; onEvent acts on that event only
     * while this is true.
     */
    public boolean awaitingDismiss = false;
    public TextView titleView;

    @Override
    public int getHeaderMode() {
        return 0;
    }

    @Override
    public int getIconRes() {
        return R.drawable.ii;
    }

    @Override
    public String getTitleText() {
        return str(R.string.fy);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.a3;
    }

    @Override
    public int getBackgroundColor() {
        return R.color.bi;
    }

    @Override
    public void onSettingChanged(int id, String value) {
        // R.id.m1 with this entrance key fills the dialog with the controller's view; R.id.m0 with
        // it dismisses the dialog without finishing.
        if (id == R.id.m1) {
            if (EntranceType.SETTING_THEME_OTHER.getKey().equals(value)) {
                showSuccess(true);
            }
        } else if (id == R.id.m0) {
            if (EntranceType.SETTING_THEME_OTHER.getKey().equals(value)) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onEvent(ClickEvent e) {
        // Arrives from the postDelayed call in applyTheme and marks the dialog done without
        // inserting the controller view.
        if (e.getId() == R.id.oz) {
            if (awaitingDismiss) {
                showSuccess(false);
            }
        }
    }

    private void onApplyClick(View v) {
        // Exceptions from applyTheme are swallowed, so a failure shows the user no message.
        try {
            applyTheme();
        } catch (Exception exp) {
        }
    }

    /**
     * Views are removed from the container before the controller is released, then the dialog is
     * dropped and the activity closes.
     */
    private void onSuccessClose(View v) {
        ((ViewGroup) dialog.getView()
                .findViewById(R.id.jd)).removeAllViews();
        EntranceType.SETTING_THEME_OTHER.getController()
                .release();
        dialog.dismiss();
        dialog = null;
        finish();
    }

    public final void initViews() {
        Serializable serialize = getIntent().getSerializableExtra("EXTRA_KEY_THEME");
        // Without a theme there is nothing to assign contacts to, so the activity closes before
        // touching any view.
        if (serialize == null) {
            finish();
            return;
        }
        theme = (CallerTheme) serialize;
        titleView = findViewById(R.id.x2);
        titleView.setText(str(R.string.fy));
        loadContacts();
        FrameLayout indexGroup = findViewById(R.id.jr);
        LetterIndexView indexView = new LetterIndexView(this);
        indexGroup.addView(indexView);
        indexView.setIndexChangedListener(this);
    }

    @Override
    public void onTouchReleased() {
        findViewById(R.id.wc).setVisibility(View.GONE);
    }

    public final void loadContacts() {
        new ContactLoadTask(new ContactLoader(), this).start(null);
    }

    public final void applyTheme() {
        // 0 is PackageManager.PERMISSION_GRANTED; without the permission it asks again and stops,
        // so nothing is saved.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != 0) {
            requestPermission(new String[]{
                    Manifest.permission.READ_CONTACTS
            });
            return;
        }
        // Applying with nothing selected clears every stored contact key for this theme instead of
        // saving an empty list.
        if (selectedContacts.size() == 0) {
            app.getThemeStore()
                    .removeContactKeys(theme.getId());
            AppLogger.show(str(R.string.c0));
            return;
        }
        List<String> ids = new ArrayList<>();
        for (ContactBean c : selectedContacts.values()) {
            ids.add(c.getKey());
        }
        app.getThemeStore()
                .setContactKeys((int) theme.getId(), ids);
        // When the stored current theme id is 0, this theme is made current and an R.id.ph event
        // carrying its id is posted.
        if (app.getThemeStore()
                .getCurrentThemeId() == 0) {
            app.getThemeStore()
                    .setCurrentThemeId((int) theme.getId());
            ClickEvent e = new ClickEvent(R.id.ph, theme.getId());
            app.post(e);
        }
        dialog = createDialog(R.layout.bv);
        dialog.show();
        dialog.getView()
                .findViewById(R.id.x4)
                .setOnClickListener(this::onSuccessClose);
        // The controller is prepared here; showSuccess(true) puts its view into the dialog when
        // the R.id.m1 setting change arrives.
        EntranceType.SETTING_THEME_OTHER.getController()
                .prepare(false);
        awaitingDismiss = true;
        // After a 5000 delay this posts R.id.oz, which switches the dialog to its success state
        // even if no R.id.m1 change has arrived.
        app.postDelayed(R.id.oz, 5000);
    }

    public final void showSuccess(boolean show) {
        if (dialog == null) {
            return;
        }
        ViewGroup container = (ViewGroup) dialog.getView();
        if (show) {
            ViewGroup group = container.findViewById(R.id.jd);
            if (group.getChildCount() >= 1) {
                group.removeAllViews();
            }
            View v = EntranceType.SETTING_THEME_OTHER.getController()
                    .getView();
            // A null controller view leaves the container empty while the button text still
            // changes.
            if (v != null) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                group.addView(v, lp);
            }
        }
        ((LottieAnimationView) container.findViewById(R.id.j7))
                .n();
        TextView actionTextView = container.findViewById(R.id.x4);
        actionTextView.setText("Success!");
        actionTextView.setEnabled(true);
        actionTextView.setTextColor(Color.WHITE);
    }

    @Override
    public void onLetterSelected(String letter) {
        if (contacts == null) {
            return;
        }
        // Nameless contacts are skipped. The loop stops at the first match, so the first matching
        // index is the one that takes effect.
        for (int i = 0; i < contacts.size(); i++) {
            if (contacts.get(i)
                    .getName() == null || contacts.get(i)
                    .getName()
                    .length() == 0) {
                continue;
            }
            // Only the first character is uppercased, and since the sort is case-sensitive,
            // lowercase names follow all uppercase ones: for Adam, Bill, bob the letter B scrolls
            // to index 1, not to bob at 2.
            if (contacts.get(i)
                    .getName()
                    .substring(0, 1)
                    .toUpperCase()
                    .equals(letter)) {
                TextView overlayView = findViewById(R.id.wc);
                overlayView.setText(letter);
                overlayView.setVisibility(View.VISIBLE);
                RecyclerView rv = findViewById(R.id.rv);
                rv.scrollToPosition(i);
                break;
            }
        }
    }

    /**
     * Bubble sort by name using String.compareTo, which is case-sensitive: "Zoe" sorts before
     * "adam". An entry at j that is null or has no name is left in place for that pass, and one at
     * j + 1 is moved ahead of a named entry, so such entries end up first.
     */
    public final void sortContacts() {
        for (int i = 0; i < contacts.size() - 1; i++) {
            for (int j = 0; j < contacts.size() - 1 - i; j++) {
                if (contacts.get(j) == null || contacts.get(j)
                        .getName() == null) {
                    continue;
                }
                if (contacts.get(j + 1) == null || contacts.get(j + 1)
                        .getName() == null || contacts.get(j)
                        .getName()
                        .compareTo(contacts.get(j + 1)
                                .getName()) > 0) {
                    ContactBean temp = contacts.get(j);
                    contacts.set(j, contacts.get(j + 1));
                    contacts.set(j + 1, temp);
                }
            }
        }
    }

    @Override
    public void onContactCheckChanged(ContactBean c, boolean isCheck) {
        if (isCheck) {
            if (!selectedContacts.containsKey(c.getId())) {
                selectedContacts.put(c.getId(), c);
            }
        } else {
            selectedContacts.remove(c.getId());
        }
        String title;
        // The title shows the count, e.g. two checked contacts give "Set (2)"; none restores the
        // default title.
        if (selectedContacts.size() > 0) {
            title = "Set (" + selectedContacts.size() + ")";
        } else {
            title = str(R.string.fy);
        }
        titleView.setText(title);
    }

    @Override
    public void onContactsLoaded(CorTaskSign sign) {
        // Any non-zero code returns before an adapter is set, so the list stays blank.
        if (sign.getCode() != 0) {
            return;
        }
        contacts = app.getContactRepository()
                .getData()
                .getContacts();
        if (contacts == null || contacts.size() == 0) {
            return;
        }
        // A failing sort still lets the list be shown in its current order.
        try {
            sortContacts();
        } catch (Exception e) {
            // ignore this exception.
        }
        List<String> ids = app.getThemeStore()
                .getContactKeys(theme.getId());
        // Every check flag is reset first, then set only where the contact's key is among those
        // saved for this theme; each match also goes through onContactCheckChanged so the
        // selection map and title agree with the adapter.
        for (ContactBean c : contacts) {
            c.setCheck(false);
            for (String id : ids) {
                if (id.equals(c.getKey())) {
                    c.setCheck(true);
                    onContactCheckChanged(c, true);
                }
            }
        }
        // The adapter is built after the flags are set, so the first bind shows saved selections.
        ContactAdapter adapter = new ContactAdapter(this, contacts, this);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);
    }

    @Override
    public void onInit() {
        super.onInit();
        // initViews runs from onPermissionGranted, so the list, title and index appear only once
        // READ_CONTACTS is granted.
        requestPermission(new String[]{
                Manifest.permission.READ_CONTACTS
        });
        findViewById(R.id.x2)
                .setOnClickListener(this::onApplyClick);
    }

    @Override
    public void onPermissionDenied(List permissions, int requestCode) {
        // The denial message is shown only when the callback names at least one permission.
        if (permissions.size() > 0) {
            AppLogger.show(str(R.string.g6));
        }
    }

    @Override
    public void onPermissionGranted(List permissions, int requestCode) {
        initViews();
    }

    @Override
    public void onLoadError(CorTaskSign sign) {
    }

    @Override
    public void onError(String msg) {
    }
}
