/*
 * Main class of the application, holding the state that the package's listeners and commands
 * share. startApp loads the theme and images, then builds and shows the main form with two tab
 * buttons plus Exit and About commands. run downloads the chosen bank's rate list over HTTP only
 * when that bank differs from the one last loaded, then calls showPrices. showPrices builds the
 * rates form and fills buyItems and sellItems, which showConversion needs, so conversion works
 * only after a successful load. setRateLabels and fillRateRow read the rates of the selected
 * currency from records, and both skip records element 0.
 */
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
import unnamed.Command;
import unnamed.ActionListener;
import unnamed.Border;
import unnamed.BorderLayout;
import unnamed.BoxLayout;
import unnamed.Transitions;
import unnamed.Dialog;
import unnamed.Form;
import unnamed.Image;
import unnamed.ItemList;
import unnamed.Label;
import unnamed.List;
import unnamed.Resources;
import unnamed.Style;
import unnamed.TextArea;
import unnamed.TextField;
import unnamed.Display;
import unnamed.Button;
import unnamed.Container;
import unnamed.RowLayout;

/**
 * Menjačica MIDlet
 */
public class KursnaListaMidlet extends MIDlet  implements ActionListener, Runnable {
    /**
     * Parser from the most recent fetch. It is set to null when a fetch fails, so that showPrices
     * fails its lookup and shows its error dialog.
     */
    private RateParser rateReader=null;
    /**
     * The back commands and error paths return here, so it must be built in startApp before any
     * other form is used.
     */
    Form mainForm=null;
    /**
     * Reshown as it is when the same bank is selected again, and replaced by a new form each time
     * a different bank is loaded.
     */
    private Form bankForm=new Form();
    private Form conversionForm=new Form();
    /**
     * Built once, on the first call to showBankSelection, and only reshown after that.
     */
    Form bankSelectForm=null;
    private Container mainLayout=null;
    /**
     * Holds the currency list at component 0 and three text areas at 1 to 3. setRateLabels casts
     * by these positions, so the order must not change.
     */
    Container pricesLayout=null;
    private Container conversionLayout=null;
    /**
     * Holds the currency list at component 0 and its rate list at 1. fillRateRow and
     * BuyListListener depend on these positions.
     */
    Container buyLayout=null;
    /**
     * Same layout as buyLayout, refilled by SellListListener.
     */
    Container sellLayout=null;
    private Container bankLayout=null;
    
    // komande menija
    private Command listCommand = new Command("list");
    private Command conversionCommand = new Command("conversion");
    
    /**
     * Items of the last parsed rate sheet. Element 0 is never shown, so currency list index i maps
     * to element i+1.
     */
    Vector records = null;
    private ItemList buyItems = null; // Lista kupovnog tekstualnog kursa za prikaz
    private ItemList sellItems = null;// Lista prodajnog tekstualnog kursa za prikaz
    
    /**
     * Currency list on the rates form. Its indices line up with buyItems, which are records from
     * element 1 on.
     */
    private List pricesList = null;
    /**
     * Holds bankNames in their array order, so the selected index plus one gives the bank id.
     */
    List bankList=null;
    /**
     * Replaced each time showConversion runs, and read by ConvertActionListener.
     */
    TextField amountField = null;
    private int screenWidth = Display.getInstance().getDisplayWidth();
    
    /**
     * Single OK command shared by every dialog in the application.
     */
    Command okCommand = new Command("OK");
    
