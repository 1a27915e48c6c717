/*
 * A full-screen PIN dialog that is set up from a type number and an optional stored PIN, then
 * reports to a callback whether the user finished the flow. onInit copies both arguments into
 * companion fields. setupListeners then configures PinView from them. Type 1 asks for a PIN,
 * setting a new one when none is stored. Type 2 first checks the old PIN and then rebinds the same
 * view to take a new one. Success dismisses and passes true with PinView's result, while the
 * toolbar or back key dismisses and passes false with the stored PIN.
 */
package aurora.apps.noteapp.screens.dialog

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import aurora.apps.noteapp.R
import aurora.apps.noteapp.base.BaseDialog
import aurora.apps.noteapp.databinding.LayoutDialogLockBinding
import aurora.apps.noteapp.widgets.pin.PinView

class DialogLock : BaseDialog<LayoutDialogLockBinding>(
    LayoutDialogLockBinding::inflate
) {

    /**
     * Every PinView setting is applied on each call, so a second call fully replaces the title,
     * code, status and listener from the first.
     */
    private fun bindPinView(
        binding: LayoutDialogLockBinding,
        pinCode: String,
        title: String,
        validationStatus: Int,
        shouldShowNonPinTypes: Boolean,
        pinViewListener: PinView.PinViewListener
    ) {
        binding.passCodeView.apply {
            setTitle(title)
            setPinCode(pinCode)
            setValidationStatus(validationStatus)
            setShowNonPinTypes(shouldShowNonPinTypes)
            setPinViewListener(pinViewListener)
        }
    }

    private fun createPinViewListener(pinCode: String) = object : PinView.PinViewListener {
        override fun onFail(message: String?) {
            // not use
        }

        // Dismisses before reporting. The result string comes from PinView, not from the stored
        // pin.
        override fun onSuccess(result: String?) {
            dialog?.dismiss()
            resultListener?.invoke(true, result.toString())
        }
    }

    override fun onInit() {
        // A null PIN placed in the bundle reads back as the "" default, so "no PIN" always appears
        // as an empty string below.
        arguments?.run {
            pinType = getInt("type", 1)
            pin = getString("pin", "")
        }
    }

    /**
     * Both ways out, toolbar navigation and the back key on ACTION_UP, report false with the
     * unchanged stored PIN.
     */
    override fun bindViews(binding: LayoutDialogLockBinding) {
        binding.toolbar.setNavigationOnClickListener {
            dialog?.dismiss()
            resultListener?.invoke(false, pin)
        }
        dialog?.setOnKeyListener {
                _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    dialog?.dismiss()
                    resultListener?.invoke(false, pin)
                    return@setOnKeyListener true
                }
                false
        }
    }

    override fun setupViews(binding: LayoutDialogLockBinding) {
        activity?.let {
            binding.layoutTopBar.setOnApplyWindowInsetsListener { v, insets ->
                v.setPadding(0, insets.systemWindowInsetTop, 0, 0)
                insets
            }
        }
    }

    override fun setupListeners(binding: LayoutDialogLockBinding) {
        activity?.run {
            val pinViewListener = createPinViewListener(pin)

            when (pinType) {
                // The validation status is 0 when no PIN is stored and 1 otherwise, alongside a
                // title asking for a new 4-digit PIN or for the existing one.
                1 -> bindPinView(
                    binding, pin,
                    getString(
                        if (pin.isEmpty()) R.string.message_pin_of_4_digits else R.string.message_enter_your_pin
                    ), if (pin.isEmpty()) 0 else 1,
                    shouldShowNonPinTypes = true, pinViewListener
                )

                // Stage one checks the old PIN with status 1; failures are only logged and the
                // dialog stays open.
                2 -> bindPinView(
                    binding, pin, getString(R.string.message_enter_old_pin), 1,
                    shouldShowNonPinTypes = false,
                    object : PinView.PinViewListener {
                        override fun onFail(message: String?) {
                            Log.e("DialogLock", "onFail: $message")
                        }

                        override fun onSuccess(result: String?) {
                            // Resets the view and rebinds it with an empty code and status 0, so
                            // the next entry is taken as the new PIN. Its success goes to the
                            // shared listener that dismisses and reports true.
                            binding.passCodeView.reset()
                            bindPinView(
                                binding,
                                "",
                                getString(R.string.message_pin_of_4_digits),
                                0,
                                shouldShowNonPinTypes = false,
                                pinViewListener
                            )
                        }
                    }
                )

                else -> bindPinView(
                    binding, pin, getString(R.string.message_enter_pin), if (pin.isEmpty()) 0 else 1,
                    shouldShowNonPinTypes = false, pinViewListener
                )
            }
        }
    }

    /**
     * These fields belong to the class, not to one dialog, so the values from the latest onInit
     * and newInstance apply to any instance being shown.
     */
    companion object {
        private var pinType = 1
        private var pin = ""
        private var resultListener: ((isSuccess: Boolean, pin: String) -> Unit)? = null

        fun newInstance(
            type: Int,
            pin: String?,
            listener: (isSuccess: Boolean, pin: String) -> Unit
        ): DialogLock {
            resultListener = listener
            return DialogLock().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                    putString("pin", pin)
                }
            }
        }
    }

}
