/*
 * Holds the arguments of one of three composable calls, so the chosen call can be repeated with a
 * new composer. Kind 0 calls renderReplyPreview with a reply target, the flag and a click handler.
 * Kind 1 calls renderAudioAttachment with an attachment, the support view model and the flag.
 * Every other kind calls VpnScreensKt.LocationHeader with a VpnViewModel, a string and the flag.
 * The primary and secondary fields are untyped and are cast on each call, so the objects stored
 * must match what the kind's branch expects.
 */
package app.support;

import com.alvotix.android.data.model.SupportAttachment;
import com.alvotix.android.data.model.SupportReplyTo;

import composition.ComposeContext;
import composition.ComposeFlags;

import functions.ClickHandler;
import functions.ComposableFunction2;

import values.UnitValue;

import app.viewmodel.VpnViewModel;

import app.home.VpnScreensKt;

public final class SupportComposableWrapper implements ComposableFunction2 {

    public final int kind;

    public final Object primary;

    public final Object secondary;

    public final boolean flag;

    public final int changed;

    /**
     * This constructor always sets kind 0 and takes the reply-preview arguments already typed.
     */
    public SupportComposableWrapper(SupportReplyTo replyTo, boolean z, ClickHandler clickHandler, int i) {
        this.kind = 0;
        this.primary = replyTo;
        this.flag = z;
        this.secondary = clickHandler;
        this.changed = i;
    }

    /**
     * The argument order here is primary, secondary, flag, changed mask, kind. Objects that do not
     * match the casts for the given kind make invoke throw ClassCastException.
     */
    public SupportComposableWrapper(Object obj, Object obj2, boolean z, int i, int i2) {
        this.kind = i2;
        this.primary = obj;
        this.secondary = obj2;
        this.flag = z;
        this.changed = i;
    }

    @Override // functions.ComposableFunction2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ComposeContext composer = (ComposeContext) obj;
                ((Integer) obj2).intValue();
                // Each branch unboxes and ignores the second argument, then passes
                // updateChangedFlags of the stored mask ORed with 1.
                SupportChatKt.renderReplyPreview((SupportReplyTo) this.primary, this.flag, (ClickHandler) this.secondary, composer, ComposeFlags.updateChangedFlags(this.changed | 1));
                return UnitValue.INSTANCE;
            case 1:
                ComposeContext composer2 = (ComposeContext) obj;
                ((Integer) obj2).intValue();
                SupportChatKt.renderAudioAttachment((SupportAttachment) this.primary, (SupportViewModel) this.secondary, this.flag, composer2, ComposeFlags.updateChangedFlags(this.changed | 1));
                return UnitValue.INSTANCE;
            // Any kind other than 0 and 1 reaches the location header, whose string argument comes
            // from secondary.
            default:
                ComposeContext composer3 = (ComposeContext) obj;
                ((Integer) obj2).intValue();
                VpnScreensKt.LocationHeader((VpnViewModel) this.primary, (String) this.secondary, this.flag, composer3, ComposeFlags.updateChangedFlags(this.changed | 1));
                return UnitValue.INSTANCE;
        }
    }
}
