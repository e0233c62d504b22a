package org.norsarix;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.midlet.MIDlet;

import unnamed.ae;
import unnamed.ag;
import unnamed.an;
import unnamed.ao;
import unnamed.aq;
import unnamed.at;
import unnamed.ax;
import unnamed.ay;
import unnamed.az;
import unnamed.bb;
import unnamed.bc;
import unnamed.be;
import unnamed.bf;
import unnamed.bg;
import unnamed.bh;
import unnamed.bj;
import unnamed.bk;
import unnamed.r;
import unnamed.y;

/**
 * Menjačica MIDlet
 */
public class KursnaListaMidlet extends MIDlet  implements at, Runnable {
    /**
     * Null after a failed download; showPrices then ends in its catch block and shows the no-data
     * message instead of rates.
     */
    private RateReader rateReader=null;
    be mainForm=null;
    private be bankForm=new be();
    private be conversionForm=new be();
    be bankSelectForm=null;
    private unnamed.j mainLayout=null;
    unnamed.j pricesLayout=null;
    private unnamed.j conversionLayout=null;
    unnamed.j buyLayout=null;
    unnamed.j sellLayout=null;
    private unnamed.j bankLayout=null;
    
    // komande menija
    private aq listCommand = new aq("list");
    private aq conversionCommand = new aq("conversion");
    
    /**
     * Parsed rows shared by every screen. Element 0 is never listed, so list row n always maps to
     * element n+1.
     */
    Vector records = null;
    private ax buyItems = null; // Lista kupovnog tekstualnog kursa za prikaz
    private ax sellItems = null;// Lista prodajnog tekstualnog kursa za prikaz
    
    private r pricesList = null;
    r bankList=null;
    bj amountField = null;
    /**
     * Read once when the MIDlet is constructed; the amount field on the conversion form is sized
     * to half of this value.
     */
    private int screenWidth = y.a_2().c_3();
    
    aq okCommand = new aq("OK");
    
    private bc spinner = new bc();
    bh loadingImage1 = null;
    bh loadingImage2 = null;
    bh preSelectedImage = null;
    bh preUnselectedImage = null;
    bh convSelectedImage = null;
    bh convUnselectedImage = null;
    
    // niz imena banaka
    private String[] bankNames = {
        "Raiffeisen banka",
        "Narodna Banka Srbije",
        "Banca Intesa",
        "Komercijalna banka",
        "Société Générale Banka",
        "Eurobank EFG Stedionica",
        "Piraeus Banka",
        "Menjačnica Panter",
        "Menjačnica DOK",
        "Vojvođanska Banka",
        "Findomestic Banka",
        "Meridian Banka"
    };
    // poslednja izabrana banka (bankId)
    int selectedBank=2;
    // id poslednje banke koja je učitana i prikazana
    private int loadedBank=0;
    // naziv odabrane banke
    private String selectedBankName=null;    

    public KursnaListaMidlet() {
    }

