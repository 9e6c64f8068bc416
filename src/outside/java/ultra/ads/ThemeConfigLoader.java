/*
 * Loads the caller themes from a bundled asset: it reads the encoded text, keeps a raw copy in
 * preferences, decodes it into bytes and parses them into a ThemeConfig. The config version is
 * saved to preferences, and the theme list goes to the caller module's progress store before it is
 * returned.
 */
package ultra.ads;

import com.eltaria.bean.CallerTheme;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class ThemeConfigLoader extends BaseLoader<Object, List<CallerTheme>> {

    public ThemeConfigLoader(CorTaskSign taskSign, EventListener eventListener) {
        super(taskSign, eventListener);
    }

    @Override
    public List<CallerTheme> loadThemes(Object data) {
        String config = AssetUtils.readAsset(AppContext.get(), "llb");
        // The raw text is stored before decoding, so it is kept even if decoding throws.
        PrefsStore.put("LOCAL_CONFIG", config);
        byte[] response = null;
        try {
            String res = decode(config);
            response = res.getBytes();
            String body = new String(response, StandardCharsets.UTF_8);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        ThemeConfig themeConfig = new ThemeConfig();
        themeConfig.load(response);
        PrefsStore.put("THEME_CONFIG_VERSION", themeConfig.getVersion());

        // The module is fetched as a general object, so this cast requires the module registered
        // under this key to be a ResourceSession.
        ResourceSession resourceSession = (ResourceSession)  AppContext.get().getModule("caller_module");
        resourceSession.getProgressStore().update(themeConfig.getThemes());

        return themeConfig.getThemes();
    }

    // Decrypts with the "ucp" key, then shifts every char down by 26.
    public final String decode(String data) {
       String request = StringDecryptor.decrypt(data, "ucp");
        StringBuilder res = new StringBuilder();
        for (int i = 0; i < request.length(); i++) {
            res.append((char) (request.charAt(i)-26));
        }
        return res.toString();
    }
}
