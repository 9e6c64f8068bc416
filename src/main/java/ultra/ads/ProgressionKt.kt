package ultra.ads

/**
 * (a - b) mod c
 */
fun differenceModulo(a: Int, b: Int, c: Int): Int {
    // Both operands are reduced first, so the subtraction stays within (-c, c) and cannot
    // overflow.
    return mod(mod(a, c) - mod(b, c), c)
}

/**
 * Last element reached when stepping from start towards end by step.
 */
fun progressionLastElement(start: Int, end: Int, step: Int): Int = when {
    // Example: start 1, end 9, step 3 gives 9 - mod(8 - 1, 3) = 7, the last of 1, 4, 7.
    step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
    // A zero step has no last element and throws.
    step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
    else -> throw kotlin.IllegalArgumentException("Step is zero.")
}

/**
 * Remainder of a / b, shifted to be non-negative for positive b.
 */
fun mod(a: Int, b: Int): Int {
    val mod = a % b
    // For b > 0 the result is in [0, b), e.g. mod(-7, 3) = 2. A zero b throws ArithmeticException.
    return if (mod >= 0) mod else mod + b
}
