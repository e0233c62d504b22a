package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Resources, read from a UTF-8 text file. A line is one of:
 * <pre>
 * theme NAME                 starts a theme; the colour lines after it belong to it
 * UIID.key=rrggbb            a colour of that theme (key: fg, bg, selFg or selBg)
 * image NAME WIDTH HEIGHT rrggbb
 *                            a blank image of that size, filled with the colour
 * </pre>
 * Empty lines and lines starting with # are skipped.
 */
public final class Resources {

    private final Vector themeNames = new Vector();
    private final Hashtable themes = new Hashtable();
    private final Hashtable images = new Hashtable();

    /**
     * Opens the resource file at the path.
     */
    public static Resources open(String path) throws IOException {
        InputStream in = Resources.class.getResourceAsStream(path);
        if (in == null) {
            throw new IOException("No resource " + path);
        }
        InputStreamReader reader = new InputStreamReader(in, "UTF-8");
        StringBuffer text = new StringBuffer();
        for (int c = reader.read(); c != -1; c = reader.read()) {
            text.append((char) c);
        }
        reader.close();
        Resources resources = new Resources();
        Hashtable theme = null;
        String all = text.toString();
        for (int start = 0, end; start < all.length(); start = end + 1) {
            end = all.indexOf('\n', start);
            if (end < 0) {
                end = all.length();
            }
            String line = all.substring(start, end).trim();
            if (line.startsWith("theme ")) {
                theme = new Hashtable();
                resources.themeNames.addElement(line.substring(6));
                resources.themes.put(line.substring(6), theme);
            } else if (line.startsWith("image ")) {
                int name = line.indexOf(' ', 6);
                resources.images.put(line.substring(6, name), line.substring(name + 1));
            } else if (line.length() > 0 && !line.startsWith("#")) {
                int equals = line.indexOf('=');
                theme.put(line.substring(0, equals), line.substring(equals + 1));
            }
        }
        return resources;
    }

    /**
     * Returns the names of the themes, in file order.
     */
    public String[] getThemeResourceNames() {
        String[] names = new String[themeNames.size()];
        themeNames.copyInto(names);
        return names;
    }

    /**
     * Returns the theme's colours, "UIID.key" to "rrggbb".
     */
    public Hashtable getTheme(String name) {
        return (Hashtable) themes.get(name);
    }

    /**
     * Returns a new blank image of the size and colour that the file gives the name.
     */
    public Image getImage(String name) {
        String spec = (String) images.get(name);
        int first = spec.indexOf(' ');
        int second = spec.indexOf(' ', first + 1);
        javax.microedition.lcdui.Image image = javax.microedition.lcdui.Image.createImage(
                Integer.parseInt(spec.substring(0, first)), Integer.parseInt(spec.substring(first + 1, second)));
        javax.microedition.lcdui.Graphics g = image.getGraphics();
        g.setColor(Integer.parseInt(spec.substring(second + 1), 16));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        return new Image(image);
    }

}
