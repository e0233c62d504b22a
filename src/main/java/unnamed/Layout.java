package unnamed;

/**
 * Places the components of a container and tells the size they need.
 */
public abstract class Layout {

    public abstract void layoutContainer(Container parent);

    public abstract Dimension getPreferredSize(Container parent);

}
