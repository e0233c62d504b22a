package org.norsarix;

import java.util.Vector;

/**
 * Klasa koja drzi valute i informacije o kursevima ucitane sa servera.
 */
public final class RateSheet {
    /**
     * Vektor sa valutama i informacijama o kursu.
     */
    private Vector items;
    
    RateSheet(String title,String url) {
        items = new Vector();
    }
    /**
     * Vraca popunjeni vektor sa valutama i informacijama o kursevima
     */
    final Vector getItems()  {
        // Returns the field itself, so items added by callers show up here.
        return items;
    }
}
