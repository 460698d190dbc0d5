// Stand-in for the colour-picker library's colour listener (app.colorpicker.ColorPickListener): told the picked colour.
package app.colorpicker;

public interface ColorPickListener {

    void onColorPicked(int color, String colorHex);
}
