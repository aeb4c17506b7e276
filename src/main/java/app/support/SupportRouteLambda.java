/*
 * Stores one target object and a changed mask so that one of five single-argument composables can
 * be run again with a new composer. Kind 0 calls renderSupportScreen with the support view model,
 * kind 1 calls AppTheme with a content block, and kind 2 calls ConnectKt.renderAction with a click
 * handler. Kind 3 calls screenHeader with a string, and every other kind calls TrafficArrows with
 * a VpnViewModel.
 */
package app.support;

import composition.ComposeContext;
import composition.ComposeFlags;

import theme.ThemeKt;

import lambdas.ComposableBlock;

import functions.ClickHandler;
import functions.ComposableFunction2;

import values.UnitValue;

import app.viewmodel.VpnViewModel;

import app.home.VpnScreensKt;
import app.ui.connect.ConnectKt;
import app.ui.connect.ScreenHeaderKt;

public final class SupportRouteLambda implements ComposableFunction2 {

    public final int kind;

    /**
     * The target is untyped and cast in invoke according to kind; a target of the wrong type
     * throws ClassCastException there.
     */
    public final Object target;

    public final int changed;

    /**
     * The argument order is changed mask, kind, target.
     */
    public SupportRouteLambda(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
        this.changed = i;
    }

    @Override // functions.ComposableFunction2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ComposeContext composer = (ComposeContext) obj;
                ((Integer) obj2).intValue();
                // Like the other branches, this passes updateChangedFlags of the stored mask ORed
                // with 1.
                SupportChatKt.renderSupportScreen((SupportViewModel) this.target, composer, ComposeFlags.updateChangedFlags(this.changed | 1));
                return UnitValue.INSTANCE;
            case 1:
                ComposeContext composer2 = (ComposeContext) obj;
                ((Integer) obj2).intValue();
                // AppTheme receives the stored block as the content it wraps.
                ThemeKt.AppTheme((ComposableBlock) this.target, composer2, ComposeFlags.updateChangedFlags(this.changed | 1));
                return UnitValue.INSTANCE;
            case 2:
                ComposeContext composer3 = (ComposeContext) obj;
                ((Integer) obj2).intValue();
                ConnectKt.renderAction((ClickHandler) this.target, composer3, ComposeFlags.updateChangedFlags(this.changed | 1));
                return UnitValue.INSTANCE;
            case 3:
                ComposeContext composer4 = (ComposeContext) obj;
                ((Integer) obj2).intValue();
                ScreenHeaderKt.screenHeader((String) this.target, composer4, ComposeFlags.updateChangedFlags(this.changed | 1));
                return UnitValue.INSTANCE;
            // Any kind above 3, or a negative kind, reaches TrafficArrows.
            default:
                ComposeContext composer5 = (ComposeContext) obj;
                ((Integer) obj2).intValue();
                VpnScreensKt.TrafficArrows((VpnViewModel) this.target, composer5, ComposeFlags.updateChangedFlags(this.changed | 1));
                return UnitValue.INSTANCE;
        }
    }
}
