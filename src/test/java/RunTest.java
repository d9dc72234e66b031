/*
 * Starts the program, accepts or fills the Input dialog, then advances with Step, runs to a
 * condition through Gui.run, or runs to the end with Program2 and reads the Output dialog. The
 * tests check the State after each first-round operation, expanded key words, which cells are
 * highlighted, which arrows are painted, and Stop and Reset.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Container;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.Test;

/**
 * Jobs 3 to 6: encrypt step by step, decrypt, 192 and 256 bit keys, Stop and Reset, with the
 * FIPS-197 known answers.
 */
public class RunTest extends Gui {

   static final String PLAIN = StartTest.PLAIN;
   /**
    * The encryption of PLAIN under the dialog's default 128-bit key; decryptGivesThePlaintextBack
    * feeds it back in.
    */
   static final String CIPHER = "39 25 84 1d 02 dc 09 fb dc 11 85 97 19 6a 0b 32";
   static final String BLOCK = "00112233445566778899aabbccddeeff";
   static final String KEY = "000102030405060708090a0b0c0d0e0f1011121314151617";
   /**
    * The background of the cell that the current step works on.
    */
   static final Color PINK = new Color(255, 170, 170);

   @Test
   public void encryptShowsEachStepInTurnAndOutputsTheCiphertext() throws Exception {
      MainForm frame = start();
      enter(null, null, null, null);
      // One Step computes the first derived key word, column 4, after the four words 0..3 copied
      // from the key.
      edt(button(frame, "Step")::doClick);
      assertEquals("a0", keyTable(frame).getValueAt(0, 4));
      run(frame, "Instruction2", () -> center(frame) instanceof AddRoundKeyPanel);
      // Column 43 is the last of the 44 words, so the whole key has been expanded.
      assertEquals("b6", keyTable(frame).getValueAt(0, 43));
      run(frame, "Instruction", () -> state(frame).startsWith("19 3d e3 be"));
      // This menu item steps like the Step button does.
      menu(frame, "menuProgStep");
      waitFor("ByteSub", () -> center(frame) instanceof ByteSubPanel);
      run(frame, "Instruction2", () -> center(frame) instanceof ShiftRowPanel);
      assertEquals("d4 27 11 ae e0 bf 98 f1 b8 b4 5d e5 1e 41 52 30", state(frame));
      run(frame, "Instruction2", () -> center(frame) instanceof MixColumnPanel);
      // ShiftRow moves row 1 left by one: its bytes 27 bf b4 41 (the second byte of each column
      // above) become bf b4 41 27.
      assertEquals("d4 bf 5d 30 e0 b4 52 ae b8 41 11 f1 1e 27 98 e5", state(frame));
      run(frame, "Instruction2", () -> center(frame) instanceof AddRoundKeyPanel);
      assertEquals("04 66 81 e5 e0 cb 19 9a 48 f8 d3 7a 28 06 26 4c", state(frame));
      // Program2 runs to the end without pausing, and the Output dialog then shows the final
      // State.
      click(button(frame, "Program2"));
      assertEquals(CIPHER, output());
   }

   @Test
   public void byteSubAndKeyExpansionHighlightTheirOwnCells() throws Exception {
      MainForm frame = start();
      enter(null, null, null, null);
      JButton step = button(frame, "Step");
      edt(step::doClick);
      // After one Step only the word being computed, column 4, is pink, and the next column is
      // still white.
      assertEquals(PINK, background(keyTable(frame), 0, 4));
      assertEquals(Color.WHITE, background(keyTable(frame), 0, 5));
      // the rest of the key expansion, AddRoundKey, the loop head and two bytes of ByteSub; the
      // State's arrows are painted into one buffer, as Swing keeps it, after each step
      PfeilePanel arrows = all(all(frame, StateView.class).get(0), PfeilePanel.class).get(0);
      BufferedImage buffer = new BufferedImage(arrows.getWidth(), arrows.getHeight(), BufferedImage.TYPE_INT_RGB);
      for (int i = 0; i < 45; i++) {
         edt(step::doClick);
         edt(() -> arrows.paint(buffer.getGraphics()));
      }
      // Only the byte that ByteSub is working on is pink, while a neighbouring cell stays white.
      assertEquals(PINK, background(stateTable(frame), 0, 1));
      assertEquals(Color.WHITE, background(stateTable(frame), 1, 0));
      // both arrows were shown in AddRoundKey and are hidden again
      for (int x : new int[] {arrows.getWidth() / 2 - 25, arrows.getWidth() / 2 + 35})
         assertEquals(arrows.getBackground().getRGB(), buffer.getRGB(x, 30));
   }

