/*
 * Checks the window and dialog at start-up, how the Input dialog checks input and hands it to the
 * models, and File > New and File > Close. PLAIN is the default State, and the other test classes
 * use it as their known input.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JMenu;

import org.junit.Test;

/**
 * Jobs 1, 2, 7 and 10: start, the Input dialog, File > New and File > Close.
 */
public class StartTest extends Gui {

   /**
    * Written column by column as Gui.state gives it.
    */
   static final String PLAIN = "32 43 f6 a8 88 5a 30 8d 31 31 98 a2 e0 37 07 34";

   @Test
   public void startShowsTheMainWindowWithTheInputDialogOverIt() throws Exception {
      MainForm frame = start();
      JDialog input = window(JDialog.class, "Input");
      // The dialog is owned by the main window and is modal, so the main window waits for input.
      assertSame(frame, input.getOwner());
      assertTrue(input.isModal());
      assertEquals(1, all(frame, CodeListing.class).size());
      assertEquals("32", stateTable(frame).getValueAt(0, 0));
      // 44 columns is 4 words times 11 round keys for the default 128-bit key.
      assertEquals(44, keyTable(frame).getColumnCount());
      for (String name : new String[] {"btnCancel", "Step", "Instruction", "Instruction2", "Program", "Program2"})
         assertTrue(name, button(frame, name).isShowing());
      // Stop exists but stays hidden until a run starts.
      assertFalse(button(frame, "btnStop").isVisible());
      assertEquals(3, all(frame, JMenu.class).size());
   }

   @Test
   public void inputIsCheckedAndTakenByTheModels() throws Exception {
      MainForm frame = start();
      // Cancel throws away the typed State, so the default stays.
      JDialog dialog = input("btnCancel", "00112233445566778899aabbccddeeff", null, null, null);
      waitFor("Input closed", () -> !dialog.isShowing());
      assertEquals(PLAIN, state(frame));

      menu(frame, "menuItemNew");
      // Too few bytes are rejected with a message, and the dialog stays open for another try.
      input("btnOk", "00 11 22", null, null, null);
      assertEquals("Invalid state", message());
      // The default 128-bit key doesn't fit a 192-bit key length, so the key is rejected.
      input("btnOk", "00112233445566778899aabbccddeeff", null, "192", null);
      assertEquals("Invalid key", message());
      assertTrue(window(JDialog.class, "Input").isShowing());
      assertEquals(PLAIN, state(frame));

      enter(null, "000102030405060708090a0b0c0d0e0f", "128", "decrypt");
      assertEquals("00 11 22 33 44 55 66 77 88 99 aa bb cc dd ee ff", state(frame));
      // The key fills the table column by column: byte 15 of the key, 0f, sits in row 3 of word 3.
      assertEquals("0f", keyTable(frame).getValueAt(3, 3));
      // Decrypt mode switches the code listing to the inverse steps.
      assertTrue(all(frame, JEditorPane.class).get(0).getText().contains("InvByteSub"));
   }

   @Test
   public void newResetsTheSimulationAndShowsTheInputDialogAgain() throws Exception {
      MainForm frame = start();
      enter(null, null, null, null);
      run(frame, "Instruction2", () -> center(frame) instanceof AddRoundKeyPanel);
      run(frame, "Instruction2", () -> !state(frame).equals(PLAIN));
      // New in the middle of a run puts back PLAIN and the key expansion panel before asking
      // again.
      menu(frame, "menuItemNew");
      window(JDialog.class, "Input");
      assertEquals(PLAIN, state(frame));
      assertTrue(center(frame) instanceof KeyExpansionPanel);
   }

   @Test
   public void closeDisposesTheMainWindow() throws Exception {
      MainForm frame = start();
      enter(null, null, null, null);
      menu(frame, "Close");
      // Close disposes the frame; the check waits until it is no longer displayable.
      waitFor("disposed", () -> !frame.isDisplayable());
   }
}
