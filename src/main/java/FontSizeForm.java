/*
 * Modal dialog for changing the shared number font size. The OK and Cancel buttons are named so
 * that FontSizeFormActionListener can tell them apart. save() checks the entry, applies it and
 * asks the simulation's views to redraw.
 */
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class FontSizeForm extends JDialog {
   
   private JTextField edtFontSize;
   private Simulation simulation;
   
   public FontSizeForm (JFrame mainFrame, Simulation simulation) {
      // Modal, so setVisible(true) at the end of the constructor blocks until the dialog is
      // hidden.
      super(mainFrame, "", true);
      this.simulation = simulation;
      JPanel mainPanel = new JPanel(new GridLayout(2,1));
      JPanel fontSizePnl = new JPanel(new GridLayout(1,2));
      fontSizePnl.add(new JLabel("Font Size: "));
      edtFontSize = new JTextField(Integer.toString(NumFormat.getFontSize()));
      fontSizePnl.add(edtFontSize);
      mainPanel.add(fontSizePnl);
      
      JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
      FontSizeFormActionListener btnActionListener = new FontSizeFormActionListener(this);
      JButton btnOk = new JButton("OK");
      btnOk.setName("btnOk");
      btnOk.addActionListener(btnActionListener);
      btnPanel.add(btnOk);
      JButton btnCancel = new JButton("Cancel");
      btnCancel.setName("btnCancel");
      btnCancel.addActionListener(btnActionListener);
      btnPanel.add(btnCancel);
      mainPanel.add(btnPanel);
      
      add(mainPanel);
      pack();
      setVisible(true);
   }
   
   /**
    * Returns false and shows a message when the entry is not an integer or lies outside 3..16. The
    * caller keeps the dialog open in that case.
    */
   public boolean save() {
      boolean Result = true;
      int newFontSize = NumFormat.getFontSize();
      try {
         newFontSize = Integer.parseInt(edtFontSize.getText());
         // The range is inclusive: 3 and 16 are accepted, 2 and 17 are rejected.
         if (newFontSize < 3 || newFontSize > 16)
            Result = false;
      } catch (Exception e) {
         Result = false;
      }
      // A new size is set only after validation. The form, the data state and the expanded key
      // views are then refreshed so they pick it up.
      if (Result) {
         NumFormat.setFontSize(newFontSize);
         simulation.repaintForm();
         simulation.getDataState().fireUpdate();
         simulation.getExpandedKey().fireUpdate();
      } else new MessageDialog(this, "Input error", "Enter a value between 3 and 16");
      return Result;
   }
   
}
