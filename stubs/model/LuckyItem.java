// Stand-in for the lucky-wheel library's model.LuckyItem: one slice of the wheel.
package model;

public class LuckyItem {
    public String topText;
    public String secondaryText;
    public int color;
    public int textColor;
}
