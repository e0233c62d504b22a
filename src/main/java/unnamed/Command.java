package unnamed;

/**
 * A command of a form, carried by the device's soft keys.
 */
public class Command {

    private final String name;
    private final int id;

    public Command(String name) {
        this(name, 0);
    }

    public Command(String name, int id) {
        this.name = name;
        this.id = id;
    }

    /**
     * Returns the id given at construction, 0 if none was.
     */
    public int getId() {
        return id;
    }

    final String getName() {
        return name;
    }

    /**
     * Runs when the command is chosen, before the form's command listener; does nothing here.
     */
    public void actionPerformed(CommandEvent evt) {
    }

}
