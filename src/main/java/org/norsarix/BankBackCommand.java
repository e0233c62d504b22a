package org.norsarix;

import unnamed.CommandEvent;
import unnamed.Command;

/**
 * <p>
 * Komanda za back dugme na formi za izbor banke
 */
final class BankBackCommand extends Command{
    private final KursnaListaMidlet midlet;
    BankBackCommand(KursnaListaMidlet midlet,String name) {
        super(name);
        this.midlet=midlet;
    }
    public final void actionPerformed(CommandEvent e) {
        // Changes no bank state, so the loaded rates and their form stay cached.
        midlet.mainForm.show();
    }
}
