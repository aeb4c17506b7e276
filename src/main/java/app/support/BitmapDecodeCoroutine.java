package app.support;

import android.graphics.BitmapFactory;

import coroutines.SuspendBlock;

import continuation.SuspendContinuation;

import intrinsics.SuspendState;

import functions.ComposableFunction2;

import values.UnitValue;

import tasks.TaskScope;

import ui.keys.ExceptionResults;

/**
 * Coroutine body that decodes the held bytes into a Bitmap. It never suspends, so the result comes
 * straight back from invokeSuspend.
 */
public final class BitmapDecodeCoroutine extends SuspendBlock implements ComposableFunction2 {

    public final byte[] bytes;

    public BitmapDecodeCoroutine(byte[] bytes, SuspendContinuation continuation) {
        super(2, continuation);
        this.bytes = bytes;
    }

    @Override
    public final SuspendContinuation create(Object obj, SuspendContinuation continuation) {
        return new BitmapDecodeCoroutine(this.bytes, continuation);
    }

    @Override // functions.ComposableFunction2
    public final Object invoke(Object obj, Object obj2) {
        return ((BitmapDecodeCoroutine) create((TaskScope) obj, (SuspendContinuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        // Rethrows if this resumption carries a failure, before any decoding starts.
        ExceptionResults.throwOnFailure(obj);
        byte[] data = this.bytes;
        // BitmapFactory returns null when the bytes are not a decodable image, so callers must
        // handle a null result.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
