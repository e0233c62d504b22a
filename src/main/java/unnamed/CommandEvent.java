package unnamed;

/**
 * Wrapper for events on GUI action listeners. Encapsulates a source component.
 */
public final class CommandEvent {

    /**
     * Set only by the constructors and never changed. It may be any object, including null.
     */
    private Object source;

    /**
     * Creates an event for the given source.
     */
    public CommandEvent(Object source) {
        this.source = source;
    }

    // the int argument is ignored
    public CommandEvent(Object source, int ignored) {
        this.source = source;
    }

    /**
     * Returns the source of the event.
     *
     * @return The source
     */
    public Object getSource() {
        return source;
    }

    /**
     * Returns the source as a command.
     * 
     * @return the source if it is a command, null otherwise
     */
    public Command getCommand() {
        // Returns null for a source that is not a Command, including a null source.
        if (source instanceof Command) {
            return (Command) source;
        } else {
            return null;
        }
    }

}
