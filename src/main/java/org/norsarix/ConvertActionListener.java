/*
 * Computes a currency conversion when the calculate button is pressed. It first checks that the
 * midlet's amount field holds only digits. It then takes a rate from the selected row of each of
 * the two rate lists passed in at construction, multiplies the amount by the ratio of the first
 * rate to the second, and shows the result rounded to two decimals in a dialog. Any failure while
 * reading a selection or parsing a number shows an error dialog instead.
 */
package org.norsarix;

import unnamed.CommandEvent;
import unnamed.Command;
import unnamed.ActionListener;
import unnamed.Transitions;
import unnamed.Dialog;
import unnamed.List;
import unnamed.TextField;

/**
 * <p>
 * Listener za samo dugme za racunanje konverzije
 */
final class ConvertActionListener implements ActionListener {
    private final KursnaListaMidlet midlet;
    /**
     * Rate list whose selected row gives the rate of the currency being converted from; its rows
     * look like "Kupovni: 117,5".
     */
    private final List fromChoice;
    /**
     * Rate list whose selected row gives the rate of the currency being converted to.
     */
    private final List toChoice;

    ConvertActionListener(KursnaListaMidlet midlet,List fromChoice, List toChoice) {
        this.midlet = midlet;
        this.fromChoice=fromChoice;
        this.toChoice=toChoice;
    }
    public final void actionPerformed(CommandEvent e) {
            // provera da li unos sadrzi samo cifre
            final char[] amountChars = midlet.amountField.getText().toCharArray();
            boolean error = false;
            // An empty text leaves this loop with no error, so emptiness is checked separately
            // below. Any sign, comma or point sets error, so only amounts written purely in digits
            // reach the conversion.
            for(int i=0;i!=amountChars.length;i++) {
                if(!Character.isDigit(amountChars[i])) {
                    error=true;
                    break;
                }
            }
            // ako postoji error, prikazuje poruku; u suprotnom, razrada konverzije
            if(error) {
                Dialog.show("Greška", "Morate uneti numeričku vrednost!\nSlova nisu dozvoljena.",
                        midlet.okCommand, new Command[]{midlet.okCommand}, 3, null, 0,
                        Transitions.create(Transitions.SLIDE, true, 1000));
            } else {
                TextField amountField = this.midlet.amountField;
                // indeks iz kog treba otpoceti odsecanje
                int index=0;
                // An empty field passes the digit check, so without this test the empty string
                // would reach Float.parseFloat.
                if (amountField == null || "".equals(amountField.getText())) {
                    Dialog.show("Greška", "Polje za količinu je prazno!", 
                        midlet.okCommand, new Command[]{midlet.okCommand}, 
                        3, null, 0, Transitions.create(Transitions.SLIDE, true, 1000));
                    return;
                }
                try {
                    String fromString=(String)fromChoice.getSelectedItem();
                    // Skips the colon and the space after it. For "Srednji: 117,5" the colon is at
                    // 7, so index becomes 9 and the substring is "117,5".
                    index=fromString.indexOf(":")+2;
                    fromString=fromString.substring(index);
                    // The server text uses a decimal comma, and Float.parseFloat accepts only a
                    // point, so "117,5" becomes "117.5".
                    fromString=fromString.replace(',', '.').trim();
                    float fromRate=Float.parseFloat(fromString);
            
                    String toString=(String)toChoice.getSelectedItem();
                    index=toString.indexOf(":")+2;
                    toString=toString.substring(index);
                    toString=toString.replace(',', '.').trim();
                    float toRate=Float.parseFloat(toString);
            
                    // The digit check above already rejects commas, so the amount is a plain
                    // integer string by this point.
                    String amountString=amountField.getText();
                    amountString=amountString.replace(',', '.').trim();
            
                    //round to 2 decimals
                    double result=((int)(((fromRate/toRate)*Float.parseFloat(amountString) + 0.005)*100.0))/100.0;
                    // The result was rounded by adding 0.005 and truncating the value times 100.
                    // With rates 117.5 and 1.0 and amount 3, this gives 352.5, scaled 35250.5,
                    // truncated to 35250 and shown as 352.5.
                    Dialog.show("Rezultat je: ", ""+result, midlet.okCommand,
                            new Command[]{midlet.okCommand}, 4, null, 0,
                            Transitions.createFade(400));
                } catch (Exception ce) {
                    // Reached on a null selection, a row with no number after ": ", or any other
                    // exception raised by the parsing above.
                    Dialog.show("Greška", "Problem u konverziji !", midlet.okCommand,
                            new Command[]{midlet.okCommand}, 3,null,0,Transitions.create(Transitions.SLIDE, true, 1000));                    
                }
            }        
    }
}
