package org.norsarix;

import unnamed.CommandEvent;
import unnamed.ActionListener;

/**
 * <p>
 * Listener za promenu izabrane valute u gornjoj listi na formi za
 * konverziju
 */
final class BuyListListener implements ActionListener {
    private final KursnaListaMidlet midlet;
    BuyListListener(KursnaListaMidlet midlet) {
        this.midlet=midlet;
    }
    public final void actionPerformed(CommandEvent e) {
        // Uses the shared records Vector; list row n still maps to element n+1.
        KursnaListaMidlet.fillRateRow(midlet.records,midlet.buyLayout);
    }
}
