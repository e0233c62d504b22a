package org.norsarix;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.midlet.MIDlet;

import unnamed.UIManager;
import unnamed.CommandEvent;
import unnamed.Dimension;
import unnamed.ao;
import unnamed.Command;
import unnamed.ActionListener;
import unnamed.ax;
import unnamed.Transitions;
import unnamed.az;
import unnamed.bb;
import unnamed.bc;
import unnamed.be;
import unnamed.bf;
import unnamed.Dialog;
import unnamed.Image;
import unnamed.TextField;
import unnamed.bk;
import unnamed.r;
import unnamed.Display;
import unnamed.Button;
import unnamed.Container;
import unnamed.RowLayout;

/**
 * Menjačica MIDlet
 */
public class KursnaListaMidlet extends MIDlet  implements ActionListener, Runnable {
    /**
     * Null after a failed download; showPrices then ends in its catch block and shows the no-data
     * message instead of rates.
     */
    private RateParser rateReader=null;
    be mainForm=null;
    private be bankForm=new be();
    private be conversionForm=new be();
    be bankSelectForm=null;
    private Container mainLayout=null;
    Container pricesLayout=null;
    private Container conversionLayout=null;
    Container buyLayout=null;
    Container sellLayout=null;
    private Container bankLayout=null;
    
    // komande menija
    private Command listCommand = new Command("list");
    private Command conversionCommand = new Command("conversion");
    
    /**
     * Parsed rows shared by every screen. Element 0 is never listed, so list row n always maps to
     * element n+1.
     */
    Vector records = null;
    private ax buyItems = null; // Lista kupovnog tekstualnog kursa za prikaz
    private ax sellItems = null;// Lista prodajnog tekstualnog kursa za prikaz
    
    private r pricesList = null;
    r bankList=null;
    TextField amountField = null;
    /**
     * Read once when the MIDlet is constructed; the amount field on the conversion form is sized
     * to half of this value.
     */
    private int screenWidth = Display.getInstance().c_3();
    
    Command okCommand = new Command("OK");
    
    private bc spinner = new bc();
    Image loadingImage1 = null;
    Image loadingImage2 = null;
    Image preSelectedImage = null;
    Image preUnselectedImage = null;
    Image convSelectedImage = null;
    Image convUnselectedImage = null;
    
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
        Display.a((Object) this);
        try {
            // inicijalna postavka dizajna
            bb resource=bb.a("/org/norsarix/resource.res");
            // If any lookup here fails, the images not yet assigned stay null and the form below
            // is still built with them.
            UIManager.getInstance().a(resource.a_3(resource.a()[0]));
            loadingImage1=resource.a_2("loading1");
            loadingImage2=resource.a_2("loading2");
            preSelectedImage=resource.a_2("pre_sel");
            preUnselectedImage=resource.a_2("pre_un");
            convSelectedImage=resource.a_2("conv_sel");
            convUnselectedImage=resource.a_2("conv_un");
        } catch(Exception e) {
            Dialog.show("Greška", "Problem sa kreiranjem dizajna !\nPokušajte ponovo.", 
                okCommand, new Command[]{okCommand}, 3,null,0,Transitions.create(1, true, 
                    1000));
        }
        mainForm = new be();
        mainForm.c("KURSNA LISTA");
        mainForm.a(new bf());
        mainLayout = new Container(new bk(2));
        // kreiranje mainPage
        Container pricesPage = new Container(new bk(2));
        Container pricesResultPage = new Container(new RowLayout(1));
        Container resultPage = new Container(new RowLayout(1));        
        // kreiranje i postavka taba koji sadrzi mainPage
        Button mainTab = new Button("Pregled");
        Button conversionTab = new Button("Konverzija");
        mainTab.setIcon(preSelectedImage);
        conversionTab.setIcon(convUnselectedImage);
        // Both tabs get the larger g() value so the two match.
        int prefSize=mainTab.g();
        int prefSize2=conversionTab.g();
        if(prefSize>prefSize2) {
            conversionTab.f(prefSize);
        } else {
            mainTab.f(prefSize2);
        }
        az pricesCoord = mainTab.getStyle();
        pricesCoord.a((unnamed.i)null);
        pricesCoord.a(0, false);
        mainTab.a(pricesCoord);
        pricesResultPage.a(mainTab);
        pricesPage.a(pricesResultPage);
        pricesPage.a(resultPage);
        
        // kreiranje i postavka taba za konverziju
        Container conversionTabPage = new Container(new bk(2));
        Container conversionResultPage = new Container(new RowLayout(1));
        
        az coord = conversionTab.getStyle();
        coord.a((unnamed.i)null);
        coord.a(0, false);
        conversionTab.a(coord);
        conversionResultPage.a(conversionTab);
        Container bottomPanel = new Container(new RowLayout(1));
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
        final Command exitCommand = new Command("Exit", 1);
        mainForm.d(exitCommand);
        
