package org.norsarix;

import unnamed.ag;
import unnamed.aq;

/**
 * <p>
 * Komanda za back dugme na formi za konverziju
 */
final class ConversionBackCommand extends aq{
    private final KursnaListaMidlet midlet;
    ConversionBackCommand(KursnaListaMidlet midlet,String name) {
        super(name);
        this.midlet=midlet;
    }
    public final void actionPerformed(ag e) {
        // Changes no state; showConversion builds a new conversion form on each call.
        midlet.mainForm.o_3();
    }
}
