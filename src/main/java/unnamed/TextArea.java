/*
 * Keeps a text string and lays it out in lines: lines() splits it at line feeds, then breaks any
 * line wider than the padded width, preferring the last space before the cut. textWidth() takes
 * that width from the component's width, or from the column count while it has no width yet.
 * calcPreferredSize and paint both run the same breaking, so the preferred height grows with the
 * lines the text needs and paint draws exactly those lines, one font height apart.
 */
package unnamed;

import java.util.Vector;

/**
 * Text area: text on several lines, broken at line feeds and between words.
 */
public class TextArea extends Component {

    private String text;
    private final int rows;
    private final int columns;
    private boolean editable = true;

    public TextArea() {
        this("", 1, 10);
    }

    public TextArea(String text, int rows, int columns) {
        this.text = text;
        this.rows = rows;
        this.columns = columns;
        // Every text area takes focus, including the read-only ones.
        setFocusable(true);
    }

    /**
     * Sets whether the text can be edited.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    final boolean isEditable() {
        return editable;
    }

    public void setText(String text) {
        this.text = text;
        repaint();
    }

    public String getText() {
        return text;
    }

    protected String getUIID() {
        return "TextArea";
    }

    /**
     * The lines of the text within the given width.
     */
    private Vector lines(int width) {
        Vector lines = new Vector();
        int start = 0;
        // The <= keeps one more pass at the end, so empty text gives one empty line and "a\n"
        // gives "a" and then "".
        while (start <= text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            String line = text.substring(start, end);
            while (Graphics.FONT.stringWidth(line) > width) {
                int cut = line.length();
                // Shrinks cut to the longest prefix that fits, never below one character, so a
                // single character wider than the line still moves the loop forward.
                while (cut > 1 && Graphics.FONT.substringWidth(line, 0, cut) > width) {
                    cut--;
                }
                // A space at or before the cut moves the break there so no word is split; a space
                // at index 0 is ignored, since it would give an empty line. With "hello world" and
                // room for "hello wo", cut 8 becomes 5, giving "hello" and then "world".
                int space = line.lastIndexOf(' ', cut);
                if (space > 0) {
                    cut = space;
                }
                lines.addElement(line.substring(0, cut));
                // The trim drops the space the break was made at from the start of the next line.
                line = line.substring(cut).trim();
            }
            lines.addElement(line);
            start = end + 1;
        }
        return lines;
    }

    private int textWidth() {
        Style s = getStyle();
        // With no width yet, ten columns at the width of '0' stand in for it; left and right
        // padding are taken off either way.
        return (getWidth() > 0 ? getWidth() : columns * Graphics.FONT.charWidth('0')) - s.getPadding(1) - s.getPadding(3);
    }

    /**
     * As many rows as asked for, more if the text needs them.
     */
    protected Dimension calcPreferredSize() {
        Style s = getStyle();
        // The line count is only a minimum; a short text still asks for all its rows.
        int count = Math.max(rows, lines(textWidth()).size());
        return new Dimension(s.getPadding(1) + columns * Graphics.FONT.charWidth('0') + s.getPadding(3),
                s.getPadding(0) + count * Graphics.FONT.getHeight() + s.getPadding(2));
    }

    public void paint(Graphics g) {
        Style s = getStyle();
        Vector lines = lines(textWidth());
        for (int n = 0; n < lines.size(); n++) {
            g.drawString((String) lines.elementAt(n), s.getPadding(1), s.getPadding(0) + n * Graphics.FONT.getHeight());
        }
    }

}