    private Label spinner = new Label();
    /**
     * Spinner frames used by BankSelectListener. They stay null if the resource file fails to
     * load.
     */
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
     * Display.init comes first because every form, dialog and theme call below uses the display.
     */
    public void startApp() {
        Display.init(this);
        // A failed resource load only shows a dialog. The images then stay null and the main form
        // is still built and shown.
        try {
            // inicijalna postavka dizajna
            Resources resource=Resources.open("/org/norsarix/resource.res");
            // Applies the first theme listed in the resource file.
            UIManager.getInstance().setThemeProps(resource.getTheme(resource.getThemeResourceNames()[0]));
            loadingImage1=resource.getImage("loading1");
            loadingImage2=resource.getImage("loading2");
            preSelectedImage=resource.getImage("pre_sel");
            preUnselectedImage=resource.getImage("pre_un");
            convSelectedImage=resource.getImage("conv_sel");
            convUnselectedImage=resource.getImage("conv_un");
        } catch(Exception e) {
            Dialog.show("Greška", "Problem sa kreiranjem dizajna !\nPokušajte ponovo.", 
                okCommand, new Command[]{okCommand}, 3,null,0,Transitions.create(Transitions.SLIDE, true, 
                    1000));
        }
        mainForm = new Form();
        mainForm.setTitle("KURSNA LISTA");
        mainForm.setLayout(new BorderLayout());
        mainLayout = new Container(new BoxLayout(2));
        // kreiranje mainPage
        Container pricesPage = new Container(new BoxLayout(2));
        Container pricesResultPage = new Container(new RowLayout(1));
        Container resultPage = new Container(new RowLayout(1));        
        // kreiranje i postavka taba koji sadrzi mainPage
        Button mainTab = new Button("Pregled");
        Button conversionTab = new Button("Konverzija");
        mainTab.setIcon(preSelectedImage);
        conversionTab.setIcon(convUnselectedImage);
        // Both tabs get the larger preferred width so the two match.
        int mainTabWidth=mainTab.getPreferredWidth();
        int conversionTabWidth=conversionTab.getPreferredWidth();
        // For example, if the main tab is 70 wide and the conversion tab 90, the else branch
        // widens the main tab to 90.
        if(mainTabWidth>conversionTabWidth) {
            conversionTab.setPreferredWidth(mainTabWidth);
        } else {
            mainTab.setPreferredWidth(conversionTabWidth);
        }
        Style mainTabStyle = mainTab.getStyle();
        mainTabStyle.setBorder(null);
        mainTabStyle.setBgTransparency(0, false);
        mainTab.setStyle(mainTabStyle);
        pricesResultPage.addComponent(mainTab);
        pricesPage.addComponent(pricesResultPage);
        pricesPage.addComponent(resultPage);
        
        // kreiranje i postavka taba za konverziju
        Container conversionTabPage = new Container(new BoxLayout(2));
        Container conversionResultPage = new Container(new RowLayout(1));
        
        Style conversionTabStyle = conversionTab.getStyle();
        conversionTabStyle.setBorder(null);
        conversionTabStyle.setBgTransparency(0, false);
        conversionTab.setStyle(conversionTabStyle);
        conversionResultPage.addComponent(conversionTab);
        Container bottomPanel = new Container(new RowLayout(1));
        conversionTabPage.addComponent(conversionResultPage);
        conversionTabPage.addComponent(bottomPanel);
        
        //kreiranje tab-ova u centralnoj komponenti
        mainLayout.addComponent(pricesPage);               
        mainLayout.addComponent(conversionTabPage);
        mainForm.addComponent("Center",mainLayout);
        
        //kreiranje slušalaca za akcije
        mainTab.addActionListener(new LoadAction(this));
        mainTab.addFocusListener(new FilterListener(this, mainTab));
        conversionTab.addActionListener(new RefreshAction(this));
        conversionTab.addFocusListener(new SelectionListener(this, conversionTab));
        
        //kreiranje komande za zatvaranje forme
        final Command exitCommand = new Command("Exit", 1);
        mainForm.addCommand(exitCommand);
        
        //kreiranje dodatne komande za about formu
        final Command aboutCommand = new Command("About", 2);
        mainForm.addCommand(aboutCommand);
        
        // Routes both commands of the main form to actionPerformed below.
        mainForm.setCommandListener(this);
        mainForm.show();     
    }
   
