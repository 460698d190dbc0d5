// Stand-in for the colour-picker library's MaterialColorPickerDialog (com.github.dhaval2404.colorpicker): a grid of swatches; a tap picks one.
package com.github.dhaval2404.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

import com.github.dhaval2404.colorpicker.listener.ColorListener;
import com.github.dhaval2404.colorpicker.model.ColorShape;
import com.github.dhaval2404.colorpicker.model.ColorSwatch;

public class MaterialColorPickerDialog {

    private MaterialColorPickerDialog() {
    }

    public static class Builder {
        private final Context context;
        private String title = "Choose Color";
        private ColorShape colorShape = ColorShape.CIRCLE;
        private ColorSwatch colorSwatch = ColorSwatch._300;
        private ColorListener colorListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setColorShape(ColorShape colorShape) {
            this.colorShape = colorShape;
            return this;
        }

        public Builder setColorSwatch(ColorSwatch colorSwatch) {
            this.colorSwatch = colorSwatch;
            return this;
        }

        public Builder setColorListener(ColorListener colorListener) {
            this.colorListener = colorListener;
            return this;
        }

        public void show() {
            float density = context.getResources().getDisplayMetrics().density;
            GridLayout grid = new GridLayout(context);
            grid.setColumnCount(5);
            grid.setPadding((int) (16 * density), (int) (8 * density), (int) (16 * density), 0);
            AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setView(grid)
                    .setNegativeButton(android.R.string.cancel, null).create();
            for (String hex : colorSwatch.colors) {
                int color = Color.parseColor(hex);
                GradientDrawable swatch = new GradientDrawable();
                swatch.setShape(colorShape == ColorShape.CIRCLE ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
                swatch.setColor(color);
                View view = new View(context);
                view.setBackground(swatch);
                view.setContentDescription(hex);
                // A tap here closes the dialog and reports the colour at once, and the dialog has
                // only a cancel button; the library's dialog marks the tapped swatch and reports
                // the colour only when its positive button is pressed.
                view.setOnClickListener(v -> {
                    dialog.dismiss();
                    if (colorListener != null) {
                        colorListener.onColorSelected(color, hex);
                    }
                });
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.width = params.height = (int) (40 * density);
                params.setMargins((int) (4 * density), (int) (4 * density), (int) (4 * density), (int) (4 * density));
                grid.addView(view, params);
            }
            dialog.show();
        }
    }
}
