/*
 * Draws five stateless composable bodies for the support chat's input controls, chosen by kind and
 * exposed as shared instances. They are the attach-file icon, the attach-log icon, the "Reply"
 * text label, the SEND entry (which draws the auto-mirrored reply icon) and the cancel-reply icon.
 * Labels are given in both Russian and English and resolved through UiComponentsKt.localized, and
 * drawing uses the shared ColorTokens colours. Two of the icons are built from path data the first
 * time they are drawn and kept in static fields, so later compositions reuse the same vector.
 * Every branch applies the same skip test on the changed flags before drawing anything.
 */
package app.support;

import widgets.IconWidget;
import widgets.TextWidget;

import graphics.ColorStop;
import graphics.SolidBrush;

import theme.ColorTokens;

import functions.ComposableFunction2;

import modifiers.ModifierRoot;

import values.UnitValue;

import composition.ComposeContext;

import sizes.IntSizePacker;

import vectors.VectorIcon;
import vectors.VectorIconBuilder;
import vectors.VectorPathBuilder;
import vectors.VectorConfig;

import app.helpers.IconStore;
import app.ui.UiComponentsKt;

public final class SupportComposableLambda implements ComposableFunction2 {

    /**
     * There is one shared instance per kind; SupportLambdas wraps these instances, so callers
     * never construct new ones.
     */
    public static final SupportComposableLambda ATTACH_FILE = new SupportComposableLambda(0);

    public static final SupportComposableLambda ATTACH_LOG = new SupportComposableLambda(1);

    public static final SupportComposableLambda REPLY = new SupportComposableLambda(2);

    public static final SupportComposableLambda SEND = new SupportComposableLambda(3);

    public static final SupportComposableLambda CANCEL_REPLY = new SupportComposableLambda(4);

    /**
     * Kinds 0 to 3 each select their own branch; any other value, including negatives, reaches the
     * cancel-reply branch.
     */
    public final int kind;

    public SupportComposableLambda(int i) {
        this.kind = i;
    }

