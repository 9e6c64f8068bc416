package ultra.ads

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key/value store; get returns the stored value of the default's type.
 */
object Prefs {

    private val prefs: SharedPreferences
        get() = BaseApplication.getInstance().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, def: T): T {
        val p = prefs
        if (!p.contains(key)) return def
        return when (def) {
            is Int -> p.getInt(key, def)
            is Long -> p.getLong(key, def)
            is Boolean -> p.getBoolean(key, def)
            is Float -> p.getFloat(key, def)
            is List<*> -> ArrayList(p.getStringSet(key, emptySet())!!)
            else -> p.getString(key, def as String?)
        } as T
    }

    @JvmStatic
    fun put(key: String, value: Any?) {
        val e = prefs.edit()
        when (value) {
            null -> e.remove(key)
            is Int -> e.putInt(key, value)
            is Long -> e.putLong(key, value)
            is Boolean -> e.putBoolean(key, value)
            is Float -> e.putFloat(key, value)
            is List<*> -> e.putStringSet(key, value.map { it.toString() }.toSet())
            else -> e.putString(key, value.toString())
        }
        e.apply()
    }
}
