package app.update.placeholder

/** Function that always returns `null`. */
internal object NullResultLambda : () -> Any? { override fun invoke(): Any? = null }
