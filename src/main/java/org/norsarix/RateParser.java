/*
 * Reads an XML rate list from a stream with the kXML pull parser and fills the sheet's item vector
 * with ExchangeRate rows. parse first empties the sheet and then walks the start tags. Until both
 * naziv and datum_kl texts have been seen, it builds one header row from them. After that it
 * gathers per-rate fields until a prodajni tag completes a row. Any exception is shown in a dialog
 * instead of being thrown, so the sheet may be left partly filled; getSheet returns the sheet
 * given to the constructor.
 */
package org.norsarix;

import java.io.InputStream;
import java.io.InputStreamReader;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;

import unnamed.Command;
import unnamed.Dialog;
import unnamed.Transitions;

/**
 * Parses the exchange rate list XML into the items of a rate sheet.
 */
public final class RateParser {

    private RateSheet sheet;

    RateParser(RateSheet sheet) {
        this.sheet = sheet;
    }

    final RateSheet getSheet() {
        return sheet;
    }

    final void parse(InputStream is) {
        String currName = null;
        String currDate = null;
        String currCode = null;
        String currPar = null;
        String currBuy = null;
        String currMiddle = null;
        String currSell = null;
        ExchangeRate rate;
        // the first entry carries the list name and date, the following ones the rates
        boolean isHeader = true;
        try {
            KXmlParser parser = new KXmlParser();
            InputStreamReader isr = new InputStreamReader(is, "UTF-8");
            parser.setInput(isr);
            // Clearing comes after the reader and input are set up, so a failure there leaves the
            // old items in place; a failure past this point leaves earlier rows already removed.
            sheet.getItems().removeAllElements();
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                case XmlPullParser.START_TAG:
                    if (isHeader) {
                        if ("naziv".equals(parser.getName())) {
                            // nextText consumes the element's text and stops on its end tag, so
                            // the following parser.next() moves past that element.
                            currName = parser.nextText();
                        }
                        if ("datum_kl".equals(parser.getName())) {
                            currDate = parser.nextText();
                        }
                        // The header row is added once both values are set; code, parity and the
                        // three rates are still null here because only the rate branch assigns
                        // them.
                        if (currName != null && currDate != null) {
                            rate = new ExchangeRate(currName, currDate, currCode, currPar, currBuy, currMiddle, currSell);
                            sheet.getItems().addElement(rate);
                            currName = null;
                            currDate = null;
                            isHeader = false;
                        }
                    } else {
                        // For rate rows, the valuta text goes into the name slot and the iso text
                        // into the date slot, so toDisplayString shows them in those positions.
                        if ("valuta".equals(parser.getName())) {
                            currName = parser.nextText();
                        }
                        if ("iso".equals(parser.getName())) {
                            currDate = parser.nextText();
                        }
                        if ("oznaka".equals(parser.getName())) {
                            currCode = parser.nextText();
                        }
                        if ("paritet".equals(parser.getName())) {
                            currPar = parser.nextText();
                        }
                        if ("kupovni".equals(parser.getName())) {
                            currBuy = parser.nextText();
                        }
                        if ("srednji".equals(parser.getName())) {
                            currMiddle = parser.nextText();
                        }
                        if ("prodajni".equals(parser.getName())) { // OK, napunio model
                            currSell = parser.nextText();
                        }
                        // A row is closed only when prodajni arrives; a field not seen since the
                        // last row stays null in it, and all seven are reset so values do not
                        // carry into the next entry.
                        if (currSell != null) {
                            rate = new ExchangeRate(currName, currDate, currCode, currPar, currBuy, currMiddle, currSell);
                            sheet.getItems().addElement(rate);
                            currName = null;
                            currDate = null;
                            currCode = null;
                            currPar = null;
                            currBuy = null;
                            currMiddle = null;
                            currSell = null;
                        }
                    }
                    break;
                }
                event = parser.next();
            }
            isr.close();
            System.gc();
        } catch (Exception e) {
            // The method returns normally after the dialog, so callers can tell a failure only
            // from the sheet contents.
            Command okCommand = new Command("OK");
            Dialog.show("Greska", "Greska u parsiranju: " + e.getMessage(), okCommand, new Command[]{okCommand}, 3, null, 0, Transitions.create(Transitions.SLIDE, true,
                    1000));
        }
    }
}
