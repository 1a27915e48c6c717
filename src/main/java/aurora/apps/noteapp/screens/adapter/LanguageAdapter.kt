/*
 * Lists the languages from loadLanguages and marks the row whose code equals selectedCode. The
 * selection starts from the "language" entry in TinyDB. On a tap it moves to the tapped row's
 * code, is passed to onSelect, and the old and new rows are repainted. Nothing in this adapter
 * writes the choice back to TinyDB.
 */
package aurora.apps.noteapp.screens.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import aurora.apps.noteapp.databinding.LayoutRowItemLanguageBinding
import aurora.apps.noteapp.ext.LanguageInfo
import aurora.apps.noteapp.ext.loadLanguages
import aurora.apps.noteapp.helper.TinyDB

class LanguageAdapter(private val context: Context, private val onSelect: ((String) -> (Unit))?) : RecyclerView.Adapter<LanguageAdapter.DataViewHolder>() {
    private var languages: MutableList<LanguageInfo> = mutableListOf()
    private var selectedCode: String = TinyDB(context).getString("language", "") ?: ""
    /**
     * Set during binding when the row matching selectedCode is bound, so it stays -1 until that
     * row has been shown once.
     */
    private var selectedPosition = -1
    private var previousPosition = -1

    class DataViewHolder(val binding: LayoutRowItemLanguageBinding) : RecyclerView.ViewHolder(binding.root)

    init {
        languages = loadLanguages()
    }

    override fun getItemCount() = languages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        val binding = LayoutRowItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DataViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
        val binding = holder.binding
        languages[position].let {
            holder.binding.textLanguage.text = it.languageName
            binding.textLanguage.isSelected = true
            binding.imageView.setImageResource(it.icon)
            if (selectedCode == it.languageCode) {
                binding.root.isSelected = true
                binding.textLanguage.isSelected = true
                selectedPosition = position
            } else {
                binding.root.isSelected = false
                binding.textLanguage.isSelected = false
            }

            // previousPosition is taken before selectedPosition changes so that both the old and
            // the new row are rebound and their selected state is redrawn.
            holder.binding.root.setOnClickListener { _ ->
                previousPosition = selectedPosition
                selectedPosition = position
                selectedCode = it.languageCode
                onSelect?.invoke(selectedCode)
                notifyItemChanged(previousPosition)
                notifyItemChanged(selectedPosition)
            }
        }
    }
}
