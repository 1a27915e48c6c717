/*
 * On each phone-state broadcast, registers a fresh AfterCallCustomView with Calldorado; any other
 * action is ignored.
 */
package aurora.apps.noteapp.calldorado

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.calldorado.Calldorado

class SetupFragmentReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "android.intent.action.PHONE_STATE") {
            Calldorado.setAftercallCustomView(context, AfterCallCustomView(context))
        }
    }
}
