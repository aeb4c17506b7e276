/*
 * Checks under Robolectric that several composable pieces can all be called directly inside one
 * setContent block and still produce a view with a positive measured height. The pieces are a
 * server card built from the first country group of the parsed sample subscription, a dialog
 * title, a dialog body holding a click callback, the current-device dialog and the connection-log
 * content. Each piece is called as a plain function value with the composer read from
 * currentComposer and 0 as its last argument, so every call must happen inside the composition.
 */
package app.ui.servers

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.currentComposer
import app.devices.CurrentDeviceDialogContent
import app.devices.DialogContentLambda
import app.devices.DialogTextContent
import app.serverlist.ServerGrouper
import app.ui.actions.ConnectionLogContent
import com.alvotix.android.core.subscription.Subscription
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.StandInApp
import testdata.sampleSubscription

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class ServerCardTest {
    @Test
    fun decompiledPiecesDrawInAComposition() {
        val group = ServerGrouper.countries(Subscription.parse(sampleSubscription).items).first()
        var clicks = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val composer = currentComposer
            // ServerCardContent returns a function value whose first argument is the row scope, so
            // it is applied inside Row where `this` is that scope.
            Row { ServerCardContent(group, true, 40, true, "Germany", "2 cities", group.items[0].id)(this, composer, 0) }
            // A Java piece (the devices dialogs' title) through the same joins.
            DialogTextContent.SIGN_OUT.invoke(composer, 0)
            DialogContentLambda(1, { clicks++ }).invoke(composer, 0)
            CurrentDeviceDialogContent(true).invoke(composer, 0)
            ConnectionLogContent.INSTANCE.invoke(composer, 0)
        }
        // Idling the main looper lets the pending composition run before the view tree is read
        // back.
        ShadowLooper.idleMainLooper()
        // The first child of the content frame is the view that setContent attached; `!!` fails
        // the test if the content frame is missing.
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        // Measures at exactly 1080 px wide and at most 400 px high, so a positive height means the
        // composed pieces laid out something.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST))
        assertTrue(root.measuredHeight > 0)
    }
}
