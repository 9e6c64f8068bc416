/*
 * Stores caller themes in Prefs as JSON text under three keys: the saved local theme list under
 * "SAVE_LOCAL_THEME_LIST", the resource theme list under "CALLER_RES_LIST", and the current custom
 * theme id under "CUR_CUSTOM_CALLER_THEME". Each read decodes the stored string again through
 * BaseBean.listFromJson. Each change re-encodes a whole list and writes it back. A theme returned
 * by a lookup is therefore a freshly decoded object, and changing it is not stored until a method
 * here saves a list that holds it. Lookups scan the list in order, by id or by name.
 */
package ultra.ads;

import android.content.Context;
import android.content.pm.PackageManager;

import com.eltaria.bean.CallerTheme;

import java.util.ArrayList;
import java.util.List;

public class CallerThemeRepository {

    /**
     * A missing package only prints the stack trace, so construction never fails on it.
     */
    public CallerThemeRepository(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches by name, not by id, and stops at the first local theme whose name equals the
     * wallpaper's; with no saved themes the result is false.
     */
    public boolean hasTheme(ImportedFile wallpaper) {

        List<CallerTheme> themes = getThemes();
        boolean hadInLocalTheme = false;
        for (CallerTheme theme : themes) {
            if (theme.getName().equals(wallpaper.getName())) {
                hadInLocalTheme = true;
                break;
            }

        }
        return hadInLocalTheme;
    }

    /**
     * Writes 0, the same default getCurrentThemeId returns when nothing was stored, so a cleared
     * id and one never set read back alike.
     */
    public void clearCustomTheme() {
        Prefs.put("CUR_CUSTOM_CALLER_THEME", 0L);
    }

    /**
     * Clears the check flag on every saved local theme and writes the list back. An empty list
     * returns without writing, and an encoding or saving error is printed and swallowed.
     */
    public void release() {
        ArrayList<CallerTheme> list = getThemes();
        if (list.size() == 0) {
            return;
        }
        try {
            for (CallerTheme theme : list) {
                theme.setCheck(false);
            }
            Prefs.put("SAVE_LOCAL_THEME_LIST", BaseBean.toJson(list));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works on the list passed in, not on the stored one: its unchecked entries replace the saved
     * local list and are returned. For example, three themes with the middle one checked leave two
     * saved and returned. Empty input returns null without writing, and so does any failure.
     */
    public ArrayList<CallerTheme> filterThemes(ArrayList<CallerTheme> list) {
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
            Prefs.put("SAVE_LOCAL_THEME_LIST", BaseBean.toJson(newList));
            return newList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Id 0 is refused because 0 is the value meaning no current theme. Every entry with the id is
     * dropped and the rest are saved; the result is true even when nothing matched.
     */
    public boolean deleteTheme(long id) {
        if (id == 0) {
            return false;
        }
        try {
            ArrayList<CallerTheme> list = getThemes();
            ArrayList<CallerTheme> finalList = new ArrayList<>();
            for (CallerTheme theme : list) {
                if (theme.getId() != id)
                    finalList.add(theme);
            }
            Prefs.put("SAVE_LOCAL_THEME_LIST", BaseBean.toJson(finalList));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public long getCurrentThemeId() {
        return Prefs.get("CUR_CUSTOM_CALLER_THEME", 0L);
    }

    public List<CallerTheme> getResList() {
        // Empty if the list was never saved.
        return BaseBean.listFromJson(Prefs.get("CALLER_RES_LIST", ""), CallerTheme.class);
    }

    /**
     * Returns the first resource theme with the id, or null when the list is null, empty or has no
     * match.
     */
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

    /**
     * Looks only in the saved local list; getThemeOrDefault also falls back to the resource list.
     */
    public CallerTheme getTheme(long id) {
        return findLocalTheme(id);
    }

    /**
     * A saved local theme, else the entry of the theme list; null when neither has the id.
     */
    public CallerTheme getThemeOrDefault(long id) {
        CallerTheme theme = findLocalTheme(id);
        return theme != null ? theme : findResTheme(id);
    }

    public boolean containsTheme(long id) {
        return findLocalTheme(id) != null;
    }

    /**
     * Returns the first match and iterates the decoded list without a null check.
     */
    public CallerTheme findLocalTheme(long id) {
        List<CallerTheme> list = getThemes();
        for (CallerTheme theme : list) {
            if (theme.getId() == id) {
                return theme;
            }
        }
        return null;
    }


    public ArrayList<CallerTheme> getThemes() {
        return BaseBean.listFromJson(Prefs.get("SAVE_LOCAL_THEME_LIST", ""), CallerTheme.class);
    }

    /**
     * Ids below 800000 count as ready without any lookup; higher ids are ready only when present
     * in the saved local list. For example, 799999 gives true, while 800001 with no saved themes
     * gives false.
     */
    public boolean isThemeReady(long themeId) {
        if (themeId < 800000L) {
            return true;
        }
        ArrayList<CallerTheme> list = getThemes();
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

    public void setCurrentThemeId(long callerId) {
        Prefs.put("CUR_CUSTOM_CALLER_THEME", callerId);

    }

    public void saveResList(List<CallerTheme> themes) {
        Prefs.put("CALLER_RES_LIST", BaseBean.toJson(themes));
    }

    /**
     * Sets the URL on every entry with the id, not just the first, then saves the whole list even
     * when none matched; an empty list returns without writing.
     */
    public void setPreviewUrl(long themeId, String imageUrl) {

        ArrayList<CallerTheme> list = getThemes();
        if (list.size() == 0) {
            return;
        }
        for (CallerTheme theme : list) {
            if (theme.getId() == themeId) {
                theme.setPreImageUrl(imageUrl);
            }
        }

        Prefs.put("SAVE_LOCAL_THEME_LIST", BaseBean.toJson(list));
    }

    /**
     * Marks only the first matching resource theme, then saves the resource list whether or not a
     * match was found.
     */
    public void markDownloaded(long selectedId) {
        List<CallerTheme> resList = getResList();
        for (CallerTheme theme : resList) {
            if (theme.getId() == selectedId) {
                theme.setDownloaded(true);
                break;
            }
        }
        Prefs.put("CALLER_RES_LIST", BaseBean.toJson(resList));
    }
}
