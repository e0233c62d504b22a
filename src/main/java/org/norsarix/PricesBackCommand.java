package org.norsarix;

import unnamed.CommandEvent;
import unnamed.Command;

/**
 * <p>
 * Komanda za back dugme na formi sa cenama
 */
final class PricesBackCommand extends Command  {
    private final KursnaListaMidlet midlet;
    PricesBackCommand(KursnaListaMidlet midlet,String name) {
        super(name);
        this.midlet=midlet;
    }
    /**
     * loadedBank stays set, so reopening the same bank reuses the existing form without a
     * download.
     */
    public final void actionPerformed(CommandEvent e) {        
        // prikaz prethodne forme
        midlet.mainForm.show();
    }
}
