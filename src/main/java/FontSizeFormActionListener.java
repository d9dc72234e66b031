/*
 * Handles the font size dialog's buttons. Cancel closes the dialog, and OK closes it only when
 * save() succeeds.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class FontSizeFormActionListener implements ActionListener {
   
   private FontSizeForm fontSizeForm;
   
   public FontSizeFormActionListener(FontSizeForm fontSizeForm) {
      this.fontSizeForm = fontSizeForm;
   }
   
   public void actionPerformed(ActionEvent event) {
      // Reacts only when the event source's class is exactly javax.swing.JButton.
      if (event.getSource().getClass().getName() == "javax.swing.JButton") {
         String name = ((JButton)event.getSource()).getName();
         // Because of &&, save() runs only for OK, and the dialog stays open after invalid input.
         if (name == "btnCancel") fontSizeForm.setVisible(false);
         else if (name == "btnOk" && fontSizeForm.save()) fontSizeForm.setVisible(false);
      }
   }
   
   
}
