package unnamed;

final class QuitCommand extends Command {

    private final TextField midlet;

    QuitCommand(TextField midlet, String s) {
        super(s);
        this.midlet = midlet;
    }

    /**
     * Every invocation quits through the given field; the event is not used.
     */
    public void actionPerformed(CommandEvent we) {
        midlet.quit();
    }

}
