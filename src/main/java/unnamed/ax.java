package unnamed;

import java.util.Vector;

/**
 * A list of rows that grows as rows are added.
 */
public final class ax {

    private final Vector rows = new Vector();

    public void a(Object row) {
        rows.addElement(row);
    }

    /**
     * Returns the number of rows.
     */
    public int a() {
        return rows.size();
    }

    /**
     * Returns the rows in the order they were added.
     */
    public Object[] a_15() {
        Object[] result = new Object[rows.size()];
        rows.copyInto(result);
        return result;
    }

}
