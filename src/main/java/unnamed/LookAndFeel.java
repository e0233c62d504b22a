package unnamed;

/**
 * Draws and sizes the controls that leave it to the look and feel.
 */
public final class LookAndFeel {

    /**
     * A box, ticked when the item is selected, then its text.
     */
    public void drawCheckBox(Graphics g, CheckBoxItem cb) {
        Style style = cb.getStyle();
        int box = Graphics.FONT.getHeight() - 4;
        int x = style.getPadding(1);
        int y = (cb.getHeight() - box) / 2;
        g.drawRect(x, y, box, box);
        if (cb.isSelected()) {
            g.drawLine(x + 2, y + box / 2, x + box / 2, y + box - 2);
            g.drawLine(x + box / 2, y + box - 2, x + box - 2, y + 2);
        }
        g.drawString(cb.getText(), x + box + 4, (cb.getHeight() - Graphics.FONT.getHeight()) / 2);
    }

    public Dimension getCheckBoxPreferredSize(CheckBoxItem cb) {
        Style style = cb.getStyle();
        int height = Graphics.FONT.getHeight();
        return new Dimension(style.getPadding(1) + height + Graphics.FONT.stringWidth(cb.getText()) + style.getPadding(3),
                style.getPadding(0) + height + style.getPadding(2));
    }

}
