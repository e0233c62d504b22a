package unnamed;

/**
 * Something that changes over time while its form is shown.
 */
public interface Animation {

    /**
     * Advances one step.
     *
     * @return true if a repaint is due
     */
    boolean animate();

    void paint(Graphics g);

}
