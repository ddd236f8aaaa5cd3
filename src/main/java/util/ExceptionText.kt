package util

/** The text that tells the user what went wrong with a request. */
fun describeException(e: Throwable): String = e.message ?: e.javaClass.simpleName