    /**
     * Builds the main form with its two tabs, their listeners and the Exit and About commands.
     */
    public void startApp() {
        y.a((Object) this);
        try {
            // inicijalna postavka dizajna
            bb resource=bb.a("/org/norsarix/resource.res");
            // If any lookup here fails, the images not yet assigned stay null and the form below
            // is still built with them.
            ae.a().a(resource.a_3(resource.a()[0]));
            loadingImage1=resource.a_2("loading1");
            loadingImage2=resource.a_2("loading2");
            preSelectedImage=resource.a_2("pre_sel");
            preUnselectedImage=resource.a_2("pre_un");
            convSelectedImage=resource.a_2("conv_sel");
            convUnselectedImage=resource.a_2("conv_un");
        } catch(Exception e) {
            bg.a("Greška", "Problem sa kreiranjem dizajna !\nPokušajte ponovo.", 
                okCommand, new aq[]{okCommand}, 3,null,0,ay.a(1, true, 
                    1000));
        }
        mainForm = new be();
        mainForm.c("KURSNA LISTA");
        mainForm.a(new bf());
        mainLayout = new unnamed.j(new bk(2));
        // kreiranje mainPage
        unnamed.j pricesPage = new unnamed.j(new bk(2));
        unnamed.j pricesResultPage = new unnamed.j(new unnamed.a(1));
        unnamed.j resultPage = new unnamed.j(new unnamed.a(1));        
        // kreiranje i postavka taba koji sadrzi mainPage
        unnamed.h mainTab = new unnamed.h("Pregled");
        unnamed.h conversionTab = new unnamed.h("Konverzija");
        mainTab.a(preSelectedImage);
        conversionTab.a(convUnselectedImage);
        // Both tabs get the larger g() value so the two match.
        int prefSize=mainTab.g();
        int prefSize2=conversionTab.g();
        if(prefSize>prefSize2) {
            conversionTab.f(prefSize);
        } else {
            mainTab.f(prefSize2);
        }
        az pricesCoord = mainTab.a_10();
        pricesCoord.a((unnamed.i)null);
        pricesCoord.a(0, false);
        mainTab.a(pricesCoord);
        pricesResultPage.a(mainTab);
        pricesPage.a(pricesResultPage);
        pricesPage.a(resultPage);
        
        // kreiranje i postavka taba za konverziju
        unnamed.j conversionTabPage = new unnamed.j(new bk(2));
        unnamed.j conversionResultPage = new unnamed.j(new unnamed.a(1));
        
        az coord = conversionTab.a_10();
        coord.a((unnamed.i)null);
        coord.a(0, false);
        conversionTab.a(coord);
        conversionResultPage.a(conversionTab);
        unnamed.j bottomPanel = new unnamed.j(new unnamed.a(1));
        conversionTabPage.a(conversionResultPage);
        conversionTabPage.a(bottomPanel);
        
        //kreiranje tab-ova u centralnoj komponenti
        mainLayout.a(pricesPage);               
        mainLayout.a(conversionTabPage);
        mainForm.a("Center",mainLayout);
        
        //kreiranje slušalaca za akcije
        mainTab.a(new LoadAction(this));
        mainTab.a(new FilterListener(this, mainTab));
        conversionTab.a(new RefreshAction(this));
        conversionTab.a(new SelectionListener(this, conversionTab));
        
        //kreiranje komande za zatvaranje forme
        final aq exitCommand = new aq("Exit", 1);
        mainForm.d(exitCommand);
        
        //kreiranje dodatne komande za about formu
        final aq aboutCommand = new aq("About", 2);
        mainForm.d(aboutCommand);
        
        mainForm.a(this);
        mainForm.o_3();     
    }
   
