/*
 * Tests the number format and font size settings and the S-Box and GF(256) windows. closeAll in
 * Gui sets NumFormat back to hex and size 12 after each test, because these settings are static
 * and shared by all tests.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * Jobs 11 to 14: number format, font size, the S-Box window and the GF(256) multiplicator.
 */
public class ViewTest extends Gui {

   @Test
   public void numberFormatSwitchesBetweenHexAndDecimal() throws Exception {
      MainForm frame = start();
      enter(null, null, null, null);
      menu(frame, "rbMenuItemDec");
      // The first State byte is 0x32 in hex, which is 3*16+2 = 50 in decimal.
      waitFor("decimal", () -> "50".equals(stateTable(frame).getValueAt(0, 0)));
      menu(frame, "rbMenuItemHEX");
      waitFor("hex", () -> "32".equals(stateTable(frame).getValueAt(0, 0)));
   }

   @Test
   public void fontSizeTakesThreeToSixteen() throws Exception {
      MainForm frame = start();
      enter(null, null, null, null);
      // The size is saved so the test can check that rejected entries leave it unchanged.
      int size = NumFormat.getFontSize();
      menu(frame, "menuItemFontSize");
      FontSizeForm form = window(FontSizeForm.class, null);
      JTextField field = all(form, JTextField.class).get(0);
      JButton ok = named(form, JButton.class, "btnOk");
      // "20" is above 16 and "x" is not a number; both give the same message.
      for (String wrong : new String[] {"20", "x"}) {
         edt(() -> field.setText(wrong));
         click(ok);
         assertEquals("Enter a value between 3 and 16", message());
         assertEquals(size, NumFormat.getFontSize());
      }
      edt(() -> field.setText("14"));
      click(ok);
      waitFor("Font Size closed", () -> !form.isShowing());
      assertEquals(14, NumFormat.getFontSize());
      // The State table picks up the new size.
      assertEquals(14, stateTable(frame).getFont().getSize());
   }

   @Test
   public void sBoxWindowShowsTheSBoxWithGreyHeaders() throws Exception {
      MainForm frame = start();
      enter(null, null, null, null);
      menu(frame, "SBox");
      JTable table = all(window(JFrame.class, "S-Box"), JTable.class).get(0);
      // 17 is 16 values plus a header row and a header column, so cell (r, c) holds the S-box
      // value at byte (r-1)*16+(c-1); for example (6, 4) is byte 0x53.
      assertEquals(17, table.getRowCount());
      assertEquals(17, table.getColumnCount());
      // Headers show one hex digit: column 11 is digit 10, "a".
      assertEquals("a", table.getValueAt(0, 11));
      assertEquals("5", table.getValueAt(6, 0));
      assertEquals("63", table.getValueAt(1, 1));
      assertEquals("ed", table.getValueAt(6, 4));
      assertEquals("16", table.getValueAt(16, 16));
      // Header cells are light grey and body cells white.
      assertEquals(Color.lightGray, background(table, 0, 5));
      assertEquals(Color.lightGray, background(table, 5, 0));
      assertEquals(Color.white, background(table, 5, 5));
   }

   @Test
   public void gf256MultiplicatorMultipliesHexBytes() throws Exception {
      MainForm frame = start();
      enter(null, null, null, null);
      menu(frame, "GF256Mult");
      JFrame form = window(JFrame.class, "GF(256) Mult");
      List<JTextField> fields = all(form, JTextField.class);
      JButton calculate = all(form, JButton.class).get(0);
      edt(() -> {
         // 57 times 83 in GF(256) is c1; the result is written as two hex digits, so 2 times 03
         // gives "06".
         fields.get(0).setText("57");
         fields.get(1).setText("83");
         calculate.doClick();
      });
      assertEquals("c1", fields.get(2).getText());
      edt(() -> {
         fields.get(0).setText("2");
         fields.get(1).setText("03");
         calculate.doClick();
      });
      assertEquals("06", fields.get(2).getText());
      // A value that isn't hex gives a message that quotes the text as entered.
      edt(() -> fields.get(0).setText("5g"));
      click(calculate);
      assertEquals("'5g' is not a valid hex value", message());
   }
}
