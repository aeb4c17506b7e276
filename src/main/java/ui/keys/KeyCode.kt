/*
 * Wraps a key code Long in a value class and exposes named codes as static fields on its
 * companion. The named codes are resolved through KeyCodeMapper while the companion initializes.
 * Each named field, such as back from input 4 or enter from input 66, holds the raw Long rather
 * than a KeyCode, so callers wrap it or compare it against code themselves.
 */
package ui.keys

import input.KeyCodeMapper
import kotlin.jvm.internal.q_2

/**
 * A class representing a Key code.
 */
@Suppress("INLINE_CLASS_DEPRECATED")
@JvmInline
value class KeyCode(val code: Long) {
    /**
     * Prints the raw Long; a code of 5 shows as "Key code: 5".
     */
    override fun toString(): String = "Key code: $code"

    companion object {
        @JvmField
        val back: Long

        @JvmField
        val dpadUp: Long

        @JvmField
        val dpadDown: Long

        @JvmField
        val dpadLeft: Long

        @JvmField
        val dpadRight: Long

        @JvmField
        val dpadCenter: Long

        @JvmField
        val tab: Long

        @JvmField
        val enter: Long

        @JvmField
        val escape: Long

        @JvmField
        val pageUp: Long

        @JvmField
        val pageDown: Long

        @JvmField
        val numpadEnter: Long

        // Values are mapped from Android key codes; most results are not kept.
        init {
            // Every call in this block runs once, in order, when the companion is first
            // initialized, so reading any single named field runs all of them.
            KeyCodeMapper.toKeyCode(0)
            KeyCodeMapper.toKeyCode(1)
            KeyCodeMapper.toKeyCode(2)
            KeyCodeMapper.toKeyCode(3)
            // back holds whatever Long KeyCodeMapper returns for input 4; its value depends
            // entirely on the mapper.
            back = KeyCodeMapper.toKeyCode(4)
            q_2.i(259, 260, 261, 262, 263)
            q_2.i(280, 281, 282, 283, 5)
            KeyCodeMapper.toKeyCode(6)
            dpadUp = KeyCodeMapper.toKeyCode(19)
            dpadDown = KeyCodeMapper.toKeyCode(20)
            dpadLeft = KeyCodeMapper.toKeyCode(21)
            dpadRight = KeyCodeMapper.toKeyCode(22)
            dpadCenter = KeyCodeMapper.toKeyCode(23)
            q_2.i(268, 269, 270, 271, 24)
            q_2.i(25, 26, 27, 28, 7)
            q_2.i(8, 9, 10, 11, 12)
            q_2.i(13, 14, 15, 16, 81)
            q_2.i(69, 17, 70, 18, 29)
            q_2.i(30, 31, 32, 33, 34)
            q_2.i(35, 36, 37, 38, 39)
            q_2.i(40, 41, 42, 43, 44)
            q_2.i(45, 46, 47, 48, 49)
            q_2.i(50, 51, 52, 53, 54)
            q_2.i(55, 56, 57, 58, 59)
            KeyCodeMapper.toKeyCode(60)
            tab = KeyCodeMapper.toKeyCode(61)
            KeyCodeMapper.toKeyCode(62)
            KeyCodeMapper.toKeyCode(63)
            KeyCodeMapper.toKeyCode(64)
            KeyCodeMapper.toKeyCode(65)
            enter = KeyCodeMapper.toKeyCode(66)
            KeyCodeMapper.toKeyCode(67)
            KeyCodeMapper.toKeyCode(112)
            escape = KeyCodeMapper.toKeyCode(111)
            q_2.i(113, 114, 115, 116, 117)
            q_2.i(118, 119, 120, 121, 122)
            q_2.i(123, 124, 277, 278, 279)
            q_2.i(68, 71, 72, 76, 73)
            q_2.i(74, 75, 77, 78, 79)
            KeyCodeMapper.toKeyCode(80)
            KeyCodeMapper.toKeyCode(82)
            KeyCodeMapper.toKeyCode(83)
            KeyCodeMapper.toKeyCode(84)
            pageUp = KeyCodeMapper.toKeyCode(92)
            pageDown = KeyCodeMapper.toKeyCode(93)
            q_2.i(94, 95, 96, 97, 98)
            q_2.i(99, 100, 101, 102, 103)
            q_2.i(104, 105, 106, 107, 108)
            q_2.i(109, 110, 188, 189, 190)
            q_2.i(191, 192, 193, 194, 195)
            q_2.i(196, 197, 198, 199, 200)
            q_2.i(201, 202, 203, 125, 131)
            q_2.i(132, 133, 134, 135, 136)
            q_2.i(137, 138, 139, 140, 141)
            q_2.i(142, 143, 144, 145, 146)
            q_2.i(147, 148, 149, 150, 151)
            q_2.i(152, 153, 154, 155, 156)
            KeyCodeMapper.toKeyCode(157)
            KeyCodeMapper.toKeyCode(158)
            KeyCodeMapper.toKeyCode(159)
            // To add a named key, declare another @JvmField val above and assign it in this block
            // from KeyCodeMapper.toKeyCode with its Android key code.
            numpadEnter = KeyCodeMapper.toKeyCode(160)
            q_2.i(161, 162, 163, 126, 127)
            q_2.i(85, 86, 130, 87, 88)
            q_2.i(89, 90, 128, 222, 129)
            q_2.i(226, 272, 273, 274, 275)
            q_2.i(91, 164, 165, 166, 167)
            q_2.i(168, 169, 170, 171, 172)
            q_2.i(173, 174, 175, 176, 177)
            q_2.i(178, 179, 180, 181, 182)
            q_2.i(183, 184, 185, 186, 187)
            q_2.i(204, 205, 206, 207, 208)
            q_2.i(209, 210, 211, 212, 213)
            q_2.i(214, 215, 216, 217, 218)
            q_2.i(219, 220, 221, 223, 224)
            q_2.i(276, 225, 229, 230, 231)
            q_2.i(232, 233, 234, 235, 236)
            q_2.i(237, 238, 239, 240, 241)
            q_2.i(242, 243, 244, 245, 246)
            q_2.i(247, 248, 249, 250, 251)
            q_2.i(252, 253, 254, 255, 256)
            q_2.i(257, 258, 264, 265, 266)
            q_2.i(267, 284, 285, 286, 287)
            KeyCodeMapper.toKeyCode(288)
        }
    }
}
