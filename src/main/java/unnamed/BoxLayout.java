package unnamed;

/**
 * Box layout; only axis 2 is used: the components top to bottom, each as wide as the container
 * and as high as it prefers.
 */
public final class BoxLayout extends Layout {

    public BoxLayout(int axis) {
        // top to bottom is the only axis there is
    }

    public void layoutContainer(Container parent) {
        Style s = parent.getStyle();
        int width = parent.getLayoutWidth() - parent.getSideGap() - s.getPadding(1) - s.getPadding(3);
        int y = s.getPadding(0);
        for (int n = 0; n < parent.getComponentCount(); n++) {
            Component cmp = parent.getComponentAt(n);
            Style m = cmp.getStyle();
            y += m.getMargin(0);
            cmp.setX(s.getPadding(1) + m.getMargin(1));
            cmp.setY(y);
            cmp.setWidth(width - m.getMargin(1) - m.getMargin(3));
            cmp.setHeight(cmp.getPreferredSize().getHeight());
            y += cmp.getHeight() + m.getMargin(2);
        }
    }

    public Dimension getPreferredSize(Container parent) {
        Style s = parent.getStyle();
        int width = 0;
        int height = 0;
        for (int n = 0; n < parent.getComponentCount(); n++) {
            Component cmp = parent.getComponentAt(n);
            Style m = cmp.getStyle();
            width = Math.max(width, cmp.getPreferredSize().getWidth() + m.getMargin(1) + m.getMargin(3));
            height += cmp.getPreferredSize().getHeight() + m.getMargin(0) + m.getMargin(2);
        }
        return new Dimension(s.getPadding(1) + width + s.getPadding(3), s.getPadding(0) + height + s.getPadding(2));
    }

}
