package app.support

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import app.api2.ApiClient
import app.settings.AppLanguage
import com.alvotix.android.OrrisApp
import com.alvotix.android.core.subscription.SubscriptionUsage
// Imports of the library code below that can't compile (see the block comments in invoke)
/*
import i2.J0_2
import i2.T_2
import i2.x0_2
import i2.z0_2
*/
import java.util.Locale
import java.util.Stack
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
/*
import kotlinx.serialization.descriptors.SerialDescriptorImpl
*/

/**
 * Picks its behaviour by kind. payload must have the type that branch casts it to, or invoke
 * throws ClassCastException. Any kind above 10 takes the last branch and expects a
 * SubscriptionUsage.
 */
class ActionDispatcher(private val kind: Int, private val payload: Any) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            (payload as ActivityResultLauncher<String>).launch("*/*")
            Unit
        }
        // Kind 1: androidx.core's WindowInsetsControllerCompat internals (package-private Impl classes), folded in by
        // the shrinker; nothing constructs this kind.
        /*
        1 -> {
            val host = payload as View
            val window = (host.context as Activity).window
            val barColor = c0.w_2.f
            window.statusBarColor = c0.N_2.F(barColor)
            window.navigationBarColor = c0.N_2.F(barColor)
            if (Build.VERSION.SDK_INT >= 30) {
                e1.h_2(20, host).d = host
            }
            // The window controller is built three ways: API 35 and up, API 30 to 34, and below
            // 30.
            val sdk = Build.VERSION.SDK_INT
            val controller: android.support.v4.media.session.a_2 = if (sdk >= 35) {
                e1.Q_2(window)
            } else if (sdk >= 30) {
                e1.P_2(window)
            } else {
                e1.O_2(window)
            }
            controller.T(false)
            controller.S(false)
            Unit
        }
        */
        2 -> payload as Float
        3 -> (payload as Array<*>).iterator()
        // Kinds 4-6: an unidentified library accessor and Coil's bitmap and SVG decoders (Coil is not served), folded
        // in by the shrinker; nothing constructs these kinds.
        /*
        4 -> (payload as V1.o_2).v.value as e2.i_2
        5 -> {
            val options = BitmapFactory.Options()
            val req = payload as W1.e_2
            val source = req.a
            val bufferedSource = source.h()
            val factory = W1.b_2(bufferedSource)
            val data = x2.a_2.l(factory)
            // First pass only reads the image bounds from a peeked copy of the stream.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeStream(B4.h_2(x2.a_2.l(B4.A_2(data)), 1), null, options)
            // Any Throwable held in factory.f is rethrown after each decode, so nothing runs on
            // after it.
            factory.f?.let { throw it }
            options.inJustDecodeBounds = false
            val resultMimeType = options.outMimeType
            // Ordinal 0 never reads EXIF. Ordinal 1 reads it only for MIME types in W1.n_2.a.
            // Ordinal 2 always reads it. A missing or non-numeric Orientation tag counts as 1,
            // meaning no transform.
            val exifData = when (req.d.ordinal) {
                0 -> W1.j_2.c
                1, 2 -> if (req.d.ordinal == 1 &&
                    (resultMimeType == null || !W1.n_2.a.contains(resultMimeType))
                ) {
                    W1.j_2.c
                } else {
                    val exif = w1.g_2(W1.k_2(B4.h_2(x2.a_2.l(B4.A_2(data)), 1)))
                    val flipAttribute = exif.c("Orientation")
                    val flipOrientation = if (flipAttribute != null) {
                        try {
                            flipAttribute.e(exif.f)
                        } catch (e: NumberFormatException) {
                            1
                        }
                    } else {
                        1
                    }
                    // In EXIF orientation, values 2, 4, 5 and 7 are mirrored. Values 3/4 turn 180,
                    // 5/8 turn 270 and 6/7 turn 90 degrees.
                    val isFlipped = flipOrientation == 2 || flipOrientation == 7 ||
                            flipOrientation == 4 || flipOrientation == 5
                    val rotationAttribute = exif.c("Orientation")
                    val rotationOrientation = if (rotationAttribute != null) {
                        try {
                            rotationAttribute.e(exif.f)
                        } catch (e: NumberFormatException) {
                            1
                        }
                    } else {
                        1
                    }
                    val rotationDegrees = when (rotationOrientation) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    W1.j_2(rotationDegrees, isFlipped)
                }
                else -> throw NoWhenBranchMatchedException()
            }
            factory.f?.let { throw it }
            options.inMutable = false
            val productPhoto = req.b
            val colorSpace = productPhoto.c
            if (colorSpace != null) {
                options.inPreferredColorSpace = colorSpace
            }
            options.inPremultiplied = productPhoto.h
            val rotationAmount = exifData.b
            var finalConfig = productPhoto.b
            val isFlipped = exifData.a
            // Flip and rotation are drawn later through a software Canvas, so a missing or
            // HARDWARE config is replaced by ARGB_8888.
            if ((isFlipped || rotationAmount > 0) &&
                (finalConfig == null || finalConfig == Bitmap.Config.HARDWARE)
            ) {
                finalConfig = Bitmap.Config.ARGB_8888
            }
            // JPEG has no alpha. When productPhoto.g is set, RGB_565 halves memory, using 2 bytes
            // per pixel instead of 4.
            if (productPhoto.g && finalConfig == Bitmap.Config.ARGB_8888 &&
                options.outMimeType == "image/jpeg"
            ) {
                finalConfig = Bitmap.Config.RGB_565
            }
            val outConfig = options.outConfig
            // RGBA_F16 sources keep their wide format unless HARDWARE was requested.
            options.inPreferredConfig =
                if (outConfig == Bitmap.Config.RGBA_F16 && finalConfig != Bitmap.Config.HARDWARE) {
                    Bitmap.Config.RGBA_F16
                } else {
                    finalConfig
                }
            val metadata = source.g()
            val context = productPhoto.a
            val dimension = productPhoto.d
            // In this case inSampleSize stays 1 and the scale is inTargetDensity divided by
            // inDensity: from metadata.f to the display's densityDpi.
            if (metadata is W1.q_2 && dimension == f2.g_2.c) {
                options.inSampleSize = 1
                options.inScaled = true
                options.inDensity = metadata.f
                options.inTargetDensity = context.resources.displayMetrics.densityDpi
            } else {
                val originalWidth = options.outWidth
                val originalHeight = options.outHeight
                if (originalWidth > 0 && originalHeight > 0) {
                    // A 90 or 270 degree turn swaps the sides after decoding, so the target is
                    // compared against the swapped source size.
                    val srcWidth = if (rotationAmount != 90 && rotationAmount != 270) originalWidth else originalHeight
                    val srcHeight = if (rotationAmount != 90 && rotationAmount != 270) originalHeight else originalWidth
                    val scale = productPhoto.e
                    val dstWidth = if (dimension == f2.g_2.c) srcWidth else h2.k_2.d(dimension.a, scale)
                    val dstHeight = if (dimension == f2.g_2.c) srcHeight else h2.k_2.d(dimension.b, scale)
                    // Integer division, then rounding down to a power of two. Example: source
                    // 4000x3000 and target 1000x1000 give ratios 4 and 2. Ordinal 0 takes 2,
                    // ordinal 1 takes 4.
                    val widthRatio = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightRatio = Integer.highestOneBit(srcHeight / dstHeight)
                    var sampleSize = when (scale.ordinal) {
                        0 -> min(widthRatio, heightRatio)
                        1 -> max(widthRatio, heightRatio)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // A target larger than the source gives a ratio of 0, so the sample size is
                    // raised to 1.
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    options.inSampleSize = sampleSize
                    // This is the leftover scale after sampling. Continuing the example with
                    // sample size 2: sx = 1000/2000 = 0.5 and sy = 1000/1500 ≈ 0.667. Ordinal 0
                    // keeps 0.667.
                    val sampled = sampleSize.toDouble()
                    val sx = dstWidth / (srcWidth / sampled)
                    val sy = dstHeight / (srcHeight / sampled)
                    var scale1 = when (scale.ordinal) {
                        0 -> max(sx, sy)
                        1 -> min(sx, sy)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // productPhoto.f forbids upscaling past the source size.
                    if (productPhoto.f && scale1 > 1.0) {
                        scale1 = 1.0
                    }
                    val unscaled = scale1 == 1.0
                    options.inScaled = !unscaled
                    // The scale is coded as a density ratio, with Int.MAX_VALUE on the larger side
                    // to keep precision. For scale 0.5, inDensity is MAX_VALUE and inTargetDensity
                    // is about 1073741824.
                    if (!unscaled) {
                        if (scale1 > 1.0) {
                            options.inDensity = (Integer.MAX_VALUE / scale1).roundToInt()
                            options.inTargetDensity = Integer.MAX_VALUE
                        } else {
                            options.inDensity = Integer.MAX_VALUE
                            options.inTargetDensity = (Integer.MAX_VALUE * scale1).roundToInt()
                        }
                    }
                } else {
                    options.inSampleSize = 1
                    options.inScaled = false
                }
            }
            // use closes data after this final decode.
            var result = data.use { src ->
                BitmapFactory.decodeStream(B4.h_2(src, 1), null, options)
            }
            factory.f?.let { throw it }
            if (result == null) {
                throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
            }
            // The bitmap density matches the context density, so the BitmapDrawable built below
            // draws it at 1:1.
            result.density = context.resources.displayMetrics.densityDpi
            if (isFlipped || rotationAmount > 0) {
                // The flip comes first, then the rotation, both about the bitmap's centre.
                val matrix = Matrix()
                val centerX = result.width / 2f
                val centerY = result.height / 2f
                if (isFlipped) {
                    matrix.postScale(-1f, 1f, centerX, centerY)
                }
                if (rotationAmount > 0) {
                    matrix.postRotate(rotationAmount.toFloat(), centerX, centerY)
                }
                val rectF = RectF(
                    0f,
                    0f,
                    result.width.toFloat(),
                    result.height.toFloat(),
                )
                // The turned rectangle may leave the origin, so it is moved back. Example: a
                // 400x300 bitmap turned 90 degrees maps to x 50..350 and y -50..350, and is
                // translated by (-50, 50).
                matrix.mapRect(rectF)
                if (rectF.left != 0f || rectF.top != 0f) {
                    matrix.postTranslate(-rectF.left, -rectF.top)
                }
                // For 90 and 270 degrees the output swaps width and height, which fits the
                // example's 300x400.
                val transformed = if (rotationAmount != 90 && rotationAmount != 270) {
                    Bitmap.createBitmap(result.width, result.height, result.config ?: Bitmap.Config.ARGB_8888)
                } else {
                    Bitmap.createBitmap(result.height, result.width, result.config ?: Bitmap.Config.ARGB_8888)
                }
                Canvas(transformed).drawBitmap(result, matrix, W1.m_2.a)
                // The source is recycled once it has been drawn into the new bitmap.
                result.recycle()
                result = transformed
            }
            W1.g_2(
                BitmapDrawable(context.resources, result),
                options.inSampleSize > 1 || options.inScaled,
            )
        }
        6 -> {
            val request = payload as W1.u_2
            val body = request.a.h()
            val document = body.use { E1.g_2.u(it.E()) }
            val root = document.f as T_2? ?: throw IllegalArgumentException("SVG document is empty")
            val viewBox = root.o
            val bounds = if (viewBox == null) {
                null
            } else {
                RectF(viewBox.b, viewBox.c, viewBox.c(), viewBox.d())
            }
            val width: Float
            val height: Float
            // With request.c set, the viewBox size wins over the document's own width and height.
            if (request.c && bounds != null) {
                width = bounds.width()
                height = bounds.height()
            } else {
                if (document.f as T_2? == null) {
                    throw IllegalArgumentException("SVG document is empty")
                }
                width = document.s().d
                if (document.f as T_2? == null) {
                    throw IllegalArgumentException("SVG document is empty")
                }
                height = document.s().e
            }
            val options = request.b
            val scale = options.e
            val dimension = options.d
            // Without a set target, the document size is used. A non-positive side falls back to
            // 512.
            val (targetWidth, targetHeight) = if (dimension == f2.g_2.c) {
                Pair(if (width > 0f) width else 512f, if (height > 0f) height else 512f)
            } else {
                Pair(h2.j_2.p(dimension.a, scale), h2.j_2.p(dimension.b, scale))
            }
            val scaleWidth: Int
            val scaleHeight: Int
            // Example: a 100x50 document with a 400x400 target gives sx 4 and sy 8. Ordinal 0
            // gives 800x400, ordinal 1 gives 400x200. toInt truncates.
            if (width > 0f && height > 0f) {
                val sx = targetWidth / width
                val sy = targetHeight / height
                val multiplier = when (options.e.ordinal) {
                    0 -> max(sx, sy)
                    1 -> min(sx, sy)
                    else -> throw NoWhenBranchMatchedException()
                }
                scaleWidth = (multiplier * width).toInt()
                scaleHeight = (multiplier * height).toInt()
            } else {
                scaleWidth = targetWidth.roundToInt()
                scaleHeight = targetHeight.roundToInt()
            }
            // A viewBox taken from the document size plus 100% width and height lets the content
            // stretch to fill the bitmap.
            if (bounds == null && width > 0f && height > 0f) {
                val boxRoot = document.f as T_2? ?: throw IllegalArgumentException("SVG document is empty")
                boxRoot.o = b0.b_2(0f, 0f, width, height)
            }
            val widthRoot = document.f as T_2? ?: throw IllegalArgumentException("SVG document is empty")
            widthRoot.r = J0_2.s("100%")
            val heightRoot = document.f as T_2? ?: throw IllegalArgumentException("SVG document is empty")
            heightRoot.s = J0_2.s("100%")
            val config = options.b
            // A HARDWARE bitmap can't be drawn into through Canvas, so ARGB_8888 replaces it.
            val bitmap = Bitmap.createBitmap(
                scaleWidth,
                scaleHeight,
                if (config == null || config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config,
            )
            if (options.l.e.get("coil#css") != null) {
                throw ClassCastException()
            }
            // Render the whole document into the bitmap's canvas.
            val canvas = Canvas(bitmap)
            val viewPort = b0.b_2(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
            val renderer = z0_2()
            renderer.a = canvas
            renderer.b = document
            val renderRoot = document.f as T_2?
            if (renderRoot == null) {
                Log.w("SVGAndroidRenderer", "Nothing to render. Document is empty.")
            } else {
                val rootViewBox = renderRoot.o
                val aspectRatio = renderRoot.n
                renderer.c = x0_2()
                renderer.d = Stack<Any?>()
                renderer.U(renderer.c as x0_2, i2.S_2.a())
                val state = renderer.c as x0_2
                state.f = null
                state.h = false
                (renderer.d as Stack<Any?>).push(x0_2(state))
                renderer.f = Stack<Any?>()
                renderer.e = Stack<Any?>()
                val overflow = renderRoot.d
                if (overflow != null) {
                    (renderer.c as x0_2).h = overflow
                }
                renderer.R()
                // The 100% lengths set above are resolved against this canvas-sized viewport.
                val rootViewPort = b0.b_2(viewPort)
                val rootWidth = renderRoot.r
                if (rootWidth != null) {
                    rootViewPort.d = rootWidth.b(renderer, rootViewPort.d)
                }
                val rootHeight = renderRoot.s
                if (rootHeight != null) {
                    rootViewPort.e = rootHeight.b(renderer, rootViewPort.e)
                }
                renderer.I(renderRoot, rootViewPort, rootViewBox, aspectRatio)
                renderer.Q()
            }
            W1.g_2(BitmapDrawable(options.a.resources, bitmap), true)
        }
        */
        7 -> payload
        // Ordinal 0 follows the system locale. The other ordinals force Russian or English.
        8 -> when (((payload as OrrisApp).settings.language.value as AppLanguage).ordinal) {
            0 -> Locale.getDefault().language
            1 -> "ru"
            2 -> "en"
            else -> throw NoWhenBranchMatchedException()
        }
        // Kind 9: kotlinx.serialization's internal SerialDescriptorImpl; nothing constructs this kind.
        /*
        9 -> SerialDescriptorImpl.a(payload as SerialDescriptorImpl)
        */
        10 -> {
            val api = payload as ApiClient
            val userAgent = api.appInfo.userAgent
            val deviceId = api.appInfo.hwid
            val language = api.httpClient.invoke()
            // Both platform headers carry the same value.
            mapOf(
                Pair("User-Agent", userAgent),
                Pair("X-Device-Id", deviceId),
                Pair("X-Platform", "android"),
                Pair("X-App-Platform", "android"),
                Pair("Accept-Language", language),
            )
        }
        else -> {
            // When total is 0, a positive used value gives Infinity, which is clamped to 1. A used
            // value of 0 gives NaN, which coerceIn passes through unchanged.
            val usage = payload as SubscriptionUsage
            (usage.used.toFloat() / usage.total).coerceIn(0f, 1f)
        }
    }
}