   @Test
   public void decryptGivesThePlaintextBack() throws Exception {
      MainForm frame = start();
      enter(CIPHER, null, null, "decrypt");
      click(button(frame, "Program2"));
      assertEquals(PLAIN, output());
   }

   @Test
   public void key192ExpandsTo52Words() throws Exception {
      MainForm frame = start();
      // BLOCK and KEY are hex without spaces, and 52 columns is 4 words times 13 round keys for
      // 192 bits.
      enter(BLOCK, KEY, "192", null);
      assertEquals(52, keyTable(frame).getColumnCount());
      click(button(frame, "Program2"));
      assertEquals("dd a9 7c a4 86 4c df e0 6e af 70 a0 ec 0d 71 91", output());
   }

   @Test
   public void key256ExpandsTo60Words() throws Exception {
      MainForm frame = start();
      // 60 columns is 4 words times 15 round keys for 256 bits.
      enter(BLOCK, KEY + "18191a1b1c1d1e1f", "256", null);
      assertEquals(60, keyTable(frame).getColumnCount());
      click(button(frame, "Program2"));
      assertEquals("8e a2 b7 ca 51 67 45 bf ea fc 49 90 4b 49 60 89", output());
   }

   /** The number of expanded key words shown that are not all zero. */
   static int words(Container frame) {
      // Words still to be expanded show all "00", so the count tracks how far the expansion has
      // got; a word whose four bytes are all 00 is never counted.
      JTable table = keyTable(frame);
      int words = 0;
      for (int w = 0; w < table.getColumnCount(); w++)
         for (int b = 0; b < 4; b++)
            if (!"00".equals(table.getValueAt(b, w))) {
               words++;
               // The break counts a word once, however many of its bytes are nonzero.
               break;
            }
      return words;
   }

   @Test
   public void stopHaltsARunAndResetGoesBackToTheInputState() throws Exception {
      MainForm frame = start();
      enter(null, null, null, null);
      JButton stop = button(frame, "btnStop");
      click(button(frame, "Program"));
      // Stop is shown only while a run is going, so the test waits for it before clicking.
      waitFor("Stop shown", stop::isVisible);
      run(frame, "btnStop", () -> true);
      int words = words(frame);
      // After 1.2 seconds the count must not have changed, which shows the run does not go on
      // behind the scenes.
      Thread.sleep(1200);
      assertEquals(words, words(frame));
      // Fewer than 44 words shows that the run stopped during key expansion.
      assertTrue(words < 44);
      edt(button(frame, "Step")::doClick);
      // One Step after Stop adds exactly one word, so stepping carries on where the run stopped.
      assertEquals(words + 1, words(frame));

      run(frame, "Instruction2", () -> center(frame) instanceof AddRoundKeyPanel);
      run(frame, "Instruction2", () -> !state(frame).equals(PLAIN));
      // btnCancel brings back the entered State and the key expansion panel.
      click(button(frame, "btnCancel"));
      waitFor("reset", () -> state(frame).equals(PLAIN) && center(frame) instanceof KeyExpansionPanel);

      run(frame, "Instruction2", () -> center(frame) instanceof AddRoundKeyPanel);
      menu(frame, "menuProgProgram");
      waitFor("Stop shown", stop::isVisible);
      // Cancelling from the menu during a run also ends the run and hides Stop.
      menu(frame, "menuProgCancel");
      waitFor("reset while running", () -> !stop.isVisible() && center(frame) instanceof KeyExpansionPanel);
      assertEquals(PLAIN, state(frame));
   }
}
