/*
 * Shows a full-screen overlay with a semi-transparent tinted background and a matching status bar
 * color; its continue button only closes it.
 */
package aurora.apps.noteapp.screens

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import aurora.apps.noteapp.R
import aurora.apps.noteapp.databinding.ActivityPromptBinding

class PromptActivity : AppCompatActivity() {
    private var binding : ActivityPromptBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPromptBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        window?.apply {
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            statusBarColor = getColor(R.color.colorBlackSubTransparent)
            setBackgroundDrawable(ColorDrawable(getColor(R.color.colorBlackSubTransparent)))
            // The darkening comes from the tinted background drawable alone, with the window's own
            // dim set to none.
            setDimAmount(0f)
        }

        binding?.buttonContinue?.setOnClickListener {
            finish()
        }
    }
}
