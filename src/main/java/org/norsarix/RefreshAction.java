/*
 * Action listener that, for any event, calls the midlet's static showConversion with the midlet
 * given at construction.
 */
package org.norsarix;

import unnamed.ActionListener;
import unnamed.CommandEvent;

final class RefreshAction implements ActionListener {

    private final KursnaListaMidlet midlet;

    RefreshAction(KursnaListaMidlet midlet) {
        this.midlet = midlet;
    }

    public void actionPerformed(CommandEvent evt) {
        KursnaListaMidlet.showConversion(midlet);
    }

}
