/*
 * Lays out children left to right, each at its preferred size capped by the free space, and starts
 * a new row when the next child would reach the right edge. Each finished row goes to
 * alignmentCorrection, which shifts its children by the row's leftover width and centres each one
 * vertically within the row's tallest height. getPreferredSize instead reports the size needed for
 * a single row, so a parent narrower than that gets wrapped rows.
 */
package unnamed;

/**
 * Arranges components in rows, wrapping to a new row once the available
 * width is used up, and aligns each row independently.
 * Sides are indexed 0 = top, 1 = left, 2 = bottom, 3 = right.
 */
public final class RowLayout extends Layout {

    // 1 = left, 3 = right, 4 = center
    private int alignment = 1;

    public RowLayout() {

    }

    /**
     * A value other than 3 or 4 leaves rows left-aligned, because alignmentCorrection shifts only
     * for those two.
     */
    public RowLayout(int align) {
        this.alignment = align;
    }

    public void layoutContainer(Container parent) {
        // width is the right edge that x is checked against: the layout width less the side gap
        // and the right padding. The left padding is taken off separately for availableWidth.
        int width = parent.getLayoutWidth() - (parent.getSideGap() + parent.getStyle().getPadding(3));
        int y = parent.getStyle().getPadding(0);
        int maxHeight = 0;
        int x = parent.getStyle().getPadding(1);
        int startNewRowAt = 0;
        int availableWidth = width - parent.getStyle().getPadding(1);
        int availableHeight = parent.getLayoutHeight() - y - parent.getStyle().getPadding(2);
        int count = parent.getComponentCount();
        for (int i = 0; i < count; i++) {
            Component component = parent.getComponentAt(i);
            int heightConstraint = component.getStyle().getMargin(0) + component.getStyle().getMargin(2);
            int widthConstraint = availableWidth -
                (component.getStyle().getMargin(1) + component.getStyle().getMargin(3));
            // Size is clamped to the space left after margins but never raised above the preferred
            // size; x still advances below by the preferred width, not by this clamped width.
            component.setWidth(Math.min(widthConstraint, component.getPreferredSize().getWidth()));
            component.setHeight(Math.min(component.getPreferredSize().getHeight(), availableHeight - heightConstraint));
            // The first child of a row never wraps, even if it is too wide, because x is still at
            // the left padding.
            if (x != parent.getStyle().getPadding(1)) {
                // With width 100, a row whose x has reached 70 wraps a child of preferred width
                // 30, since 70 + 30 >= 100. Margins are left out of this test.
                if (x + component.getPreferredSize().getWidth() >= width) {
                    // The finished row, children startNewRowAt up to i - 1, is aligned with
                    // leftover width - x before x and y move on.
                    alignmentCorrection(parent, parent.getStyle().getPadding(1), y, width - x, maxHeight, startNewRowAt, i);
                    x = parent.getStyle().getPadding(1);
                    // The new row starts below the previous one by that row's tallest height,
                    // margins included.
                    y += maxHeight;
                    component.setX(x + component.getStyle().getMargin(1));
                    component.setY(y + component.getStyle().getMargin(0));
                    maxHeight = component.getPreferredSize().getHeight() + component.getStyle().getMargin(0) + component.getStyle().getMargin(2);
                    x += component.getStyle().getMargin(1) + component.getPreferredSize().getWidth() + component.getStyle().getMargin(3);
                    // This child opens the new row and sets maxHeight directly, so continue skips
                    // the max update below.
                    startNewRowAt = i;
                    continue;
                }
            }
            component.setX(x + component.getStyle().getMargin(1));
            component.setY(y + component.getStyle().getMargin(0));
            x += component.getStyle().getMargin(1) + component.getPreferredSize().getWidth() + component.getStyle().getMargin(3);
            int rowMaxHeight = component.getPreferredSize().getHeight() + component.getStyle().getMargin(0) + component.getStyle().getMargin(2);
            maxHeight = Math.max(maxHeight, rowMaxHeight);
        }
        // The last row is aligned after the loop; with no children the range is empty and nothing
        // moves.
        alignmentCorrection(parent, parent.getStyle().getPadding(1), y, width - x, maxHeight, startNewRowAt, count);
    }

    /**
     * The shift is measured from the left padding. Right alignment adds all of availableSpace and
     * centre alignment half of it, so 20 pixels of leftover width move each centred child 10 to
     * the right.
     */
    private void alignmentCorrection(Container parent, int minX, int y, int availableSpace, int maxHeight, int startNewRowAt, int count) {
        switch (alignment) {
            case 3:
                minX += availableSpace;
                break;
            case 4:
                minX += availableSpace / 2;
                break;
        }
        for (int i = startNewRowAt; i < count; i++) {
            Component component = parent.getComponentAt(i);
            // Moves each X that layoutContainer already set by the shift, minX less the left padding.
            component.setX(component.getX() + minX - parent.getStyle().getPadding(1));
            // maxHeight includes margins, and a child 10 high in a row 16 high sits (16 - 10) / 2
            // = 3 below y plus its top margin.
            component.setY(y + component.getStyle().getMargin(0) + (maxHeight - component.getPreferredSize().getHeight()) / 2);
        }
    }

    /**
     * Returns the size a container needs to place all its components in a
     * single row.
     *
     * @param container Specified container
     * @return Size required to lay out the components in the container
     */
    public Dimension getPreferredSize(Container container) {
        final int count = container.getComponentCount();
        int maxHeight = 0;
        int totalWidth = 0;
        for (int i = 0; i < count; i++) {
            Component component = container.getComponentAt(i);
            maxHeight = Math.max(maxHeight, component.getPreferredSize().getHeight() + component.getStyle().getMargin(0) + component.getStyle().getMargin(2));
            totalWidth += component.getPreferredSize().getWidth() + component.getStyle().getMargin(3) + component.getStyle().getMargin(1);
        }
        // Padding on all four sides is added, so two children 20 and 30 wide with no margins and
        // left and right padding of 2 give a width of 54.
        return new Dimension(totalWidth + container.getStyle().getPadding(1) + container.getStyle().getPadding(3),
                maxHeight + container.getStyle().getPadding(0) + container.getStyle().getPadding(2));
    }

}
