/*
 * Holds an AES expanded key as a table model with 4 byte rows and one column per 32-bit word,
 * labelled w[n]. It keeps a background colour per byte for highlighting and a list of observers.
 * Each setter that changes data, colours or arrow flags calls fireUpdate(), which notifies every
 * registered view.
 */
import java.awt.Color;
import java.util.ArrayList;

public class ExpandedKey extends ColoredTableModel {

   /**
    * Nr: 10, 12 or 14 rounds for a 128-, 192- or 256-bit key. The table has (Nr+1)*4 words.
    */
   int anzahlRunden;
   int bits;
   /**
    * data is indexed [word][byte], the transpose of the table's row and column order. getValueAt
    * swaps the indices back.
    */
   int data[][];
   Color bgColor[][];
   /**
    * The list is untyped, and each element is cast to ExpandedKeyObserver when notified.
    */
   ArrayList views = new ArrayList();
   int enforceVisibleCol;
   
   public ExpandedKey(int anzahlRunden) {
      if (anzahlRunden == 10) bits=128;
      else if (anzahlRunden == 12) bits = 192;
      else bits = 256;
      String example = "2b 7e 15 16 28 ae d2 a6 ab f7 15 88 09 cf 4f 3c";
      // The example key is loaded as 128 bits, so after construction the model holds 10 rounds and
      // 44 words whatever anzahlRunden was passed.
      fromString(example, 128);
      enforceVisibleCol = -1;
   }
   
   public void fromString(String str, int bits) { //hex string
      int i,j;
      this.bits = bits;
      if (bits == 128) anzahlRunden = 10;
      else if (bits == 192) anzahlRunden = 12;
      else anzahlRunden = 14;
      // Any bits value other than 128 or 192 falls through to 14 rounds, giving 60 words.
      data = new int[(anzahlRunden+1)*4][4];
      bgColor = new Color[(anzahlRunden+1)*4][4];
      clearBGColors();
      for (j=0; j<(anzahlRunden+1)*4; j++) for (i=0; i<4; i++) {
         // Only the first bits/32 words come from the string (4 words for 128 bits). The remaining
         // words start at zero.
         if (j<bits/32) {
            // Each byte takes three characters, "hh ". For example, word 1, byte 2 is byte 6,
            // which is read from characters 18..19. The string needs at least bits/8*3-1
            // characters.
            int offset = (j*4+i) * 3;
            data[j][i] = NumFormat.hexToInt(str.substring(offset, offset+2));
         }  else data[j][i] = 0;
      }
      fireUpdate();
   }
   
   public String toString() { //hex
      int i,j;
      String Result = "";
      // Writes the key words as two-digit lowercase hex bytes, each followed by a space, which is
      // the same layout fromString reads.
      for (j=0; j<bits/32; j++) for (i=0; i<4; i++) {
         String strTmp = Integer.toHexString(data[j][i]);
         if (strTmp.length() == 1) strTmp = "0" + strTmp;
         Result = Result + strTmp + " ";
      }
      return Result;
   }
   
   public void clearBGColors() {
      for (int i=0; i<(anzahlRunden+1)*4; i++) for (int j=0; j<4; j++) {
         bgColor[i][j] = Color.WHITE;
      }
      fireUpdate();
   }
   
   public void setVisibleCol(int col) {
      enforceVisibleCol = col;
   }
   
   public boolean doEnforceVisibleCol() {
      if (enforceVisibleCol == -1) return false;
      else return true;
   }
   
   public int getVisibleCol() {
      return enforceVisibleCol;
   }
   
   public int getRowCount() { return 4;}
   public int getColumnCount() { return (anzahlRunden+1)*4;}
   
   public String getColumnName(int column) {
      return "w["+Integer.toString(column)+"]";
   }
   
   public Object getValueAt(int rowIndex, int columnIndex) {
      return NumFormat.format(data[columnIndex][rowIndex]);
   }

   public Color getBgColorAt(int row, int col) {
      // Bounds are checked against bgColor's [word][byte] shape. Out-of-range indices get white.
      if (row<(anzahlRunden+1)*4 && col<4)
         return bgColor[row][col];
      else return Color.WHITE;
   }
   
   /**
    * Returns the live array, so changing it alters the key without notifying views. setWord
    * likewise stores the given array itself.
    */
   public int[] getWord(int i) {
      return data[i];
   }
   
   public void setWord(int i, int[] w) {
      data[i] = w;
      fireUpdate();
   }
   
   /**
    * Also records the word as the column views should scroll to. The column stays set until
    * setVisibleCol(-1).
    */
   public void highlightWord(int index, Color c) {
      for (int i=0; i<4; i++) bgColor[index][i] = c;
      setVisibleCol(index);
      fireUpdate();
   }

   public int getAnzahlRunden() {
      return anzahlRunden;
   }
   
   public void addView(ExpandedKeyObserver e) {
      views.add(e);
   }
   
   public void removeView(ExpandedKeyObserver e) {
      views.remove(e);
   }
   
   /**
    * Notifies the views in the order they registered, on the caller's thread.
    */
   public void fireUpdate() {
      for (int i=0; i<views.size(); i++) {
         ((ExpandedKeyObserver) views.get(i)).fireUpdate();
      }
   }
   
   // Pfeile Anzeigen
   
   private boolean pfeil1Visible, pfeil2Visible;
   
   public void setPfeil1Visible(boolean val) {pfeil1Visible = val; fireUpdate();}
   public void setPfeil2Visible(boolean val) {pfeil2Visible = val; fireUpdate();}
   public boolean isPfeil1Visible() {return pfeil1Visible;}
   public boolean isPfeil2Visible() {return pfeil2Visible;}
      
}
