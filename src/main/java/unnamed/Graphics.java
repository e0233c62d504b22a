/*
 * Wraps the device's graphics so all drawing goes through one place. The constructor sets a single
 * small plain system font, and strings and images are anchored at their top left corner. Every
 * other call is passed on unchanged. Display.paint builds one on each repaint, and components
 * translate it to their own position before painting.
 */
package unnamed;

import javax.microedition.lcdui.Font;

/**
 * What the toolkit draws with: the device's graphics, one font, top left anchors.
 */
public final class Graphics {

    /**
     * The same font measures and draws, so the sizes that labels, lists and form titles compute
     * match what they paint.
     */
    static final Font FONT = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private static final int TOP_LEFT = javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT;

    private final javax.microedition.lcdui.Graphics g;

    Graphics(javax.microedition.lcdui.Graphics g) {
        this.g = g;
        g.setFont(FONT);
    }

    void setColor(int rgb) {
        g.setColor(rgb);
    }

    void fillRect(int x, int y, int width, int height) {
        g.fillRect(x, y, width, height);
    }

    void drawRect(int x, int y, int width, int height) {
        g.drawRect(x, y, width, height);
    }

    void drawLine(int x1, int y1, int x2, int y2) {
        g.drawLine(x1, y1, x2, y2);
    }

    void drawString(String str, int x, int y) {
        g.drawString(str, x, y, TOP_LEFT);
    }

    void drawImage(Image img, int x, int y) {
        g.drawImage(img.image, x, y, TOP_LEFT);
    }

    /**
     * Draws pixels with their alpha, as a fade needs.
     */
    void drawRGB(int[] argb, int width, int height) {
        // Offset 0 and a scan length equal to the width read the array row by row, and
        // processAlpha true keeps each pixel's alpha.
        g.drawRGB(argb, 0, width, 0, 0, width, height, true);
    }

    void translate(int x, int y) {
        g.translate(x, y);
    }

    void clipRect(int x, int y, int width, int height) {
        g.clipRect(x, y, width, height);
    }

    void setClip(int x, int y, int width, int height) {
        g.setClip(x, y, width, height);
    }

}
