// Join: shrunk androidx.navigation names of this package.
package J1

typealias B_2 = androidx.navigation.NavHostController
