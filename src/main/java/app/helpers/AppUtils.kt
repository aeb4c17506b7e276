package app.helpers

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.ActionMode
import android.view.KeyEvent
import android.view.View
import android.widget.RemoteViews
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.graphics.vector.ImageVector

import app.serverlist.ServerKind
import app.vpn.ToggleAction
import app.vpn.VpnStateHolder
import app.vpn.VpnStatusText

import com.alvotix.android.MainActivity
import com.alvotix.android.OrrisApp
import com.alvotix.android.core.subscription.Subscription
import com.alvotix.android.data.model.ConnectionState as ConnectionStatus
import com.alvotix.android.vpn.OrrisWidget

import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.net.Socket
import java.nio.ByteBuffer
import java.security.GeneralSecurityException

/**
 * Subclasses supply previousBoundary and nextBoundary, with -1 meaning there is none. The four
 * overrides are all built on those two.
 */
abstract class AppUtils {

    // ui-text's GraphemeClusterSegmentFinder, folded in by the shrinker (its base class is internal to ui-text); outside the build.
    /*
    abstract fun selectItems(items: List<*>, key: String): List<*>

    abstract fun previousBoundary(offset: Int): Int

    abstract fun nextBoundary(offset: Int): Int

    override fun g(offset: Int): Int = previousBoundary(offset)

    override fun f(offset: Int): Int = nextBoundary(offset)

    /**
     * A boundary is returned only when another boundary lies before it. For example, if
     * previousBoundary(10) is 6 and previousBoundary(6) is -1, the result is -1, not 6.
     */
    override fun h(offset: Int): Int {
        val prev = previousBoundary(offset)
        if (prev == -1) return -1
        return if (previousBoundary(prev) == -1) -1 else prev
    }

    /**
     * The mirror of h: a boundary after offset counts only if there is yet another boundary after
     * it, so a single remaining boundary yields -1.
     */
    override fun i(offset: Int): Int {
        val next = nextBoundary(offset)
        if (next == -1) return -1
        return if (nextBoundary(next) == -1) -1 else next
    }
    */