        //kreiranje dodatne komande za about formu
        final Command aboutCommand = new Command("About", 2);
        mainForm.d(aboutCommand);
        
        mainForm.a(this);
        mainForm.show();     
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
                rateReader = new RateParser(ratesheet);
                rateReader.parse(httpInputStream);
                
            } catch (IOException ioe) {
                // Clearing the reader sends showPrices into its error path instead of showing the
                // previous bank's rates under the new bank's name.
                rateReader=null;
                Dialog.show("Greška !", "Konekcija na server nije uspostavljena !", 
                        okCommand,new Command[]{okCommand},3,null,0,Transitions.create(1, true, 1000));
            } catch (Exception e) {
                rateReader=null;
                Dialog.show("Greška !", "Problem sa konekcijom na server. Podaci nisu dostupni !", 
                        okCommand,new Command[]{okCommand},3,null,0,Transitions.create(1, true, 1000));
            } finally {
                // Stream and connection are closed in separate try blocks, so a failure closing
                // the stream still lets the connection close.
                try {
                    if(httpInputStream != null)
                        httpInputStream.close();
                } catch (IOException ioe) {
                    Dialog.show("Greška", "Stream nije zatvoren: " + ioe.getMessage(), 
                        okCommand, new Command[]{okCommand}, 3, null, 0, 
                        Transitions.create(1, true, 1000));
                }
                try {
                    if(httpConnection != null)
                    httpConnection.close();
                } catch (IOException ioe) {
                    Dialog.show("Greška", "Konekcija nije zatvorena: " + ioe.getMessage(), 
                        okCommand, new Command[]{okCommand}, 3, null, 0, 
                        Transitions.create(1, true, 1000));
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
    public void actionPerformed(CommandEvent e) {
        Command cmd = e.getCommand();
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
                about.getStyle().a(new unnamed.i());
                Container aboutSection = new Container(new bk(2));                
                aboutSection.a(about);
                int_aboutForm.a("Center",aboutSection);
                
                // kreiranje i u formu dodavanje back komande
                final DetailsCommand backCommand = new DetailsCommand(this,"Back");
                int_aboutForm.d(backCommand);
                int_aboutForm.b(backCommand);
                
                int_aboutForm.show();
                break;
            }
         }
    }
    
    /**
     * Popunjava labele kupovnim, srednjim i prodajnim kursom izabrane valute
     * @param records Lista kurseva
     * @param container Kontejner koji sadrzi listu valuta i prikazane labele 
     */
    private static void setRateLabels(Vector records, Container container) {
        // Relies on the child order set in showPrices: the list at 0, then the buy, middle and
        // sell labels at 1 to 3. Row n reads element n+1.
        int position = ((r) container.getComponentAt(0)).b_6();
        // kupovni
        String buy = ((ExchangeRate) records.elementAt(position + 1)).buyRate;
        // srednji
        String middle = ((ExchangeRate) records.elementAt(position + 1)).middleRate;
        // prodajni
        String sell = ((ExchangeRate) records.elementAt(position + 1)).sellRate;
        // postavljanje labela za ispis
        ((ao) container.getComponentAt(1)).setText("Kupovni: " + buy);
        ((ao) container.getComponentAt(2)).setText("Srednji: " + middle);
        ((ao) container.getComponentAt(3)).setText("Prodajni: " + sell);
    }
    /**
     * Prikaz kursne liste
     */
    private void showPrices() {
        // ako je ista banka vec ucitana, prikazuje se postojeca forma
        if(this.selectedBank==this.loadedBank) {
            // The same bank is already displayed, so no new form is built and nothing is parsed.
            pricesList.c(0);
            setRateLabels(records, pricesLayout);
            // prikaz prethodne forme
            bankForm.show();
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
            this.pricesLayout = new Container(new bk(2));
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
            this.bankForm.show();
            // postavljanje zadnje izabrane banke
            this.loadedBank=this.selectedBank;
            // kreiranje i u formu dodavanje back komande
            final PricesBackCommand pBackCommand = new PricesBackCommand(this,"Back");
            this.bankForm.d(pBackCommand);
        } catch(Exception e) {
            Dialog.show("Greška !", "Podaci ne postoje !\nPokušajte ponovo.", 
                okCommand, new Command[]{okCommand}, 3,null,0,Transitions.create(1, true, 1000));
                mainForm.show();
        }       
    }
    /**
     * Puni listu kurseva za valutu izabranu u prvoj komponenti kontejnera.
     * @param records Lista kurseva
     * @param container Prva komponenta je lista valuta, a druga lista
     *          u kojoj se prikazuju kursevi izabrane valute
     */
    static void fillRateRow(Vector records, Container container) {        
        // Expects the currency list at child 0 and the rate list at child 1, as added in
        // showConversion. Row n maps to element n+1.
        int position = ((r) container.getComponentAt(0)).b_6();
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
            ((r) container.getComponentAt(1)).a(sellItems.a_15());
            return;
        }
        // postavljanje stringova za prikaz
        sellItems.a("Kupovni: " + buy);
        sellItems.a("Srednji: " + middle);
        sellItems.a("Prodajni: " + sell);
        ((r) container.getComponentAt(1)).a(sellItems.a_15());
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
                midlet.bankLayout = new Container(new bk(2));
                // ako je lista null, kreira novu, inace samo resetuje prethodnu
                if(midlet.bankList==null) {
                    // Rows follow bankNames order, which makes row index + 1 a valid bank id in
                    // BankSelectListener.
                    midlet.bankList=new r(midlet.bankNames);
                } else {
                    midlet.bankList.c(0);
                }
                // kreiranje panela za dugme
                Container panel = new Container(new RowLayout(4));
                // kreiranje dugmeta za ucitavanje
                Button uploadButton=new Button("Učitaj");
                // postavljanje dizajna dugmeta za ucitavanje
                Dimension buttonForm=uploadButton.getPreferredSize();
                // Multiplying before dividing keeps the 4/3 scale in integer math: 30 becomes 40,
                // whereas 30*(4/3) would stay 30.
                buttonForm.b(buttonForm.getHeight()*4/3);
                buttonForm.a(buttonForm.getWidth()*4/3);
                uploadButton.a(buttonForm);
                uploadButton.c(4);
                az coord = uploadButton.getStyle();
                coord.a(0, false);                    
                // kacenje dugmadi na panel
                panel.a(uploadButton);                    
                // listener za button
                uploadButton.a(new BankSelectListener(midlet));        
                // postavljanje liste i layout-a na form
                midlet.bankLayout.a(midlet.bankList);
                midlet.bankLayout.a(panel);        
                midlet.bankSelectForm.a("Center", midlet.bankLayout);        
                midlet.bankSelectForm.show();
                // kreiranje i u formu dodavanje back komande
                midlet.bankSelectForm.d(
                    new BankBackCommand(midlet,"Back"));
            } catch(Exception e) {
                Dialog.show("Greška !", "Problem u odabiru banke. Pokušajte ponovo.", 
                    midlet.okCommand,new Command[]{midlet.okCommand},3,null,0,
                    Transitions.create(1, true, 1000));
                    midlet.mainForm.show();
            }
        } else {
            try {
                // forma vec postoji, samo se prikazuje
                midlet.bankSelectForm.show();
            } catch(Exception e) {
                Dialog.show("Greška !", "Problem u odabiru banke. Pokušajte ponovo.", 
                    midlet.okCommand,new Command[]{midlet.okCommand},3,null,0,
                    Transitions.create(1, true, 1000));
                    midlet.mainForm.show();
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
        midlet.conversionLayout = new Container(new bk(2));
        midlet.buyLayout = new Container(new bk(2));
        midlet.sellLayout = new Container(new bk(2));        
        // ako kursna lista nije prethodno ucitana preko dugmeta "Pregled",
        // prikazuje se poruka
        if(midlet.sellItems==null || midlet.sellItems.a()<=0) {
           // sellItems stays null until showPrices has built a bank's list, so this is the case
           // where no bank is loaded.
           Dialog.show("Greška !", "Podaci ne postoje !\nKliknite na dugme \"Pregled\" " +
                        "da bi ste učitali podatke.", 
                midlet.okCommand,new Command[]{midlet.okCommand},3,null,0,
                  Transitions.create(1, true, 1000));
                midlet.mainForm.show();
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
        label.getStyle().a(1000, 500, 0, 0);
        bc label2=new bc("");
        label2.getStyle().a(1000, 500, 0, 0);
        // kreiranje text polja za unos iznosa
        midlet.amountField = new TextField();
        midlet.amountField.getStyle().d(0x333333);
        Dimension tFieldForm = midlet.amountField.getPreferredSize();
        // Half of the value read at construction, e.g. 240 gives 120.
        tFieldForm.a(midlet.screenWidth/2);
        midlet.amountField.a(tFieldForm);
        // kreiranje dugmeta za racunanje
        Button convertButton = new Button("Računaj");
        Dimension convertButtonForm=convertButton.getPreferredSize();
        // Same 4/3 integer scaling as the Učitaj button: 30 becomes 40.
        convertButtonForm.b(convertButtonForm.getHeight()*4/3);
        convertButtonForm.a(convertButtonForm.getWidth()*4/3);
        convertButton.a(convertButtonForm);
        az cSCoord = convertButton.getStyle();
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
        Container serbiaPanel = new Container(new RowLayout(
                4));
        Container serbiaPanel2 = new Container(new RowLayout(4));
        serbiaPanel.a(midlet.amountField);
        serbiaPanel2.a(convertButton);
        midlet.conversionLayout.a(serbiaPanel);
        midlet.conversionLayout.a(serbiaPanel2);

        // postavljanje layout-a na formu i prikaz forme
        midlet.conversionForm.a("Center", midlet.conversionLayout);
        midlet.conversionForm.show();
        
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
            Container layout) {
        setRateLabels(records, layout);
    }
}
