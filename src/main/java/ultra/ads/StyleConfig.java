/*
 * Mutable set of visual settings covering colors, sizes, offsets, line limit, gravity, title,
 * subtitle and icon. Every field has a plain getter and setter that store values as given, without
 * checks.
 */
package ultra.ads;

import android.graphics.drawable.Drawable;

public class StyleConfig {

    /**
     * background starts null, and cornerRadius and strokeWidth start at zero.
     */
    public Drawable background;
    public float cornerRadius;
    public float strokeWidth;
    /**
     * Colors are Android ARGB ints. Every default is fully opaque except the shadow, whose alpha
     * byte 0x80 makes it about half transparent.
     */
    public int borderColor = 0xff0000ff;
    public int textColor = 0xff000000;
    public int shadowColor = 0x80000000;
    public int backgroundColor = 0xff000000;
    public int highlightColor = 0xffffffff;

    /**
     * Offsets, maxLines and gravity have no initializer, so they start at zero; what zero means is
     * left to the code that reads them.
     */
    public float offsetY;
    public float offsetX;
    public int maxLines;
    public int gravity;

    /**
     * title and icon start null while subtitle starts as a non-null string, so readers of title
     * and icon must expect null until their setters run.
     */
    public String title;
    public Drawable icon;
    public String subtitle = "";

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    /**
     * Accepts null, which replaces the non-null default.
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public String getTitle() {
        return title;
    }

    public int getHighlightColor() {
        return highlightColor;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public Drawable getIcon() {
        return icon;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public Drawable getBackground() {
        return background;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getGravity() {
        return gravity;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

}
