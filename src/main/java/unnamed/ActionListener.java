package unnamed;

/**
 * Hears the actions of a button or a list, and the commands of a form.
 */
public interface ActionListener {

    void actionPerformed(CommandEvent evt);

}
