/*
 * Reorders caller themes and wallpapers and hands the result to the application's caches. The
 * synchronous entry points delegate to applyCallerThemeOrder and applyWallpaperOrder, and the
 * async variants wrap those same calls in an AsyncTasks.Task. Both apply methods first use readIds
 * to flag items that Prefs records as downloaded, then build their lists and write to the cache.
 * Given null or an empty list, they return false and leave the cache untouched.
 */
package ultra.ads;

import androidx.annotation.Nullable;

import com.UcpApplication;
import com.eltaria.bean.CallerTheme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 主题的混排 逻辑，并且存入相应的缓存
 */
public class ThemeSorter {

    /**
     * 混排一次壁纸
     */
    public static boolean sortWallpapers(List wallpapers) {
        // Takes a raw List, so it compiles with any element type. Elements that are not Wallpaper
        // fail with ClassCastException once applyWallpaperOrder iterates them.
        return applyWallpaperOrder(wallpapers);
    }

    /**
     * 混排一次主题
     */
    public static boolean sortCallerThemes(List themes) {
        return applyCallerThemeOrder(themes);
    }

    public static void sortCallerThemesAsync(List<CallerTheme> themes, Runnable onDone) {
        AsyncTasks.Task<Boolean> taskThemes = new AsyncTasks.Task<Boolean>() {
            @Override
            public void onError(Throwable t) {

            }

            @Override
            public Boolean doInBackground() {
                return sortCallerThemes(themes);
            }

            @Override
            public void onSuccess(@Nullable Boolean aBoolean) {
                // aBoolean is checked for null before unboxing, and a false result skips onDone.
                // Callers are therefore notified only after the cache was actually written.
                if (onDone != null && aBoolean != null && aBoolean) {
                    onDone.run();
                }
            }
        };
        AsyncTasks.execute(taskThemes);
    }

    public static boolean applyCallerThemeOrder(List<CallerTheme> themes) {
        if (themes == null || themes.isEmpty()) {
            return false;
        }
        //下载
        List<Long> downloads = readIds("DOWNLOAD_RECORD_CC");
        if (downloads != null && downloads.size() > 0) {
            for (CallerTheme theme : themes) {
                if (downloads.contains(theme.getId())) {
                    theme.setDownloaded(true);
                }
            }
        }
        //按照类型分类
        ArrayList<CallerTheme> videos = new ArrayList<>();
        ArrayList<CallerTheme> _3ds = new ArrayList<>();
        ArrayList<CallerTheme> images = new ArrayList<>();
        ArrayList<CallerTheme> fakes = new ArrayList<>();
        ArrayList<CallerTheme> trans = new ArrayList<>();
        ArrayList<CallerTheme> borders = new ArrayList<>();
        ArrayList<CallerTheme> emojis = new ArrayList<>();
        ArrayList<CallerTheme> dest = new ArrayList<>();

        // Each theme goes to the first list whose flag matches, checked in this order, so a theme
        // that is both video and image counts as video. A theme matching none of the seven flags
        // is left out of the cached list.
        for (CallerTheme t : themes) {
            if (t.isVideo()) {
                videos.add(t);
            } else if (t.is3d()) {
                _3ds.add(t);
            } else if (t.isImage()) {
                images.add(t);
            } else if (t.isFake()) {
                fakes.add(t);
            } else if (t.isTrans()) {
                trans.add(t);
            } else if (t.isBorder()) {
                borders.add(t);
            } else if (t.isEmoji()) {
                emojis.add(t);
            }
        }
        //合并 混排
        int rounds = Math.max(videos.size(), Math.max(_3ds.size(), images.size()));
        for (int i = 0; i < rounds; i++) {
            if (i < videos.size()) {
                dest.add(videos.get(i));
            }
            if (i < _3ds.size()) {
                dest.add(_3ds.get(i));
            }
            if (i < images.size()) {
                dest.add(images.get(i));
            }
        }
        // Shuffled first; the stable sort then puts downloaded themes ahead and keeps the mix.
        Collections.shuffle(dest);
        // Returns -1 only when left is downloaded and right is not, 1 for the reverse, and 0
        // otherwise, so no other field affects the order.
        Collections.sort(dest, (left, right) -> {
            int a = left.isDownloaded() ? 1 : 0;
            int b = right.isDownloaded() ? 1 : 0;
            if ((a ^ b) != 0) {
                return left.isDownloaded() ? -1 : 1;
            }
            return 0;
        });
        //fakes
        for (CallerTheme t : fakes) {
            // Inserting at index 0 reverses each group and puts later groups in front. Fakes
            // [F1,F2] followed by borders [B1] give B1 F2 F1 and then the mixed list, and trans,
            // inserted last, ends up first.
            dest.add(0, t);
        }
        //border
        for (CallerTheme b : borders) {
            dest.add(0, b);
        }
        //emojis
        for (CallerTheme b : emojis) {
            dest.add(0, b);
        }
        for (CallerTheme b : trans) {
            dest.add(0, b);
        }
        UcpApplication.getInstance().getCallerModule().getCache().setThemes(dest);
        return true;
    }

