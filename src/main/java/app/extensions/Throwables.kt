package app.extensions

/** The text shown to the user for a failure: its message, or its kind when it has none. */
fun Throwable.errorMessage(): String = message ?: javaClass.simpleName
