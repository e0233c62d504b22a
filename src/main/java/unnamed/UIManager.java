package unnamed;

import java.util.Hashtable;

/**
 * Holds the theme and makes each component's style from it.
 */
public final class UIManager {

    private static final UIManager INSTANCE = new UIManager();

    private final LookAndFeel lookAndFeel = new LookAndFeel();
    private Hashtable theme = new Hashtable();

    public static UIManager getInstance() {
        return INSTANCE;
    }

    /**
     * Applies a theme: its colours, "UIID.key" to "rrggbb" with the keys fg, bg, selFg and selBg,
     * go into the styles made from now on.
     */
    public void setThemeProps(Hashtable theme) {
        this.theme = theme;
    }

    public LookAndFeel getLookAndFeel() {
        return lookAndFeel;
    }

    /**
     * Containers and forms have no gaps, containers no background; buttons and text fields a
     * border.
     */
    Style createStyle(String uiid) {
        boolean container = uiid.equals("Container");
        boolean gaps = !container && !uiid.equals("Form");
        Border border = uiid.equals("Button") || uiid.equals("TextField") ? new Border() : null;
        return new Style(gaps ? 2 : 0, container ? 0 : 255, border, color(uiid, "fg", 0x000000),
                color(uiid, "bg", 0xffffff), color(uiid, "selFg", 0xffffff), color(uiid, "selBg", 0x3060a0));
    }

    private int color(String uiid, String key, int missing) {
        String value = (String) theme.get(uiid + "." + key);
        return value == null ? missing : Integer.parseInt(value, 16);
    }

}
