import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;

/**
 * Drives the program the way a user does: MainForm.main on its own thread, the real windows,
 * fields and buttons, clicks on the event thread. Every window is disposed after each test.
 */
public abstract class Gui {

   /** The condition reads the windows, so it runs on the event thread, where they change. */
   static void waitFor(String what, BooleanSupplier condition) throws Exception {
      long end = System.currentTimeMillis() + 30000;
      boolean[] done = new boolean[1];
      while (true) {
         edt(() -> done[0] = condition.getAsBoolean());
         if (done[0]) return;
         assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
         Thread.sleep(20);
      }
   }

   static void edt(Runnable r) throws Exception {
      SwingUtilities.invokeAndWait(r);
   }

   /** Clicks without waiting, because the click may open a modal dialog. */
   static void click(AbstractButton b) {
      SwingUtilities.invokeLater(b::doClick);
   }

   static <T extends Component> List<T> all(Container c, Class<T> type) {
      List<T> result = new ArrayList<>();
      Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents() : c.getComponents();
      for (Component child : children) {
         if (type.isInstance(child)) result.add(type.cast(child));
         if (child instanceof Container) result.addAll(all((Container) child, type));
      }
      return result;
   }

   static <T extends Component> T named(Container c, Class<T> type, String name) {
      for (T t : all(c, type)) if (name.equals(t.getName())) return t;
      throw new AssertionError("no " + name);
   }

   /** The visible window of the given type and title (any title for null), once it shows. */
   static <T extends Window> T window(Class<T> type, String title) throws Exception {
      List<T> found = new ArrayList<>();
      waitFor(type.getSimpleName() + " " + title, () -> {
         for (Window w : Window.getWindows()) {
            String t = w instanceof JDialog ? ((JDialog) w).getTitle() : w instanceof JFrame ? ((JFrame) w).getTitle() : null;
            if (type.isInstance(w) && w.isShowing() && (title == null || title.equals(t))) found.add(type.cast(w));
         }
         return !found.isEmpty();
      });
      return found.get(0);
   }

   /** Starts the program and returns its main window; the Input dialog is showing over it. */
   static MainForm start() throws Exception {
      new Thread(() -> MainForm.main(new String[0])).start();
      window(JDialog.class, "Input");
      return window(MainForm.class, "AES");
   }

   /** Fills the Input dialog (null keeps a field) and clicks the named button. */
   static JDialog input(String button, String state, String key, String keyLength, String mode) throws Exception {
      JDialog dialog = window(JDialog.class, "Input");
      List<JTextField> fields = all(dialog, JTextField.class);
      List<JComboBox> combos = all(dialog, JComboBox.class);
      edt(() -> {
         if (state != null) fields.get(0).setText(state);
         if (key != null) fields.get(1).setText(key);
         if (keyLength != null) combos.get(0).setSelectedItem(keyLength);
         if (mode != null) combos.get(1).setSelectedItem(mode);
      });
      click(named(dialog, JButton.class, button));
      return dialog;
   }

   /** Fills the Input dialog, clicks Ok and waits until the dialog has taken the input. */
   static void enter(String state, String key, String keyLength, String mode) throws Exception {
      JDialog dialog = input("btnOk", state, key, keyLength, mode);
      waitFor("Input closed", () -> !dialog.isShowing());
   }

   /** Text of the message dialog that shows next; it is closed with OK. */
   static String message() throws Exception {
      MessageDialog dialog = window(MessageDialog.class, null);
      String text = all(dialog, JLabel.class).get(0).getText().trim();
      click(all(dialog, JButton.class).get(0));
      waitFor("message closed", () -> !dialog.isShowing());
      return text;
   }

   /** The State shown in the Output dialog; the dialog is closed. */
   static String output() throws Exception {
      JDialog dialog = window(JDialog.class, "Output");
      String text = all(dialog, JTextField.class).get(2).getText().trim();
      click(named(dialog, JButton.class, "btnClose"));
      return text;
   }

   static void menu(Container frame, String name) {
      click(named(frame, JMenuItem.class, name));
   }

   static JButton button(Container frame, String name) {
      return named(frame, JButton.class, name);
   }

   /** Clicks and waits until the run it starts is over and done holds. */
   static void run(Container frame, String name, BooleanSupplier done) throws Exception {
      click(button(frame, name));
      waitFor(name, () -> done.getAsBoolean() && button(frame, "Step").isEnabled() && !button(frame, "btnStop").isVisible());
   }

   static JTable stateTable(Container frame) {
      return all(frame, JTable.class).get(0);
   }

   static JTable keyTable(Container frame) {
      return all(frame, JTable.class).get(1);
   }

   /** The State table's bytes as "32 43 f6 ...", column by column. */
   static String state(Container frame) {
      return stateTable(frame).getModel().toString().trim();
   }

   /** The panel that the simulation shows under the tables. */
   static Component center(Container frame) {
      return all(frame, SimulationPanel.class).get(0).centerPanel;
   }

   static Color background(JTable table, int row, int column) {
      return table.prepareRenderer(table.getCellRenderer(row, column), row, column).getBackground();
   }

   static void chooseFile(File file) throws Exception {
      List<JFileChooser> found = new ArrayList<>();
      waitFor("file chooser", () -> {
         for (Window w : Window.getWindows()) if (w.isShowing()) found.addAll(all(w, JFileChooser.class));
         return !found.isEmpty();
      });
      edt(() -> {
         found.get(0).setSelectedFile(file);
         found.get(0).approveSelection();
      });
   }

   @After
   public void closeAll() throws Exception {
      edt(() -> {
         for (Window w : Window.getWindows()) w.dispose();
      });
      NumFormat.setFormat(NumFormat.FT_HEX);
      NumFormat.setFontSize(12);
   }
}
