package unnamed;

import java.util.Vector;

/**
 * Base of everything drawn on a form. The position is relative to the parent container.
 */
public abstract class Component implements Animation {

    private int x;
    private int y;
    private int width;
    private int height;
    Style style;
    private Dimension preferredSize;
    private boolean focusable;
    Container parent;

    /**
     * The style is made from the theme on first use.
     */
    public Style getStyle() {
        if (style == null) {
            style = UIManager.getInstance().createStyle(getUIID());
        }
        return style;
    }

    protected abstract String getUIID();

    protected abstract Dimension calcPreferredSize();

    /**
     * Returns the size set with setPreferredSize, else the calculated one.
     */
    public Dimension getPreferredSize() {
        return preferredSize != null ? preferredSize : calcPreferredSize();
    }

    public void setPreferredSize(Dimension size) {
        this.preferredSize = size;
    }

    /**
     * Returns the preferred width.
     */
    public int getPreferredWidth() {
        return getPreferredSize().getWidth();
    }

    /**
     * Sets the preferred width.
     */
    public void setPreferredWidth(int width) {
        Dimension size = getPreferredSize();
        size.setWidth(width);
        setPreferredSize(size);
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    final boolean isFocusable() {
        return focusable;
    }

    /**
     * Returns the form that holds the component, null if none does.
     */
    public Form getComponentForm() {
        Component c = this;
        while (c != null && !(c instanceof Form)) {
            c = c.parent;
        }
        return (Form) c;
    }

    /**
     * Called when the component's form is shown; does nothing here.
     */
    public void formShown() {
    }

    /**
     * A component is no animation unless a subclass makes it one.
     */
    public boolean animate() {
        return false;
    }

    /**
     * Gets a game action of the device's keys while focused.
     *
     * @return true if the component used it
     */
    boolean key(int action) {
        return false;
    }

    /**
     * Tells the action listeners that the component was fired.
     */
    final void fireAction(Vector listeners) {
        CommandEvent evt = new CommandEvent(this);
        for (int n = 0; n < listeners.size(); n++) {
            ((ActionListener) listeners.elementAt(n)).actionPerformed(evt);
        }
    }

    /**
     * Told when the component takes (true) or loses the focus.
     */
    void focusChanged(boolean gained) {
    }

    final boolean hasFocus() {
        Form form = getComponentForm();
        return form != null && form.focused == this;
    }

    /**
     * Whether the whole component is drawn in the focused look.
     */
    boolean focusLook() {
        return hasFocus();
    }

    /**
     * The part of the component that must show when it has the focus: its top and height.
     */
    int focusTop() {
        return 0;
    }

    int focusHeight() {
        return height;
    }

    /**
     * Draws the background, the border and then the component itself, in the text colour.
     */
    final void paintComponent(Graphics g) {
        Style s = getStyle();
        boolean focused = focusLook();
        g.translate(x, y);
        if (s.getTransparency(focused) > 0) {
            g.setColor(focused ? s.selBgColor : s.bgColor);
            g.fillRect(0, 0, width, height);
        }
        g.setColor(focused ? s.selFgColor : s.fgColor);
        if (s.getBorder() != null) {
            s.getBorder().paint(g, this);
        }
        paint(g);
        g.translate(-x, -y);
    }

    protected String paramString() {
        return "x=" + x + ", y=" + y + ", width=" + width + ", height=" + height;
    }

    public String toString() {
        return getUIID() + "[" + paramString() + "]";
    }

    public void repaint() {
        Display.getInstance().repaint();
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

}
