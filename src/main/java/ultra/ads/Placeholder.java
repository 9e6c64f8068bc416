/*
 * Final class with no members; it carries no state or behavior.
 */
package ultra.ads;

public final class Placeholder {
}
