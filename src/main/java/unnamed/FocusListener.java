package unnamed;

/**
 * Hears a component take and lose the focus.
 */
public interface FocusListener {

    void focusGained(Component cmp);

    void focusLost(Component cmp);

}
