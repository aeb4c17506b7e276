package app.devices

/** The device rows' shared labels. */
object DevicesSingletons {
    /** "Unlink" */
    val deviceActionLabel get() = TextButtonLambdas.lambdaUnlink
}
