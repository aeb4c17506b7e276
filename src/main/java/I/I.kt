// Join: shrunk material3 token names of this package (the navigation bar's inactive colour roles).
package I

import G.Material3Internals

object k_2 {
    /** NavigationBarTokens.InactiveIconColor */
    val e: Int get() = Material3Internals.inactiveIconToken()
    /** NavigationBarTokens.InactiveLabelTextColor */
    val f: Int get() = Material3Internals.inactiveLabelToken()
}
