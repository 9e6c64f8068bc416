package com.eltaria.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.UcpApplication;
import com.eltaria.R;
import com.eltaria.bean.CallerTheme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;

import ultra.ads.CallerModule;
import ultra.ads.CallerThemeRepository;

/** DIY themes, from the list (bottom bar item 3) to the preview of one. */
@RunWith(RobolectricTestRunner.class)
public class LocalThemeListActivityTest {
    private static final Uri PICKED = Uri.parse("content://picked.files/document/image%3A7");

    /** The document picker's provider: one PNG image, with the columns the picker gives. */
    public static class PickedFiles extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME,
                    DocumentsContract.Document.COLUMN_LAST_MODIFIED, DocumentsContract.Document.COLUMN_MIME_TYPE,
                    DocumentsContract.Document.COLUMN_SIZE, DocumentsContract.Document.COLUMN_DOCUMENT_ID});
            cursor.addRow(new Object[]{"beach.png", 1700000000000L, "image/png", 4L, "image:7"});
            return cursor;
        }

        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static CallerThemeRepository repository() {
        return ((CallerModule) UcpApplication.getInstance().getModule("caller_module")).getThemeRepository();
    }

    /** Taps the view, answers the document picker it opens with the image and waits for the grid. */
    private static void pick(LocalThemeListActivity activity, View source, int items) throws InterruptedException {
        source.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(PICKED));
        RecyclerView grid = activity.findViewById(R.id.rv_theme);
        for (int i = 0; i < 100 && grid.getAdapter().getItemCount() != items; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** The grid's cell at this position, laid out on a phone-sized screen. */
    private static View cell(LocalThemeListActivity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.rv_theme);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks the image through the list's empty text and returns the list screen. */
    private static LocalThemeListActivity importImage() throws InterruptedException {
        Robolectric.setupContentProvider(PickedFiles.class, "picked.files");
        shadowOf(UcpApplication.getInstance().getContentResolver())
                .registerInputStream(PICKED, new ByteArrayInputStream(new byte[]{1, 2, 3, 4}));
        LocalThemeListActivity activity = Robolectric.buildActivity(LocalThemeListActivity.class).setup().get();
        View empty = activity.findViewById(R.id.tv_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        pick(activity, empty, 2);
        return activity;
    }

    @Test
    public void importingAnImageAddsAThemeToTheGrid() throws InterruptedException {
        LocalThemeListActivity activity = importImage();

        RecyclerView grid = activity.findViewById(R.id.rv_theme);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_empty).getVisibility());
        // the theme and the add cell
        assertEquals(2, grid.getAdapter().getItemCount());
        CallerTheme theme = repository().getThemes().get(0);
        assertTrue(theme.getId() >= 1000000L);
        assertEquals("beach.png", theme.getName());
    }

    @Test
    public void theAddCellImportsMoreThemes() throws InterruptedException {
        LocalThemeListActivity activity = importImage();

        pick(activity, cell(activity, 1), 3);
        assertEquals(2, repository().getThemes().size());
        assertEquals(repository().getThemes().get(0).getId() + 1, repository().getThemes().get(1).getId());
    }

    @Test
    public void previewAppliesTheThemeAndDeleteRemovesIt() throws InterruptedException {
        LocalThemeListActivity list = importImage();
        cell(list, 0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(CheckCustomThemeActivity.class.getName(), open.getComponent().getClassName());

        CheckCustomThemeActivity preview = Robolectric.buildActivity(CheckCustomThemeActivity.class, open).setup().get();
        long id = repository().getThemes().get(0).getId();
        String themePath = repository().getThemes().get(0).getMediaPath();
        shadowOf(preview.getSystemService(RoleManager.class)).addAvailableRole(RoleManager.ROLE_DIALER);
        shadowOf(preview.getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_DIALER);
        preview.findViewById(R.id.tv_apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(id, repository().getCurrentThemeId());
        assertEquals(id, UcpApplication.getInstance().getAppStorageManager().getCurrentThemeId());
        assertFalse(preview.findViewById(R.id.tv_apply).isEnabled());

        View tool = preview.findViewById(R.id.layout_preview_tool);
        tool.findViewById(R.id.iv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment ask = (DialogFragment) preview.getSupportFragmentManager().findFragmentByTag("DeleteThemeFragment");
        assertNotNull(ask);
        ask.requireView().findViewById(R.id.tv_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(repository().containsTheme(id));
        assertTrue(preview.isFinishing());
        // the deleted theme was the current one: the built-in theme 10002 takes its place
        assertEquals(10002L, UcpApplication.getInstance().getAppStorageManager().getCurrentThemeId());
        assertFalse(new File(themePath).exists());

        // the next import is no longer the current theme
        pick(list, cell(list, 0), 2);
        assertNotEquals(themePath, repository().getThemes().get(0).getMediaPath());
        cell(list, 0).performClick();
        CheckCustomThemeActivity next = Robolectric.buildActivity(CheckCustomThemeActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertTrue(next.findViewById(R.id.tv_apply).isEnabled());
    }
}
