/*
 * Handles the load button on the bank-choice form. It stores the chosen bank on the shared midlet
 * as a one-based id and shows a form holding only an animated spinner. It then starts the midlet's
 * run method on a new thread, which fetches the rates and ends by showing either the rates form or
 * the main form.
 */
package org.norsarix;

import unnamed.BorderLayout;
import unnamed.CommandEvent;
import unnamed.Form;
import unnamed.Label;
import unnamed.Style;
import unnamed.ActionListener;

/**
 * <p> Listener za pritisak dugmeta "Ucitaj" na formi za izbor banke
 */
final class BankSelectListener implements ActionListener {
    private final KursnaListaMidlet midlet;
    BankSelectListener(KursnaListaMidlet midlet) {
        this.midlet=midlet;
    }
    /**
     * List index 0 becomes bank id 1, so each bank's id is its position in bankNames plus one.
     * showPrices subtracts 1 again to get the title, and run sends the id in the request.
     */
    public final void actionPerformed(CommandEvent e) {
        // selektuje zadatu banku
        midlet.selectedBank=midlet.bankList.getSelectedIndex()+1;
        midlet.bankSelectForm.setFocused(midlet.bankList);
            //prikaz forme sa spinerom
            Form loadingForm = new Form();
            loadingForm.setLayout(new BorderLayout());
            Label spinner = new LoadingSpinner(midlet.loadingImage1, midlet.loadingImage2);
            spinner.setText("Molim sačekajte");
            Style spinnerStyle = spinner.getStyle();
            spinnerStyle.setBgTransparency(0, false);
            spinner.getStyle().setBgColor(0xffffff);
            spinner.setPreferredSize(spinner.getPreferredSize());
            loadingForm.addComponent("Center", spinner);
            // The spinner form is shown before the thread starts, so it stays visible for as long
            // as the download and parsing run.
            loadingForm.show();            
            // pozivanje niti za ucitavanje
            new Thread(midlet).start();
            return;        
        
    }
}
