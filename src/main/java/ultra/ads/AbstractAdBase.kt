/*
 * Declares an empty abstract base class with no members.
 */
package ultra.ads

abstract class AbstractAdBase
