/*
 * Draws a text with an optional icon before it, GAP pixels apart, inside the style's padding.
 * calcPreferredSize and paint both use contentWidth, so the measured width and the drawn width
 * agree. Any alignment other than 3 or 4 starts the content at the left padding.
 */
package unnamed;

/**
 * Label: a text and an icon, aligned 1 left, 3 right or 4 centre.
 */
public class Label extends Component {

    private static final int GAP = 2;

    private String text;
    Image icon;
    private int alignment = 1;

    public Label() {
        this("");
    }

    public Label(String text) {
        this(text, null);
    }

    Label(String text, Image icon) {
        this.text = text;
        this.icon = icon;
    }

    /**
     * Sets the text.
     */
    public void setText(String text) {
        this.text = text;
        // Repaints without laying out again, so the component keeps the size it was given.
        repaint();
    }

    public String getText() {
        return text;
    }

    /**
     * Sets the alignment.
     */
    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setIcon(Image icon) {
        this.icon = icon;
        repaint();
    }

    protected String getUIID() {
        return "Label";
    }

    private int contentWidth() {
        return Graphics.FONT.stringWidth(text) + (icon == null ? 0 : icon.getWidth() + GAP);
    }

    protected Dimension calcPreferredSize() {
        Style s = getStyle();
        // The row is as high as the taller of the font and the icon, and paint centres both
        // vertically in the component's height.
        int height = Math.max(Graphics.FONT.getHeight(), icon == null ? 0 : icon.getHeight());
        return new Dimension(s.getPadding(1) + contentWidth() + s.getPadding(3), s.getPadding(0) + height + s.getPadding(2));
    }

    public void paint(Graphics g) {
        Style s = getStyle();
        // Example: width 100 with a 40 wide text and a 16 wide icon gives content 58. Centred, it
        // starts at 21; right aligned with a right padding of 2, it starts at 40.
        int x = alignment == 3 ? getWidth() - s.getPadding(3) - contentWidth()
                : alignment == 4 ? (getWidth() - contentWidth()) / 2 : s.getPadding(1);
        if (icon != null) {
            g.drawImage(icon, x, (getHeight() - icon.getHeight()) / 2);
            x += icon.getWidth() + GAP;
        }
        g.drawString(text, x, (getHeight() - Graphics.FONT.getHeight()) / 2);
    }

}
