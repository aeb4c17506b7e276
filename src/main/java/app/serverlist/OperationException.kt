/*
 * Exception subclass that carries a message and an optional underlying cause.
 */
package app.serverlist

class OperationException(message: String, cause: Throwable?) : Exception(message, cause)
