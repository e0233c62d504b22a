/*
 * Button listener that inserts the pressed button's text into a text field at the cursor, then
 * updates the cursor and repaints the current form.
 */
package unnamed;

/**
 * Inserts the text of the pressed button at the cursor of the field.
 */
final class InsertCharAction implements ActionListener {

    private final TextField field;

    InsertCharAction(TextField field) {
        this.field = field;
    }

    public void actionPerformed(CommandEvent evt) {
        // The event source must be a Button, or the cast throws ClassCastException.
        String result = ((Button) evt.getSource()).getText();
        String old = field.getText();
        TextField.incrementCursor(field);
        // The cursor is advanced first, so the insert index is cursor minus one; if the cursor
        // reads 2 afterwards, "ab" becomes "a" + text + "b".
        field.setText(old.substring(0, TextField.getCursorPosition(field) - 1) + result
                + old.substring(TextField.getCursorPosition(field) - 1, old.length()));
        TextField.updateCursor(field, 1, TextField.getCursorPosition(field));
        Display.getInstance().getCurrent().repaint();
    }

}
