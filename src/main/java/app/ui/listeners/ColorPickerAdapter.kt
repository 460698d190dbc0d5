/*
 * Shows swatches for a list of hex color strings and marks the one equal to selectedColor with a
 * check icon. Each row's root view carries its position as a tag and gets a ButtonClickListener
 * with id 0, which updates selectedColor and rebinds the old and new rows. The check icon's tint
 * is either computed per color or taken from one choice based on the majority of colors.
 */
package app.ui.listeners

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.github.dhaval2404.colorpicker.model.ColorShape
import com.galbevia.pansare.R

class ColorPickerAdapter(
        val colors: List<String>
    ) : RecyclerView.Adapter<ColorPickerAdapter.ColorViewHolder>() {

        var selectedColor: String = ""
        var autoContrast: Boolean = false
        // true when at least half of the colors are dark
        val useDarkCheck =
            colors.count { ColorUtils.calculateLuminance(if (it.isNullOrBlank()) 0 else Color.parseColor(it)) <= 0.4 } * 2 >= colors.size



    var colorShape: ColorShape = ColorShape.CIRCLE

    override fun getItemCount() = colors.size

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        val color = colors[position]
        with(holder) {
            rootView.tag = position
            colorView.setCardBackgroundColor(Color.parseColor(color))
            // The radius is set only for the square shape; other shapes keep the radius from the
            // layout.
            if (colorShape == ColorShape.SQAURE)
                colorView.radius =
                    colorView.context.resources.getDimension(R.dimen.color_card_square_radius)

            checkIcon.visibility = if (color == selectedColor) View.VISIBLE else View.GONE
            // With autoContrast, each swatch picks white for colors with luminance at most 0.4 and
            // black otherwise. Without it, every swatch uses the one tint chosen by useDarkCheck.
            checkIcon.setColorFilter(
                if (autoContrast) {
                    if (ColorUtils.calculateLuminance(if (color.isNullOrBlank()) 0 else Color.parseColor(color)) <= 0.4)
                        Color.WHITE
                    else
                        Color.BLACK
                } else {
                    if (useDarkCheck)
                        Color.WHITE
                    else
                        Color.BLACK
                }
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        return ColorViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_material_color_picker, parent, false)
        )
    }

    inner class ColorViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {

        val colorView: CardView = rootView.findViewById(R.id.colorView)!!
        val checkIcon: AppCompatImageView = rootView.findViewById(R.id.checkIcon)!!

        init {
            // The listener is attached once per holder and takes its index from the tag at click
            // time, so rebinding needs no new listener.
            rootView.setOnClickListener(ButtonClickListener(this@ColorPickerAdapter,0))
        }
    }
}
