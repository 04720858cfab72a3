package com.alsavia.ui.mainmenu.tabcontent.homemenu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.alsavia.R
import com.alsavia.ui.common.component.AppRoundBadgeView

/**
 * The home grid: one square cell per item (the grid's width split in columnCount), its icon tinted
 * with itemColor, its label at most labelMaxWidth pixels wide and its badge; a tap calls onClick.
 */
class HomeMenuItemAdapter(
    private val items: List<HomeMenuItem>,
    private val columnCount: Int,
    private val labelMaxWidth: Int,
    @ColorInt private val itemColor: Int,
    private val onClick: (HomeMenuItem) -> Unit
) : RecyclerView.Adapter<HomeMenuItemAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.homeMenuItemIcon)
        val label: TextView = view.findViewById(R.id.homeMenuItemLabel)
        val badge: AppRoundBadgeView = view.findViewById(R.id.homeMenuItemBadge)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.home_menu_item, parent, false)
        if (parent.width > 0) {
            view.layoutParams.height = parent.width / columnCount
        }
        return ViewHolder(view).apply { label.maxWidth = labelMaxWidth }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.icon.setImageResource(item.iconDrawable)
        holder.icon.setColorFilter(itemColor)
        holder.label.text = item.title
        holder.badge.setCount(item.badgeCount)
        holder.itemView.setOnClickListener { onClick(item) }
    }

    override fun getItemCount() = items.size

    /**
     * Shows the count on the item's badge (0 hides it); a key not in the grid changes nothing.
     */
    fun updateBadgeCount(key: HomeMenuItemKey, badgeCount: Int) {
        val position = items.indexOfFirst { it.key == key }
        if (position >= 0) {
            items[position].badgeCount = badgeCount
            notifyItemChanged(position)
        }
    }
}
