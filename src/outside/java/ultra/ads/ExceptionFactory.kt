/*
 * Builds, for a throwable class, a function that recreates an exception of that class from another
 * one. It picks a public constructor by reflection and returns null where it cannot. unwrap
 * returns the stored original of an ExceptionWrapper; otherwise it runs the function from the
 * recoverer chosen once in init. Classes whose instance-field count differs from Throwable's are
 * never recreated.
 */
package ultra.ads

import java.lang.reflect.Constructor
import java.lang.reflect.Modifier

internal object ExceptionFactory {

    private val recoverer: ExceptionRecovery
    /**
     * Instance-field count of Throwable including its superclasses, computed once in init; it is
     * -1 if reflection fails there.
     */
    private val maxDepth: Int

    fun <E : Throwable> create(c: Class<E>): (Throwable) -> Throwable? {
        return createConstructorFactory(c)
    }

    /**
     * For example, a subclass that declares one extra instance field counts one more than
     * Throwable and gets NullThrowableMapper.
     */
    private fun <E : Throwable> createConstructorFactory(c: Class<E>): (Throwable) -> Throwable? {
        // Only classes with as many instance fields as Throwable itself are recreated
        if (maxDepth != countFields(c, 0)) {
            return NullThrowableMapper
        }

        // Constructors with more parameters are tried first
        for (constructor in c.constructors.sortedWith(Comparator { a, b -> compareValues(b.parameterTypes.size, a.parameterTypes.size) })) {
            // The first constructor whose parameters match a supported shape wins. So a class with
            // both (String, Throwable) and () constructors uses the two-argument one.
            val factory = createFromConstructor(constructor)
            if (factory != null) {
                return factory
            }
        }

        return NullThrowableMapper
    }

    /**
     * Supported shapes are (), (Throwable), (String) and (String, Throwable); any other shape
     * yields null. Each returned function turns every failure into null, including initCause
     * throwing because the constructor already set a cause.
     */
    private fun createFromConstructor(constructor: Constructor<*>): ((Throwable) -> Throwable?)? {
        val params = constructor.parameterTypes
        return when (params.size) {
            0 -> {
                { e: Throwable ->
                    runCatching {
                        (constructor.newInstance() as Throwable).apply { initCause(e) }
                    }.getOrNull()
                }
            }

            1 -> {
                when (params[0]) {
                    Throwable::class.java -> {
                        { e: Throwable -> runCatching { constructor.newInstance(e) as Throwable }.getOrNull() }
                    }

                    String::class.java -> {
                        { e: Throwable ->
                            runCatching {
                                (constructor.newInstance(e.message) as Throwable).apply { initCause(e) }
                            }.getOrNull()
                        }
                    }

                    else -> null
                }
            }

            2 -> {
                if (params[0] == String::class.java && params[1] == Throwable::class.java) {
                    { e: Throwable ->
                        runCatching {
                            constructor.newInstance(e.message, e) as Throwable
                        }.getOrNull()
                    }
                } else {
                    null
                }
            }

            else -> null
        }
    }

    private fun countInstanceFields(c: Class<*>, result: Int): Int {
        var res = result
        var curr: Class<*>? = c
        do {
            // Walks superclasses up to and including Object, adding the non-static declared fields
            // at each level.
            res += curr!!.declaredFields.count { !Modifier.isStatic(it.modifiers) }
            curr = curr.superclass
        } while (curr != null)
        return res
    }

    private fun countFields(c: Class<*>, ifError: Int): Int {
        return runCatching { countInstanceFields(c, 0) }.getOrDefault(ifError)
    }

    init {
        @Suppress("UNCHECKED_CAST")
        maxDepth = countFields(Throwable::class.java as Class<Throwable>, -1)
        recoverer =
            runCatching { if (JvmPlatform.isJvm()) FastExceptionRecoverer else ReflectiveExceptionRecoverer }
                .getOrElse { FastExceptionRecoverer }
    }

    @Suppress("UNCHECKED_CAST")
    fun <E : Throwable> unwrap(e: E): E? {
        // A failing getter on the wrapper gives null rather than throwing.
        return (if (e is ExceptionWrapper) runCatching { e.original }.getOrNull() else recoverer.createRecovery(
            e.javaClass
        )(e)) as E?
    }
}
