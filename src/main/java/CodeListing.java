/*
 * Displays the AES pseudocode in a read-only HTML pane, with one 1-based line highlighted in
 * yellow. The pane holds two fixed 18-line listings, one for encryption and one for decryption.
 * setMode swaps which one is shown, and selectLine moves the highlight. Both calls rebuild the
 * whole HTML text through format().
 */
import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.html.HTMLEditorKit;

public class CodeListing extends JPanel {
   
   private JEditorPane editPane;
   private HTMLEditorKit editKit;
   
   /**
    * strCode always points to either strCodeEnc or strCodeDec and is never a copy. Both arrays
    * must keep exactly 18 entries, because format() loops over indexes 0..17.
    */
   private String strCodeEnc[], strCodeDec[], strCode[];
   /**
    * The line number is 1-based, so 0 highlights nothing: no index i gives i+1 == 0.
    */
   private int selLine = 0;
   
   /**
    * The MODE_* constants are also compared by other code against the simulation's mode.
    */
   private int mode;
   
   public static final int MODE_ENCRYPT = 0;
   public static final int MODE_DECRYPT = 1;
   
   public CodeListing() {
      super(new BorderLayout());
      add(new JLabel("Code"), BorderLayout.NORTH);
      editPane = new JEditorPane();
      add(editPane, BorderLayout.CENTER);
      editKit = new HTMLEditorKit();
      editPane.setEditorKit(editKit);
      editPane.setEditable(false);
      // Lines are padded with spaces to a common width. HTML collapses whitespace, so format()
      // turns leading and trailing spaces into &nbsp;.
      strCodeEnc = new String[18];
      strCodeEnc[0] = "AES(Eingabeblock State, Schlüssel)           ";
      strCodeEnc[1] = "{                                            ";
      strCodeEnc[2] = "    // Nr = (Anzahl Runden)                  ";
      strCodeEnc[3] = "    Nr = 10 falls Schlüssellänge = 128       ";
      strCodeEnc[4] = "       = 12 falls Schlüssellänge = 192       ";
      strCodeEnc[5] = "       = 14 falls Schlüssellänge = 256       ";
      strCodeEnc[6] = "    KeyExpansion(CipherKey, ExpandKey, Nr);  ";
      strCodeEnc[7] = "    AddRoundKey(State, ExpandedKey, 0);      ";
      strCodeEnc[8] = "    for i = 1 to Nr-1                        ";
      strCodeEnc[9] = "          ByteSub(State);                    ";
      strCodeEnc[10] = "          ShiftRow(State);                   ";
      strCodeEnc[11] = "          MixColumn(State);                  ";
      strCodeEnc[12] = "          AddRoundKey(State, ExpandedKey, i);";
      strCodeEnc[13] = "    ByteSub(State);                          ";
      strCodeEnc[14] = "    ShiftRow(State);                         ";
      strCodeEnc[15] = "    AddRoundKey(State, ExpandedKey, Nr);     ";
      strCodeEnc[16] = "    output(State)                            ";
      strCodeEnc[17] = "}                                            ";
      
      strCodeDec = new String[18];
      strCodeDec[0] = "AES(Eingabeblock State, Schlüssel)           ";
      strCodeDec[1] = "{                                            ";
      strCodeDec[2] = "    // Nr = (Anzahl Runden)                  ";
      strCodeDec[3] = "    Nr = 10 falls Schlüssellänge = 128       ";
      strCodeDec[4] = "       = 12 falls Schlüssellänge = 192       ";
      strCodeDec[5] = "       = 14 falls Schlüssellänge = 256       ";
      strCodeDec[6] = "    KeyExpansion(CipherKey, ExpandKey, Nr);  ";
      strCodeDec[7] = "    AddRoundKey(State, ExpandedKey, Nr);     ";
      strCodeDec[8] = "    for i = Nr-1 to 1                        ";
      strCodeDec[9] = "          InvShiftRow(State);                ";
      strCodeDec[10] = "          InvByteSub(State);                 ";
      strCodeDec[11] = "          AddRoundKey(State, ExpandedKey, i);";
      strCodeDec[12] = "          InvMixColumn(State);               ";
      strCodeDec[13] = "    InvShiftRow(State);                      ";
      strCodeDec[14] = "    InvByteSub(State);                       ";
      strCodeDec[15] = "    AddRoundKey(State, ExpandedKey, 0);      ";
      strCodeDec[16] = "    output(State)                            ";
      strCodeDec[17] = "}                                            ";
      
      // The panel starts out showing the encryption listing.
      strCode = strCodeEnc;
      
      format();
      setMinimumSize(new Dimension(330,330));
      setPreferredSize(new Dimension(330,330));
   }
   
   /**
    * Builds one HTML fragment with each listing line in teletype font followed by <br>, then
    * replaces the pane's whole content with it.
    */
   private void format() {
      String strHTML = "";
      for (int i=0; i<=17; i++) {
         int j;
         // The span opens before the font tags and closes after them, so the highlight covers the
         // entire line.
         if (i+1 == selLine) strHTML+="<span style=\"background-color: #FFFF00\">";
         strHTML+="<font size=\"3\"><TT>";
         // Stops at the first non-space character. Every line therefore needs at least one
         // non-space character, or charAt would run past the end of the string.
         for (j=0; strCode[i].charAt(j) == ' ';j++) strHTML+="&nbsp;";
         // The substring still contains the trailing spaces, but HTML collapses them, so the loop
         // below re-adds them as &nbsp;.
         strHTML+=strCode[i].substring(j);
         // Adds one &nbsp; per trailing space so the padded width survives in HTML.
         for (j=strCode[i].length()-1; strCode[i].charAt(j) == ' '; j--) strHTML+="&nbsp;";
         strHTML+="</TT></font>";
         if (i+1 == selLine) strHTML+="</span>";
         strHTML+="<br>";
      }
      editPane.setText(strHTML);
   }
   
   /**
    * lineNumber is 1-based: selectLine(8) highlights strCode[7], the first AddRoundKey call.
    */
   public void selectLine(int lineNumber) {
      selLine = lineNumber;
      format();
   }
   
   /**
    * Any value other than the two constants is ignored. selLine is kept, so the same line number
    * stays highlighted in the other listing.
    */
   public void setMode(int val) {
      if (val == MODE_ENCRYPT || val == MODE_DECRYPT) {
         mode = val;
         if (val == MODE_ENCRYPT) strCode = strCodeEnc;
         else strCode = strCodeDec;
         format();
      }
   }
      
}
