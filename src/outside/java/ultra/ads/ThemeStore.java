/*
 * Holds several Wallpaper lists in memory (items, search results, custom and all) and a map of
 * selection sets. Setters replace list references without copying, so the store and its callers
 * share the same lists. Lookups scan a list in order and return the first match.
 */
package ultra.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class ThemeStore {
    public HashMap<Integer, HashSet<Integer>> selectionGroups;
    public List<Wallpaper> items = new ArrayList<>();
    public List<Wallpaper> searchItems;
    public List<Wallpaper> customItems;
    public List<Wallpaper> allItems;

    /**
     * Created on first access, so this returns an empty list rather than null unless
     * setCustomItems stored null.
     */
    public List<Wallpaper> getCustomItems() {
        if (customItems == null) {
            customItems = new ArrayList<>();
        }
        return customItems;
    }

    public Wallpaper findById(long id) {
        for (Wallpaper o : items) {
            if (o.getId() == id) {
                return o;
            }
        }
        return null;
    }

    /**
     * A null or empty search list gives null without a scan.
     */
    public Wallpaper findSearchById(Long id) {
        if (searchItems == null || searchItems.isEmpty()) {
            return null;
        }
        for (Wallpaper o : searchItems) {
            if (o.getId() == id) {
                return o;
            }
        }
        return null;
    }

    public List<Wallpaper> getSearchItems() {
        return searchItems;
    }

    /**
     * Creates five empty sets keyed 0 to 4 on first access; other keys have no entry.
     */
    public HashMap<Integer, HashSet<Integer>> getSelectionGroups() {
        if (selectionGroups == null) {
            selectionGroups = new HashMap<>();
            selectionGroups.put(0, new HashSet<>());
            selectionGroups.put(1, new HashSet<>());
            selectionGroups.put(2, new HashSet<>());
            selectionGroups.put(3, new HashSet<>());
            selectionGroups.put(4, new HashSet<>());
        }
        return selectionGroups;
    }

    /**
     * Returns "" for a null list or no match, so a missing theme and an empty name read alike.
     */
    public String getNameById(long themeId) {
        if (items == null) {
            return "";
        }
        for (Wallpaper o : items) {
            if (o.getId() == themeId) {
                return o.getName();
            }
        }
        return "";
    }

    public List<Wallpaper> getAllItems() {
        return allItems;
    }

    public void setCustomItems(List<Wallpaper> customItems) {
        this.customItems = customItems;
    }

    public void setItems(List<Wallpaper> items) {
        this.items = items;
    }

    public void setSearchItems(List<Wallpaper> searchItems) {
        this.searchItems = searchItems;
    }

    public void setAllItems(List<Wallpaper> allItems) {
        this.allItems = allItems;
    }

    public void handleEvent(EffectGroup event) {
    }

    /**
     * Sets the flag on the first matching item only; an unknown id changes nothing.
     */
    public void markChecked(long selectedId) {
        if (items == null) {
            return;
        }
        for (Wallpaper o : items) {
            if (o.getId() == selectedId) {
                o.setChecked(true);
                return;
            }
        }
    }
}