    /**
     * Ucitava kursnu listu izabrane banke sa servera i prikazuje je
     */
    public void run() {
        // Downloads only when a different bank was picked. loadedBank starts at 0, which no bank
        // id has, so the first request always downloads.
        if(this.selectedBank!=this.loadedBank) {
            HttpConnection httpConnection = null;
            InputStream httpInputStream = null;
            // The id is 1-based, matching bankNames[selectedBank-1] in showPrices.
            String url = "http://www.kursna-lista.com/api/kl_export?id="+this.selectedBank;
            try {
                httpConnection = (HttpConnection) Connector.open(url);
                httpConnection.setRequestMethod("GET");
                httpConnection.setRequestProperty("User-Agent", "Profile/MIDP-1.0 Configuration/CLDC-1.0");
                httpConnection.setRequestProperty("Content-Length", "0");
                // Asks the server to close the connection after the response instead of keeping it
                // open.
                httpConnection.setRequestProperty("Connection", "close");
                
                httpInputStream = httpConnection.openInputStream();
                
                RateSheet ratesheet = new RateSheet("Kursna lista", url);
                rateReader = new RateReader(ratesheet);
                rateReader.parse(httpInputStream);
                
            } catch (IOException ioe) {
                // Clearing the reader sends showPrices into its error path instead of showing the
                // previous bank's rates under the new bank's name.
                rateReader=null;
                bg.a("Greška !", "Konekcija na server nije uspostavljena !", 
                        okCommand,new aq[]{okCommand},3,null,0,ay.a(1, true, 1000));
            } catch (Exception e) {
                rateReader=null;
                bg.a("Greška !", "Problem sa konekcijom na server. Podaci nisu dostupni !", 
                        okCommand,new aq[]{okCommand},3,null,0,ay.a(1, true, 1000));
            } finally {
                // Stream and connection are closed in separate try blocks, so a failure closing
                // the stream still lets the connection close.
                try {
                    if(httpInputStream != null)
                        httpInputStream.close();
                } catch (IOException ioe) {
                    bg.a("Greška", "Stream nije zatvoren: " + ioe.getMessage(), 
                        okCommand, new aq[]{okCommand}, 3, null, 0, 
                        ay.a(1, true, 1000));
                }
                try {
                    if(httpConnection != null)
                    httpConnection.close();
                } catch (IOException ioe) {
                    bg.a("Greška", "Konekcija nije zatvorena: " + ioe.getMessage(), 
                        okCommand, new aq[]{okCommand}, 3, null, 0, 
                        ay.a(1, true, 1000));
                }
            }
        }
        // Runs whether the download was skipped, succeeded or failed; showPrices chooses between
        // reuse, a fresh display and the error message.
        showPrices(); 
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    /**
     * Listener za MIDlet komande
     **/
    public void actionPerformed(ag e) {
        aq cmd = e.a_2();
        switch (cmd.a()) {
            case 1:
                this.notifyDestroyed();
                break;
            case 2: {
                // inicijalizacija about forme
                be int_aboutForm = new be("About");
                int_aboutForm.a(new bf());
                final ao about = new ao("Created by: Jovan Petrović\n" +
                        "jovan.petrovic@mail.example" +
                        "\n \nPowered by:\n" +
                        "www.kursna-lista.com" +
                        "\n \nEnjoy ;)"
                        ,8,30);                
                about.c(false);
                about.a_10().a(new unnamed.i());
                unnamed.j aboutSection = new unnamed.j(new bk(2));                
                aboutSection.a(about);
                int_aboutForm.a("Center",aboutSection);
                
                // kreiranje i u formu dodavanje back komande
                final DetailsCommand backCommand = new DetailsCommand(this,"Back");
                int_aboutForm.d(backCommand);
                int_aboutForm.b(backCommand);
                
                int_aboutForm.o_3();
                break;
            }
         }
    }
    
    /**
     * Popunjava labele kupovnim, srednjim i prodajnim kursom izabrane valute
     * @param records Lista kurseva
     * @param container Kontejner koji sadrzi listu valuta i prikazane labele 
     */
    private static void setRateLabels(Vector records, unnamed.j container) {
        // Relies on the child order set in showPrices: the list at 0, then the buy, middle and
        // sell labels at 1 to 3. Row n reads element n+1.
        int position = ((r) container.a(0)).b_6();
        // kupovni
        String buy = ((ExchangeRate) records.elementAt(position + 1)).buyRate;
        // srednji
        String middle = ((ExchangeRate) records.elementAt(position + 1)).middleRate;
        // prodajni
        String sell = ((ExchangeRate) records.elementAt(position + 1)).sellRate;
        // postavljanje labela za ispis
        ((ao) container.a(1)).c("Kupovni: " + buy);
        ((ao) container.a(2)).c("Srednji: " + middle);
        ((ao) container.a(3)).c("Prodajni: " + sell);
    }
    /**
     * Prikaz kursne liste
     */
    private void showPrices() {
        // ako je ista banka vec ucitana, prikazuje se postojeca forma
        if(this.selectedBank==this.loadedBank) {
            // The same bank is already displayed, so no new form is built and nothing is parsed.
            pricesList.c(0);
            // prikaz prethodne forme
            bankForm.o_3();
            return;
        }
        try {
            // Throws NullPointerException when the last download failed and rateReader is null;
            // the catch below handles it.
            records = this.rateReader.getDisplay().getItems();
            // selectedBank is 1-based: id 2 gives bankNames[1], "Narodna Banka Srbije".
            this.selectedBankName=bankNames[this.selectedBank-1];
            bankForm=new be(this.selectedBankName);
            bankForm.c(this.selectedBankName);
            bankForm.a(new bf());            
            // kreiranje layout-a, liste i tekstualnih pregleda
            this.pricesLayout = new unnamed.j(new bk(2));
            this.buyItems = new ax();
            this.sellItems = new ax();
            // popunjavanje vektora kupovnog i prodajnog kursa
            int size = records.size();
            // Starts at 1, so element 0 of records never appears; a one-element Vector gives empty
            // lists. Both lists get identical strings.
            for (int i = 1; i < size; i++) {
                String item = ((ExchangeRate) records.elementAt(i)).toDisplayString();
                buyItems.a(item);
                sellItems.a(item);
            }
            this.pricesList = new r(buyItems.a_15());
            this.pricesList.a(new SortAction(this));
            ao buyR = new ao();
            ao middleR = new ao();
            ao sellR = new ao();
            buyR.g(false);
            middleR.g(false);
            sellR.g(false);
            // Add order matters: setRateLabels reads the list at index 0 and the labels at 1 to 3.
            this.pricesLayout.a(this.pricesList);
            this.pricesLayout.a(buyR);
            this.pricesLayout.a(middleR);
            this.pricesLayout.a(sellR);
            this.bankForm.a("Center", this.pricesLayout);
            setRateLabels(records, this.pricesLayout);
            // loadedBank is set only after this point, so an exception anywhere above leaves it
            // unchanged and the next run downloads again.
            this.bankForm.o_3();
            // postavljanje zadnje izabrane banke
            this.loadedBank=this.selectedBank;
            // kreiranje i u formu dodavanje back komande
            final PricesBackCommand pBackCommand = new PricesBackCommand(this,"Back");
            this.bankForm.d(pBackCommand);
        } catch(Exception e) {
            bg.a("Greška !", "Podaci ne postoje !\nPokušajte ponovo.", 
                okCommand, new aq[]{okCommand}, 3,null,0,ay.a(1, true, 1000));
                mainForm.o_3();
        }       
    }
    /**
     * Puni listu kurseva za valutu izabranu u prvoj komponenti kontejnera.
     * @param records Lista kurseva
     * @param container Prva komponenta je lista valuta, a druga lista
     *          u kojoj se prikazuju kursevi izabrane valute
     */
    static void fillRateRow(Vector records, unnamed.j container) {        
        // Expects the currency list at child 0 and the rate list at child 1, as added in
        // showConversion. Row n maps to element n+1.
        int position = ((r) container.a(0)).b_6();
        // postavljanje podataka za ispis
        // kupovni
        String buy = ((ExchangeRate) records.elementAt(position + 1)).buyRate;
        // srednji
        String middle = ((ExchangeRate) records.elementAt(position + 1)).middleRate;
        // prodajni
        String sell = ((ExchangeRate) records.elementAt(position + 1)).sellRate;
        // The "Label: value" rows built here are what ConvertActionListener parses, taking the
        // number after the colon and a space.
        ax sellItems = new ax();
        // ako je kupovni ili prodajni kurs prazan, prikazi samo srednji
        if(buy==null || buy.equals("") || sell==null || sell.equals("")) {
            sellItems.a("Srednji: " + middle);
            ((r) container.a(1)).a(sellItems.a_15());
            return;
        }
        // postavljanje stringova za prikaz
        sellItems.a("Kupovni: " + buy);
        sellItems.a("Srednji: " + middle);
        sellItems.a("Prodajni: " + sell);
        ((r) container.a(1)).a(sellItems.a_15());
    }
    /**
     * Prikazuje formu za izbor banke. Forma se kreira pri prvom pozivu,
     * a kasnije se samo ponovo prikazuje.
     */
    static void showBankSelection(KursnaListaMidlet midlet) {
        // Built on the first call and kept in bankSelectForm; later calls only redisplay it.
        if(midlet.bankSelectForm == null) {
            try {
                // ako je forma null, kreira novu
                midlet.bankSelectForm = new be("Izaberite banku");
                midlet.bankSelectForm.a(new bf());
                // kreiranje layout-a i lista
                midlet.bankLayout = new unnamed.j(new bk(2));
                // ako je lista null, kreira novu, inace samo resetuje prethodnu
                if(midlet.bankList==null) {
                    // Rows follow bankNames order, which makes row index + 1 a valid bank id in
                    // BankSelectListener.
                    midlet.bankList=new r(midlet.bankNames);
                } else {
                    midlet.bankList.c(0);
                }
                // kreiranje panela za dugme
                unnamed.j panel = new unnamed.j(new unnamed.a(4));
                // kreiranje dugmeta za ucitavanje
                unnamed.h uploadButton=new unnamed.h("Učitaj");
                // postavljanje dizajna dugmeta za ucitavanje
                an buttonForm=uploadButton.b();
                // Multiplying before dividing keeps the 4/3 scale in integer math: 30 becomes 40,
                // whereas 30*(4/3) would stay 30.
                buttonForm.b(buttonForm.b()*4/3);
                buttonForm.a(buttonForm.a()*4/3);
                uploadButton.a(buttonForm);
                uploadButton.c(4);
                az coord = uploadButton.a_10();
                coord.a(0, false);                    
                // kacenje dugmadi na panel
                panel.a(uploadButton);                    
                // listener za button
                uploadButton.a(new BankSelectListener(midlet));        
                // postavljanje liste i layout-a na form
                midlet.bankLayout.a(midlet.bankList);
                midlet.bankLayout.a(panel);        
                midlet.bankSelectForm.a("Center", midlet.bankLayout);        
                midlet.bankSelectForm.o_3();
                // kreiranje i u formu dodavanje back komande
                midlet.bankSelectForm.d(
                    new BankBackCommand(midlet,"Back"));
            } catch(Exception e) {
                bg.a("Greška !", "Problem u odabiru banke. Pokušajte ponovo.", 
                    midlet.okCommand,new aq[]{midlet.okCommand},3,null,0,
                    ay.a(1, true, 1000));
                    midlet.mainForm.o_3();
            }
        } else {
            try {
                // forma vec postoji, samo se prikazuje
                midlet.bankSelectForm.o_3();
            } catch(Exception e) {
                bg.a("Greška !", "Problem u odabiru banke. Pokušajte ponovo.", 
                    midlet.okCommand,new aq[]{midlet.okCommand},3,null,0,
                    ay.a(1, true, 1000));
                    midlet.mainForm.o_3();
            }
        }        
        return;
    }
    /*
     * Vrsi prikaz forme za konverziju 
     * @return Uvek vraca 1
     */
    static int showConversion(final KursnaListaMidlet midlet) {
        
        // kreiranje forme za konverziju
        midlet.conversionForm=new be(midlet.selectedBankName);
        midlet.conversionForm.c(midlet.selectedBankName);
        midlet.conversionForm.a(new bf());
        midlet.conversionLayout = new unnamed.j(new bk(2));
        midlet.buyLayout = new unnamed.j(new bk(2));
        midlet.sellLayout = new unnamed.j(new bk(2));        
        // ako kursna lista nije prethodno ucitana preko dugmeta "Pregled",
        // prikazuje se poruka
        if(midlet.sellItems==null || midlet.sellItems.a()<=0) {
           // sellItems stays null until showPrices has built a bank's list, so this is the case
           // where no bank is loaded.
           bg.a("Greška !", "Podaci ne postoje !\nKliknite na dugme \"Pregled\" " +
                        "da bi ste učitali podatke.", 
                midlet.okCommand,new aq[]{midlet.okCommand},3,null,0,
                  ay.a(1, true, 1000));
                midlet.mainForm.o_3();
           // Returns 1 on this path too, so the result does not tell the two outcomes apart.
           return 1; 
        }
        
        // kreiranje lista valuta za konverziju
        final r buyList=new  r(midlet.buyItems.a_15());
        buyList.c(0);
        final r sellList=new  r(midlet.sellItems.a_15());
        sellList.c(0);
        buyList.a(new BuyListListener(midlet));
        sellList.a(new SellListListener(midlet));
        
        // kacenje listi na layout-e; desne liste prikazuju kurseve
        // izabrane valute
        midlet.buyLayout.a(buyList);
        // fillRateRow fills these right-hand lists, and ConvertActionListener reads the rates from
        // them.
        r rightSide=new  r();
        midlet.buyLayout.a(rightSide);
        midlet.sellLayout.a(sellList);
        r rightSide2=new  r();
        midlet.sellLayout.a(rightSide2);
        // prazne labele za razmak izmedju lista
        bc label=new bc("");
        label.a_10().a(1000, 500, 0, 0);
        bc label2=new bc("");
        label2.a_10().a(1000, 500, 0, 0);
        // kreiranje text polja za unos iznosa
        midlet.amountField = new bj();
        midlet.amountField.a_10().d(0x333333);
        an tFieldForm = midlet.amountField.b();
        // Half of the value read at construction, e.g. 240 gives 120.
        tFieldForm.a(midlet.screenWidth/2);
        midlet.amountField.a(tFieldForm);
        // kreiranje dugmeta za racunanje
        unnamed.h convertButton = new unnamed.h("Računaj");
        an convertButtonForm=convertButton.b();
        // Same 4/3 integer scaling as the Učitaj button: 30 becomes 40.
        convertButtonForm.b(convertButtonForm.b()*4/3);
        convertButtonForm.a(convertButtonForm.a()*4/3);
        convertButton.a(convertButtonForm);
        az cSCoord = convertButton.a_10();
        cSCoord.a(0,false);
        convertButton.c(4);
        convertButton.a(new ConvertActionListener(midlet,
                rightSide, rightSide2));
        // postavljanje komponenti na layout
        midlet.conversionLayout.a(midlet.buyLayout);
        midlet.conversionLayout.a(label);
        midlet.conversionLayout.a(midlet.sellLayout);
        midlet.conversionLayout.a(label2);
        
        // paneli za polje za unos i dugme
        unnamed.j serbiaPanel = new unnamed.j(new unnamed.a(
                4));
        unnamed.j serbiaPanel2 = new unnamed.j(new unnamed.a(4));
        serbiaPanel.a(midlet.amountField);
        serbiaPanel2.a(convertButton);
        midlet.conversionLayout.a(serbiaPanel);
        midlet.conversionLayout.a(serbiaPanel2);

        // postavljanje layout-a na formu i prikaz forme
        midlet.conversionForm.a("Center", midlet.conversionLayout);
        midlet.conversionForm.o_3();
        
        // popunjavanje kurseva za trenutno izabrane valute
        midlet.fillRateRow(midlet.records, midlet.buyLayout);
        midlet.fillRateRow(midlet.records, midlet.sellLayout);
        // postavljanje selektovanog indeksa lista na 0
        buyList.c(0);
        sellList.c(0);
        
        // kreiranje i dodavanje back komande za konverziju
        final ConversionBackCommand cBackCommand = new ConversionBackCommand(midlet,"Back");
        midlet.conversionForm.d(cBackCommand);
        
        return 1;       
    }
    /**
     * Osvezava labele sa kursevima valute izabrane u zadatom layoutu
     * @param records Lista kurseva
     * @param layout Sadrzi listu valuta i labele koje treba obnoviti
     */
    static void refreshRateLabels(KursnaListaMidlet midlet, Vector records, 
            unnamed.j layout) {
        setRateLabels(records, layout);
    }
}
