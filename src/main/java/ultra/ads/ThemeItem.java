package ultra.ads;

import com.eltaria.bean.CallerTheme;

/**
 * One row of a theme or wallpaper grid. Type 0 holds a caller theme, 1 an ad, 3 a full-width row,
 * 4 a wallpaper (in data).
 */
public class ThemeItem {
    private int type;
    private CallerTheme theme;
    private Object data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CallerTheme getTheme() {
        return theme;
    }

    public void setTheme(CallerTheme theme) {
        this.theme = theme;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