    /**
     * Ucitava kursnu listu izabrane banke sa servera i prikazuje je
     */
    public void run() {
        // When the requested bank is already loaded, the download is skipped and showPrices only
        // reshows the existing form.
        if(this.selectedBank!=this.loadedBank) {
            HttpConnection httpConnection = null;
            InputStream httpInputStream = null;
            // The query id is the one-based bank id set by BankSelectListener.
            String url = "http://www.kursna-lista.com/api/kl_export?id="+this.selectedBank;
            try {
                httpConnection = (HttpConnection) Connector.open(url);
                httpConnection.setRequestMethod("GET");
                httpConnection.setRequestProperty("User-Agent", "Profile/MIDP-1.0 Configuration/CLDC-1.0");
                httpConnection.setRequestProperty("Content-Length", "0");
                httpConnection.setRequestProperty("Connection", "close");
                
                httpInputStream = httpConnection.openInputStream();
                
                // The parser fills this sheet's vector. showPrices later reads it through
                // getSheet().getItems().
                RateSheet ratesheet = new RateSheet("Kursna lista", url);
                rateReader = new RateParser(ratesheet);
                rateReader.parse(httpInputStream);
                
            } catch (IOException ioe) {
                // Clearing the parser makes showPrices fail its lookup, show its own error dialog
                // and return to the main form.
                rateReader=null;
                Dialog.show("Greška !", "Konekcija na server nije uspostavljena !", 
                        okCommand,new Command[]{okCommand},3,null,0,Transitions.create(Transitions.SLIDE, true, 1000));
            } catch (Exception e) {
                rateReader=null;
                Dialog.show("Greška !", "Problem sa konekcijom na server. Podaci nisu dostupni !", 
                        okCommand,new Command[]{okCommand},3,null,0,Transitions.create(Transitions.SLIDE, true, 1000));
            } finally {
                // Stream and connection are closed in separate try blocks, so a failure to close
                // the stream still lets the connection be closed.
                try {
                    if(httpInputStream != null)
                        httpInputStream.close();
                } catch (IOException ioe) {
                    Dialog.show("Greška", "Stream nije zatvoren: " + ioe.getMessage(), 
                        okCommand, new Command[]{okCommand}, 3, null, 0, 
                        Transitions.create(Transitions.SLIDE, true, 1000));
                }
                try {
                    if(httpConnection != null)
                    httpConnection.close();
                } catch (IOException ioe) {
                    Dialog.show("Greška", "Konekcija nije zatvorena: " + ioe.getMessage(), 
                        okCommand, new Command[]{okCommand}, 3, null, 0, 
                        Transitions.create(Transitions.SLIDE, true, 1000));
                }
            }
        }
        // Runs after both success and failure. showPrices chooses between reusing the form,
        // building a new one, or showing the error path.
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
        switch (cmd.getId()) {
            case 1:
                this.notifyDestroyed();
                break;
            case 2: {
                // inicijalizacija about forme
                Form aboutForm = new Form("About");
                aboutForm.setLayout(new BorderLayout());
                // Read-only text area of 8 rows and 30 columns, with a border added below.
                final TextArea about = new TextArea("Created by: Jovan Petrović\n" +
                        "jovan.petrovic@mail.example" +
                        "\n \nPowered by:\n" +
                        "www.kursna-lista.com" +
                        "\n \nEnjoy ;)"
                        ,8,30);                
                about.setEditable(false);
                about.getStyle().setBorder(new Border());
                Container aboutSection = new Container(new BoxLayout(2));                
                aboutSection.addComponent(about);
                aboutForm.addComponent("Center",aboutSection);
                
                // kreiranje i u formu dodavanje back komande
                final DetailsCommand backCommand = new DetailsCommand(this,"Back");
                aboutForm.addCommand(backCommand);
                aboutForm.setBackCommand(backCommand);
                
                aboutForm.show();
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
        // The list index is shifted by one because records element 0 is not in the list. Selecting
        // the third currency, index 2, reads element 3. Components 1 to 3 must be TextArea
        // instances, or the casts fail.
        int position = ((List) container.getComponentAt(0)).getSelectedIndex();
        // kupovni
        String buy = ((ExchangeRate) records.elementAt(position + 1)).buyRate;
        // srednji
        String middle = ((ExchangeRate) records.elementAt(position + 1)).middleRate;
        // prodajni
        String sell = ((ExchangeRate) records.elementAt(position + 1)).sellRate;
        // postavljanje labela za ispis
        ((TextArea) container.getComponentAt(1)).setText("Kupovni: " + buy);
        ((TextArea) container.getComponentAt(2)).setText("Srednji: " + middle);
        ((TextArea) container.getComponentAt(3)).setText("Prodajni: " + sell);
    }
    /**
     * Prikaz kursne liste
     */
    private void showPrices() {
        // ako je ista banka vec ucitana, prikazuje se postojeca forma
        if(this.selectedBank==this.loadedBank) {
            // The selection is reset to the first currency and its labels are refreshed, so a
            // reshown form always opens on index 0.
            pricesList.setSelectedIndex(0);
            setRateLabels(records, pricesLayout);
            // prikaz prethodne forme
            bankForm.show();
            return;
        }
        try {
            // Throws when the last fetch failed and rateReader is null; the catch below handles
            // that case.
            records = this.rateReader.getSheet().getItems();
            // Converts the one-based id to an array index: id 2 gives index 1, the second name.
            this.selectedBankName=bankNames[this.selectedBank-1];
            bankForm=new Form(this.selectedBankName);
            bankForm.setTitle(this.selectedBankName);
            bankForm.setLayout(new BorderLayout());            
            // kreiranje layout-a, liste i tekstualnih pregleda
            this.pricesLayout = new Container(new BoxLayout(2));
            this.buyItems = new ItemList();
            this.sellItems = new ItemList();
            // popunjavanje vektora kupovnog i prodajnog kursa
            int size = records.size();
            // Starts at 1, which is why every reader of records adds one to a list index. Both
            // item lists get the same strings, and a non-empty sellItems is what showConversion
            // checks before it builds its form.
            for (int i = 1; i < size; i++) {
                String item = ((ExchangeRate) records.elementAt(i)).toDisplayString();
                buyItems.add(item);
                sellItems.add(item);
            }
            this.pricesList = new List(buyItems.toArray());
            this.pricesList.addActionListener(new SortAction(this));
            TextArea buyR = new TextArea();
            TextArea middleR = new TextArea();
            TextArea sellR = new TextArea();
            // The text areas cannot take focus, so navigation stays on the currency list.
            buyR.setFocusable(false);
            middleR.setFocusable(false);
            sellR.setFocusable(false);
            this.pricesLayout.addComponent(this.pricesList);
            this.pricesLayout.addComponent(buyR);
            this.pricesLayout.addComponent(middleR);
            this.pricesLayout.addComponent(sellR);
            this.bankForm.addComponent("Center", this.pricesLayout);
            // Fills the three labels for the list's initial selection before the form is shown.
            setRateLabels(records, this.pricesLayout);
            // loadedBank is updated only after the form has been built and shown. Any exception
            // above leaves it unchanged, so the next run fetches again instead of reshowing a
            // half-built form.
            this.bankForm.show();
            // postavljanje zadnje izabrane banke
            this.loadedBank=this.selectedBank;
            // kreiranje i u formu dodavanje back komande
            final PricesBackCommand pBackCommand = new PricesBackCommand(this,"Back");
            this.bankForm.addCommand(pBackCommand);
        } catch(Exception e) {
            // Any failure while building the rates form shows this message and falls back to the
            // main form.
            Dialog.show("Greška !", "Podaci ne postoje !\nPokušajte ponovo.", 
                okCommand, new Command[]{okCommand}, 3,null,0,Transitions.create(Transitions.SLIDE, true, 1000));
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
        // Same mapping as setRateLabels: list index i reads records element i+1. Component 1 of
        // the container must be a List.
        int position = ((List) container.getComponentAt(0)).getSelectedIndex();
        // postavljanje podataka za ispis
        // kupovni
        String buy = ((ExchangeRate) records.elementAt(position + 1)).buyRate;
        // srednji
        String middle = ((ExchangeRate) records.elementAt(position + 1)).middleRate;
        // prodajni
        String sell = ((ExchangeRate) records.elementAt(position + 1)).sellRate;
        ItemList sellItems = new ItemList();
        // ako je kupovni ili prodajni kurs prazan, prikazi samo srednji
        if(buy==null || buy.equals("") || sell==null || sell.equals("")) {
            // When either the buy or the sell rate is blank, the rate list gets a single "Srednji"
            // row. ConvertActionListener then parses the middle rate, whichever row is selected.
            sellItems.add("Srednji: " + middle);
            ((List) container.getComponentAt(1)).setItems(sellItems.toArray());
            return;
        }
        // postavljanje stringova za prikaz
        sellItems.add("Kupovni: " + buy);
        // Three rows in the order buy, middle, sell. ConvertActionListener parses the selected row
        // by the text after ": ".
        sellItems.add("Srednji: " + middle);
        sellItems.add("Prodajni: " + sell);
        ((List) container.getComponentAt(1)).setItems(sellItems.toArray());
    }
    /**
     * Prikazuje formu za izbor banke. Forma se kreira pri prvom pozivu,
     * a kasnije se samo ponovo prikazuje.
     */
    static void showBankSelection(KursnaListaMidlet midlet) {
        // The form is built only while bankSelectForm is null. Later calls skip to reshowing it,
        // so the bank list keeps its last selection.
        if(midlet.bankSelectForm == null) {
            try {
                // ako je forma null, kreira novu
                midlet.bankSelectForm = new Form("Izaberite banku");
                midlet.bankSelectForm.setLayout(new BorderLayout());
                // kreiranje layout-a i lista
                midlet.bankLayout = new Container(new BoxLayout(2));
                // ako je lista null, kreira novu, inace samo resetuje prethodnu
                if(midlet.bankList==null) {
                    midlet.bankList=new List(midlet.bankNames);
                } else {
                    midlet.bankList.setSelectedIndex(0);
                }
                // kreiranje panela za dugme
                Container panel = new Container(new RowLayout(4));
                // kreiranje dugmeta za ucitavanje
                Button loadButton=new Button("Učitaj");
                // postavljanje dizajna dugmeta za ucitavanje
                Dimension loadButtonSize=loadButton.getPreferredSize();
                // Both sides are enlarged by a third using integer arithmetic. A 60 by 24
                // preferred size becomes 80 by 32.
                loadButtonSize.setHeight(loadButtonSize.getHeight()*4/3);
                loadButtonSize.setWidth(loadButtonSize.getWidth()*4/3);
                loadButton.setPreferredSize(loadButtonSize);
                loadButton.setAlignment(4);
                Style loadButtonStyle = loadButton.getStyle();
                loadButtonStyle.setBgTransparency(0, false);                    
                // kacenje dugmadi na panel
                panel.addComponent(loadButton);                    
                // listener za button
                loadButton.addActionListener(new BankSelectListener(midlet));        
                // postavljanje liste i layout-a na form
                midlet.bankLayout.addComponent(midlet.bankList);
                midlet.bankLayout.addComponent(panel);        
                midlet.bankSelectForm.addComponent("Center", midlet.bankLayout);        
                midlet.bankSelectForm.show();
                // kreiranje i u formu dodavanje back komande
                midlet.bankSelectForm.addCommand(
                    new BankBackCommand(midlet,"Back"));
            } catch(Exception e) {
                // Any exception while building the form shows this message and returns to the main
                // form.
                Dialog.show("Greška !", "Problem u odabiru banke. Pokušajte ponovo.", 
                    midlet.okCommand,new Command[]{midlet.okCommand},3,null,0,
                    Transitions.create(Transitions.SLIDE, true, 1000));
                    midlet.mainForm.show();
            }
        } else {
            try {
                // forma vec postoji, samo se prikazuje
                midlet.bankSelectForm.show();
            } catch(Exception e) {
                Dialog.show("Greška !", "Problem u odabiru banke. Pokušajte ponovo.", 
                    midlet.okCommand,new Command[]{midlet.okCommand},3,null,0,
                    Transitions.create(Transitions.SLIDE, true, 1000));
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
        midlet.conversionForm=new Form(midlet.selectedBankName);
        // A new form is built on each call, so earlier selections and the entered amount are not
        // kept.
        midlet.conversionForm.setTitle(midlet.selectedBankName);
        midlet.conversionForm.setLayout(new BorderLayout());
        midlet.conversionLayout = new Container(new BoxLayout(2));
        midlet.buyLayout = new Container(new BoxLayout(2));
        midlet.sellLayout = new Container(new BoxLayout(2));        
        // ako kursna lista nije prethodno ucitana preko dugmeta "Pregled",
        // prikazuje se poruka
        if(midlet.sellItems==null || midlet.sellItems.size()<=0) {
           // sellItems stays null until showPrices completes its item loop, so conversion cannot
           // be built before the first successful load.
           Dialog.show("Greška !", "Podaci ne postoje !\nKliknite na dugme \"Pregled\" " +
                        "da bi ste učitali podatke.", 
                midlet.okCommand,new Command[]{midlet.okCommand},3,null,0,
                  Transitions.create(Transitions.SLIDE, true, 1000));
                midlet.mainForm.show();
           return 1; 
        }
        
        // kreiranje lista valuta za konverziju
        final List buyList=new  List(midlet.buyItems.toArray());
        buyList.setSelectedIndex(0);
        final List sellList=new  List(midlet.sellItems.toArray());
        sellList.setSelectedIndex(0);
        // Each listener refills only its own rate list when its currency selection changes.
        buyList.addActionListener(new BuyListListener(midlet));
        sellList.addActionListener(new SellListListener(midlet));
        
        // kacenje listi na layout-e; desne liste prikazuju kurseve
        // izabrane valute
        midlet.buyLayout.addComponent(buyList);
        // Rate list for the upper currency, placed at component 1 of buyLayout, where fillRateRow
        // expects it.
        List rightSide=new  List();
        midlet.buyLayout.addComponent(rightSide);
        midlet.sellLayout.addComponent(sellList);
        List rightSide2=new  List();
        midlet.sellLayout.addComponent(rightSide2);
        // prazne labele za razmak izmedju lista
        Label label=new Label("");
        label.getStyle().setPadding(1000, 500, 0, 0);
        Label label2=new Label("");
        label2.getStyle().setPadding(1000, 500, 0, 0);
        // kreiranje text polja za unos iznosa
        midlet.amountField = new TextField();
        midlet.amountField.getStyle().setFgColor(0x333333);
        Dimension amountFieldSize = midlet.amountField.getPreferredSize();
        // The amount field is given half the screen width, as read when the midlet was
        // constructed.
        amountFieldSize.setWidth(midlet.screenWidth/2);
        midlet.amountField.setPreferredSize(amountFieldSize);
        // kreiranje dugmeta za racunanje
        Button convertButton = new Button("Računaj");
        Dimension convertButtonSize=convertButton.getPreferredSize();
        // Same one-third enlargement as the load button on the bank-choice form.
        convertButtonSize.setHeight(convertButtonSize.getHeight()*4/3);
        convertButtonSize.setWidth(convertButtonSize.getWidth()*4/3);
        convertButton.setPreferredSize(convertButtonSize);
        Style convertButtonStyle = convertButton.getStyle();
        convertButtonStyle.setBgTransparency(0,false);
        convertButton.setAlignment(4);
        // rightSide supplies the from rate and rightSide2 the to rate, so the result is amount ×
        // upper rate ÷ lower rate.
        convertButton.addActionListener(new ConvertActionListener(midlet,
                rightSide, rightSide2));
        // postavljanje komponenti na layout
        midlet.conversionLayout.addComponent(midlet.buyLayout);
        midlet.conversionLayout.addComponent(label);
        midlet.conversionLayout.addComponent(midlet.sellLayout);
        midlet.conversionLayout.addComponent(label2);
        
        // paneli za polje za unos i dugme
        Container amountPanel = new Container(new RowLayout(
                4));
        Container convertPanel = new Container(new RowLayout(4));
        amountPanel.addComponent(midlet.amountField);
        convertPanel.addComponent(convertButton);
        midlet.conversionLayout.addComponent(amountPanel);
        midlet.conversionLayout.addComponent(convertPanel);

        // postavljanje layout-a na formu i prikaz forme
        midlet.conversionForm.addComponent("Center", midlet.conversionLayout);
        // The rate lists are still empty when the form first appears; the two calls below fill
        // them for the current selections.
        midlet.conversionForm.show();
        
        // popunjavanje kurseva za trenutno izabrane valute
        midlet.fillRateRow(midlet.records, midlet.buyLayout);
        // With both selections at 0, each rate list shows the rates of the first currency, records
        // element 1.
        midlet.fillRateRow(midlet.records, midlet.sellLayout);
        // postavljanje selektovanog indeksa lista na 0
        buyList.setSelectedIndex(0);
        // The selections are set to 0 again after filling, so the lists start on the first
        // currency.
        sellList.setSelectedIndex(0);
        
        // kreiranje i dodavanje back komande za konverziju
        final ConversionBackCommand cBackCommand = new ConversionBackCommand(midlet,"Back");
        // The Back command returns to the main form.
        midlet.conversionForm.addCommand(cBackCommand);
        
        return 1;       
    }
    /**
     * Osvezava labele sa kursevima valute izabrane u zadatom layoutu
     * @param records Lista kurseva
     * @param layout Sadrzi listu valuta i labele koje treba obnoviti
     */
    static void refreshRateLabels(KursnaListaMidlet midlet, Vector records, 
            Container layout) {
        // Gives package classes access to the private setRateLabels; the midlet parameter is not
        // used.
        setRateLabels(records, layout);
    }
}
