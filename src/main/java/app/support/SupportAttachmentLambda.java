/*
 * Holds the arguments of one renderFileAttachment call, the attachment, the flag and the changed
 * mask, so that the call can be run again later with whatever composer is supplied.
 */
package app.support;

import com.alvotix.android.data.model.SupportAttachment;

import composition.ComposeContext;
import composition.ComposeFlags;

import functions.ComposableFunction2;

import values.UnitValue;

public final class SupportAttachmentLambda implements ComposableFunction2 {

    public final SupportAttachment attachment;

    public final boolean flag;

    public final int changed;

    public SupportAttachmentLambda(SupportAttachment supportAttachment, boolean z, int i) {
        this.attachment = supportAttachment;
        this.flag = z;
        this.changed = i;
    }

    @Override // functions.ComposableFunction2
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext composer = (ComposeContext) obj;
        ((Integer) obj2).intValue();
        // The second invoke argument is unboxed and then ignored. The stored mask is ORed with 1
        // and passed through updateChangedFlags before the call is repeated; for example, a mask
        // of 4 becomes 5.
        SupportChatKt.renderFileAttachment(this.attachment, this.flag, composer, ComposeFlags.updateChangedFlags(this.changed | 1));
        return UnitValue.INSTANCE;
    }
}
