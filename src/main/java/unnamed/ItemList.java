package unnamed;

import java.util.Vector;

/**
 * A list of rows that grows as rows are added.
 */
public final class ItemList {

    private final Vector rows = new Vector();

    public void add(Object row) {
        rows.addElement(row);
    }

    /**
     * Returns the number of rows.
     */
    public int size() {
        return rows.size();
    }

    /**
     * Returns the rows in the order they were added.
     */
    public Object[] toArray() {
        Object[] result = new Object[rows.size()];
        rows.copyInto(result);
        return result;
    }

}
