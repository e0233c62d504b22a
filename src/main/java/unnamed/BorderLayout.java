/*
 * Sets every child to the container's content area inside the padding: paddings 1 and 3 are taken
 * off the width, paddings 0 and 2 off the height. A child that prefers more height keeps its
 * preferred height. The area comes from getLayoutWidth and getLayoutHeight, so a form's title
 * height is already left out. The preferred size is the widest and tallest child plus the padding.
 */
package unnamed;

/**
 * Border layout; only "Center" is used: each component takes the container's whole content
 * area, or more height if it needs more.
 */
public final class BorderLayout extends Layout {

    public void layoutContainer(Container parent) {
        Style s = parent.getStyle();
        for (int n = 0; n < parent.getComponentCount(); n++) {
            Component cmp = parent.getComponentAt(n);
            cmp.setX(s.getPadding(1));
            cmp.setY(s.getPadding(0));
            cmp.setWidth(parent.getLayoutWidth() - s.getPadding(1) - s.getPadding(3));
            // Example: layout height 100 with paddings of 2 gives 96, but a child preferring 120
            // is set to 120 and runs past the area.
            cmp.setHeight(Math.max(cmp.getPreferredSize().getHeight(), parent.getLayoutHeight() - s.getPadding(0) - s.getPadding(2)));
        }
    }

    public Dimension getPreferredSize(Container parent) {
        Style s = parent.getStyle();
        int width = 0;
        int height = 0;
        for (int n = 0; n < parent.getComponentCount(); n++) {
            width = Math.max(width, parent.getComponentAt(n).getPreferredSize().getWidth());
            height = Math.max(height, parent.getComponentAt(n).getPreferredSize().getHeight());
        }
        return new Dimension(s.getPadding(1) + width + s.getPadding(3), s.getPadding(0) + height + s.getPadding(2));
    }

}
