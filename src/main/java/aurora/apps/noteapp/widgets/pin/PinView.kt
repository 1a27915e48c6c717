/*
 * A custom PIN pad that inflates its keypad layout into itself. It wires ten digit keys plus
 * delete and confirm keys to one input buffer, and reports each confirmation to a PinViewListener.
 * Styled attributes fix the PIN length, tip texts and colours once in init. Title, pin code,
 * status and masking can be changed later through setters. Every key press edits the buffer and
 * then redraws the display, so the two stay in step. Confirm checks the length first, then
 * compares against pinCode only in status 1; any other status accepts any full-length entry.
 */
package aurora.apps.noteapp.widgets.pin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import aurora.apps.noteapp.R
import aurora.apps.noteapp.databinding.LayoutPasscodeViewBinding
import com.google.android.material.circularreveal.CircularRevealRelativeLayout

/**
 * PIN pad. Status 0 takes a new PIN, status 1 checks the entry against the pin code. The number
 * keys add digits, numberB removes the last one and numberOK confirms the entry.
 */
class PinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * onFail receives the tip text just shown, either the wrong-length or the wrong-PIN text;
     * onSuccess receives the entered digits.
     */
    interface PinViewListener {
        fun onFail(message: String?)
        fun onSuccess(result: String?)
    }

    private val binding = LayoutPasscodeViewBinding()

    private val tipView: TextView
    private val pinDisplay: TextView

    /**
     * Read once from XML with a default of 4. It caps addDigit, sets how many places the display
     * shows, and is the only length confirm accepts.
     */
    private val pinLength: Int
    private val correctInputTip: String
    private val wrongInputTip: String
    private val wrongLengthTip: String
    private val normalStateColor: Int
    private val correctStateColor: Int
    private val wrongStateColor: Int

    private var title = ""
    private var pinCode = ""
    /**
     * Starts from the pinViewType attribute and can be replaced through setValidationStatus; only
     * the value 1 makes confirm compare against pinCode.
     */
    private var validationStatus = 0
    private var showNonPinTypes = false
    private var listener: PinViewListener? = null

    /**
     * Holds the digits typed so far and never grows past pinLength. It is cleared by reset and
     * after a wrong PIN, but kept after a wrong-length or successful confirm.
     */
    private val input = StringBuilder()

    init {
        // Every attribute has a default, so the view works with no attributes set in XML.
        val a = context.obtainStyledAttributes(attrs, R.styleable.PinView)
        pinLength = a.getInt(R.styleable.PinView_pinLength, 4)
        validationStatus = a.getInt(R.styleable.PinView_pinViewType, 0)
        title = a.getString(R.styleable.PinView_firstInputTip) ?: ""
        correctInputTip = a.getString(R.styleable.PinView_correctInputTip) ?: "PIN accepted"
        wrongInputTip = a.getString(R.styleable.PinView_wrongInputTip) ?: "Wrong PIN, try again"
        // The default text embeds pinLength, so pinLength has to be read before this line.
        wrongLengthTip = a.getString(R.styleable.PinView_wrongLengthTip) ?: "PIN must have $pinLength digits"
        normalStateColor = a.getColor(
            R.styleable.PinView_normalStateColor, ContextCompat.getColor(context, R.color.colorText)
        )
        correctStateColor = a.getColor(
            R.styleable.PinView_correctStateColor, ContextCompat.getColor(context, R.color.colorGreen)
        )
        wrongStateColor = a.getColor(
            R.styleable.PinView_wrongStateColor, ContextCompat.getColor(context, R.color.colorRed)
        )
        val numberTextColor = a.getColor(
            R.styleable.PinView_numberTextColor, ContextCompat.getColor(context, R.color.colorText)
        )
        // After recycle the TypedArray must not be used, so every attribute is read above this
        // line.
        a.recycle()

        // Inflating without attaching returns the layout's own root, which is what the cast needs;
        // with attachToRoot true, inflate would return this FrameLayout and the cast would fail.
        val root = LayoutInflater.from(context)
            .inflate(R.layout.layout_passcode_view, this, false) as CircularRevealRelativeLayout
        binding.root = root
        addView(root)

        tipView = root.findViewById<TextView>(R.id.tv_input_tip)!!
        pinDisplay = root.findViewById<TextView>(R.id.check_pin)!!

        val numberIds = listOf(
            R.id.number0, R.id.number1, R.id.number2, R.id.number3, R.id.number4,
            R.id.number5, R.id.number6, R.id.number7, R.id.number8, R.id.number9
        )
        // The list index is the digit, so the ids must stay in 0 to 9 order; the fourth entry,
        // number3, appends 3.
        numberIds.forEachIndexed { digit, id ->
            root.findViewById<TextView>(id)!!.apply {
                setTextColor(numberTextColor)
                setOnClickListener { addDigit(digit) }
            }
        }
        root.findViewById<TextView>(R.id.numberB)!!.apply {
            setTextColor(numberTextColor)
            setOnClickListener { deleteDigit() }
        }
        root.findViewById<TextView>(R.id.numberOK)!!.apply {
            setTextColor(numberTextColor)
            setOnClickListener { confirm() }
        }

        // Runs last because updateDisplay and showTip need pinDisplay and tipView assigned. With
        // length 4 the display starts as four open dots, and the tip shows the title, which is
        // empty unless firstInputTip is set.
        reset()
    }

    /**
     * Shows the new title at once, even over a wrong-PIN tip; reset and the first digit of a new
     * entry show it as well.
     */
    fun setTitle(title: String) {
        this.title = title
        showTip(title, normalStateColor)
    }

    /**
     * Read only by confirm in status 1; setting it leaves the current entry and display untouched.
     */
    fun setPinCode(pinCode: String) {
        this.pinCode = pinCode
    }

    /**
     * 0 takes a new PIN; 1 checks the entry against the pin code.
     */
    fun setValidationStatus(status: Int) {
        validationStatus = status
    }

    /**
     * True shows the entered digits as numbers; false masks them.
     */
    fun setShowNonPinTypes(show: Boolean) {
        showNonPinTypes = show
        updateDisplay()
    }

    fun setPinViewListener(listener: PinViewListener) {
        this.listener = listener
    }

    /**
     * Clears the entry and puts the title back in the tip.
     */
    fun reset() {
        input.setLength(0)
        updateDisplay()
        showTip(title, normalStateColor)
    }

    private fun addDigit(digit: Int) {
        // Presses beyond pinLength are ignored, so a fifth digit with length 4 does nothing.
        if (input.length >= pinLength) return
        // A new digit after a refused entry brings the title back.
        if (input.isEmpty()) showTip(title, normalStateColor)
        input.append(digit)
        updateDisplay()
    }

    private fun deleteDigit() {
        if (input.isEmpty()) return
        input.deleteCharAt(input.length - 1)
        updateDisplay()
    }

    private fun confirm() {
        val code = input.toString()
        // A short entry keeps its digits so the user can finish it; a wrong PIN below clears them.
        if (code.length != pinLength) {
            showTip(wrongLengthTip, wrongStateColor)
            listener?.onFail(wrongLengthTip)
            return
        }
        if (validationStatus == 1 && code != pinCode) {
            input.setLength(0)
            updateDisplay()
            showTip(wrongInputTip, wrongStateColor)
            listener?.onFail(wrongInputTip)
            return
        }
        // Success leaves the digits on screen and the buffer full, so the host must call reset
        // before taking another entry.
        showTip(correctInputTip, correctStateColor)
        listener?.onSuccess(code)
    }

    private fun updateDisplay() {
        // One mark per place: the digit or a filled dot once entered, an open dot while empty.
        val entered = if (showNonPinTypes) input.toString() else "\u25CF".repeat(input.length)
        // With length 4, "12" entered and masking on, this gives two filled dots followed by two
        // open dots.
        pinDisplay.text = entered + "\u25CB".repeat(pinLength - input.length)
    }

    private fun showTip(text: String, color: Int) {
        tipView.text = text
        tipView.setTextColor(color)
    }
}
