/*
 * JUnit tests of the midlet's main form through the Screen helpers: the two tab buttons' texts,
 * icons and position, the soft commands, the theme's colours read back as screen pixels, the focus
 * moving between the tabs, the About form and Exit. Each test calls start() and then reads the
 * midlet's fields, reaching the buttons through RatesTest.tab.
 */
package org.norsarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.norsarix.RatesTest.tab;
import static unnamed.Screen.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

import unnamed.Button;
import unnamed.Container;
import unnamed.TextArea;

/**
 * The main form, its two buttons, About and Exit.
 */
public class MainFormTest {

    @Test
    public void startShowsTheThemedMainFormWithItsButtonsAndCommands() throws Exception {
        KursnaListaMidlet midlet = (KursnaListaMidlet) start();
        assertEquals("Pregled", tab(midlet, 0).getText());
        assertEquals("Konverzija", tab(midlet, 1).getText());
        // At start Pregled has the focus, so it alone shows its selected icon.
        assertSame(midlet.preSelectedImage, icon(tab(midlet, 0)));
        assertSame(midlet.convUnselectedImage, icon(tab(midlet, 1)));
        // its left-aligned row puts Pregled after the row's left padding and its own left margin
        Container row = (Container) ((Container) ((Container) midlet.mainForm.getComponentAt(0)).getComponentAt(0)).getComponentAt(0);
        // The button's x counts from its row: the row's left padding plus the button's own left
        // margin.
        assertEquals(row.getStyle().getPadding(1) + tab(midlet, 0).getStyle().getMargin(1), tab(midlet, 0).getX());
        assertTrue(softLabels().contains("Exit"));
        assertTrue(softLabels().contains("About"));
        // the title bar and the form's background in resource.res's colours
        assertEquals(0x1f4e79, pixel(1, 1));
        assertEquals(0xf4f7fb, pixel(midlet.mainForm.getWidth() - 2, midlet.mainForm.getHeight() - 2));
    }

    @Test
    public void movingTheFocusSwapsTheIconsAndTheLook() throws Exception {
        KursnaListaMidlet midlet = (KursnaListaMidlet) start();
        Button pregled = tab(midlet, 0);
        Button konverzija = tab(midlet, 1);
        press(Canvas.DOWN);
        // Waits for both the focus and the icon, as the swap follows the focus move rather than
        // coming with the key press.
        await("the focus on Konverzija", () -> focused() == konverzija && icon(konverzija) == midlet.convSelectedImage);
        assertSame(midlet.preUnselectedImage, icon(pregled));
        // the focused button in the theme's Button.selBg, the other one with no background
        assertEquals(0x1f4e79, pixelAt(konverzija, konverzija.getWidth() - 3, konverzija.getHeight() / 2));
        // The unfocused button shows the form's background colour through it.
        assertEquals(0xf4f7fb, pixelAt(pregled, pregled.getWidth() - 3, pregled.getHeight() / 2));
        press(Canvas.UP);
        await("the focus on Pregled", () -> focused() == pregled && icon(pregled) == midlet.preSelectedImage);
        assertSame(midlet.convUnselectedImage, icon(konverzija));
    }

    @Test
    public void aboutShowsTheCreditsAndBackReturns() throws Exception {
        KursnaListaMidlet midlet = (KursnaListaMidlet) start();
        soft("About");
        TextArea credits = (TextArea) ((Container) awaitForm("About").getComponentAt(0)).getComponentAt(0);
        assertTrue(credits.getText().startsWith("Created by: Jovan Petrović"));
        // A black pixel at the area's left edge shows its border is drawn.
        assertEquals("bordered", 0x000000, pixelAt(credits, 0, credits.getHeight() / 2));
        soft("Back");
        assertSame(midlet.mainForm, awaitForm("KURSNA LISTA"));
    }

    @Test
    public void exitEndsTheMidlet() throws Exception {
        KursnaListaMidlet midlet = (KursnaListaMidlet) start();
        soft("Exit");
        // The test passes once the emulator no longer reports this midlet as the current one.
        await("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != midlet);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }

}
