/*
 * Three alignment values, each carrying a fixed integer code from 0 to 2.
 */
package ultra.ads

enum class Alignment(val value: Int) {
    CENTER(0),
    START(1),
    END(2);

    companion object

}
