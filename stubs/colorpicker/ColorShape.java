// Stand-in for the colour-picker library's colorpicker.ColorShape: how a swatch is drawn (the spelling is the library's).
package colorpicker;

public enum ColorShape {
    CIRCLE,
    SQAURE
}
