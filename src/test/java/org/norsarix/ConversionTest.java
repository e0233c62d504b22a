/*
 * JUnit tests that drive the midlet's conversion page through the Screen helpers. openConversion
 * starts the rate server, loads a bank with RatesTest.chooseBank, goes back and fires the main
 * form's second tab, which then shows that bank's form again; type() enters an amount on the text
 * field's keypad. The tests check that the tab without loaded data leads back to the main form, a
 * full conversion between rates chosen in the lists, and the refusal of empty and non-numeric
 * amounts.
 */
package org.norsarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.norsarix.RatesTest.chooseBank;
import static org.norsarix.RatesTest.tab;
import static unnamed.Screen.*;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Test;

import unnamed.List;

/**
 * Conversion between two currencies of the loaded bank.
 */
public class ConversionTest {

    /**
     * Set only by tests that need the rate server; left null otherwise, so stopServer does nothing
     * for them.
     */
    private Process server;

    @After
    public void stopServer() {
        if (server != null) {
            server.destroy();
        }
    }

    /**
     * bank is the 1-based id chooseBank takes, name the title the loaded bank's form shows.
     */
    private KursnaListaMidlet openConversion(int bank, String name) throws Exception {
        server = startRateServer();
        KursnaListaMidlet midlet = (KursnaListaMidlet) start();
        chooseBank(midlet, bank);
        awaitForm(name);
        soft("Back");
        awaitForm("KURSNA LISTA");
        fire(tab(midlet, 1));
        awaitForm(name);
        return midlet;
    }

    private static void awaitDialog(String text) throws Exception {
        await(text, () -> dialogText().equals(text));
        // The dialog is closed so the next step acts on the form behind it.
        closeDialog();
    }

    private static void type(KursnaListaMidlet midlet, String keys) throws Exception {
        fire(midlet.amountField);
        // Firing the field opens the keypad and moves the focus to its first key, so a focus away
        // from the field shows the keypad is up.
        await("the keypad", () -> focused() != midlet.amountField);
        for (int n = 0; n < keys.length(); n++) {
            // Each character is typed by firing the keypad button labelled with it.
            fire(find(keys.substring(n, n + 1)));
        }
        await("the typed amount", () -> midlet.amountField.getText().equals(keys));
        soft("OK");
        // OK ends the editing and puts the focus back on the field, so waiting for that makes sure
        // the keypad is gone.
        await("the keypad to go", () -> focused() == midlet.amountField);
    }

    @Test
    public void conversionWithoutDataSendsToPregled() throws Exception {
        // No bank is loaded and no server started, so the tab has no data to show.
        KursnaListaMidlet midlet = (KursnaListaMidlet) start();
        fire(tab(midlet, 1));
        awaitDialog("Podaci ne postoje !\nKliknite na dugme \"Pregled\" da bi ste učitali podatke.");
        assertSame(midlet.mainForm, awaitForm("KURSNA LISTA"));
    }

    @Test
    public void convertsAnAmountTypedOnTheKeypadAtTheChosenRates() throws Exception {
        KursnaListaMidlet midlet = openConversion(1, "Raiffeisen banka");
        List buyRates = (List) midlet.buyLayout.getComponentAt(1);
        List sellList = (List) midlet.sellLayout.getComponentAt(0);
        List sellRates = (List) midlet.sellLayout.getComponentAt(1);
        await("the euro's rates", () -> "Kupovni: 116,1500".equals(buyRates.getSelectedItem()));
        // from: the euro's middle rate
        fire(buyRates);
        // One step down in the buy list selects the middle rate.
        press(Canvas.DOWN);
        await("the middle rate", () -> "Srednji: 117,2345".equals(buyRates.getSelectedItem()));
        // to: the dollar's buying rate, the sell list being far down the long form
        assertFalse(inView(sellList));
        press(Canvas.RIGHT);
        await("the sell list in view", () -> focused() == sellList && inView(sellList));
        press(Canvas.DOWN, Canvas.FIRE);
        await("the dollar's rates", () -> "Kupovni: 110,4000".equals(sellRates.getSelectedItem()));
        type(midlet, "25");
        fire(find("Računaj"));
        await("the result", () -> "Rezultat je: ".equals(title()));
        // Matches 25 × 117,2345 / 110,4000 = 26.547…, shown to two places.
        awaitDialog("26.55");
        awaitForm("Raiffeisen banka");
        soft("Back");
        assertSame(midlet.mainForm, awaitForm("KURSNA LISTA"));
    }

    @Test
    public void emptyAndNonNumericAmountsAreRefused() throws Exception {
        KursnaListaMidlet midlet = openConversion(2, "Narodna Banka Srbije");
        // the national bank has middle rates only
        await("the middle rate", () -> "Srednji: 117,2345".equals(((List) midlet.buyLayout.getComponentAt(1)).getSelectedItem()));
        // Pressed before anything is typed, with the field still empty.
        fire(find("Računaj"));
        awaitDialog("Polje za količinu je prazno!");
        // # is a keypad key but not a digit.
        type(midlet, "#");
        fire(find("Računaj"));
        awaitDialog("Morate uneti numeričku vrednost!\nSlova nisu dozvoljena.");
        // The refused amount stays in the field.
        assertTrue(midlet.amountField.getText().equals("#"));
    }

}
