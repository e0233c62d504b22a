package unnamed;

/**
 * Border: a line around the component, in its text colour.
 */
public final class Border {

    void paint(Graphics g, Component c) {
        g.drawRect(0, 0, c.getWidth() - 1, c.getHeight() - 1);
    }

}
