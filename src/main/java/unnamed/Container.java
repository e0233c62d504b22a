package unnamed;

import java.util.Vector;

/**
 * Holds components and has its layout place them.
 */
public class Container extends Component {

    private final Vector components = new Vector();
    Layout layout;

    public Container(Layout layout) {
        this.layout = layout;
    }

    public void addComponent(Component cmp) {
        insert(cmp, components.size());
    }

    final void insert(Component cmp, int index) {
        components.insertElementAt(cmp, index);
        cmp.parent = this;
    }

    final void remove(Component cmp) {
        components.removeElement(cmp);
        cmp.parent = null;
    }

    final int indexOf(Component cmp) {
        return components.indexOf(cmp);
    }

    public Component getComponentAt(int index) {
        return (Component) components.elementAt(index);
    }

    public int getComponentCount() {
        return components.size();
    }

    /**
     * Lays out this container, then the containers in it.
     */
    public void doLayout() {
        layout.layoutContainer(this);
        for (int n = 0; n < components.size(); n++) {
            if (components.elementAt(n) instanceof Container) {
                ((Container) components.elementAt(n)).doLayout();
            }
        }
    }

    public int getLayoutWidth() {
        return getWidth();
    }

    public int getLayoutHeight() {
        return getHeight();
    }

    /**
     * The width kept free on the right side: none, as nothing is drawn there.
     */
    public int getSideGap() {
        return 0;
    }

    /**
     * Adds every component inside, depth first, in the order they were added.
     */
    final void collect(Vector all) {
        for (int n = 0; n < components.size(); n++) {
            Component cmp = getComponentAt(n);
            all.addElement(cmp);
            if (cmp instanceof Container) {
                ((Container) cmp).collect(all);
            }
        }
    }

    protected String getUIID() {
        return "Container";
    }

    protected Dimension calcPreferredSize() {
        return layout.getPreferredSize(this);
    }

    public void paint(Graphics g) {
        for (int n = 0; n < components.size(); n++) {
            getComponentAt(n).paintComponent(g);
        }
    }

}
