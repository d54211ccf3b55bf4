package app.values

/** The blobs fetched for several config keys at once, by key; keys without a value are absent. */
class ValueBundle(val values: Map<String, ByteArray>)
