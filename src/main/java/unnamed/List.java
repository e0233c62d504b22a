package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * List: rows, one of them selected. Up and down move the selection, fire runs the listeners.
 */
public class List extends Component {

    private Object[] rows;
    private int selected;
    private final Vector listeners = new Vector();

    public List() {
        this(new Object[0]);
    }

    public List(Object[] rows) {
        this.rows = rows;
        setFocusable(true);
    }

    /**
     * Replaces the rows and selects the first; the form is laid out again for the new size.
     */
    public void setItems(Object[] rows) {
        this.rows = rows;
        this.selected = 0;
        Form form = getComponentForm();
        if (form != null) {
            form.doLayout();
        }
        repaint();
    }

    public void addActionListener(ActionListener listener) {
        listeners.addElement(listener);
    }

    /**
     * Returns the selected index.
     */
    public int getSelectedIndex() {
        return selected;
    }

    /**
     * Selects the row.
     */
    public void setSelectedIndex(int index) {
        this.selected = index;
        repaint();
    }

    /**
     * Returns the selected row, null if there are none.
     */
    public Object getSelectedItem() {
        return rows.length == 0 ? null : rows[selected];
    }

    boolean key(int action) {
        if (action == Canvas.FIRE) {
            fireAction(listeners);
            return true;
        }
        int next = selected + (action == Canvas.UP ? -1 : action == Canvas.DOWN ? 1 : 0);
        if (next == selected || next < 0 || next >= rows.length) {
            return false;
        }
        setSelectedIndex(next);
        return true;
    }

    /**
     * Only the selected row is drawn in the focused look.
     */
    boolean focusLook() {
        return false;
    }

    int focusTop() {
        return getStyle().getPadding(0) + selected * Graphics.FONT.getHeight();
    }

    int focusHeight() {
        return Graphics.FONT.getHeight();
    }

    protected String getUIID() {
        return "List";
    }

    protected Dimension calcPreferredSize() {
        Style s = getStyle();
        int width = 0;
        for (int n = 0; n < rows.length; n++) {
            width = Math.max(width, Graphics.FONT.stringWidth(rows[n].toString()));
        }
        return new Dimension(s.getPadding(1) + width + s.getPadding(3),
                s.getPadding(0) + Math.max(1, rows.length) * Graphics.FONT.getHeight() + s.getPadding(2));
    }

    /**
     * The selected row is filled in the focused colour while the list has the focus, framed
     * otherwise.
     */
    public void paint(Graphics g) {
        Style s = getStyle();
        int height = Graphics.FONT.getHeight();
        for (int n = 0; n < rows.length; n++) {
            int y = s.getPadding(0) + n * height;
            if (n == selected && hasFocus()) {
                g.setColor(s.selBgColor);
                g.fillRect(0, y, getWidth(), height);
                g.setColor(s.selFgColor);
            } else if (n == selected) {
                g.drawRect(0, y, getWidth() - 1, height - 1);
            }
            g.drawString(rows[n].toString(), s.getPadding(1), y);
            g.setColor(s.fgColor);
        }
    }

}
