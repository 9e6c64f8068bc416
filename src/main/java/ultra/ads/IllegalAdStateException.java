package ultra.ads;

/**
 * Unchecked like its parent, so callers need not declare it.
 */
public final class IllegalAdStateException extends IllegalStateException {
    private static final long serialVersionUID = 1644750035281290266L;

    public IllegalAdStateException(final String s) {
        super(s);
    }
}
