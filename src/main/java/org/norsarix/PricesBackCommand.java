package org.norsarix;

import unnamed.ag;
import unnamed.aq;

/**
 * <p>
 * Komanda za back dugme na formi sa cenama
 */
final class PricesBackCommand extends aq  {
    private final KursnaListaMidlet midlet;
    PricesBackCommand(KursnaListaMidlet midlet,String name) {
        super(name);
        this.midlet=midlet;
    }
    /**
     * loadedBank stays set, so reopening the same bank reuses the existing form without a
     * download.
     */
    public final void actionPerformed(ag e) {        
        // prikaz prethodne forme
        midlet.mainForm.o_3();
    }
}
