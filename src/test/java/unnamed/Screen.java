package unnamed;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.SoftButton;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Starts the MIDlet in the host as a phone does, presses its keys and reads its screen.
 */
public final class Screen {

    public interface Check {
        boolean ok() throws Exception;
    }

    /**
     * Waits until the check holds; it is made while the event thread is between two events.
     */
    public static void await(String what, Check check) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!holds(check)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; the screen shows " + title());
            }
            Thread.sleep(20);
        }
    }

    private static boolean holds(Check check) throws Exception {
        synchronized (Display.getInstance()) {
            return check.ok();
        }
    }

    /**
     * Starts the MIDlet headless, after ending the one before, and waits for its first form.
     */
    public static MIDlet start() throws Exception {
        MIDlet before = MIDletBridge.getCurrentMIDlet();
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "org.norsarix.KursnaListaMidlet"});
        await("the MIDlet", () -> MIDletBridge.getCurrentMIDlet() != before && "KURSNA LISTA".equals(title()));
        return MIDletBridge.getCurrentMIDlet();
    }

    /**
     * Starts the stand-in rate server on a free port and points the proxy setting at it.
     */
    public static Process startRateServer() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Process server = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "stubs/RateServer.java", String.valueOf(port)).redirectErrorStream(true).start();
        new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return server;
    }

    public static Form current() {
        return Display.getInstance().getCurrent();
    }

    public static String title() {
        Form form = current();
        return form == null ? null : form.title;
    }

    /**
     * Waits until the form with the title is current and no transition runs.
     */
    public static Form awaitForm(String title) throws Exception {
        await(title, () -> title.equals(title()) && Display.getInstance().transition == null);
        return current();
    }

    /**
     * The text of the dialog that is shown.
     */
    public static String dialogText() {
        return current() instanceof Dialog ? ((TextArea) current().getComponentAt(0)).getText() : "";
    }

    /**
     * Chooses the dialog's OK and waits until the form before it is back.
     */
    public static void closeDialog() throws Exception {
        soft("OK");
        await("the dialog to close", () -> !(current() instanceof Dialog) && Display.getInstance().transition == null);
    }

    /**
     * Presses the device key of the game action (Canvas.UP, DOWN, FIRE ...).
     */
    public static void press(int... actions) {
        Display display = Display.getInstance();
        for (int action : actions) {
            display.keyPressed(display.getKeyCode(action));
        }
    }

    /**
     * Presses fire on the given component, moving the focus to it first with right or left, which
     * pass a list without moving its selection.
     */
    public static void fire(Component target) throws Exception {
        while (focused() != target) {
            Component before = focused();
            Vector order = current().focusable();
            press(order.indexOf(target) > order.indexOf(before) ? Canvas.RIGHT : Canvas.LEFT);
            await("the focus to move", () -> focused() != before);
        }
        press(Canvas.FIRE);
    }

    /**
     * The first label, button or text field of the current form with the text.
     */
    public static Component find(String text) {
        Vector all = new Vector();
        current().collect(all);
        for (Object cmp : all) {
            if (cmp instanceof Label && text.equals(((Label) cmp).getText()) || cmp instanceof TextArea && text.equals(((TextArea) cmp).getText())) {
                return (Component) cmp;
            }
        }
        throw new AssertionError("no " + text + " on " + title());
    }

    /**
     * Whether the component is within the part of its form's body that is scrolled into view.
     */
    public static boolean inView(Component cmp) {
        int y = 0;
        for (Component c = cmp; !(c instanceof Form); c = c.parent) {
            y += c.getY();
        }
        Form form = cmp.getComponentForm();
        return y >= form.scrollY && y + cmp.getHeight() <= form.scrollY + form.getLayoutHeight();
    }

    public static Component focused() {
        return current().focused;
    }

    public static Image icon(Label label) {
        return label.icon;
    }

    /**
     * The labels of the device's soft keys.
     */
    public static Vector softLabels() {
        Vector labels = new Vector();
        for (Object button : DeviceFactory.getDevice().getSoftButtons()) {
            if (((SoftButton) button).getCommand() != null) {
                labels.addElement(((SoftButton) button).getCommand().getLabel());
            }
        }
        return labels;
    }

    /**
     * Presses the soft key that carries the command, once the device shows it.
     */
    public static void soft(String label) throws Exception {
        await("a soft key " + label, () -> softLabels().contains(label));
        J2SEInputMethod input = (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
        for (Object button : DeviceFactory.getDevice().getSoftButtons()) {
            SoftButton soft = (SoftButton) button;
            if (soft.getCommand() != null && label.equals(soft.getCommand().getLabel())) {
                input.buttonPressed((J2SEButton) soft, '\0');
                input.buttonReleased((J2SEButton) soft, '\0');
            }
        }
    }

    /**
     * The colour of the screen at a point of the component, as it is drawn now.
     */
    public static int pixelAt(Component cmp, int x, int y) {
        for (Component c = cmp; !(c instanceof Form); c = c.parent) {
            x += c.getX();
            y += c.getY();
        }
        return pixel(x, y + cmp.getComponentForm().getHeight() - cmp.getComponentForm().getLayoutHeight());
    }

    /**
     * The colour of a pixel of the screen as it is drawn now.
     */
    public static int pixel(int x, int y) {
        Display display = Display.getInstance();
        javax.microedition.lcdui.Image screen = javax.microedition.lcdui.Image.createImage(display.getWidth(), display.getHeight());
        display.paint(screen.getGraphics());
        int[] rgb = new int[1];
        screen.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }

}
