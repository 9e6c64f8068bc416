package ultra.ads

/** A source of values; marker type of the value sources and converters. */
interface Source
