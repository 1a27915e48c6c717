/*
 * Supplies the view that Calldorado shows after a call. Inflating the layout wires its note
 * button, so a tap opens CreateNoteActivity and, when the hosting context is a CallerIdActivity,
 * closes that after-call screen.
 */
package aurora.apps.noteapp.calldorado

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import aurora.apps.noteapp.databinding.LayoutAftercallNativeBinding
import aurora.apps.noteapp.screens.create.CreateNoteActivity
import com.calldorado.ui.aftercall.CallerIdActivity
import com.calldorado.ui.views.custom.CalldoradoCustomView

class AfterCallCustomView(private var mContext: Context) : CalldoradoCustomView(mContext) {
    private fun goNext() {
        val intent = Intent(mContext, CreateNoteActivity::class.java)
        // mContext need not be an Activity, and starting an Activity from a non-Activity context
        // without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext.startActivity(intent)
        if (calldoradoContext is CallerIdActivity) {
            val callerIdActivity = calldoradoContext as CallerIdActivity
            callerIdActivity.finish()
        }
    }

    override fun getRootView(): View {
        val binding = LayoutAftercallNativeBinding.inflate(LayoutInflater.from(mContext),
            linearViewGroup, false)
        binding.apply {
            buttonNote.setOnClickListener {
                goNext()
            }

        }
        return binding.root
    }
}
