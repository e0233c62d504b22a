/*
 * Turns a label into a focusable control that fire presses while it has the focus, running its
 * action listeners through Component.fireAction. Focus changes the form reports are passed to its
 * focus listeners in the order they were added.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * A label that takes the focus and is pressed with fire.
 */
public class Button extends Label {

    private final Vector actionListeners = new Vector();
    private final Vector focusListeners = new Vector();

    public Button(String text) {
        this(text, null);
    }

    protected Button(String text, Image icon) {
        super(text, icon);
        // Focusable from the start, so Form.shown can hand it the first focus.
        setFocusable(true);
    }

    public void addActionListener(ActionListener listener) {
        actionListeners.addElement(listener);
    }

    public void addFocusListener(FocusListener listener) {
        focusListeners.addElement(listener);
    }

    /**
     * Sets the style.
     */
    public void setStyle(Style style) {
        // Assigned directly, so getStyle returns this style instead of building one from the
        // theme.
        this.style = style;
    }

    /**
     * Runs the action listeners.
     */
    public void onClick() {
        fireAction(actionListeners);
    }

    boolean key(int action) {
        // Other actions return false so Form.keyEvent can use them to move the focus.
        if (action != Canvas.FIRE) {
            return false;
        }
        onClick();
        return true;
    }

    void focusChanged(boolean gained) {
        for (int n = 0; n < focusListeners.size(); n++) {
            FocusListener listener = (FocusListener) focusListeners.elementAt(n);
            if (gained) {
                listener.focusGained(this);
            } else {
                listener.focusLost(this);
            }
        }
    }

    protected String getUIID() {
        return "Button";
    }

}
