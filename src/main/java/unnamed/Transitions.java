/*
 * Animates the change from the pair's first component to its second. init() records the start
 * time, animate() is true until duration milliseconds have passed, and each paint() draws the
 * state for the time elapsed, capped at duration, so init must run before the others. A slide
 * shifts both forms sideways in step with the elapsed share of the width; any other type paints
 * the first form and draws the second over it with an alpha rising from 0 to 255.
 */
package unnamed;

/**
 * Moves from one form to the next: a horizontal slide (type 1) or a fade.
 */
public final class Transitions extends ComponentPair {

    public static final int SLIDE = 1;
    private static final int FADE = 0;

    private final int type;
    private final boolean forward;
    private final int duration;
    private long start;

    private Transitions(int type, boolean forward, int duration) {
        this.type = type;
        this.forward = forward;
        this.duration = duration;
    }

    /**
     * A slide: forward, the new form comes in from the right.
     */
    public static Transitions create(int type, boolean forward, int duration) {
        return new Transitions(type, forward, duration);
    }

    /**
     * A fade into the new form.
     */
    public static Transitions createFade(int duration) {
        return new Transitions(FADE, true, duration);
    }

    /**
     * The copy gets the same settings but no start time; its own init sets that.
     */
    public ComponentPair copy() {
        return new Transitions(type, forward, duration);
    }

    public void init() {
        start = System.currentTimeMillis();
    }

    public boolean animate() {
        return System.currentTimeMillis() - start < duration;
    }

    public void paint(Graphics g) {
        Component first = getFirst();
        Component second = getSecond();
        int width = second.getWidth();
        int height = second.getHeight();
        // Capping at duration makes a late frame draw the finished state instead of overshooting.
        long elapsed = Math.min(System.currentTimeMillis() - start, duration);
        if (type == SLIDE) {
            // With width 240, duration 500 and 250 elapsed, shift is -120 forward: the old form is
            // drawn at -120 and the new one at 120; backward the signs flip and the new form comes
            // in from the left.
            int shift = (int) (elapsed * width / duration) * (forward ? -1 : 1);
            paintAt(g, first, shift);
            paintAt(g, second, shift + (forward ? width : -width));
            return;
        }
        paintAt(g, first, 0);
        javax.microedition.lcdui.Image next = javax.microedition.lcdui.Image.createImage(width, height);
        // The second form is painted off screen so its pixels can be read back and given an alpha.
        second.paintComponent(new Graphics(next.getGraphics()));
        int[] argb = new int[width * height];
        next.getRGB(argb, 0, width, 0, 0, width, height);
        // The alpha goes in the top byte; halfway, 250 of 500, gives 127.
        int alpha = (int) (elapsed * 255 / duration) << 24;
        for (int n = 0; n < argb.length; n++) {
            // Keeps each pixel's colour and replaces only its alpha.
            argb[n] = alpha | argb[n] & 0xffffff;
        }
        g.drawRGB(argb, width, height);
    }

    private static void paintAt(Graphics g, Component form, int x) {
        // The clip is set before translating, so it stays on the visible area while the form is
        // drawn shifted; the translation is undone for the next form.
        g.setClip(0, 0, form.getWidth(), form.getHeight());
        g.translate(x, 0);
        form.paintComponent(g);
        g.translate(-x, 0);
    }

}
