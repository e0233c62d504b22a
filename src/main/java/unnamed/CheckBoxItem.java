package unnamed;

/**
 * Simulates checkbox item.
 */
public final class CheckBoxItem extends Button {

    /**
     * Starts unchecked; only onClick changes the state.
     */
    private boolean selected = false;

    /**
     * Only the public no-argument constructor can be called from outside, so items start with
     * empty text.
     */
    private CheckBoxItem(String text) {
        this(text, null);
    }

    public CheckBoxItem() {
        this("");
    }

    private CheckBoxItem(String text, Image icon) {
        super(text, icon);
    }
    
    /**
     * This ID selects the "CheckBox" style instead of the button style.
     */
    protected String getUIID() {
        return "CheckBox";
    }
    
    /**
     * Returns the state of the item.
     *
     * @return true if checked, false if unchecked
     */
    public boolean isSelected() {
        return this.selected;
    }

    /**
     * Changes the state of the item.
     */
    public void onClick() {
        // The state is toggled before super.onClick, so any code it runs sees the new state.
        this.selected = !this.selected;
        super.onClick();
    }

    public void paint(Graphics g) {
        // Drawing and sizing are both left to the current look and feel.
        UIManager.getInstance().getLookAndFeel().drawCheckBox(g, this);
    }
    
    protected Dimension calcPreferredSize() {
        return UIManager.getInstance().getLookAndFeel().getCheckBoxPreferredSize(this);
    }

    protected String paramString() {
        return super.paramString() + ", selected = " + selected;
    }

}
