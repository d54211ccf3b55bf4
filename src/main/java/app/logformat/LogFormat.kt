package app.logformat

import purchasescore.LogPriority

/** The log tag: the prefix followed by the priority's name. */
fun buildTag(priority: LogPriority, prefix: StringBuilder): String = logging.LogFormatter.format(priority, prefix)
