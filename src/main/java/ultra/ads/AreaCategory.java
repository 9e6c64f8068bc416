/*
 * Enum of four area categories F, A, B and C, each holding a readable description that toString
 * wraps as Category{desc='...'}.
 */
package ultra.ads;

public enum AreaCategory {
    /**
     * function area
     */
    F("F",
            "function area"),
    /**
     * a area
     */
    A("A",
            "a area"),

    /**
     * b area
     */
    B("B",
            "b area"),

    C("C",
            "c area");

    public final String description;


    @Override
    public String toString() {
        return "Category{" +
                "desc='" + description + '\'' +
                '}';
    }

    AreaCategory(String code, String desc) {
        this.description = desc;
    }
}
