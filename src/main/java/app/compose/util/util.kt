// Names of this package for the composable lambda types that the decompiled home cards implement.
package app.compose.util

typealias ComposableFunction3<P1, P2, P3, R> = Function3<P1, P2, P3, R>
typealias CardScope = androidx.compose.foundation.layout.ColumnScope
typealias ButtonScope = androidx.compose.foundation.layout.RowScope
