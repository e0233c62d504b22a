package org.norsarix;

import unnamed.CommandEvent;
import unnamed.ActionListener;
import unnamed.az;
import unnamed.bc;
import unnamed.be;
import unnamed.bf;

/**
 * <p> Listener za pritisak dugmeta "Ucitaj" na formi za izbor banke
 */
final class BankSelectListener implements ActionListener {
    private final KursnaListaMidlet midlet;
    BankSelectListener(KursnaListaMidlet midlet) {
        this.midlet=midlet;
    }
    public final void actionPerformed(CommandEvent e) {
        // selektuje zadatu banku
        midlet.selectedBank=midlet.bankList.b_6()+1;
        midlet.bankSelectForm.g(midlet.bankList);
            //prikaz forme sa spinerom
            final KursnaListaMidlet midlet2 = midlet;
            be loadingForm = new be();
            loadingForm.a(new bf());
            bc spinner = new LoadingSpinner(midlet2.loadingImage1, midlet2.loadingImage2);
            spinner.c("Molim sačekajte");
            az coord = spinner.getStyle();
            coord.a(0, false);
            spinner.getStyle().b(0xffffff);
            spinner.a(spinner.getPreferredSize());
            loadingForm.a("Center", spinner);
            loadingForm.show();            
            // pozivanje niti za ucitavanje
            new Thread((Runnable)midlet2).start();
            return;        
        
    }
}
