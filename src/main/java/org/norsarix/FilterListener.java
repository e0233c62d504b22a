/*
 * Focus listener that swaps a button's icon between two midlet images: preSelectedImage on focus
 * gain and preUnselectedImage on focus loss. The component passed to each callback is ignored;
 * only the target given at construction changes.
 */
package org.norsarix;

import unnamed.Button;
import unnamed.Component;
import unnamed.FocusListener;

// changes image on component focus and no focus
final class FilterListener implements FocusListener {

    private final KursnaListaMidlet midlet;
    private final Button target;

    FilterListener(KursnaListaMidlet midlet, Button target) {
        this.midlet = midlet;
        this.target = target;
    }

    public void focusGained(Component cmp) {
        target.setIcon(midlet.preSelectedImage);
    }

    public void focusLost(Component cmp) {
        target.setIcon(midlet.preUnselectedImage);
    }

}
