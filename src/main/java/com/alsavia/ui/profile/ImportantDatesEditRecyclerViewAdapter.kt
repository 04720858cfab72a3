/*
 * Builds an editable list of important dates, one row per date type. The constructor fills labels,
 * an ordered map from type id to label, first with every type from
 * ImportantDateTypeLocalDataSource and then with any type of the given dates not yet present. It
 * also fills dates with each given date formatted as text. A row's position picks its key by its
 * order in labels, typing writes the text back into dates, and getImportantDatesAndTypesList
 * parses that text into the result.
 */
package com.alsavia.ui.profile

import android.content.Context
import android.text.InputType
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.alsavia.R
import com.quanelor.data.importantdate.ImportantDate
import com.quanelor.datasource.local.importantdate.ImportantDateTypeLocalDataSource
import org.koin.java.KoinJavaComponent
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * One row per important date type of the user (and per type of the given dates the user lacks):
 * the type's label and its date, typed as yyyy-MM-dd; read only when asked.
 */
class ImportantDatesEditRecyclerViewAdapter(
    private val context: Context,
    importantDates: List<ImportantDate>?,
    private val isReadOnly: Boolean
) : RecyclerView.Adapter<ImportantDatesEditRecyclerViewAdapter.DateViewHolder>() {

    /**
     * Non-lenient, so text naming a day past the end of its month fails to parse instead of
     * rolling over into the next month.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { isLenient = false }
    private val labels = LinkedHashMap<String, String>()
    private val dates = HashMap<String, String>()

    init {
        KoinJavaComponent.get<ImportantDateTypeLocalDataSource>(ImportantDateTypeLocalDataSource::class.java).getAll()
            .forEach { labels[it.id] = it.label }
        importantDates.orEmpty().forEach { importantDate ->
            labels.getOrPut(importantDate.typeId) { importantDate.typeId }
            // A given date with no value becomes empty text, which later fails to parse and is
            // left out of the result. When the same type is given twice, the later date replaces
            // the earlier one.
            dates[importantDate.typeId] = importantDate.date?.let { dateFormat.format(it) } ?: ""
        }
    }

    class DateViewHolder(val labelTextView: TextView, val dateEditText: EditText, layout: LinearLayout) : RecyclerView.ViewHolder(layout)

    /**
     * The rows holding a valid date; the others are left out.
     */
    fun getImportantDatesAndTypesList(): List<ImportantDate> = dates.mapNotNull { (typeId, text) ->
        runCatching { dateFormat.parse(text) }.getOrNull()?.let { ImportantDate(typeId, it) }
    }

    /**
     * Rows map one-to-one to entries in labels, so each type appears once.
     */
    override fun getItemCount() = labels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateViewHolder {
        val labelTextView = TextView(context)
        val dateEditText = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE
            setHint(R.string.contact_edit_date_hint)
            // Read-only rows disable the field instead of hiding it.
            isEnabled = !isReadOnly
        }
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(labelTextView)
            addView(dateEditText)
        }
        val holder = DateViewHolder(labelTextView, dateEditText, layout)
        // Writes the typed text under the row's type id, skipping holders with no position (-1).
        // The setText in onBindViewHolder also triggers this, writing the bound value back.
        dateEditText.doAfterTextChanged { text ->
            holder.bindingAdapterPosition.takeIf { it >= 0 }?.let { dates[labels.keys.elementAt(it)] = text.toString() }
        }
        return holder
    }

    override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
        val typeId = labels.keys.elementAt(position)
        holder.labelTextView.text = labels[typeId]
        holder.dateEditText.setText(dates[typeId].orEmpty())
    }
}
