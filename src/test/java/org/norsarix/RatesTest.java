/*
 * JUnit tests of the bank list and of a bank's rate form, plus helpers that the other test classes
 * reuse: tab() digs a page button out of the main form, openBankList and chooseBank drive the list
 * with key presses, labels() reads the three rate texts. Tests that need rates start the rate
 * server process, which the @After method destroys. They check the list's ends and the reuse of
 * its form, each bank's rates, the reuse of a loaded bank's form with no download, and the spinner
 * and error dialogs when a download gets no answer.
 */
package org.norsarix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.Screen.*;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashSet;
import java.util.Set;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Test;

import unnamed.Button;
import unnamed.Component;
import unnamed.Container;
import unnamed.Form;
import unnamed.Image;
import unnamed.Label;
import unnamed.List;
import unnamed.TextArea;

/**
 * A bank's rate list, downloaded from the rate server stand-in.
 */
public class RatesTest {

    private Process server;

    @After
    public void stopServer() {
        if (server != null) {
            server.destroy();
        }
    }

    /**
     * The main form's first child holds the pages; in page n the button sits two containers down,
     * each time as the first child.
     */
    static Button tab(KursnaListaMidlet midlet, int page) {
        Container pages = (Container) midlet.mainForm.getComponentAt(0);
        return (Button) ((Container) ((Container) pages.getComponentAt(page)).getComponentAt(0)).getComponentAt(0);
    }

    static Form openBankList(KursnaListaMidlet midlet) throws Exception {
        awaitForm("KURSNA LISTA");
        fire(tab(midlet, 0));
        return awaitForm("Izaberite banku");
    }

    /**
     * Selects the bank's row, 1 based as the bank ids are, and presses Učitaj.
     */
    static void chooseBank(KursnaListaMidlet midlet, int id) throws Exception {
        Form form = openBankList(midlet);
        // One key press at a time, each waited on until the selection has moved, so no press runs
        // ahead of the list. For id 3 with the first row selected, target 2 is above 0, so DOWN is
        // pressed twice.
        while (midlet.bankList.getSelectedIndex() != id - 1) {
            int before = midlet.bankList.getSelectedIndex();
            press(id - 1 > before ? Canvas.DOWN : Canvas.UP);
            await("the selection to move", () -> midlet.bankList.getSelectedIndex() != before);
        }
        // The Učitaj button, first child of the form's first container's second child.
        fire(((Container) ((Container) form.getComponentAt(0)).getComponentAt(1)).getComponentAt(0));
    }

    static String[] labels(KursnaListaMidlet midlet) {
        String[] texts = new String[3];
        for (int n = 0; n < 3; n++) {
            // Child 0 of pricesLayout is the currency list; children 1 to 3 hold the buying,
            // middle and selling rate texts.
            texts[n] = ((TextArea) midlet.pricesLayout.getComponentAt(n + 1)).getText();
        }
        return texts;
    }

    @Test
    public void bankListOpensClosesAndIsKept() throws Exception {
        KursnaListaMidlet midlet = (KursnaListaMidlet) start();
        Form banks = openBankList(midlet);
        List list = (List) ((Container) banks.getComponentAt(0)).getComponentAt(0);
        assertEquals("Raiffeisen banka", list.getSelectedItem());
        press(Canvas.DOWN);
        await("the second bank", () -> "Narodna Banka Srbije".equals(list.getSelectedItem()));
        Component button = ((Container) ((Container) banks.getComponentAt(0)).getComponentAt(1)).getComponentAt(0);
        assertEquals("Učitaj", ((Label) button).getText());
        // Eleven more presses from the second row go past the last bank, so the focus leaves the
        // list for the button while the last entry stays selected.
        for (int n = 2; n <= 12; n++) {
            press(Canvas.DOWN);
        }
        await("the focus on Učitaj, past the last bank", () -> focused() == button);
        assertEquals("Meridian Banka", list.getSelectedItem());
        soft("Back");
        assertSame(midlet.mainForm, awaitForm("KURSNA LISTA"));
        // Opening the list again gives the same form object, so it is kept rather than built anew.
        assertSame(banks, openBankList(midlet));
    }

    @Test
    public void chosenBanksShowTheirRatesAndTheSameBankIsKept() throws Exception {
        server = startRateServer();
        KursnaListaMidlet midlet = (KursnaListaMidlet) start();
        chooseBank(midlet, 1);
        Form raiffeisen = awaitForm("Raiffeisen banka");
        List currencies = (List) midlet.pricesLayout.getComponentAt(0);
        assertEquals("Evro - 978 - 1EUR", currencies.getSelectedItem());
        assertArrayEquals(new String[] {"Kupovni: 116,1500", "Srednji: 117,2345", "Prodajni: 118,3100"}, labels(midlet));
        press(Canvas.DOWN, Canvas.FIRE);
        await("the dollar's rates", () -> labels(midlet)[0].equals("Kupovni: 110,4000"));
        assertEquals("Američki dolar - 840 - 1USD", currencies.getSelectedItem());
        soft("Back");
        awaitForm("KURSNA LISTA");

        chooseBank(midlet, 2);
        Form nbs = awaitForm("Narodna Banka Srbije");
        assertTrue(raiffeisen != nbs);
        // The second bank has only middle rates, so the buying and selling texts hold just their
        // labels.
        assertArrayEquals(new String[] {"Kupovni: ", "Srednji: 117,2345", "Prodajni: "}, labels(midlet));
        press(Canvas.DOWN, Canvas.FIRE);
        await("the dollar's rate", () -> labels(midlet)[1].equals("Srednji: 111,6012"));
        soft("Back");
        awaitForm("KURSNA LISTA");

        // with the server gone, the same bank again is the kept form, back on its first currency:
        // nothing is downloaded
        server.destroy();
        // Waits for the process to end, so the next load cannot reach the server.
        server.waitFor();
        chooseBank(midlet, 2);
        // The same form object comes back, reset to the first currency's rates.
        assertSame(nbs, awaitForm("Narodna Banka Srbije"));
        assertEquals("Srednji: 117,2345", labels(midlet)[1]);
    }

    @Test
    public void spinnerTurnsWhileDownloadingAndAFailedDownloadSaysSo() throws Exception {
        KursnaListaMidlet midlet = (KursnaListaMidlet) start();
        // Port 0 lets the system pick a free port; the proxy properties point the HTTP request at
        // this socket, which accepts it and never answers, keeping the download running while the
        // spinner is watched.
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
            chooseBank(midlet, 3);
            // accept() returns only once the request has arrived, so the spinner is checked during
            // the download.
            try (Socket request = silent.accept()) {
                Label spinner = (Label) current().getComponentAt(0);
                assertEquals("Molim sačekajte", spinner.getText());
                Set<Image> frames = new HashSet<>();
                // add() is false for a frame already seen, so the wait goes on until eight
                // different icons have been shown.
                await("eight frames", () -> frames.add(icon(spinner)) && frames.size() == 8);
            }
        }
        // Leaving the try closed the socket, which ends the download with the connection error.
        await("the connection error", () -> title() != null && title().startsWith("Greška")
                && dialogText().equals("Konekcija na server nije uspostavljena !"));
        soft("OK");
        await("the no data message", () -> dialogText().startsWith("Podaci ne postoje !"));
        soft("OK");
        assertSame(midlet.mainForm, awaitForm("KURSNA LISTA"));

        // With the server back, the same bank now loads, so a failed download does not stop a
        // later one.
        server = startRateServer();
        chooseBank(midlet, 3);
        awaitForm("Banca Intesa");
    }

}
