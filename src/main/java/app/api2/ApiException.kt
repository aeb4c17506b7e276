package app.api2

/** An error answer of the API: its message, HTTP status (0 when there was none) and error code, if any. */
class ApiException(message: String, val statusCode: Int, val errorCode: String?) : Exception(message)
