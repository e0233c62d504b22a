/*
 * Action listener that, for any event, calls the midlet's static showBankSelection with the midlet
 * given at construction.
 */
package org.norsarix;

import unnamed.ActionListener;
import unnamed.CommandEvent;

final class LoadAction implements ActionListener {

    private final KursnaListaMidlet midlet;

    LoadAction(KursnaListaMidlet midlet) {
        this.midlet = midlet;
    }

    public void actionPerformed(CommandEvent evt) {
        KursnaListaMidlet.showBankSelection(midlet);
    }

}
