/*
 * Named command that, when fired, shows the main form of the midlet passed at construction.
 */
package org.norsarix;

import unnamed.Command;
import unnamed.CommandEvent;

final class DetailsCommand extends Command {

    private final KursnaListaMidlet midlet;

    DetailsCommand(KursnaListaMidlet midlet, String name) {
        super(name);
        this.midlet = midlet;
    }

    public void actionPerformed(CommandEvent evt) {
        midlet.mainForm.show();
    }

}
