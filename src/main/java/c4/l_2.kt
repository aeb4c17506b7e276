// Join: a shrunk holder of kotlin.text functions, pointed at the real library member.
package c4

object l_2 {
    /** isBlank() */
    @JvmStatic fun o0(text: CharSequence): Boolean = text.isBlank()
}
