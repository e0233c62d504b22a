package unnamed;

/**
 * Style: colours, padding, margin and border of a component.
 * Sides are indexed 0 = top, 1 = left, 2 = bottom, 3 = right.
 */
public final class az {

    private final int[] padding;
    private final int[] margin;
    private i border;
    // background opacity: [0] unfocused, [1] focused; 0 draws no background
    private final int[] transparency;
    int fgColor;
    int bgColor;
    final int selFgColor;
    final int selBgColor;

    az(int gap, int opacity, i border, int fgColor, int bgColor, int selFgColor, int selBgColor) {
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
    public void a(i border) {
        this.border = border;
    }

    i getBorder() {
        return border;
    }

    /**
     * Sets the background's opacity in the unfocused (false) or focused (true) look.
     */
    public void a(int transparency, boolean focused) {
        this.transparency[focused ? 1 : 0] = transparency;
    }

    int getTransparency(boolean focused) {
        return transparency[focused ? 1 : 0];
    }

    /**
     * Sets the background colour of the unfocused look.
     */
    public void b(int color) {
        this.bgColor = color;
    }

    /**
     * Sets the text colour of the unfocused look.
     */
    public void d(int color) {
        this.fgColor = color;
    }

    /**
     * Sets the padding.
     */
    public void a(int top, int bottom, int left, int right) {
        padding[0] = top;
        padding[2] = bottom;
        padding[1] = left;
        padding[3] = right;
    }

}
