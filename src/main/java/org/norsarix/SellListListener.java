package org.norsarix;

import unnamed.CommandEvent;
import unnamed.ActionListener;

/**
 * <p>
 * Listener za promenu izabrane valute u donjoj listi na formi za
 * konverziju
 */
final class SellListListener implements ActionListener {
    private final KursnaListaMidlet midlet;
    SellListListener(KursnaListaMidlet midlet) {
        this.midlet=midlet;
    }
    public final void actionPerformed(CommandEvent e) {
        // Same as the buy side, but refreshes the lower rate list in sellLayout.
        KursnaListaMidlet.fillRateRow(midlet.records,midlet.sellLayout);
    }
}
