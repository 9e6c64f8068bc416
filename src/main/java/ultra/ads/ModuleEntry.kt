package ultra.ads

/**
 * An entry of the application's module list.
 */
class ModuleEntry
