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
    private final List fromChoice;
    private final List toChoice;

    ConvertActionListener(KursnaListaMidlet m,List l, List l2) {
        this.midlet = m;
        this.fromChoice=l;
        this.toChoice=l2;
    }
    public final void actionPerformed(CommandEvent e) {
            // provera da li unos sadrzi samo cifre
            final char[] test = midlet.amountField.getText().toCharArray();
            boolean error = false;
            // Only digits pass, so no sign or decimal point is accepted. An empty entry passes
            // this loop and is caught by the empty check below.
            for(int i=0;i!=test.length;i++) {
                if(!Character.isDigit(test[i])) {
                    error=true;
                    break;
                }
            }
            // ako postoji error, prikazuje poruku; u suprotnom, razrada konverzije
            if(error) {
                Dialog.show("Greška", "Morate uneti numeričku vrednost!\nSlova nisu dozvoljena.",
                        midlet.okCommand, new Command[]{midlet.okCommand}, 3, null, 0,
                        Transitions.create(1, true, 1000));
            } else {
                KursnaListaMidlet midlet = this.midlet;
                List from = this.fromChoice;
                List to = this.toChoice;
                TextField amountField = this.midlet.amountField;
                KursnaListaMidlet final1 = midlet;
                // indeks iz kog treba otpoceti odsecanje
                int index=0;
                if (amountField == null || "".equals(amountField.getText())) {
                    Dialog.show("Greška", "Polje za količinu je prazno!", 
                        final1.okCommand, new Command[]{final1.okCommand}, 
                        3, null, 0, Transitions.create(1, true, 1000));
                    return;
                }
                try {
                    String fromString=(String)from.getSelectedItem();
                    // Skips the colon and the following space: "Srednji: 117,5" gives index 9 and
                    // "117,5", which is read as 117.5.
                    index=fromString.indexOf(":")+2;
                    fromString=fromString.substring(index);
                    fromString=fromString.replace(',', '.').trim();
                    float fromCourse=Float.parseFloat(fromString);
            
                    String toString=(String)to.getSelectedItem();
                    index=toString.indexOf(":")+2;
                    toString=toString.substring(index);
                    toString=toString.replace(',', '.').trim();
                    float toCourse=Float.parseFloat(toString);
            
                    String aString=amountField.getText();
                    aString=aString.replace(',', '.').trim();
            
                    //round to 2 decimals
                    double result=((int)(((fromCourse/toCourse)*Float.parseFloat(aString) + 0.005)*100.0))/100.0;
                    Dialog.show("Rezultat je: ", ""+result+"", final1.okCommand,
                            new Command[]{final1.okCommand}, 4, null, 0,
                            Transitions.createFade(400));
                } catch (Exception ce) {
                    Dialog.show("Greška", "Problem u konverziji !", final1.okCommand,
                            new Command[]{final1.okCommand}, 3,null,0,Transitions.create(1, true, 1000));                    
                }
            }        
    }
}
