/*
 * Edge shape that adds four public, mutable float insets, one per side.
 */
package app.bottombar;

import shape.EdgeShape;

public final class BottomAppBarState extends EdgeShape implements Cloneable {
    public float bottomInset;
    public float leftInset;
    public float rightInset;
    public float topInset;
}
