/*
 * Contract for a value that supplies two byte arrays, first and second.
 */
package ultra.cp;

public interface BytePair {
    byte[] first();

    byte[] second();
}
