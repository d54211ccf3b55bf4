package o0

/** Data state of a store: the data read or written last (null when there is none). */
class d_2(@JvmField val a: Any?)
