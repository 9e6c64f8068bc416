package ultra.ads;

/**
 * Phone numbers shown on the theme previews.
 */
public class PhoneNumberUtil {

    /** The number of the mock incoming call. */
    public static String getPreviewNumber() {
        return "+1 555-0100";
    }
}
