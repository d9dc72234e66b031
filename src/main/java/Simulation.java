/*
 * Holds the run state shared with the GUI: the current SimulationState, round counter i, cancel
 * and stop flags, mode and a saved copy of the input data. Each step call replaces the current
 * state with the one its step returns. reset restores the data from that saved copy and starts
 * again from SimulationState0InitRound. When new input is loaded, saveStateAsInputState must
 * therefore run before reset.
 */
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Simulation
{
    private SimulationPanel simulationPanel;
    private SimulationState state;
    private CodeListing codeListing;
    private State dataState;
    private ExpandedKey expandedKey;
    private boolean doCancel;
    private boolean doStop;
    private int i;
    private JLabel roundLabel;
    private MainForm mainForm;
    /**
     * Mirrors the last value given to enableButtons; cancel reads it to tell a running simulation,
     * with buttons off, from an idle one.
     */
    private boolean btnEnable;
    private String inputState;
    private int simMode;
    
    public static final int MODE_ENCRYPT = 0;
    public static final int MODE_DECRYPT = 1;
    
    public Simulation(SimulationPanel simulationPanel, State dataState, ExpandedKey expandedKey, CodeListing codeListing, JLabel roundLabel, MainForm mainForm)
    {
        this.simulationPanel = simulationPanel;
        this.dataState = dataState;
        this.expandedKey = expandedKey;
        this.codeListing = codeListing;
        this.roundLabel = roundLabel;
        this.mainForm = mainForm;
        simMode = MODE_ENCRYPT;
        btnEnable = true;
        saveStateAsInputState();
        reset();
    }
    public void reset()
    {
        restoreInputState();
        state = new SimulationState0InitRound(this);
        doCancel = false;
        doStop = false;
        i = 1;
    }

    public int getAnzahlRunden()
    {
        return expandedKey.getAnzahlRunden();
    }
    
    public int getI()
    {
        return i;
    }

    /**
     * The label shows i only for 1 <= i < getAnzahlRunden(), so with 10 rounds it shows 1 to 9;
     * other values blank it with a space.
     */
    public void setI(int val)
    {
        i = val;
        if(i>=1 && i<getAnzahlRunden())
            roundLabel.setText(" i = "+Integer.toString(i));
        else
            roundLabel.setText(" ");
    }

    /**
     * While buttons are disabled only a flag is raised, read back through isStepCanceled. When
     * idle, the run is reset at once.
     */
    public void cancel()
    {
        if (!areBtnEnabled())
        {
            doCancel = true;
        }
        else
        {
            reset();
        }
    }

    public void stop()
    {
        // Only sets a flag. It is read through isStopped and cleared by resume.
        doStop = true;
    }

    public void resume()
    {
        doStop = false;
    }

    public boolean isStopped()
    {
        return doStop;
    }

    /**
     * Hands control to the current state object and keeps the state it returns as the new current
     * state.
     */
    public void step()
    {
        state = state.step();
    }

    public SimulationPanel getSimulationPanel()
    {
        return simulationPanel;
    }

    public void setSimulationPanel(JPanel p)
    {
        simulationPanel.setSimulationPanel(p);
    }

    public SimulationState getSimulationState()
    {
        return state;
    }

    public CodeListing getCodeListing()
    {
        return codeListing;
    }

    public State getDataState()
    {
        return dataState;
    }

    public ExpandedKey getExpandedKey()
    {
        return expandedKey;
    }

    public void setState(SimulationState state)
    {
        this.state = state;
    }

    public SimulationState getState()
    {
        return state;
    }

    public boolean isStepCanceled()
    {
        return doCancel;
    }

    public void enableButtons(boolean val)
    {
        btnEnable = val;
        mainForm.enableButtons(val);
    }

    public void showStopButton(boolean val)
    {
        mainForm.showStopButton(val);
    }

    public boolean areBtnEnabled()
    {
        return btnEnable;
    }

    public void repaintForm()
    {
        mainForm.repaint();
    }

    public void saveStateAsInputState()
    {
        inputState = dataState.toString();
    }

    public void restoreInputState()
    {
        dataState.fromString(inputState);
    }

    
    public String getInputState()
    {
        return inputState;
    }



    public MainForm getMainForm()
    {
        return mainForm;
    }

    public int getMode()
    {
        return simMode;
    }

    /**
     * Values other than the two mode constants are ignored, leaving both the mode and the code
     * listing unchanged.
     */
    public void setMode(int pMode)
    {
        if ((pMode == MODE_ENCRYPT) || (pMode == MODE_DECRYPT))
        {
            simMode = pMode;
            codeListing.setMode(pMode);
        }
    }

    /**
     * Derived from the round count: 10 rounds give 128, 12 give 192 and any other count gives 256.
     */
    public int getKeyLength()
    {
        if(getAnzahlRunden() == 10)
        {
            return 128;
        }
        else if(getAnzahlRunden() == 12)
        {
            return 192;
        }
        else
        {
            return 256;
        }
    }
}
