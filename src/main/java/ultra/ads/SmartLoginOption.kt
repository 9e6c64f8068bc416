/*
 * Turns a bit mask of login options into an EnumSet. Each constant carries a value, and fromMask
 * keeps every constant whose value shares a bit with the mask, so None, with value 0, is never
 * included. Example: mask 3 gives Enabled and RequireConfirm, and mask 2 gives only
 * RequireConfirm; other bits are ignored.
 */
package ultra.ads

import java.util.EnumSet

enum class SmartLoginOption(private val value: Long) {
    None(0), Enabled(1), RequireConfirm(1L.shl(1));

    companion object {
        private val allOptions: EnumSet<SmartLoginOption> = EnumSet.allOf(SmartLoginOption::class.java)

        fun fromMask(builtLoginOptions: Long): EnumSet<SmartLoginOption> {
            val smartLoginOptions: EnumSet<SmartLoginOption> = EnumSet.noneOf<SmartLoginOption>(
                SmartLoginOption::class.java
            )
            for (smartLoginOption: SmartLoginOption in allOptions) {
                if ((smartLoginOption.getValue() and builtLoginOptions) != 0L) {
                    smartLoginOptions.add(smartLoginOption)
                }
            }

            return smartLoginOptions
        }
    }

    fun getValue(): Long {
        return this.value
    }
}
