package unnamed;

/**
 * Style: colours, padding, margin and border of a component.
 * Sides are indexed 0 = top, 1 = left, 2 = bottom, 3 = right.
 */
public final class Style {

    private final int[] padding;
    private final int[] margin;
    private Border border;
    // background opacity: [0] unfocused, [1] focused; 0 draws no background
    private final int[] transparency;
    int fgColor;
    int bgColor;
    final int selFgColor;
    final int selBgColor;

    Style(int gap, int opacity, Border border, int fgColor, int bgColor, int selFgColor, int selBgColor) {
        this.padding = new int[] {gap, gap, gap, gap};
        this.margin = new int[] {gap / 2, gap / 2, gap / 2, gap / 2};
        this.transparency = new int[] {opacity, opacity};
        this.border = border;
        this.fgColor = fgColor;
        this.bgColor = bgColor;
        this.selFgColor = selFgColor;
        this.selBgColor = selBgColor;
    }

    public int getPadding(int side) {
        return padding[side];
    }

    public int getMargin(int side) {
        return margin[side];
    }

    /**
     * Sets the border; null draws none.
     */
    public void setBorder(Border border) {
        this.border = border;
    }

    Border getBorder() {
        return border;
    }

    /**
     * Sets the background's opacity in the unfocused (false) or focused (true) look.
     */
    public void setBgTransparency(int transparency, boolean focused) {
        this.transparency[focused ? 1 : 0] = transparency;
    }

    int getTransparency(boolean focused) {
        return transparency[focused ? 1 : 0];
    }

    /**
     * Sets the background colour of the unfocused look.
     */
    public void setBgColor(int color) {
        this.bgColor = color;
    }

    /**
     * Sets the text colour of the unfocused look.
     */
    public void setFgColor(int color) {
        this.fgColor = color;
    }

    /**
     * Sets the padding.
     */
    public void setPadding(int top, int bottom, int left, int right) {
        padding[0] = top;
        padding[2] = bottom;
        padding[1] = left;
        padding[3] = right;
    }

}
