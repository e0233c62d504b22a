package org.norsarix;

import unnamed.CommandEvent;
import unnamed.Command;

/**
 * <p>
 * Komanda za back dugme na formi za konverziju
 */
final class ConversionBackCommand extends Command{
    private final KursnaListaMidlet midlet;
    ConversionBackCommand(KursnaListaMidlet midlet,String name) {
        super(name);
        this.midlet=midlet;
    }
    public final void actionPerformed(CommandEvent e) {
        // Changes no state; showConversion builds a new conversion form on each call.
        midlet.mainForm.show();
    }
}
