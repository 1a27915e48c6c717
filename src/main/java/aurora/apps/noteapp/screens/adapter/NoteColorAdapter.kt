/*
 * Shows a row of color choices for a note and reports the chosen color resource to onSelect. Two
 * parallel lists of the same length hold a preview tint for drawing each swatch and the color id
 * that is actually returned. Position 0 is the "none" choice, drawn as a separate card.
 * selectedIndex marks the highlighted swatch: it starts from selectedColor and moves on each tap,
 * after which only the old and new rows are rebound.
 */
package aurora.apps.noteapp.screens.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import aurora.apps.noteapp.R
import aurora.apps.noteapp.databinding.LayoutRowItemColorBinding
import aurora.apps.noteapp.ext.hide
import aurora.apps.noteapp.ext.show

class NoteColorAdapter(private val context: Context, private val selectedColor: Int?, private val onSelect: ((Int) -> Unit)) : RecyclerView.Adapter<NoteColorAdapter.ListViewHolder>() {
    private var selectedIndex = 0
    /**
     * Must stay index-aligned with colors, because onBindViewHolder reads both with the same
     * position while getItemCount uses only the size of colors.
     */
    private var previewColors = listOf<Int>()
    private var colors = listOf<Int>()

    init {
        previewColors = listOf(
            R.color.colorPrimary,
            R.color.colorPreviewSample1,
            R.color.colorPreviewSample2,
            R.color.colorPreviewSample3,
            R.color.colorPreviewSample4,
            R.color.colorPreviewSample5,
            R.color.colorPreviewSample6,
            R.color.colorPreviewSample7,
            R.color.colorPreviewSample8,
            R.color.colorPreviewSample9,
            R.color.colorPreviewSample10,
            R.color.colorPreviewSample11,
            R.color.colorPreviewSample12
        )
        colors = listOf(
            R.color.colorPrimary,
            R.color.colorSample1,
            R.color.colorSample2,
            R.color.colorSample3,
            R.color.colorSample4,
            R.color.colorSample5,
            R.color.colorSample6,
            R.color.colorSample7,
            R.color.colorSample8,
            R.color.colorSample9,
            R.color.colorSample10,
            R.color.colorSample11,
            R.color.colorSample12
        )
        // indexOf gives -1 for a color not in the list, and a null selectedColor also gives -1, so
        // no swatch starts selected. Example: passing R.color.colorSample3 selects index 3.
        selectedIndex = if (selectedColor != null) {
            (colors.indexOf(selectedColor))
        } else -1
    }

    class ListViewHolder(val binding: LayoutRowItemColorBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = colors.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        val binding = LayoutRowItemColorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        val previewColor = previewColors[position]
        val color = colors[position]
        val binding = holder.binding
        // Position 0 shows the "none" card, with its own plain and checked icons, instead of a
        // color swatch.
        if (position == 0) {
            binding.cardNone.show()
            binding.cardColor.hide()

            if (position == selectedIndex) {
                binding.imageNone.hide()
                binding.imageNoneCheck.show()
                binding.imageColorCheck.hide()
            } else {
                binding.imageNone.show()
                binding.imageNoneCheck.hide()
                binding.imageColorCheck.hide()
            }

            // The selected swatch gets the accent stroke. Others get a transparent stroke, which
            // clears a recycled row's earlier highlight.
            binding.cardNone.setStrokeColor(
                if (position == selectedIndex) ContextCompat.getColor(context, R.color.colorAccentTool) else ContextCompat.getColor(
                    context,
                    R.color.colorTransparent
                )
            )

        } else {
            binding.cardNone.hide()
            binding.cardColor.show()

            binding.imageNone.hide()
            binding.imageNoneCheck.hide()
            binding.imageColorCheck.show()

            // For color swatches only the check icon shows selection; the none icons stay hidden.
            if (position == selectedIndex) {
                binding.imageNone.hide()
                binding.imageNoneCheck.hide()
                binding.imageColorCheck.show()
            } else {
                binding.imageNone.hide()
                binding.imageNoneCheck.hide()
                binding.imageColorCheck.hide()
            }

            // The swatch is painted with the preview tint, while a tap reports the color from
            // colors at the same position.
            binding.cardColor.setCardBackgroundColor(ContextCompat.getColor(context, previewColor))
            binding.cardColor.setStrokeColor(
                if (position == selectedIndex) ContextCompat.getColor(context, R.color.colorAccentTool) else ContextCompat.getColor(
                    context,
                    R.color.colorTransparent
                )
            )
        }

        // previousIndex is saved before selectedIndex changes so that both rows are redrawn.
        // onSelect runs after the notifications.
        binding.root.setOnClickListener {
            val previousIndex = selectedIndex
            selectedIndex = position
            notifyItemChanged(previousIndex)
            notifyItemChanged(selectedIndex)
            onSelect.invoke(color)
        }
    }
}
