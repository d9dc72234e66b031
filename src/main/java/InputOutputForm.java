/*
 * Builds a modal dialog over a parent frame in one of two modes. Input mode lets the user edit the
 * state hex, the key hex, the key length and encrypt or decrypt. Output mode shows the same fields
 * plus the current state, with both text fields made non-editable. The constructor fills the
 * fields from the key model and the simulation, then shows the dialog. Being modal, the dialog
 * blocks there until it is hidden. Buttons report to InputOutputFormActionListener, which tells
 * them apart by component name. Ok calls save, which normalises and validates the text and only
 * then writes state, key and mode into the shared models and resets the simulation.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class InputOutputForm extends JDialog {
    /**
     * Any mode value other than MODE_INPUT builds the output layout.
     */
    public static final int MODE_INPUT = 1;

    public static final int MODE_OUTPUT = 2;

    private int mode;

    /**
     * The three models are shared with the caller and changed only by save, after all checks pass.
     */
    private State stateModel;

    private ExpandedKey keyModel;

    private Simulation simulation;

    //Input
    private JTextField edtInState;

    private JTextField edtInKey;

    //Output
    private JTextField edtOut;

    private JButton btnClose;

    private JButton btnOk;

    private JButton btnCancel;

    private JButton btnLoad;

    private JComboBox keyLength;

    private InputOutputFormActionListener actionListener;

    private JComboBox cboMode;
    /**
     * Erzeugt ein neues Inputfenster
     */
    public InputOutputForm(JFrame mainFrame, int mode, State stateModel
                                                       ,ExpandedKey keyModel
                                                       ,Simulation simulation){
        // Modal, with an empty title that is set later from the mode.
        super(mainFrame, "", true);
        
        this.mode = mode;
        this.keyModel = keyModel;
        this.stateModel = stateModel;
        this.simulation = simulation;
        Font monoSpaced = new Font("Monospaced", Font.BOLD, 14);
        
        this.edtInKey = new JTextField();
        // The key field starts from keyModel.toString(), so both modes show the key currently in
        // use.
        this.edtInKey.setText(keyModel.toString());
        this.edtInKey.setFont(monoSpaced);
        this.edtInState = new JTextField();
        this.edtInState.setFont(monoSpaced);
        // The state field shows the simulation's saved input state, not the current state; the
        // current state goes to edtOut in output mode.
        this.edtInState.setText(simulation.getInputState());        

        this.edtOut = new JTextField();
        this.edtOut.setEditable(false);
        this.edtOut.setFont(monoSpaced);

        // The item order matters: indices 0, 1 and 2 are matched to round counts 10, 12 and 14
        // further down. save parses the selected item's text as the key length in bits.
        ArrayList items = new ArrayList();
        items.add("128");
        items.add("192");
        items.add("256");
        this.keyLength = new JComboBox(items.toArray());


        
        
        //Aufbau des Input
        JPanel pnlInput = new JPanel(new BorderLayout());
        // Both panels have three rows (state, key, mode), and labels and fields are added in the
        // same order so that they line up.
        JPanel pnlInputLabels = new JPanel(new GridLayout(3,1));
        JPanel pnlInputTextBoxes = new JPanel(new GridLayout(3,1));
        JPanel pnlInputKey = new JPanel(new BorderLayout());
        pnlInput.setBorder(new TitledBorder("Input"));
        
        // State
        pnlInputLabels.add(new JLabel("State: "));
        pnlInputTextBoxes.add(this.edtInState);

        // Key
        pnlInputKey.add(this.keyLength, BorderLayout.EAST);
        pnlInputKey.add(this.edtInKey, BorderLayout.CENTER);        
        pnlInputLabels.add(new JLabel("Key: "));
        pnlInputTextBoxes.add(pnlInputKey);
        
        // Mode
        ArrayList modes = new ArrayList();
        modes.add("encrypt");
        modes.add("decrypt");
        this.cboMode = new JComboBox(modes.toArray());
        pnlInputLabels.add(new JLabel("Mode: "));
        pnlInputTextBoxes.add(this.cboMode);

        pnlInput.add(pnlInputLabels, BorderLayout.WEST);
        pnlInput.add(pnlInputTextBoxes, BorderLayout.CENTER);
        
        
        
        
        //Aufbau des Output
        JPanel pnlOutput = new JPanel(new BorderLayout());
        pnlOutput.add(new JLabel("State: "), BorderLayout.WEST);
        pnlOutput.add(edtOut, BorderLayout.CENTER);
        pnlOutput.setBorder(new TitledBorder("Output"));
        
        //Buttonpanel
        JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.CENTER));
        // One listener instance serves all four buttons.
        this.actionListener = new InputOutputFormActionListener(this);
        this.btnClose = new JButton("Close");
        // The listener identifies buttons by these names, so a renamed button would no longer be
        // handled.
        this.btnClose.setName("btnClose");
        this.btnClose.addActionListener(this.actionListener);
        this.btnOk = new JButton("Ok");
        this.btnOk.setName("btnOk");
        this.btnOk.addActionListener(this.actionListener);
        this.btnCancel = new JButton("Cancel");
        this.btnCancel.setName("btnCancel");
        this.btnCancel.addActionListener(this.actionListener);
        this.btnLoad = new JButton("Load from file...");
        this.btnLoad.setName("btnLoad");
        this.btnLoad.addActionListener(this.actionListener);

        //Combobox mit den Daten aus Simulation belegen (0 = encrypt)
        if (simulation.getMode() == Simulation.MODE_ENCRYPT)
            this.cboMode.setSelectedIndex(0);
        else
            this.cboMode.setSelectedIndex(1);

        // 10 rounds selects 128, 12 selects 192 and 14 selects 256. Any other count leaves the
        // combo box on its default first item.
        if (simulation.getAnzahlRunden() == 10)
            this.keyLength.setSelectedIndex(0);
        else if (simulation.getAnzahlRunden() == 12)
            this.keyLength.setSelectedIndex(1);
        else if (simulation.getAnzahlRunden() == 14)
            this.keyLength.setSelectedIndex(2);

        

        //Aufbau Input Fenster
        JPanel pnlMain;


        // The dialog is assembled fully before setVisible, because a modal dialog blocks the
        // constructor as soon as it is shown.
        if (this.mode == MODE_INPUT){
            this.setTitle("Input");
            pnlMain = new JPanel(new GridLayout(1,1));
            pnlMain.add(pnlInput);
            pnlButtons.add(this.btnOk);
            pnlButtons.add(this.btnLoad);
            pnlButtons.add(this.btnCancel);
        } else { 
            this.setTitle("Output");
            this.edtInKey.setEditable(false);
            this.edtInState.setEditable(false);
            this.keyLength.setEditable(false);
            // Output mode shows the current state next to the input fields, so input and result
            // can be compared.
            this.edtOut.setText(stateModel.toString());
            edtOut.setBackground(Color.WHITE);
            pnlMain = new JPanel(new GridLayout(2,1));
            pnlMain.add(pnlInput);
            pnlMain.add(pnlOutput);
            pnlButtons.add(this.btnClose);
        }

        JPanel pnlMain2 = new JPanel(new BorderLayout());        
        pnlMain2.add(pnlMain, BorderLayout.CENTER);
        pnlMain2.add(pnlButtons, BorderLayout.SOUTH);        
        this.add(pnlMain2);
        // pack sizes the dialog to its contents, so no fixed size is needed.
        this.pack();
        this.setVisible(true);
    }

    /**
     * Überprüft ob die Eingabe korrekt ist
     * und gibt entsprechend true oder false zurück
     */
    public boolean save(){
        boolean inputValid = true;
        String key = this.edtInKey.getText();
        String state = this.edtInState.getText();
        // The selected item is one of "128", "192" or "256", so the parse yields the key length in
        // bits.
        int keyLen = Integer.parseInt(this.keyLength.getSelectedItem().toString());

        // Change input to upper case
        key = key.toUpperCase();
        // Upper-casing first means the later checks only need to accept A-F.
        state = state.toUpperCase();

        //Eingabe korrigieren und Leerzeichen entfernen
        key = key.trim();
        // trim removes only leading and trailing whitespace; inner spacing must already match the
        // pattern below.
        state = state.trim();

        // check state input / automatically insert space characters
        String tmp = "";
        // A compact 32-digit state is split into 16 pairs joined by single spaces, e.g. "0011..."
        // becomes "00 11 ...". After the trailing space is trimmed, it is 47 characters long.
        if (state.length() == 32){
            // split the unseparated hex input into space-separated byte pairs
            for (int i = 0; i < 16; i++)
                tmp += state.substring(i*2, i*2+2) + " ";
            state = tmp.trim();
        }
        // 47 characters means 16 pairs plus 15 separators. Anything else fails here, such as 31
        // digits or pairs separated by two spaces.
        if (state.length() != 47){
            inputValid = false;
        } else {
            for (int i=0; i<state.length(); i++){
                // Positions 2, 5, 8 and so on must be spaces, and every other position must be a
                // hex digit; e.g. in "0A 1B", index 2 is the space.
                if ((i % 3) == 2){
                    if (state.charAt(i) != ' ')
                        inputValid = false;
                } else if ((!(((state.charAt(i) >= 'A') && (state.charAt(i) <= 'F'))
                        || ((state.charAt(i) >= '0') && (state.charAt(i) <= '9'))))){
                    inputValid = false;
                }
            }
        }

        // check key input / automatically insert space characters
        if (inputValid){
            // Compact keys of 32, 48 or 64 digits are spaced the same way, giving 47, 71 or 95
            // characters. Splitting does not check the characters; the loop below does.
            if (key.length() == 32){
                // split the unseparated hex input into space-separated byte pairs
                tmp = "";
                for (int i = 0; i < 16; i++)
                    tmp += key.substring(i*2, i*2+2) + " ";
                key = tmp.trim();
            } else if (key.length() == 48){
                // split the unseparated hex input into space-separated byte pairs
                tmp = "";
                for (int i = 0; i < 24; i++)
                    tmp += key.substring(i*2, i*2+2) + " ";
                key = tmp.trim();
            } else if (key.length() == 64){
                // split the unseparated hex input into space-separated byte pairs
                tmp = "";
                for (int i = 0; i < 32; i++)
                    tmp += key.substring(i*2, i*2+2) + " ";
                key = tmp.trim();
            }
            // The same spacing and digit pattern as for the state, applied to whatever length the
            // key now has.
            for (int i=0; i<key.length(); i++){
                if ((i % 3) == 2){
                    if (key.charAt(i) != ' ')
                        inputValid = false;
                } else if ((!(((key.charAt(i) >= 'A') && (key.charAt(i) <= 'F'))
                        || ((key.charAt(i) >= '0') && (key.charAt(i) <= '9'))))){
                    inputValid = false;
                }
            }
            // The key length must match the selected size: 47 characters with 128, 71 with 192, 95
            // with 256. A 48-digit key with 128 selected becomes 71 characters and fails.
            if ((key.length()!=47 || keyLen!=128) && (key.length()!=71 || keyLen!=192) && (key.length()!=95 || keyLen!=256)){
                inputValid=false;
            }
            // The key is only examined if the state passed, so at most one error dialog appears
            // per attempt.
            if (!inputValid){
                new MessageDialog(this, "", "Invalid key");
            }
        } else{
            new MessageDialog(this, "", "Invalid state");
        }

        
        // Nothing is written unless both inputs passed, so a rejected attempt leaves all models
        // unchanged.
        if (inputValid) {
            //Wenn alles korrekt EINGABE übernehmen (0 = encrypt, 1 = decrypt)
            this.stateModel.fromString(state);
            // This must follow fromString, so that the freshly parsed state is the one stored as
            // the input state.
            this.simulation.saveStateAsInputState();
            this.keyModel.fromString(key, keyLen);
            // Mode is read from the combo box text, which is always "encrypt" or "decrypt" as
            // built in the constructor.
            if (cboMode.getSelectedItem().equals("encrypt")) {
                this.simulation.setMode(Simulation.MODE_ENCRYPT);
            } else if (cboMode.getSelectedItem().equals("decrypt")){
                this.simulation.setMode(Simulation.MODE_DECRYPT);
            }
            // The simulation is reset only after state, key and mode are all set, so it restarts
            // from the new input.
            simulation.reset();
        }

        // When false is returned, the listener leaves the dialog open so the user can correct the
        // input.
        return inputValid;
    }

    /**
     * Used by the Load button handler to hand the simulation to SaveAndOpen.
     */
    public Simulation getSimulation(){
        return this.simulation;
    }

}
