package app.parsing

typealias ParseException = kotlinx.serialization.SerializationException
