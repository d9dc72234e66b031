/*
 * Forwards each Calculate button click to the form it was built with, whose calc method reads,
 * checks and multiplies the inputs.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class GF256MultFormActionListener implements ActionListener {

    private GF256MultForm gF256MultForm;

    public GF256MultFormActionListener(GF256MultForm gF256MultForm) {
        super();
        this.gF256MultForm = gF256MultForm;
    }

    public void actionPerformed(ActionEvent e) {
        gF256MultForm.calc();
    }

}
