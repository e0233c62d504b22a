/*
 * Action listener that, for any event, calls the midlet's static refreshRateLabels with the midlet
 * and its records and pricesLayout fields as they are at that moment.
 */
package org.norsarix;

import unnamed.ActionListener;
import unnamed.CommandEvent;

final class SortAction implements ActionListener {

    private final KursnaListaMidlet midlet;

    SortAction(KursnaListaMidlet midlet) {
        this.midlet = midlet;
    }

    public void actionPerformed(CommandEvent evt) {
        KursnaListaMidlet.refreshRateLabels(midlet, midlet.records, midlet.pricesLayout);
    }

}
