package unnamed;

/**
 * A container whose content scrolls so that the focused component shows.
 */
public class ScrollView extends Container {

    private int scrollX;
    private int scrollY;

    ScrollView(Layout layout) {
        super(layout);
    }

    static void scrollTo(ScrollView view, int x, int y) {
        view.scrollX = x;
        view.scrollY = y;
        view.repaint();
    }

    /**
     * Hands a scroll to the event thread when the focused part of the component is out of view.
     */
    final void scrollToShow(Component cmp) {
        int top = cmp.focusTop();
        for (Component c = cmp; c != this; c = c.parent) {
            top += c.getY();
        }
        int bottom = top + cmp.focusHeight();
        int target = top < scrollY ? top : bottom > scrollY + getLayoutHeight() ? bottom - getLayoutHeight() : scrollY;
        if (target != scrollY) {
            Display.getInstance().callSerially(new ScrollRunnable(this, 0, target));
        }
    }

    public void paint(Graphics g) {
        g.translate(-scrollX, -scrollY);
        super.paint(g);
        g.translate(scrollX, scrollY);
    }

}
