/*
 * Decodes a captured byte array into an Android Bitmap inside a coroutine and returns the bitmap
 * as the coroutine's result. It never suspends: invokeSuspend checks for a failed resume and then
 * decodes the bytes directly.
 */
package app.support;

import android.graphics.BitmapFactory;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class BitmapDecodeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final byte[] bytes;

    public BitmapDecodeCoroutine(byte[] bytes, Continuation continuation) {
        super(2, continuation);
        this.bytes = bytes;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BitmapDecodeCoroutine(this.bytes, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Unlike the attachment-loading block, invoke here returns whatever invokeSuspend
        // produces, which is the decoded bitmap.
        return ((BitmapDecodeCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        byte[] data = this.bytes;
        // The whole array is decoded, from offset 0 to its length. BitmapFactory returns null for
        // bytes it cannot decode, so callers can receive null.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
