/*
 * Unchecked exception for ad errors, with an optional message.
 */
package ultra.ads

class AdException : RuntimeException {
    constructor() : super()
    constructor(msg: String) : super(msg)
}
