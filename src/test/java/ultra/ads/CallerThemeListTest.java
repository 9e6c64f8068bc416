package ultra.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.UcpApplication;
import com.cysabex.MainActivity;
import com.cysabex.PreviewTransActivity;
import com.eltaria.bean.CallerTheme;
import com.priroro.PreviewCallerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ultra.colorful.phone.themes.ringtone.R;

/** Page 1 of the main screen lists the caller themes with their marks. */
@RunWith(RobolectricTestRunner.class)
public class CallerThemeListTest {

    /** Runs the main looper until the theme list is shown, and lays it out. */
    private static RecyclerView waitForList(MainActivity main) throws InterruptedException {
        ViewPager pager = main.findViewById(R.id.view_pager);
        ColorShowFragment page = (ColorShowFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        RecyclerView list = null;
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list = page.getView().findViewById(R.id.rv_show);
            if (list.getAdapter() != null && list.getAdapter().getItemCount() > 1) {
                break;
            }
            Thread.sleep(20);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** The row view showing the theme with this id. */
    private static View row(RecyclerView list, long id) {
        ThemeAdapter adapter = (ThemeAdapter) list.getAdapter();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            int position = list.getChildAdapterPosition(child);
            if (position < adapter.themes.size()) {
                ThemeItem item = adapter.themes.get(position);
                if (item.getType() == 0 && item.getTheme().getId() == id) {
                    return child;
                }
            }
        }
        throw new AssertionError("no row for theme " + id);
    }

    private static int visibility(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void listShowsTheThemesWithMarksAndATapOpensThePreview() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = waitForList(main);
        ThemeAdapter adapter = (ThemeAdapter) list.getAdapter();

        // The nine themes of the shipped list, the ad row at index 3 and the footer.
        assertEquals(11, adapter.getItemCount());
        assertEquals(1, adapter.themes.get(3).getType());
        // The ad row is no higher than a theme card, and its card shows no placeholder text.
        View adRow = list.getLayoutManager().findViewByPosition(3);
        assertTrue(adRow.getHeight() <= row(list, 1001).getHeight());
        assertEquals("", ((TextView) adRow.findViewById(R.id.adv_sdk_desc)).getText().toString());
        assertEquals(View.VISIBLE, visibility(row(list, 1004), R.id.iv_lock));
        assertEquals(View.GONE, visibility(row(list, 1001), R.id.iv_lock));
        assertEquals(View.VISIBLE, visibility(row(list, 1005), R.id.iv_newly));
        assertEquals(View.GONE, visibility(row(list, 1001), R.id.iv_newly));

        row(list, 1001).findViewById(R.id.layout_mask).performClick();
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(PreviewCallerActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1001, ((CallerTheme) preview.getSerializableExtra("EXTRA_KEY_CALLER_SHOW_ITEM")).getId());

        row(list, 19991).findViewById(R.id.layout_mask).performClick();
        Intent trans = shadowOf(main).getNextStartedActivity();
        assertEquals(PreviewTransActivity.class.getName(), trans.getComponent().getClassName());
        PreviewTransActivity transPreview = Robolectric.buildActivity(PreviewTransActivity.class, trans).setup().get();
        assertEquals(View.VISIBLE, transPreview.findViewById(R.id.tv_apply).getVisibility());
    }

    @Test
    public void favouritingInThePreviewRefreshesTheListMark() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = waitForList(main);
        assertEquals(View.GONE, visibility(row(list, 1001), R.id.iv_favorite));

        row(list, 1001).findViewById(R.id.layout_mask).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        PreviewCallerActivity preview = Robolectric.buildActivity(PreviewCallerActivity.class, intent).setup().get();
        preview.findViewById(R.id.iv_favorite).performClick();

        list = waitForList(main);
        assertTrue(UcpApplication.getInstance().getAppStorageManager().isFavorite(1001));
        assertEquals(View.VISIBLE, visibility(row(list, 1001), R.id.iv_favorite));
    }

    @Test
    public void themeSorterKeepsEveryThemeAndPutsDownloadedOnesFirst() {
        // 1 video, 2 3d and 3 image themes: before the mend only one of each kind was kept.
        java.util.List<CallerTheme> themes = new java.util.ArrayList<>();
        String[] kinds = {"video", "3d", "3d", "image", "image", "image"};
        for (int i = 0; i < kinds.length; i++) {
            CallerTheme theme = new CallerTheme();
            theme.setId(100 + i);
            theme.setResType(kinds[i]);
            themes.add(theme);
        }
        themes.get(5).setDownloaded(true);
        assertTrue(ThemeSorter.sortCallerThemes(themes));
        java.util.List<CallerTheme> sorted = UcpApplication.getInstance().getCallerModule().getCache().getThemes();
        assertEquals(6, sorted.size());
        assertEquals(105, sorted.get(0).getId());
        assertNotNull(sorted.get(5));
    }
}
