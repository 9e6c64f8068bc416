/*
 * Looks up the module name of a continuation's class through reflection and caches the reflective
 * handles after the first attempt. resolveModuleMethods loads Class.getModule,
 * Module.getDescriptor and ModuleDescriptor.name through the continuation's class loader. Any
 * exception caches the shared unresolved instance instead. resolveModuleName reuses the cache and
 * returns null when the lookup failed or when any step yields null.
 */
package ultra.ads

import java.lang.reflect.Method

object CoroutineNameResolver {
    val unresolved = ModuleHandles(null, null, null)

    class ModuleHandles(
        val moduleMethod: Method?,
        val descriptorMethod: Method?,
        val nameMethod: Method?
    )

    /**
     * Null until the first resolveModuleMethods call; after that it holds either working handles
     * or the unresolved instance.
     */
    var cachedResolver: ModuleHandles? = null

    fun resolveModuleMethods(continuation: BaseContinuation): ModuleHandles {
        return try {
            val classGetModule = Class::class.java.getDeclaredMethod("getModule")
            val moduleCls = continuation.javaClass.classLoader.loadClass("java.lang.Module")
            val moduleDescriptorMethod = moduleCls.getDeclaredMethod("getDescriptor")
            val desCls =
                continuation.javaClass.classLoader.loadClass("java.lang.module.ModuleDescriptor")
            val desNameMethod = desCls.getDeclaredMethod("name")
            ModuleHandles(
                classGetModule,
                moduleDescriptorMethod,
                desNameMethod
            ).also { cachedResolver = it }
        } catch (e: Exception) {
            unresolved.also { cachedResolver = it }
        }
    }

    fun resolveModuleName(continuation: BaseContinuation): String? {
        val handles = cachedResolver ?: resolveModuleMethods(continuation)
        // The identity check against the cached unresolved instance means a failed lookup is never
        // retried.
        if (handles === unresolved) return null
        val module = handles.moduleMethod?.invoke(continuation.javaClass) ?: return null
        // An unnamed module has a null descriptor, so the method returns null in that case.
        val descriptor = handles.descriptorMethod?.invoke(module) ?: return null
        return handles.nameMethod?.invoke(descriptor) as? String
    }
}
