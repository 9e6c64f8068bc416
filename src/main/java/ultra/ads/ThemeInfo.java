/*
 * Holds display values for a theme entry: text fields, numeric transforms such as scale, rotation,
 * alpha and opacity, and grid placement by row, column and width. All fields are public, so the
 * getters, the setters and direct field access read and write the same state. Setters store values
 * exactly as given with no range checks, so setAlpha(1.5) keeps 1.5. No constructor is declared,
 * so a new instance starts with zeros and null strings.
 */
package ultra.ads;

public class ThemeInfo {
    /**
     * index and timestamp are set through setters; timestamp has no getter and can be read only
     * through the field.
     */
    public int index;
    public long timestamp;
    public int position;
    public String subtitle;
    public String tag;
    public int priority;
    public double weight;

    /**
     * title and the double values below come back from their getters exactly as they were stored.
     */
    public String title;
    public double scale;
    public double rotation;
    public double alpha;
    public String label;
    public double opacity;

    /**
     * width, row and column are plain ints with no bounds, so negative values are kept.
     */
    public int width;
    public int row;

    /**
     * count stays zero on a new instance until setCount or the field changes it.
     */
    public int count;

    public String url;

    public int column;
    public int level;
    public String description;

    public String getUrl() {
        return url;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public double getScale() {
        return scale;
    }

    public double getRotation() {
        return rotation;
    }

    public double getAlpha() {
        return alpha;
    }

    public String getLabel() {
        return label;
    }

    public double getOpacity() {
        return opacity;
    }

    public int getCount() {
        return count;
    }

    public String getDescription() {
        return description;
    }

    public double getWeight() {
        return weight;
    }

    public int getWidth() {
        return width;
    }

    public int getPosition() {
        return position;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setScale(double mScale) {
        this.scale = mScale;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTag() {
        return tag;
    }

    public void setRotation(double mRotation) {
        this.rotation = mRotation;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getIndex() {
        return index;
    }

    public void setAlpha(double alpha) {
        this.alpha = alpha;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPriority() {
        return priority;
    }

    public void setOpacity(double opacity) {
        this.opacity = opacity;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLevel() {
        return level;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getColumn() {
        return column;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getRow() {
        return row;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
