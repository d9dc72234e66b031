import java.util.ArrayList;

/**
 * beinhaltet die Fensterbelegung für die Rundenschlüsselgenerierung
 */
public class KeyExpansionModel {
    // beinhaltet den Index des ersten Worts des Schlüssels innerhalb
    // der Expandierten Keys (relevant für die ersten Runde)
    private int firstWord;

    // gibt an um welche Expansionsrunde es sich handelt,
    // also welches Wort in den Expandierten Schlüssel gerade geladen wird
    // oder dort generiert wird
    private int expansionRound;

    private ExpandedKey expandedKey;

    // Beinhaltet die Zwischenwerte der g Funktion
    private int[] RotWordIn;
    private int[] RotWordOut;
    private int[] SubWordOut;
    private int[] RConOut;
    private int[] RConXORRotW;
    private int[] Out4;

    /**
     * Registered KeyExpansionPanel objects; setHighlight, setExpansionRound and the word setters
     * notify them, setNoFirstWord does not.
     */
    private ArrayList panels;
    //beinhaltet den Index der Zelle, die hervorgehoben werden soll
    // -1 steht für keine ZELLE
    private int highlight;
    /**
     * Für ein Rundenschlüsselgenerierungsfenster wird eine
     * passende Datenstruktur zur verwaltung zurückgegeben
     */
    public KeyExpansionModel(ExpandedKey expandedKey) {
        this.expandedKey = expandedKey;
        panels = new ArrayList();        
        this.highlight = -1;
    }

    /**
     * setzt die ZELLE die Hervorgehoben werden soll
     */
    public void setHighlight(int index) {
        this.highlight = index;
        // Each change repaints all registered panels at once.
        this.fireUpdate();
    }

    public int getHighlight(){
        return this.highlight;
    }

    public void addPanel(KeyExpansionPanel p){
        panels.add(p);
    }

    public void removePanel(KeyExpansionPanel p){
        // Removes by equals; a panel that was never added is ignored.
        panels.remove(p);
    }

    public void fireUpdate() {
        // Only addPanel fills the list, so each entry casts to KeyExpansionPanel.
        for (int i=0; i < panels.size(); i++){
            ((KeyExpansionPanel)panels.get(i)).fireUpdate();
        }
    }
    /**
     * gibt den Index des ersten relevanten Wort für die Schlüsselrunde zurück
     */
    public int getNoFirstWord() {
        return firstWord;
    }

    /**
     * setzt den Index des ersten relevanten Wort für die Schlüsselrunde
     */
    public void setNoFirstWord(int index) {
        // Does not call fireUpdate; panels see the new index only on the next update.
        this.firstWord = index;
    }

    /**
     * gibt den Index des letzten relevanten Worts der gesammten Schlüsselrunde
     * zurück
     */
    public int getNoLastWord() {
        // Four words per round key plus the initial one: 10 rounds give (10+1)*4-1 = 43, 14 rounds
        // give 59.
        return ((this.getAnzahlRunden() + 1) * 4) - 1;
    }

    /**
     * gibt den Index an der Stelle i zurück,
     *
     * Beispiel wurde mit .setNoFirstWord(8) = 8 gesetzt so liefert .getWordNo(0)
     * 8, .getWordNo(1) eine 9, ...
     */
    public int getWordNo(int i) {
        // No bounds check; the index is passed straight to expandedKey.
        return firstWord + i;
    }

    /**
     * gibt die Anzahl der Runden des übergebenen expandierten Schlüssels
     * zurück
     */
    public int getAnzahlRunden() {
        // The round count comes from expandedKey, so getNoLastWord follows the loaded key size.
        return expandedKey.getAnzahlRunden();
    }

    /**
     * gibt das i. Wort der angegebenen Expansion zurück
     */
    public int[] getWord(int i) {
        // Same as getIn0 for i = 0.
        return expandedKey.getWord(this.getWordNo(i));
    }
    /**
     * gibt zurück welche aktuelle Expansionsrunde geladen ist
     */
    public int getExpansionRound() {
        return expansionRound;
    }

    /**
     * setzt die aktuelle geladene Expansionsrunde
     */
    public void setExpansionRound(int expansionRound) {
        this.expansionRound = expansionRound;
        this.fireUpdate();
    }

    /**
     * gibt das Wort als String zurück
     *
     */
    public String getRotWordIn() {
        // Empty string until the step has been set, so panels can render before the g function
        // runs.
        if (RotWordIn == null){
            return "";
        } else {
            return NumFormat.formatWord(RotWordIn);
        }
    }

    /**
     * setzt das Wort
     *
     */
    public void setRotWordIn(int[] RotWordIn) {
        // Keeps the caller's array itself, so later changes to it show on the next update.
        this.RotWordIn = RotWordIn;
        this.fireUpdate();
    }

    /**
     * gibt das Wort als String zurück
     *
     */
    public String getRotWordOut() {
        if (RotWordOut == null){
            return "";
        } else {
            return NumFormat.formatWord(RotWordOut);
        }
    }

    /**
     * setzt das Wort
     *
     */
    public void setRotWordOut(int[] RotWordOut) {
        this.RotWordOut = RotWordOut;
        this.fireUpdate();
    }

    /**
     * gibt das Wort als String zurück
     *
     */
    public String getSubWordOut() {
        if (SubWordOut == null){
            return "";
        } else {
            return NumFormat.formatWord(SubWordOut);
        }
    }

    /**
     * setzt das Wort
     *
     */
    public void setSubWordOut(int[] SubWordOut) {
        this.SubWordOut = SubWordOut;
        this.fireUpdate();
    }

    /**
     * gibt das Wort als String zurück
     *
     */
    public String getRConOut() {
        if (RConOut == null){
            return "";
        } else {
            return NumFormat.formatWord(RConOut);
        }
    }

    /**
     * setzt das Wort
     *
     */
    public void setRConOut(int[] RConOut) {
        this.RConOut = RConOut;
        this.fireUpdate();
    }

    /**
     * gibt das Wort als String zurück
     *
     */
    public String getRConXORRotWord() {
        if (RConXORRotW == null){
            return "";
        } else {
            return NumFormat.formatWord(RConXORRotW);
        }
    }

    /**
     * setzt das Wort
     *
     */
    public void setRConXORRotW(int[] RConXORRotW) {
        this.RConXORRotW = RConXORRotW;
        this.fireUpdate();
    }
    /**
     * gibt das Wort als String zurück
     *
     */
    public String getOut4() {
        if (Out4 == null){
            return "";
        } else {
            return NumFormat.formatWord(Out4);
        }
    }

    /**
     * setzt das Wort
     *
     */
    public void setOut4(int[] Out4) {
        this.Out4 = Out4;
        this.fireUpdate();
    }
    /**
     * gibt das erste relevante Wort als String zurück
     *
     */
    public String getIn0() {
        // Reads the word directly at firstWord, equal to getWord(0).
        return NumFormat.formatWord(expandedKey.getWord(this.getNoFirstWord()));
    }
}
