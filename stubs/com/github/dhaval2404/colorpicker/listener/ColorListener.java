// Stand-in for the colour-picker library's ColorListener (com.github.dhaval2404.colorpicker.listener): told the picked colour.
package com.github.dhaval2404.colorpicker.listener;

public interface ColorListener {

    void onColorSelected(int color, String colorHex);
}
