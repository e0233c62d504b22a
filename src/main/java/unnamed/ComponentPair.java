/*
 * Abstract animation base that stores two components. setPair lays out at once each one that is a
 * Container, and cleanup drops both references and requests garbage collection. Subclasses supply
 * copy, and init does nothing here.
 */
package unnamed;

/**
 * Holds a pair of components; containers are laid out when the pair is set.
 */
public abstract class ComponentPair implements Animation {

    private Component first;
    private Component second;

    public final void setPair(Component firstComponent, Component secondComponent) {
        this.first = firstComponent;
        this.second = secondComponent;
        if(this.first != null && this.first instanceof Container) {
            ((Container)this.first).doLayout();
        }
        if(this.second != null && this.second instanceof Container) {
            ((Container)this.second).doLayout();
        }
    }

    public void init() {
        
    }

    public final Component getSecond() {
        return second;
    }

    public final Component getFirst() {
        return first;
    }

    public abstract ComponentPair copy();

    public void cleanup() {
        first = null;
        second = null;
        System.gc();
    }

}
