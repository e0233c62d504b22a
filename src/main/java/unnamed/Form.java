package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * Form: a title and a scrolling body, shown full screen, with commands on the soft keys.
 */
public class Form extends ScrollView {

    String title;
    private Style titleStyle;
    final Vector commands = new Vector();
    Command back;
    private ActionListener commandListener;
    private final Vector animations = new Vector();
    Component focused;

    public Form() {
        this(null);
    }

    public Form(String title) {
        super(new BorderLayout());
        this.title = title;
        setWidth(Display.getInstance().getWidth());
        setHeight(Display.getInstance().getHeight());
    }

    /**
     * Sets the title.
     */
    public void setTitle(String title) {
        this.title = title;
        repaint();
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    /**
     * Adds a component; the only constraint used is "Center", the whole body.
     */
    public void addComponent(String constraint, Component cmp) {
        addComponent(cmp);
    }

    /**
     * Adds a command.
     */
    public void addCommand(Command cmd) {
        commands.addElement(cmd);
        Display.getInstance().commandsChanged(this);
    }

    final void removeCommand(Command cmd) {
        commands.removeElement(cmd);
        Display.getInstance().commandsChanged(this);
    }

    /**
     * Marks the back command.
     */
    public void setBackCommand(Command cmd) {
        this.back = cmd;
        Display.getInstance().commandsChanged(this);
    }

    /**
     * Sets the listener that hears the form's commands.
     */
    public void setCommandListener(ActionListener listener) {
        this.commandListener = listener;
    }

    public void show() {
        Display.getInstance().setCurrent(this, null);
    }

    /**
     * Gives the focus to the component.
     */
    public void setFocused(Component cmp) {
        if (cmp == focused) {
            return;
        }
        Component old = focused;
        focused = cmp;
        if (old != null) {
            old.focusChanged(false);
        }
        if (cmp != null) {
            cmp.focusChanged(true);
            scrollToShow(cmp);
        }
        repaint();
    }

    /**
     * Registers an animation, once.
     */
    public void registerAnimation(Animation animation) {
        if (!animations.contains(animation)) {
            animations.addElement(animation);
        }
    }

    final boolean hasAnimations() {
        return !animations.isEmpty();
    }

    /**
     * Steps the animations; true if one of them wants a repaint.
     */
    final boolean stepAnimations() {
        boolean changed = false;
        for (int n = 0; n < animations.size(); n++) {
            changed |= ((Animation) animations.elementAt(n)).animate();
        }
        return changed;
    }

    /**
     * Called once the form is current: each component hears it, and the first focusable one
     * gets the focus if none has it.
     */
    final void shown() {
        Vector all = new Vector();
        collect(all);
        Component first = null;
        for (int n = 0; n < all.size(); n++) {
            Component cmp = (Component) all.elementAt(n);
            cmp.formShown();
            if (first == null && cmp.isFocusable()) {
                first = cmp;
            }
        }
        if (focused == null || focused.getComponentForm() != this) {
            setFocused(first);
        }
    }

    final Vector focusable() {
        Vector all = new Vector();
        collect(all);
        for (int n = all.size() - 1; n >= 0; n--) {
            if (!((Component) all.elementAt(n)).isFocusable()) {
                all.removeElementAt(n);
            }
        }
        return all;
    }

    /**
     * The focused component gets the key first; up and down (or left and right) it leaves move
     * the focus.
     */
    void keyEvent(int action) {
        if (focused != null && focused.key(action)) {
            if (focused.getComponentForm() == this) {
                scrollToShow(focused);
            }
            return;
        }
        int step = action == Canvas.UP || action == Canvas.LEFT ? -1 : action == Canvas.DOWN || action == Canvas.RIGHT ? 1 : 0;
        Vector focusable = focusable();
        int next = focusable.indexOf(focused) + step;
        if (step != 0 && next >= 0 && next < focusable.size()) {
            setFocused((Component) focusable.elementAt(next));
        }
    }

    /**
     * Runs the chosen command, then the form's command listener.
     */
    final void command(Command cmd) {
        cmd.actionPerformed(new CommandEvent(cmd));
        if (commandListener != null) {
            commandListener.actionPerformed(new CommandEvent(cmd));
        }
    }

    private int titleHeight() {
        return title == null ? 0 : Graphics.FONT.getHeight() + 4;
    }

    public int getLayoutHeight() {
        return getHeight() - titleHeight();
    }

    protected String getUIID() {
        return "Form";
    }

    public void paint(Graphics g) {
        int top = titleHeight();
        if (title != null) {
            if (titleStyle == null) {
                titleStyle = UIManager.getInstance().createStyle("Title");
            }
            g.setColor(titleStyle.bgColor);
            g.fillRect(0, 0, getWidth(), top);
            g.setColor(titleStyle.fgColor);
            g.drawString(title, (getWidth() - Graphics.FONT.stringWidth(title)) / 2, 2);
        }
        g.clipRect(0, top, getWidth(), getHeight() - top);
        g.translate(0, top);
        super.paint(g);
        g.translate(0, -top);
    }

}
