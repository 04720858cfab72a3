/*
 * Shows each LabelValue of a fixed list as one row reading value then label. Every row's container
 * sends taps to one shared callback, and the last row has no divider.
 */
package com.alsavia.ui.common.component

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quanelor.data.LabelValue
import com.alsavia.databinding.ListingInfoBarItemBinding

class LabelValueRecyclerViewAdapter(
    private val labelValuesList: List<LabelValue>,
    private val onClick: () -> Unit,
) : RecyclerView.Adapter<LabelValueRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated without a parent, so the item root's layout attributes are not resolved against
        // the RecyclerView.
        val binding = ListingInfoBarItemBinding.inflate(LayoutInflater.from(parent.context))
        // Set once per holder and bound to no position, so the callback cannot tell which row was
        // tapped.
        binding.infoContainer.setOnClickListener { onClick() }

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val labelValue = labelValuesList[position]
        // For example, value 3 and label beds display as "3 beds".
        viewHolder.valueTextView.text = "${labelValue.value} ${labelValue.label}"

        // Hide divider of last item
        viewHolder.binding.divider.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
    }

    override fun getItemCount(): Int {
        return labelValuesList.size
    }

    inner class ViewHolder(val binding: ListingInfoBarItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val valueTextView: AutoResizeTextView = binding.infoText
    }
}
