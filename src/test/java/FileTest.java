/*
 * Saves and opens .aes files through the real menus and file chooser, and each file lives in a
 * JUnit temporary folder. A file has four lines: the State bytes, the key bytes, the key length
 * and a mode digit. Opening a file replaces the input, while a rejected file leaves the current
 * simulation as it was.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Jobs 8 and 9: File > Save ..., File > Open ... and "Load from file..." with .aes files.
 */
public class FileTest extends Gui {

   static final String BLOCK = "00 11 22 33 44 55 66 77 88 99 aa bb cc dd ee ff";
   static final String KEY = "00 01 02 03 04 05 06 07 08 09 0a 0b 0c 0d 0e 0f 10 11 12 13 14 15 16 17";

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   /**
    * Each string becomes one line of the file, so a test can build an .aes file with any content.
    */
   File write(String name, String... lines) throws Exception {
      File file = new File(folder.getRoot(), name);
      Files.write(file.toPath(), Arrays.asList(lines));
      return file;
   }

   @Test
   public void saveWritesInputStateKeyKeyLengthAndMode() throws Exception {
      MainForm frame = start();
      enter(null, null, null, "decrypt");
      // The run goes past the first AddRoundKey until the State changes, so the check can show
      // that Save writes the entered input and not the State on screen.
      run(frame, "Instruction2", () -> center(frame) instanceof AddRoundKeyPanel);
      run(frame, "Instruction2", () -> !state(frame).equals(StartTest.PLAIN));
      menu(frame, "menuItemSave");
      // The name is chosen without an extension, and the saved file gets ".aes" added.
      chooseFile(new File(folder.getRoot(), "example"));
      File saved = new File(folder.getRoot(), "example.aes");
      // The four expected lines come to about 104 bytes, so waiting for more than 100 keeps a
      // half-written file from being read.
      waitFor("saved", () -> saved.exists() && saved.length() > 100);
      // The mode "decrypt" is written as 1, and each byte line ends in a space.
      List<String> expected = Arrays.asList(StartTest.PLAIN + " ", "2b 7e 15 16 28 ae d2 a6 ab f7 15 88 09 cf 4f 3c ", "128", "1");
      assertEquals(expected, Files.readAllLines(saved.toPath()));
   }

   @Test
   public void openAndLoadFromFileRunFromTheFile() throws Exception {
      write("c192.aes", BLOCK, KEY, "192", "0");
      File c256 = write("c256.aes", "8e a2 b7 ca 51 67 45 bf ea fc 49 90 4b 49 60 89", KEY + " 18 19 1a 1b 1c 1d 1e 1f", "256", "1");
      MainForm frame = start();
      enter(null, null, null, null);
      menu(frame, "menuItemOpen");
      chooseFile(new File(folder.getRoot(), "c192"));
      // 52 key columns show that the 192-bit key length was taken from the file as well as the
      // State.
      waitFor("opened", () -> state(frame).equals(BLOCK) && keyTable(frame).getColumnCount() == 52);
      click(button(frame, "Program2"));
      assertEquals("dd a9 7c a4 86 4c df e0 6e af 70 a0 ec 0d 71 91", output());

      menu(frame, "menuItemNew");
      // After File > New, the Input dialog's own load button opens the chooser.
      input("btnLoad", null, null, null, null);
      chooseFile(c256);
      waitFor("loaded", () -> keyTable(frame).getColumnCount() == 60);
      click(button(frame, "Program2"));
      assertEquals(BLOCK, output());
   }

   @Test
   public void badFileGivesAnErrorMessageAndKeepsTheSimulation() throws Exception {
      // The mode digit 2 makes this otherwise well-formed file invalid.
      File bad = write("bad.aes", BLOCK, KEY, "192", "2");
      MainForm frame = start();
      enter(null, null, null, null);
      menu(frame, "menuItemOpen");
      chooseFile(bad);
      assertEquals("Error: Invalid file format", message());
      assertEquals(StartTest.PLAIN, state(frame));
      // 44 columns means the 128-bit key from the start is still in place.
      assertEquals(44, keyTable(frame).getColumnCount());
      menu(frame, "menuItemOpen");
      chooseFile(new File(folder.getRoot(), "missing"));
      assertTrue(message().endsWith("missing.aes' does not exist"));
   }
}
