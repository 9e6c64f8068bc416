/*
 * Token with no content, shared through INSTANCE; every EmptyToken equals every other and all
 * share one hash code.
 */
package ultra.ads;

public final class EmptyToken extends Token {
    public static final EmptyToken INSTANCE = new EmptyToken();

    @Deprecated
    public EmptyToken() {
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof EmptyToken;
    }

    @Override
    public int hashCode() {
        return EmptyToken.class.hashCode();
    }
}