    public static void sortWallpapersAsync(List<Wallpaper> wallpapers, Runnable onDone) {
        AsyncTasks.Task<Boolean> wps = new AsyncTasks.Task<Boolean>() {
            @Override
            public void onError(Throwable t) {

            }

            @Override
            public Boolean doInBackground() {
                return sortWallpapers(wallpapers);
            }

            @Override
            public void onSuccess(@Nullable Boolean aBoolean) {
                if (onDone != null && aBoolean != null && aBoolean) {
                    onDone.run();
                }
            }
        };
        AsyncTasks.execute(wps);
    }

    /**
     * Marks recorded downloads as COMPLETED in WallpaperStats and stores the list it was given in
     * the wallpaper cache. The copy wps is only read, so the caller's list is not reordered here.
     */
    @SuppressWarnings("unchecked")
    public static boolean applyWallpaperOrder(List<Wallpaper> wallpapers) {
        if (wallpapers == null || wallpapers.isEmpty()) {
            return false;
        }
        // Recorded downloads are marked COMPLETED in WallpaperStats.
        ArrayList<Wallpaper> wps = new ArrayList<>(wallpapers);

        //下載
        List<Long> downloads = readIds("DOWNLOAD_RECORD_WP");
        if (downloads != null && downloads.size() > 0) {
            for (Wallpaper w : wps) {
                if (downloads.contains(w.getId())) {
                    WallpaperStats.setState(w.getId(), TaskState.State.COMPLETED);
                }
            }
        }
        //提取double类型
        ArrayList<Wallpaper> doubles = new ArrayList<>();
        for (Wallpaper wp : wps) {
            if ("double".equals(wp.getType())) {
                doubles.add(wp);
            }
        }
        //提取喜欢的
        ArrayList<Wallpaper> likedWps = new ArrayList<>();
        for (Wallpaper wp : wps) {
            if (UcpApplication.getInstance().getAppStorageManager().isCollected(wp.getId())) {
                likedWps.add(wp);
            }
        }
        //打乱顺序
        Collections.shuffle(doubles);
        Collections.shuffle(likedWps);
        //下载的放在最前面展示
        Collections.sort(likedWps, (left, right) -> {
            int a = left.isDownloaded() ? 1 : 0;
            int b = right.isDownloaded() ? 1 : 0;
            if ((a ^ b) != 0) {
                return left.isDownloaded() ? -1 : 1;
            }
            return 0;
        });
        //存入缓存: the program's cache splits single and double wallpapers itself and keeps no liked list.
        UcpApplication.getInstance().getWallpaperModule().getCache().setWallpapers(wallpapers);
        return true;
    }

    /**
     * Ids stored in Prefs as comma-joined text; empty when none are stored.
     */
    private static List<Long> readIds(String key) {
        // Returns a fresh list rather than null, so callers can iterate it directly. For example,
        // stored text "12,34" yields [12, 34].
        List<Long> ids = new ArrayList<>();
        String text = Prefs.get(key, "");
        if (!text.isEmpty()) {
            // String.split drops trailing empty pieces, so "12,34," still parses. An empty piece
            // inside the text, or any piece with spaces or non-digits, makes Long.parseLong throw
            // NumberFormatException to the caller.
            for (String part : text.split(",")) {
                ids.add(Long.parseLong(part));
            }
        }
        return ids;
    }
}
