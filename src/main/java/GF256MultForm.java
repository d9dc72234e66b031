/*
 * Shows a small window that multiplies two bytes typed as hex in GF(256). Clicking Calculate runs
 * calc through GF256MultFormActionListener. calc checks both inputs with isHex, converts them with
 * NumFormat.hexToInt, multiplies them with GF256Mult.gf256mult and writes the result as two
 * lowercase hex digits into a read-only field.
 */
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class GF256MultForm extends JFrame {
    private JTextField edtA;

    private JTextField edtB;

    private JTextField edtProd;

    /**
     * Uberpruft ob val ein gultiger Hex-Wert ist
     */
    private boolean isHex(String val){
        // Accepts zero to two characters, each 0-9 or A-F in either case; the empty string passes
        // because the loop never runs.
        boolean result = true;

        val = val.toUpperCase();

        if (val.length()<=2){
            for (int i=0; i<val.length(); i++){
                if (!(((val.charAt(i) >= 'A') && (val.charAt(i) <= 'F'))
                        || ((val.charAt(i) >= '0') && (val.charAt(i) <= '9'))))
                result = false;
            }
        } else result = false;

        return result;
    }


    public GF256MultForm(){
        super("GF(256) Mult");

        this.edtA = new JTextField("00");
        this.edtB = new JTextField("00");
        this.edtProd = new JTextField();
        this.edtProd.setEditable(false);

        JButton btnCalc = new JButton("Calculate");
        btnCalc.addActionListener(new GF256MultFormActionListener(this));

        JPanel pnl1 = new JPanel(new GridLayout(1,5));
        pnl1.add(this.edtA);
        pnl1.add(new JLabel("*", JLabel.CENTER));
        pnl1.add(this.edtB);
        pnl1.add(new JLabel("=", JLabel.CENTER));
        pnl1.add(this.edtProd);

        JPanel pnlMain = new JPanel(new GridLayout(2,1));
        pnlMain.add(pnl1);
        pnlMain.add(btnCalc);



        this.add(pnlMain);      

        this.setSize(200, 120);
        this.setVisible(true);
    }

    /**
     * Berechnet das entsprechende Produkt
     */
    public void calc(){
        String a = this.edtA.getText();
        String b = this.edtB.getText();
        // Surrounding spaces are dropped before the check, so ' 1f ' is treated as '1f'.
        a = a.trim();
        b = b.trim();

        // Only the first invalid input is reported, and the product field keeps its previous text.
        if (!this.isHex(a)){
            new MessageDialog(this, "Input invalid", "'" + a + "' is not a valid hex value");
        } else if (!this.isHex(b)){
            new MessageDialog(this, "Input invalid", "'" + b + "' is not a valid hex value");
        } else {
        // Example: '02' times '80' gives 256 before reduction and 27 after, shown as '1b';
        // toHexString gives lowercase digits with no padding.
        this.edtProd.setText(Integer.toHexString(GF256Mult.gf256mult(NumFormat.hexToInt(a) , NumFormat.hexToInt(b))));
            // A one-digit result, such as 5 from '01' times '05', is padded to '05'.
            if (this.edtProd.getText().length() ==1)
                this.edtProd.setText("0" + this.edtProd.getText());
        }
    }
}
