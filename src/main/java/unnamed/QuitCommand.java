/*
 * Named command that calls quit on the text field given at construction whenever it fires.
 */
package unnamed;

final class QuitCommand extends Command {

    private final TextField field;

    QuitCommand(TextField field, String name) {
        super(name);
        this.field = field;
    }

    public void actionPerformed(CommandEvent evt) {
        field.quit();
    }

}
