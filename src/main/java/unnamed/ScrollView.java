package unnamed;

/**
 * A container whose content scrolls so that the focused component shows.
 */
public class ScrollView extends Container {

    private int scrollX;
    int scrollY;

    ScrollView(Layout layout) {
        super(layout);
    }

    static void scrollTo(ScrollView view, int x, int y) {
        view.scrollX = x;
        view.scrollY = y;
        view.repaint();
    }

    /**
     * Hands a scroll to the event thread when the component is out of view: all of it if it fits
     * the view, else its focused part.
     */
    final void scrollToShow(Component cmp) {
        boolean fits = cmp.getHeight() <= getLayoutHeight();
        int top = fits ? 0 : cmp.focusTop();
        for (Component c = cmp; c != this; c = c.parent) {
            top += c.getY();
        }
        int bottom = top + (fits ? cmp.getHeight() : cmp.focusHeight());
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