    @Override // functions.ComposableFunction2
    public final Object invoke(Object obj, Object obj2) {
        UnitValue result;
        switch (this.kind) {
            case 0:
                ComposeContext composer = (ComposeContext) obj;
                // Drawing is skipped only when the low two bits of the flags equal 2 and the
                // composer also reports that it is skipping; in that case skipToGroupEnd is called
                // instead. For example, flags 6 (binary 110) have low bits 2 and can skip, while
                // flags 7 have low bits 3 and always draw.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.isSkipping()) {
                    // The attach-file icon comes ready-made from IntSizePacker, whereas the
                    // attach-log and cancel-reply branches build their vectors themselves.
                    VectorIcon attachIcon = IntSizePacker.attachFileIcon();
                    // Both language variants are passed, and localized uses the composer to pick
                    // which one is shown.
                    String strLocalized = UiComponentsKt.localized("Прикрепить файл", "Attach file", composer);
                    long iconColor = ColorTokens.iconColor;
                    ModifierRoot modifier = ModifierRoot.INSTANCE;
                    IconWidget.draw(attachIcon, strLocalized, androidx.compose.foundation.layout.c_2.j(modifier, 22), iconColor, composer, 384, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                result = UnitValue.INSTANCE;
                break;
            case 1:
                ComposeContext composer2 = (ComposeContext) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.isSkipping()) {
                    VectorIcon imageVector = IntSizePacker.descriptionIcon;
                    // The vector is built only while the static field is null. After the first
                    // build it is stored back in that field, so later compositions skip the
                    // builder entirely.
                    if (imageVector == null) {
                        // Both the size and the viewport are 24 units, so the path coordinates
                        // below map one to one onto the icon's size.
                        VectorIconBuilder imageVectorBuilder = new VectorIconBuilder("Filled.Description", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int defaultFill = VectorConfig.DEFAULT_FILL;
                        SolidBrush brush = new SolidBrush(ColorStop.defaultColor);
                        VectorPathBuilder pathBuilder = new VectorPathBuilder(0);
                        // This path has four closed subpaths on the 24-unit grid: the page outline
                        // with a cut corner, two horizontal bars spanning y 16 to 18 and y 12 to
                        // 14, and the corner triangle from (13, 3.5) to (18.5, 9).
                        pathBuilder.moveTo(14.0f, 2.0f);
                        pathBuilder.lineTo(6.0f, 2.0f);
                        pathBuilder.curveToRelative(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f);
                        pathBuilder.lineTo(4.0f, 20.0f);
                        pathBuilder.curveToRelative(0.0f, 1.1f, 0.89f, 2.0f, 1.99f, 2.0f);
                        pathBuilder.lineTo(18.0f, 22.0f);
                        pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder.lineTo(20.0f, 8.0f);
                        pathBuilder.lineToRelative(-6.0f, -6.0f);
                        pathBuilder.close();
                        pathBuilder.moveTo(16.0f, 18.0f);
                        pathBuilder.lineTo(8.0f, 18.0f);
                        pathBuilder.verticalLineToRelative(-2.0f);
                        pathBuilder.horizontalLineToRelative(8.0f);
                        pathBuilder.verticalLineToRelative(2.0f);
                        pathBuilder.close();
                        pathBuilder.moveTo(16.0f, 14.0f);
                        pathBuilder.lineTo(8.0f, 14.0f);
                        pathBuilder.verticalLineToRelative(-2.0f);
                        pathBuilder.horizontalLineToRelative(8.0f);
                        pathBuilder.verticalLineToRelative(2.0f);
                        pathBuilder.close();
                        pathBuilder.moveTo(13.0f, 9.0f);
                        pathBuilder.lineTo(13.0f, 3.5f);
                        pathBuilder.lineTo(18.5f, 9.0f);
                        pathBuilder.lineTo(13.0f, 9.0f);
                        pathBuilder.close();
                        // All subpaths are added as a single path filled with one SolidBrush in
                        // ColorStop.defaultColor.
                        VectorIconBuilder.addPath(imageVectorBuilder, pathBuilder.nodes, brush);
                        imageVector = imageVectorBuilder.build();
                        IntSizePacker.descriptionIcon = imageVector;
                    }
                    // The log icon gets the same 22 size and icon colour as the attach-file icon,
                    // so the two attach controls match.
                    String strLocalized2 = UiComponentsKt.localized("Приложить журнал", "Attach log", composer2);
                    long iconColor2 = ColorTokens.iconColor;
                    ModifierRoot modifier2 = ModifierRoot.INSTANCE;
                    IconWidget.draw(imageVector, strLocalized2, androidx.compose.foundation.layout.c_2.j(modifier2, 22), iconColor2, composer2, 384, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                result = UnitValue.INSTANCE;
                break;
            case 2:
                ComposeContext composer3 = (ComposeContext) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.isSkipping()) {
                    // Kind 2 draws text rather than an icon, in ColorTokens.textColor, and leaves
                    // every other text parameter at the value given here.
                    TextWidget.draw(UiComponentsKt.localized("Ответить", "Reply", composer3), null, ColorTokens.textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131066);
                } else {
                    composer3.skipToGroupEnd();
                }
                result = UnitValue.INSTANCE;
                break;
            case 3:
                ComposeContext composer4 = (ComposeContext) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer4.isSkipping()) {
                    // Kind 3 passes no label and no modifier, unlike the other icon branches; it
                    // only sets the icon colour.
                    IconWidget.draw(IconStore.getAutoMirroredReplyIcon(), null, null, ColorTokens.iconColor, composer4, 48, 4);
                } else {
                    composer4.skipToGroupEnd();
                }
                result = UnitValue.INSTANCE;
                break;
            default:
                ComposeContext composer5 = (ComposeContext) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer5.isSkipping()) {
                    VectorIcon imageVector2 = IconStore.filledIconCache;
                    // This uses the same lazy-build pattern as the attach-log icon, but the cached
                    // vector lives in IconStore.filledIconCache.
                    if (imageVector2 == null) {
                        VectorIconBuilder imageVectorBuilder2 = new VectorIconBuilder("Filled.Close", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int defaultFill2 = VectorConfig.DEFAULT_FILL;
                        SolidBrush brush2 = new SolidBrush(ColorStop.defaultColor);
                        VectorPathBuilder pathBuilder2 = new VectorPathBuilder(0);
                        // The path is one closed outline of 12 points forming two crossing
                        // diagonal bars centred on (12, 12).
                        pathBuilder2.moveTo(19.0f, 6.41f);
                        pathBuilder2.lineTo(17.59f, 5.0f);
                        pathBuilder2.lineTo(12.0f, 10.59f);
                        pathBuilder2.lineTo(6.41f, 5.0f);
                        pathBuilder2.lineTo(5.0f, 6.41f);
                        pathBuilder2.lineTo(10.59f, 12.0f);
                        pathBuilder2.lineTo(5.0f, 17.59f);
                        pathBuilder2.lineTo(6.41f, 19.0f);
                        pathBuilder2.lineTo(12.0f, 13.41f);
                        pathBuilder2.lineTo(17.59f, 19.0f);
                        pathBuilder2.lineTo(19.0f, 17.59f);
                        pathBuilder2.lineTo(13.41f, 12.0f);
                        pathBuilder2.close();
                        VectorIconBuilder.addPath(imageVectorBuilder2, pathBuilder2.nodes, brush2);
                        imageVector2 = imageVectorBuilder2.build();
                        IconStore.filledIconCache = imageVector2;
                    }
                    String strLocalized3 = UiComponentsKt.localized("Отменить ответ", "Cancel reply", composer5);
                    long iconColor3 = ColorTokens.iconColor;
                    ModifierRoot modifier3 = ModifierRoot.INSTANCE;
                    // The cancel-reply icon is drawn at 20 instead of the 22 used for the attach
                    // icons.
                    IconWidget.draw(imageVector2, strLocalized3, androidx.compose.foundation.layout.c_2.j(modifier3, 20), iconColor3, composer5, 384, 0);
                } else {
                    composer5.skipToGroupEnd();
                }
                result = UnitValue.INSTANCE;
                break;
        }
        return result;
    }
}
