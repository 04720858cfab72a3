package com.alsavia.ui.common

import android.app.Activity
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.alsavia.data.ButtonConfig

/**
 * A row of buttons, one item layout per ButtonConfig: its icon in the icon view, its label in the
 * label view; a disabled button takes its deactivated icon colour and no clicks. itemWidth, when
 * above 0, is each item's width in pixels.
 */
class ButtonsConfigsListAdapter(
    private val activity: Activity,
    @LayoutRes private val itemLayout: Int,
    @IdRes private val iconViewId: Int,
    @IdRes private val labelViewId: Int,
    private val buttonConfigs: List<ButtonConfig>,
    private val itemWidth: Int
) : RecyclerView.Adapter<ButtonsConfigsListAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(activity).inflate(itemLayout, parent, false)
        if (itemWidth > 0) view.layoutParams.width = itemWidth
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val config = buttonConfigs[position]
        val isEnabled = config.isEnabled != false
        holder.itemView.findViewById<ImageView>(iconViewId).apply {
            setImageResource(config.buttonIconResId ?: 0)
            imageTintList = (if (isEnabled) config.buttonIconColor else config.deactivatedButtonIconColor)?.let { ColorStateList.valueOf(it) }
        }
        holder.itemView.findViewById<TextView>(labelViewId).apply {
            text = config.buttonLabel
            config.buttonTextColor?.let { setTextColor(it) }
        }
        holder.itemView.isEnabled = isEnabled
        holder.itemView.setOnClickListener(if (isEnabled) config.onClick else null)
    }

    override fun getItemCount() = buttonConfigs.size
}