    companion object {

        @JvmField
        var appContext: Context? = null

        @JvmField
        var cachedAppFlag: Boolean? = null

        @JvmField
        var replyIconCache: ImageVector? = null

        @JvmField
        var secondaryIconCache: ImageVector? = null

        @JvmField
        var tertiaryIconCache: ImageVector? = null

        @JvmField
        var quaternaryIconCache: ImageVector? = null

        @JvmField
        var widgetUpdatePending = false

        @JvmField
        var cachedReflectMethod: Method? = null

        @JvmStatic
        fun updateWidgetViews(context: Context, manager: AppWidgetManager, widgetIds: IntArray) {
            // This cast requires the application context to be OrrisApp. updateAllWidgets catches
            // the resulting exception, so a failure there only logs.
            val app = context.applicationContext as OrrisApp
            val state = VpnStateHolder.state.value
            val isEnglish = app.settings().isEnglish()
            // When connected, the label tries the connected name, then the parsed remark, then the
            // server looked up by id, then the stored name. If all are null, the label shows as
            // empty text.
            val serverLabel: String? = when (state.status) {
                ConnectionStatus.CONNECTED -> state.connectedName(isEnglish)
                    ?: state.remark?.let { remark ->
                        val name = Subscription.parseRemark(remark).name
                        if (isEnglish) Subscription.translate(name) else name
                    }
                    ?: app.servers().findById(state.serverId)?.displayName(isEnglish)
                    ?: state.serverName
                else -> {
                    // When not connected, the label comes from the selected server. FASTEST and
                    // AUTO_MOBILE show fixed localized text instead of their display name. With no
                    // selection, the label is empty.
                    val selected = app.servers().selected()
                    if (selected != null) {
                        val kind = selected.kind
                        var name = selected.displayName(isEnglish)
                        when (kind) {
                            ServerKind.FASTEST -> name = if (isEnglish) {
                                "Fastest"
                            } else {
                                "\u0421\u0430\u043c\u044b\u0439 \u0431\u044b\u0441\u0442\u0440\u044b\u0439"
                            }
                            ServerKind.AUTO_MOBILE -> name = if (isEnglish) {
                                "Auto for mobile data"
                            } else {
                                "\u0410\u0432\u0442\u043e \u0434\u043b\u044f \u043c\u043e\u0431\u0438\u043b\u044c\u043d\u043e\u0433\u043e \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u0430"
                            }
                            else -> {}
                        }
                        name
                    } else {
                        null
                    }
                }
            }
            val views = RemoteViews(context.packageName, 2131427407)
            val status = state.status
            views.setImageViewResource(2131296555, VpnStatusText.iconRes(status))
            // DISCONNECTED is decided here, so the inner when lists it only to stay exhaustive
            // over every status.
            val color = if (status == ConnectionStatus.DISCONNECTED) {
                -1275792138
            } else {
                when (status) {
                    ConnectionStatus.CONNECTED -> -15547255
                    ConnectionStatus.CONNECTING,
                    ConnectionStatus.RECONNECTING,
                    ConnectionStatus.DISCONNECTING -> -1533652
                    ConnectionStatus.ERROR -> -2542513
                    ConnectionStatus.DISCONNECTED -> -7434602
                }
            }
            views.setInt(2131296555, "setColorFilter", color)
            views.setTextViewText(2131296557, VpnStatusText.label(status, isEnglish, null))
            views.setTextViewText(2131296554, serverLabel ?: "")
            // While connecting or reconnecting, the widget offers Disconnect. During DISCONNECTING
            // it offers no action.
            val action = when (status) {
                ConnectionStatus.CONNECTED,
                ConnectionStatus.CONNECTING,
                ConnectionStatus.RECONNECTING -> ToggleAction.Disconnect
                ConnectionStatus.DISCONNECTING -> ToggleAction.None
                ConnectionStatus.DISCONNECTED,
                ConnectionStatus.ERROR -> ToggleAction.Connect
            }
            val actionDescription = when (action) {
                ToggleAction.Connect -> if (isEnglish) {
                    "Connect VPN"
                } else {
                    "\u041f\u043e\u0434\u043a\u043b\u044e\u0447\u0438\u0442\u044c VPN"
                }
                ToggleAction.Disconnect -> if (isEnglish) {
                    "Disconnect VPN"
                } else {
                    "\u041e\u0442\u043a\u043b\u044e\u0447\u0438\u0442\u044c VPN"
                }
                ToggleAction.None -> if (isEnglish) {
                    "Disconnecting\u2026"
                } else {
                    "\u041e\u0442\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435\u2026"
                }
            }
            views.setContentDescription(2131296558, actionDescription)
            // OrrisWidget must match this exact action string for taps to toggle the connection.
            views.setOnClickPendingIntent(
                2131296558,
                PendingIntent.getBroadcast(
                    context, 0,
                    Intent(context, OrrisWidget::class.java).setAction("com.alvotix.action.WIDGET_TOGGLE"),
                    201326592
                )
            )
            views.setOnClickPendingIntent(
                2131296556,
                PendingIntent.getActivity(context, 0, Intent(context, MainActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
            manager.updateAppWidget(widgetIds, views)
        }

        // Library helpers folded into this holder by the shrinker (stdlib, navigation, compose, core, tink, okio, ui-text);
        // outside the build: the app calls none of them.
        /*
        @JvmStatic
        fun joinToString(
            list: List<*>,
            separator: String?,
            transform: I0.G_2?,
            defaults: Int
        ): String {
            var sep = separator
            var fn = transform
            // defaults is a bitmask. Bit 1 forces ", " as the separator, and bit 0x20 drops the
            // transform. applyFontVariation passes 31, which sets bit 1 but not 0x20, so it gets
            // ", " and keeps its transform. When bit 1 is clear and the separator is null,
            // StringBuilder appends the text "null".
            if (defaults and 1 != 0) {
                sep = ", "
            }
            if (defaults and 0x20 != 0) {
                fn = null
            }
            val sb = StringBuilder()
            sb.append("")
            var counter = 0
            val size = list.size
            for (i in 0 until size) {
                val item = list[i]
                if (++counter > 1) {
                    sb.append(sep)
                }
                // A transform result that is not a CharSequence throws ClassCastException. An
                // empty list gives "".
                if (fn != null) {
                    sb.append(fn.invoke(item) as CharSequence)
                } else {
                    val isCharSequence = item == null || item is CharSequence
                    if (isCharSequence) {
                        sb.append(item as CharSequence?)
                    } else if (item is Char) {
                        sb.append(item)
                    } else {
                        sb.append(item.toString())
                    }
                }
            }
            sb.append("")
            return sb.toString()
        }

        @JvmStatic
        fun buildWithOptions(block: (J1.F_2) -> Unit): J1.E {
            val builder = J1.F_2()
            block(builder)
            val launchFlag = builder.b
            val options = builder.a
            options.a = launchFlag
            options.b = builder.c
            val targetId = builder.d
            val inclusiveFlag = builder.e
            options.c = targetId
            // options.d is always reset to false, whatever the block set. The copy runs after the
            // block, so its builder values win over prior options.
            options.d = false
            options.e = inclusiveFlag
            return J1.E(options.a, options.b, options.c, options.d, options.e, options.f, options.g)
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun replyIcon(): i0.f_2 {
            val cached = replyIconCache
            if (cached != null) {
                return cached
            }
            val builder = i0.e_2("AutoMirrored.Filled.Reply", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
            val fill = c0.W_2(c0.w_2.b)
            val pathNodes = ArrayList<Any>(32)
            pathNodes.add(i0.o_2(10.0f, 9.0f))
            pathNodes.add(i0.B_2(5.0f))
            pathNodes.add(i0.v_2(-7.0f, 7.0f))
            pathNodes.add(i0.v_2(7.0f, 7.0f))
            pathNodes.add(i0.A_2(-4.1f))
            pathNodes.add(i0.t_2(5.0f, 0.0f, 8.5f, 1.6f, 11.0f, 5.1f))
            pathNodes.add(i0.t_2(-1.0f, -5.0f, -4.0f, -10.0f, -11.0f, -11.0f))
            pathNodes.add(i0.k_2.c)
            i0.e_2.a(builder, pathNodes as List<Nothing>, fill)
            // The icon is built on the first call and cached; later calls return the same
            // instance.
            val icon = builder.b()
            replyIconCache = icon
            return icon
        }

        @JvmStatic
        fun V.q_2.withElevation(elevation: Float): V.q_2 {
            val shouldApply = !(elevation <= 0 || elevation <= 0)
            if (shouldApply) {
                return androidx.compose.ui.graphics.a_2.a(this, Z.a_2(elevation, elevation, 3, false))
            }
            return this
        }

        @Composable
        fun backHandler(enabled: Boolean, onBack: () -> Unit) {
            // Holding onBack in updated state lets the remembered callback always call the latest
            // lambda without re-registering.
            val currentOnBack = rememberUpdatedState(onBack)
            val backCallback = remember {
                object : OnBackPressedCallback(enabled) {
                    override fun handleOnBackPressed() {
                        currentOnBack.value()
                    }
                }
            }
            SideEffect {
                backCallback.isEnabled = enabled
            }
            val dispatcher = checkNotNull(LocalOnBackPressedDispatcherOwner.current) {
                "No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner"
            }.onBackPressedDispatcher
            val lifecycleOwner = LocalLifecycleOwner.current
            // The callback is re-added when the lifecycle owner or dispatcher change, and is
            // removed on dispose, so it is never registered twice.
            DisposableEffect(lifecycleOwner, dispatcher) {
                dispatcher.addCallback(lifecycleOwner, backCallback)
                onDispose {
                    backCallback.remove()
                }
            }
        }

        @JvmStatic
        fun checkRangeBounds(list: List<*>, fromIndex: Int, toIndex: Int) {
            val size = list.size
            when {
                // The order check comes first, so (5, 3) reports ordering even if the indices are
                // also out of range. fromIndex == toIndex == size is allowed.
                fromIndex > toIndex -> throw IllegalArgumentException(
                    "Indices are out of order. fromIndex ($fromIndex) is greater than toIndex " +
                        "($toIndex)."
                )
                fromIndex < 0 -> throw IndexOutOfBoundsException(
                    "fromIndex (" + fromIndex + ") is less than 0."
                )
                toIndex > size -> throw IndexOutOfBoundsException(
                    "toIndex ($toIndex) is more than than the list size ($size)"
                )
            }
        }

        @JvmStatic
        fun checkIndex(index: Int, list: List<*>) {
            val size = list.size
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException(
                    "Index $index is out of bounds. The list has $size elements."
                )
            }
        }

        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun concatBytes(vararg byteSources: ByteArray): ByteArray {
            var totalLen = 0
            for (array in byteSources) {
                // The remaining headroom is computed before adding, so totalLen can never wrap
                // past Int.MAX_VALUE. No arguments give an empty array.
                val limit = 2147483647 - totalLen
                if (limit < array.size) {
                    throw GeneralSecurityException("exceeded size limit")
                }
                totalLen += array.size
            }
            val result = ByteArray(totalLen)
            var offset = 0
            for (array in byteSources) {
                System.arraycopy(array, 0, result, offset, array.size)
                offset += array.size
            }
            return result
        }

        @JvmStatic
        fun checkPermission(context: Context, permission: String?): Int {
            if (permission == null) {
                throw NullPointerException("permission must be non-null")
            }
            // Below API 33, POST_NOTIFICATIONS is not a runtime permission, so the answer comes
            // from whether notifications are enabled. It uses the same 0 and -1 codes as a granted
            // or denied permission check.
            if (Build.VERSION.SDK_INT >= 33 ||
                !TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
                return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
            }
            return if (V0.h_2(context).a.areNotificationsEnabled()) 0 else -1
        }

        @JvmStatic
        fun xorBuffers(
            result: ByteBuffer,
            buffer1: ByteBuffer,
            buffer2: ByteBuffer,
            len: Int
        ) {
            // Every length is checked before any byte moves, so a rejected call leaves all three
            // buffer positions unchanged. On success, each buffer's position advances by len.
            if (len < 0 || buffer1.remaining() < len ||
                buffer2.remaining() < len || result.remaining() < len) {
                throw IllegalArgumentException(
                    "That combination of buffers, offsets and length to xor " +
                        "result in out-of-bond accesses."
                )
            }
            for (i in 0 until len) {
                val value = buffer1.get().toInt() xor buffer2.get().toInt()
                result.put(value.toByte())
            }
        }

        @JvmStatic
        fun xorBytesAtOffsets(
            offset1: Int,
            offset2: Int,
            len: Int,
            x: ByteArray,
            y: ByteArray
        ): ByteArray {
            // The bounds are written as size minus len so that offset plus len is never computed
            // and cannot overflow. With x.size 8 and len 4, offset1 may be at most 4.
            if (len < 0 || x.size - len < offset1 || y.size - len < offset2) {
                throw IllegalArgumentException(
                    "That combination of buffers, offsets and length to xor " +
                        "result in out-of-bond accesses."
                )
            }
            val result = ByteArray(len)
            var i = 0
            while (i < len) {
                result[i] = (x[i + offset1].toInt() xor y[i + offset2].toInt()).toByte()
                i++
            }
            return result
        }

        @JvmStatic
        fun xorBytes(x: ByteArray, y: ByteArray): ByteArray {
            if (x.size != y.size) {
                throw IllegalArgumentException("The lengths of x and y should match.")
            }
            return xorBytesAtOffsets(0, 0, x.size, x, y)
        }

        @JvmStatic
        fun packFloats(val1: Float, val2: Float): Long {
            val firstInt = java.lang.Float.floatToRawIntBits(val1)
            val secondInt = java.lang.Float.floatToRawIntBits(val2)
            // The low half is masked so that a negative second value cannot sign-extend into the
            // high half. packFloats(1f, -1f) gives 0x3F800000_BF800000. Raw bits keep NaN payloads
            // intact.
            return (firstInt.toLong() shl 32) or (secondInt.toLong() and 0xFFFFFFFFL)
        }

        /**
         * This keeps a 5-bit field. For value 0xE0 and offset 5, the result is 7.
         */
        @JvmStatic
        fun extractBits(value: Int, offset: Int): Int {
            return (value shr offset) and 0x1F
        }

        @JvmStatic
        fun intersectRanges(thisRange: Long, otherRange: Long): Long {
            var start = D0.L_2.e(thisRange)
            var end = D0.L_2.d(thisRange)
            if (D0.L_2.e(otherRange) < D0.L_2.d(thisRange) && D0.L_2.e(thisRange) < D0.L_2.d(otherRange)) {
                if (D0.L_2.e(otherRange) <= D0.L_2.e(thisRange) && D0.L_2.d(thisRange) <= D0.L_2.d(otherRange)) {
                    start = D0.L_2.e(otherRange)
                    end = start
                } else if (D0.L_2.e(thisRange) <= D0.L_2.e(otherRange) && D0.L_2.d(otherRange) <= D0.L_2.d(thisRange)) {
                    end -= D0.L_2.c(otherRange)
                } else {
                    val otherStart = D0.L_2.e(otherRange)
                    if (start >= D0.L_2.d(otherRange) || otherStart > start) {
                        end = D0.L_2.e(otherRange)
                    } else {
                        start = D0.L_2.e(otherRange)
                        end -= D0.L_2.c(otherRange)
                    }
                }
            } else if (end > D0.L_2.e(otherRange)) {
                start -= D0.L_2.c(otherRange)
                end -= D0.L_2.c(otherRange)
            }
            return m0.c_2.f(start, end)
        }

        @JvmStatic
        fun wrapActionModeCallback(callback: ActionMode.Callback?, textView: TextView): ActionMode.Callback? {
            // Wrapping happens only on API 27 and below. null and already-wrapped callbacks pass
            // through, so wrapping never nests.
            val keepOriginal = Build.VERSION.SDK_INT > 27 || callback is h1.b_2 || callback == null
            if (keepOriginal) {
                return callback
            }
            return h1.b_2(callback, textView)
        }

        /**
         * Both a cause and a non-null message are required before the text is matched.
         */
        @JvmStatic
        fun isGetsocknameError(e: AssertionError): Boolean {
            if (e.cause == null) {
                return false
            }
            val message = e.message ?: return false
            return c4.l_2.e0(message, "getsockname failed", false)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun socketSource(socket: Socket): B4.e_2 {
            val timeoutWrapper = B4.H_2(socket)
            val inputStream = socket.getInputStream()
            val baseSource = B4.e_2(inputStream, timeoutWrapper)
            return B4.e_2(timeoutWrapper, baseSource)
        }

        @JvmStatic
        fun findViewOwner(view: View): O1.f_2? {
            return b4.i_2.Z(b4.i_2.b0(b4.i_2.a0(O1.g_2.g, view), O1.g_2.h)) as O1.f_2?
        }

        @JvmStatic
        fun combineTextFlags(weight: I0.y_2, style: Int): Int {
            val isBold = weight.a(I0.y_2.h) >= 0
            val isItalic = I0.u_2.a(style, 1)
            // Bold and italic map to bits 1 and 2, so 3 means both.
            return if (isItalic && isBold) {
                3
            } else {
                if (isBold) 1 else if (isItalic) 2 else 0
            }
        }

        @JvmStatic
        fun parseUInt(s: String): UInt? {
            m0.c_2.k(10)
            val length = s.length
            if (length == 0) {
                return null
            }
            var startIndex = 0
            val first = s[0]
            // Only a leading '+' is accepted as a sign. '-' and any other character below '0' give
            // null, as do an empty string and a lone "+".
            if (first < '0') {
                startIndex = 1
                if (length == 1 || first != '+') {
                    return null
                }
            }
            var result = 0
            // First overflow bound; the exact bound for radix 10 is checked once it is crossed.
            val limit = 119304647
            val uintRadix = 10
            val uintMaxValue = -1
            while (startIndex < length) {
                val digit = Character.digit(s[startIndex].code, uintRadix)
                if (digit < 0) {
                    return null
                }
                if (Integer.compareUnsigned(result, limit) > 0) {
                    if (limit == 119304647) {
                        val limitForMaxRadix = Integer.divideUnsigned(uintMaxValue, uintRadix)
                        if (Integer.compareUnsigned(result, limitForMaxRadix) > 0) {
                            return null
                        }
                    } else {
                        return null
                    }
                }
                val next = result * uintRadix
                result = next + digit
                // Overflow shows up as wrap-around: the sum becomes smaller than next. For
                // "4294967296", nine digits give 429496729, next is 4294967290, and adding 6 wraps
                // to 0, so the result is null. "4294967295" still parses.
                if (Integer.compareUnsigned(result, next) < 0) {
                    return null
                }
                startIndex++
            }
            return result.toUInt()
        }

        @JvmStatic
        fun packRoundedSize(l: Long): Long {
            val roundedWidth = Math.round(b0.c_2.d(l))
            val roundedHeight = Math.round(b0.c_2.e(l))
            return roundedWidth.toLong() shl 32 or (roundedHeight.toLong() and 0xFFFFFFFFL)
        }

        @JvmStatic
        fun applyFontVariation(
            typeface: Typeface?,
            variationSettings: I0.x_2,
            context: Context
        ): Typeface? {
            if (typeface == null) {
                return null
            }
            // A null typeface gives null, and empty settings return the input typeface unchanged.
            if (variationSettings.a.isEmpty()) {
                return typeface
            }
            // One Paint is reused from paintCache and created only on first use; setTypeface
            // changes it on every call.
            val paintCache = I0.H_2.a
            var paint = paintCache.get() as Paint?
            if (paint == null) {
                paint = Paint()
                paintCache.set(paint)
            }
            paint.setTypeface(typeface)
            val density = a.a_2.a(context)
            // The transform receives the context's density. Per the flags above, the settings are
            // joined with ", ".
            paint.setFontVariationSettings(
                joinToString(variationSettings.a, null, I0.G_2(0, density), 31)
            )
            return paint.getTypeface()
        }

        @JvmStatic
        fun packInts(val1: Int, val2: Int): Long {
            // The same masking is used here: packInts(1, -1) gives 0x00000001_FFFFFFFF.
            val secondToken = val2.toLong() and 0xFFFFFFFFL
            return (val1.toLong() shl 32) or secondToken
        }

        @JvmStatic
        fun parseULong(s: String): ULong? {
            m0.c_2.k(10)
            val length = s.length
            if (length == 0) return null
            var startIndex = 0
            val first = s[0]
            if (first < '0') {
                startIndex = 1
                if (length == 1 || first != '+') {
                    return null
                }
            }
            var result = 0L
            // First overflow bound; the exact bound for radix 10 is checked once it is crossed.
            val limit = 512409557603043100L
            val uintMaxValue = -1L
            val uintRadix = 10L
            while (startIndex < length) {
                val digit = Character.digit(s[startIndex].code, 10)
                if (digit < 0) return null
                if (java.lang.Long.compareUnsigned(result, limit) > 0) {
                    if (limit == 512409557603043100L) {
                        val highLimit = java.lang.Long.divideUnsigned(uintMaxValue, uintRadix)
                        if (java.lang.Long.compareUnsigned(result, highLimit) > 0) {
                            return null
                        }
                    } else {
                        return null
                    }
                }
                val next = result * uintRadix
                // The digit is masked to an unsigned long before the add, and the same wrap-around
                // comparison below catches overflow past the 64-bit unsigned maximum.
                result = (digit.toLong() and 0xFFFFFFFFL) + next
                if (java.lang.Long.compareUnsigned(result, next) < 0) {
                    return null
                }
                startIndex++
            }
            return result.toULong()
        }

        */
        @JvmStatic
        fun updateAllWidgets(context: Context) {
            try {
                // Any failure is logged and swallowed, so callers never see widget errors. With no
                // placed widgets, no views are built.
                val widgetManager = AppWidgetManager.getInstance(context) ?: return
                val component = ComponentName(context, OrrisWidget::class.java)
                val widgetIds = widgetManager.getAppWidgetIds(component)
                if (widgetIds.isNotEmpty()) {
                    updateWidgetViews(context, widgetManager, widgetIds)
                }
            } catch (e: Exception) {
                Log.w("OrrisWidget", "update", e)
            }
        }

        // More folded library helpers (okio, core's unhandled key events, stdlib); outside the build.
        /*
        @JvmStatic
        fun bufferedSource(source: B4.G_2): B4.B_2 {
            return B4.B_2(source)
        }

        @JvmStatic
        fun bufferedSink(sink: B4.I_2): B4.C_2 {
            return B4.C_2(sink)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun socketSink(socket: Socket): B4.d_2 {
            val timeoutWrapper = B4.H_2(socket)
            val outputStream = socket.getOutputStream()
            val baseSink = B4.d_2(outputStream, 1, timeoutWrapper)
            return B4.d_2(timeoutWrapper, 0, baseSink)
        }

        @JvmStatic
        fun streamSource(inputStream: InputStream): B4.e_2 {
            return B4.e_2(inputStream, B4.K_2())
        }

        @JvmStatic
        fun dispatchKeyEventCompat(v: View, keyEvent: KeyEvent): Boolean {
            var handled = false
            // All this tracking applies only below API 28; from 28 on this always returns false.
            // Per-view state lives in a view tag and is created on first use.
            if (Build.VERSION.SDK_INT < 28) {
                var state = v.getTag(2131296531) as e1.q_2?
                var viewRef: Reference<*>? = null
                if (state == null) {
                    state = e1.q_2()
                    state.a = null
                    state.b = null
                    state.c = null
                    v.setTag(2131296531, state)
                }
                val lastEvent = state.c
                // The same KeyEvent object is only processed once per view; a repeat delivery of
                // an identical instance skips the lookup and returns false. Both the event and the
                // target view are held through WeakReference, so this state never keeps them
                // alive.
                if (lastEvent == null || lastEvent.get() !== keyEvent) {
                    state.c = WeakReference(keyEvent)
                    if (state.b == null) {
                        state.b = SparseArray()
                    }
                    val sparseArray = state.b
                    // On key up (action 1) the tracked entry for this key code is removed as it is
                    // read, so each press is matched at most once.
                    if (keyEvent.action == 1) {
                        val index = sparseArray.indexOfKey(keyEvent.keyCode)
                        if (index >= 0) {
                            viewRef = sparseArray.valueAt(index) as WeakReference<*>
                            sparseArray.removeAt(index)
                        }
                    }
                    if (viewRef == null) {
                        viewRef = sparseArray.get(keyEvent.keyCode) as WeakReference<*>?
                    }
                    if (viewRef != null) {
                        val target = viewRef.get() as View?
                        if (target != null && target.isAttachedToWindow()) {
                            val listeners = target.getTag(2131296532) as ArrayList<*>?
                            if (listeners != null) {
                                val last = listeners.size - 1
                                if (last >= 0) {
                                    listeners[last]!!
                                    // No listener type is registered, so any entry fails the cast.
                                    throw ClassCastException()
                                }
                            }
                        }
                        // Any tracked entry for the key code makes this return true, even when its
                        // view has been collected or detached.
                        handled = true
                    }
                }
            }
            return handled
        }

        @JvmStatic
        fun closeSuppressed(closeable: Closeable?, exception: Throwable?) {
            if (closeable != null) {
                // With no pending exception, a close failure propagates. Otherwise it goes to
                // a.a_2.k together with exception, and the original is not replaced.
                if (exception == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (suppressedError: Throwable) {
                        a.a_2.k(exception, suppressedError)
                    }
                }
            }
        }
        */
    }
}
