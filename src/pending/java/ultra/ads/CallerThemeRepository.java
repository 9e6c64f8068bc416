package ultra.ads;

import android.content.Context;
import android.content.pm.PackageManager;

import com.eltaria.bean.CallerTheme;
import com.eltaria.picker.entity.Media;

import java.util.ArrayList;
import java.util.List;

public class CallerThemeRepository {

    public CallerThemeRepository(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches by name, not id; each saved theme name must be non-null.
     */
    public boolean hasTheme(Media wallpaper) {

        List<CallerTheme> themes = getLocalThemes();
        boolean hadInLocalTheme = false;
        for (CallerTheme theme : themes) {
            if (theme.getName().equals(wallpaper.name)) {
                hadInLocalTheme = true;
                break;
            }

        }
        return hadInLocalTheme;
    }

    public void clearCustomTheme() {
        PrefsStore.remove("CUR_CUSTOM_CALLER_THEME");
    }

    public void uncheckAll() {
        ArrayList<CallerTheme> list = getLocalThemes();
        // Nothing is written back when no themes are saved.
        if (list.size() == 0) {
            return;
        }
        try {
            for (CallerTheme theme : list) {
                theme.setCheck(false);
            }
            PrefsStore.put("SAVE_LOCAL_THEME_LIST", list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null, not an empty list, when the input is empty or saving fails. The unchecked
     * themes replace the saved local theme list.
     */
    public ArrayList<CallerTheme> removeChecked(ArrayList<CallerTheme> list) {
        if (list.size() == 0) {
            return null;
        }
        try {
            ArrayList<CallerTheme> newList = new ArrayList<>();
            for (CallerTheme theme : list) {
                if (!theme.isCheck()) {
                    newList.add(theme);
                }
            }
            PrefsStore.put("SAVE_LOCAL_THEME_LIST", newList);
            return newList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Id 0 is never deleted. Returns true even when no theme had the id.
     */
    public boolean deleteTheme(long id) {
        if (id == 0) {
            return false;
        }
        try {
            ArrayList<CallerTheme> list = getLocalThemes();
            ArrayList<CallerTheme> finalList = new ArrayList<>();
            for (CallerTheme theme : list) {
                if (theme.getId() != id)
                    finalList.add(theme);
            }
            PrefsStore.put("SAVE_LOCAL_THEME_LIST", finalList);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 0 when no custom theme has been set.
     */
    public long getCurrentThemeId() {
        return PrefsStore.get("CUR_CUSTOM_CALLER_THEME", 0L);
    }

    public List<CallerTheme> getResList() {
        // Null if the list was never saved.
        List<CallerTheme> list = PrefsStore.get("CALLER_RES_LIST", null);
        return list;
    }

    public CallerTheme findResTheme(long id) {
        List<CallerTheme> list = getResList();
        if (list == null || list.isEmpty()) {
            return null;
        }
        for (CallerTheme theme : list) {
            if (theme.getId() == id) {
                return theme;
            }
        }
        return null;
    }

    public CallerTheme findTheme(long id) {
        return findLocalTheme(id);
    }

    public CallerTheme findLocalTheme(long id) {
        List<CallerTheme> list = getLocalThemes();
        for (CallerTheme theme : list) {
            if (theme.getId() == id) {
                return theme;
            }
        }
        return null;
    }


    /**
     * Never returns null. Changes to the returned list are kept only when it is put back, as the
     * methods here do.
     */
    public ArrayList<CallerTheme> getLocalThemes() {
        ArrayList<CallerTheme> list = PrefsStore.get("SAVE_LOCAL_THEME_LIST", null);
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Ids below 800000 always count as available; 799999 is true, while 800000 is true only if it
     * is among the saved local themes.
     */
    public boolean isAvailable(long themeId) {
        if (themeId < 800000L) {
            return true;
        }
        ArrayList<CallerTheme> list = getLocalThemes();
        if (list.size() == 0) {
            return false;
        }
        for (CallerTheme theme : list) {
            if (theme.getId() == themeId) {
                return true;
            }
        }

        return false;
    }

    public void setCurrentCustomTheme(long callerId) {
        PrefsStore.put("CUR_CUSTOM_CALLER_THEME", callerId);

    }

    public void saveResList(List<CallerTheme> themes) {
        PrefsStore.put("CALLER_RES_LIST", themes);
    }

    public void setPreviewUrl(long themeId, String imageUrl) {

        ArrayList<CallerTheme> list = getLocalThemes();
        if (list.size() == 0) {
            return;
        }
        // Every theme with this id is updated, not just the first, and then the whole list is
        // saved.
        for (CallerTheme theme : list) {
            if (theme.getId() == themeId) {
                theme.setPreImageUrl(imageUrl);
            }
        }

        PrefsStore.put("SAVE_LOCAL_THEME_LIST", list);
    }

    /**
     * Only the first match is marked, but the list is written back even when nothing matched.
     */
    public void markDownloaded(long selectedId) {
        List<CallerTheme> resList = PrefsStore.get("CALLER_RES_LIST", null);
        if (resList == null) {
            return;
        }
        for (CallerTheme theme : resList) {
            if (theme.getId() == selectedId) {
                theme.setDownloaded(true);
                break;
            }
        }
        PrefsStore.put("CALLER_RES_LIST", resList);
    }
}
