package org.norsarix;

import unnamed.ag;
import unnamed.aq;

/**
 * <p>
 * Komanda za back dugme na formi za izbor banke
 */
final class BankBackCommand extends aq{
    private final KursnaListaMidlet midlet;
    BankBackCommand(KursnaListaMidlet midlet,String name) {
        super(name);
        this.midlet=midlet;
    }
    public final void actionPerformed(ag e) {
        // Changes no bank state, so the loaded rates and their form stay cached.
        midlet.mainForm.o_3();
    }
}
