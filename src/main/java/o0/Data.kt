package o0

/** Data state of a store: the data read or written last (null when there is none). */
class Data(@JvmField val value: Any?)
