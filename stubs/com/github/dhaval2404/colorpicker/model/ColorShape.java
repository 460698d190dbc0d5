// Stand-in for the colour-picker library's ColorShape (com.github.dhaval2404.colorpicker.model): how a swatch is drawn (the spelling is the library's).
package com.github.dhaval2404.colorpicker.model;

public enum ColorShape {
    CIRCLE,
    SQAURE
}
