package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * One line of text, typed on a keypad of buttons that appears below it while it is edited.
 */
public class TextField extends TextArea {

    private static final String KEYS = "123456789*0#";

    private int cursor;
    private int cursorShown;
    private Container keypad;
    private QuitCommand quitCommand;

    public TextField() {
        super("", 1, 10);
    }

    static void incrementCursor(TextField field) {
        field.cursor++;
    }

    static int getCursorPosition(TextField field) {
        return field.cursor;
    }

    /**
     * Sets the cursor's position and whether it is drawn (1) or not (0).
     */
    static void updateCursor(TextField field, int shown, int position) {
        field.cursorShown = shown;
        field.cursor = position;
        field.repaint();
    }

    /**
     * Fire starts the editing: the keypad goes below the field, in the nearest container that
     * stacks its components, and the form gets the OK command that ends it.
     */
    boolean key(int action) {
        if (action != Canvas.FIRE || keypad != null || !isEditable()) {
            return false;
        }
        keypad = new Container(new BoxLayout(2));
        for (int n = 0; n < KEYS.length(); n++) {
            if (n % 3 == 0) {
                keypad.addComponent(new Container(new RowLayout(4)));
            }
            Button key = new Button(KEYS.substring(n, n + 1));
            key.addActionListener(new InsertCharAction(this));
            ((Container) keypad.getComponentAt(n / 3)).addComponent(key);
        }
        Component branch = this;
        Container host = parent;
        while (!(host.layout instanceof BoxLayout)) {
            branch = host;
            host = host.parent;
        }
        host.insert(keypad, host.indexOf(branch) + 1);
        Form form = getComponentForm();
        quitCommand = new QuitCommand(this, "OK");
        form.addCommand(quitCommand);
        updateCursor(this, 1, getText().length());
        form.doLayout();
        form.setFocused(((Container) keypad.getComponentAt(0)).getComponentAt(0));
        return true;
    }

    /**
     * Ends the editing: the keypad and the OK command go, the cursor is no longer drawn.
     */
    void quit() {
        Form form = getComponentForm();
        keypad.parent.remove(keypad);
        keypad = null;
        form.removeCommand(quitCommand);
        updateCursor(this, 0, cursor);
        form.doLayout();
        form.setFocused(this);
    }

    protected String getUIID() {
        return "TextField";
    }

    public void paint(Graphics g) {
        super.paint(g);
        if (cursorShown == 1) {
            Style s = getStyle();
            int x = s.getPadding(1) + Graphics.FONT.substringWidth(getText(), 0, cursor);
            g.drawLine(x, s.getPadding(0), x, s.getPadding(0) + Graphics.FONT.getHeight() - 1);
        }
    }

}
