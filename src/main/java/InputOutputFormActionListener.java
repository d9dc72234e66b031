/*
 * Handles clicks from the dialog's buttons by the name set on each one. Close and Cancel hide the
 * dialog, and Ok hides it only when save accepts the input. Load hides the dialog, then passes the
 * dialog's simulation to SaveAndOpen.open.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class InputOutputFormActionListener implements ActionListener {

    private InputOutputForm inputOutputForm;

    public InputOutputFormActionListener(InputOutputForm inputOutputForm) {
        super();
        this.inputOutputForm = inputOutputForm;
    }

    public void actionPerformed(ActionEvent event) {
        if (event.getSource().getClass().getName() == "javax.swing.JButton") {
            String name = ((JButton) event.getSource()).getName();
            if (name == "btnClose"){
                this.inputOutputForm.setVisible(false);
            } else if (name == "btnOk"){
                // A rejected input keeps the dialog visible; save has already shown the reason.
                if (this.inputOutputForm.save())
                    this.inputOutputForm.setVisible(false);
            } else if (name == "btnCancel"){
                this.inputOutputForm.setVisible(false);
            } else if (name == "btnLoad"){
                this.inputOutputForm.setVisible(false);
                SaveAndOpen.open(this.inputOutputForm.getSimulation());
            }
        }
    }
}
