package ultra.ads;

/**
 * Adds nothing to AdRequest; it only passes the app context and tag through.
 */
public class TaggedAdRequest extends AdRequest {
    public TaggedAdRequest(AppContext appContext, String tag) {
        super(appContext, tag);
    }
}
