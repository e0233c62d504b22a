package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * A modal form: a title, a text and commands. Fire chooses the default command.
 */
public final class Dialog extends Form implements ActionListener {

    private final Command defaultCommand;
    Command chosen;

    private Dialog(String title, String text, Command defaultCommand, Command[] commands) {
        super(title);
        this.defaultCommand = defaultCommand;
        TextArea body = new TextArea(text, 1, 20);
        body.setEditable(false);
        body.setFocusable(false);
        addComponent("Center", body);
        for (int n = 0; n < commands.length; n++) {
            addCommand(commands[n]);
        }
        setCommandListener(this);
    }

    /**
     * Shows the dialog, coming in through the transition and going out through its copy, and
     * returns once a command is chosen. The type, icon and timeout are not used: every dialog
     * looks the same and waits for a command.
     *
     * @return the command chosen
     */
    public static Command show(String title, String text, Command defaultCommand, Command[] commands, int type,
            Image icon, int timeout, Transitions transition) {
        Dialog dialog = new Dialog(title, text, defaultCommand, commands);
        Display display = Display.getInstance();
        Form previous = display.getCurrent();
        display.setCurrent(dialog, transition);
        display.waitFor(dialog);
        if (previous != null && display.getCurrent() == dialog) {
            display.setCurrent(previous, transition == null ? null : transition.copy());
        }
        return dialog.chosen;
    }

    public void actionPerformed(CommandEvent evt) {
        chosen = evt.getCommand();
    }

    void keyEvent(int action) {
        if (action == Canvas.FIRE && defaultCommand != null) {
            command(defaultCommand);
        } else {
            super.keyEvent(action);
        }
    }

}
