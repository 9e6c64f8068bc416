/*
 * Parses a JSON wallpaper feed into Wallpaper objects, building their image and resource URLs from
 * the app's server URL. parseWallpapers reads the top-level document and compares its version with
 * the one kept in Prefs, sending an update message when the server's is newer. It then hands each
 * array element to parseWallpaper, and getWallpapers returns the list built by the last call.
 */
package ultra.ads;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ultra.colorful.phone.themes.ringtone.R;

public class WallpaperListParser {
    public List<Wallpaper> wallpapers;

    public void parseWallpapers(String data) {
        try {
            JSONObject obj = new JSONObject(data);
            // The list is replaced before the array is read, so a document that parses but lacks
            // the expected structure leaves an empty list, while unparseable text keeps the
            // previous list, or null.
            wallpapers = new ArrayList<Wallpaper>();
            // A missing "result" object or "wallpapers" array makes this chain throw
            // JSONException, which the handler below catches.
            JSONArray arr = obj.getJSONObject("result").getJSONArray("wallpapers");
            int serverVersion = obj.getInt("version");
            int localVersion = Prefs.get("KEY_WP_THEME_VERSION", 100);
            // The stored version defaults to 100, so on a first run a server version of 101 sends
            // the update message while 100 does not; the server version is saved either way.
            if (serverVersion > localVersion) {
                MessageEvent evt = new MessageEvent(R.id.msg_global_update_pz, serverVersion);
                BaseApplication.getInstance().sendMessage(evt);
            }
            Prefs.put("KEY_WP_THEME_VERSION", serverVersion);
            int len = arr.length();
            for (int i = 0; i < len; i++) {
                JSONObject item = null;
                try {
                    item = arr.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // If the element could not be read, item is still null and parseWallpaper throws,
                // so a bad element is skipped instead of ending the loop.
                try {
                    Wallpaper wp = parseWallpaper(item);
                    wallpapers.add(wp);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public List<Wallpaper> getWallpapers() {
        return wallpapers;
    }

    public final Wallpaper parseWallpaper(JSONObject obj) {
        Wallpaper wp = new Wallpaper();
        wp.setWallpaperId(obj.optLong("wallpaperId"));
        wp.setMode(obj.optString("mode"));
        wp.setType(obj.optString("type"));
        wp.setSize(obj.optInt("size"));
        wp.setDt((float) obj.optDouble("dt", 1.850000023841858));
        String baseUrl = AppContext.getInstance().getServerUrl();
        // The folder appended to the base URL is chosen by isHd, so every URL below shares it.
        if (wp.isHd()) {
            baseUrl += "/hd/";
        } else {
            baseUrl += "/double/";
        }
        wp.setResourceCount(obj.optInt("resourceCount"));
        wp.setPreImageUrl(baseUrl + obj.optString("preImageUrl"));
        wp.setPreImageUrl2(baseUrl + obj.optString("preImageUr2"));
        wp.setResourceUrl(baseUrl + obj.optString("resourceUrl"));
        return wp;
    }
}
