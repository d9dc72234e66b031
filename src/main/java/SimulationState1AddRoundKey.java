/*
 * Shows the initial round-key addition in three calls tracked by simStep: first the state matrix
 * from the data state, then the four-word round key together with the XOR result, and finally the
 * result is written back to the data state before SimulationState2loop is returned. Encryption
 * uses key words 0 to 3; decryption uses the four words starting at 4*Nr. state and key are stored
 * in fields in the first two calls, so the calls must happen in that order.
 */
import java.awt.Color;

public class SimulationState1AddRoundKey extends SimulationState{
    private AddRoundKeyPanel addRoundKeyPanel = new AddRoundKeyPanel();
    private int simStep;
    /**
     * Four-by-four matrices indexed [row][column], filled in the first two calls and read in the
     * last.
     */
    private int[][] state, key, result;

    public SimulationState1AddRoundKey(Simulation simulation){
	super(simulation);
	simulation.setSimulationPanel(addRoundKeyPanel);
	simulation.getCodeListing().selectLine(8);
	System.out.println("SimulationState1AddRoundKey");
	simStep = 1;

    }

    @Override
    public SimulationState step(){
	if(simStep==1){
	    //Bestimme state aus dem DataState und setzte ihn im AddRoundKeyPanel
	    state = simulation.getDataState().getValues();
	    addRoundKeyPanel.setState(state);

	    //Setze Highlight-State im AddRoundKeyPanel
	    addRoundKeyPanel.setHighlightState(true);
	    addRoundKeyPanel.setStateVisible(true);

	    //setze Pfeil1 im DataState
	    simulation.getDataState().setPfeil1Visible(true);

	    simStep=2;
	    return this;
	}
	else if(simStep==2){
	    //setze Highlight-State im AddRoundKeyPanel zurück
	    addRoundKeyPanel.setHighlightState(false);

	    //setze Pfeil1 im DataState zurück
	    simulation.getDataState().setPfeil1Visible(false);

	    simulation.getExpandedKey().setPfeil1Visible(true);

	    //Bestimme key aus dem ExpandedKeyModel und setze ihn im AddRoundKeyModel
	    addRoundKeyPanel.setHighlightKey(true);
	    Color hiColor = new Color(255,170,170);
            // Decryption begins with the last round key: with 10 rounds, words 40 to 43.
            int keyOffset;
	    if(simulation.getMode()==Simulation.MODE_ENCRYPT){
                keyOffset=0;
            }
            else{
                keyOffset=simulation.getAnzahlRunden()*4;
            }
	    simulation.getExpandedKey().highlightWord(keyOffset+0,hiColor);
	    simulation.getExpandedKey().highlightWord(keyOffset+1,hiColor);
	    simulation.getExpandedKey().highlightWord(keyOffset+2,hiColor);
	    simulation.getExpandedKey().highlightWord(keyOffset+3,hiColor);

	    int[] tmp0 = simulation.getExpandedKey().getWord(0+keyOffset);
	    int[] tmp1 = simulation.getExpandedKey().getWord(1+keyOffset);
	    int[] tmp2 = simulation.getExpandedKey().getWord(2+keyOffset);
	    int[] tmp3 = simulation.getExpandedKey().getWord(3+keyOffset);

	    // Each key word becomes one column: byte r of word k goes to key[r][k], matching the
	    // row/column layout of state.
	    key = new int[4][4];

	    key[0][0] = tmp0[0]; key[0][1] = tmp1[0]; key[0][2] = tmp2[0]; key[0][3] = tmp3[0];
	    key[1][0] = tmp0[1]; key[1][1] = tmp1[1]; key[1][2] = tmp2[1]; key[1][3] = tmp3[1];
	    key[2][0] = tmp0[2]; key[2][1] = tmp1[2]; key[2][2] = tmp2[2]; key[2][3] = tmp3[2];
	    key[3][0] = tmp0[3]; key[3][1] = tmp1[3]; key[3][2] = tmp2[3]; key[3][3] = tmp3[3];

	    addRoundKeyPanel.setKey(key);
	    addRoundKeyPanel.setKeyVisible(true);

	    //berechne das Ergebnis und setzte es im AddRoundKeyPanel
	    result = new int[4][4];
	    // Byte-wise XOR, e.g. state 0x32 and key 0x2B give 0x19.
	    for(int i=0; i<4; i++){
		for(int j=0; j<4; j++){
		    result[i][j]=state[i][j]^key[i][j];
		}
	    }
	    addRoundKeyPanel.setResult(result);
	    addRoundKeyPanel.setResultVisible(true);

	    simStep=3;
	    return this;
	}
	else{
	    // Any simStep other than 1 or 2 ends up here; it writes back the result computed in step
	    // 2, so it depends on that step having run.
	    simulation.getExpandedKey().clearBGColors();
	    addRoundKeyPanel.setHighlightKey(false);
	    addRoundKeyPanel.setHighlightResult(true);

	    //setze Pfeil1 im ExpandedKeyModel zurück
	    simulation.getExpandedKey().setPfeil1Visible(false);

	    //setze Pfeil2 im DataState
	    simulation.getDataState().setPfeil2Visible(true);

	    //setze result im DataState
	    simulation.getDataState().setValues(result);

	    //nächster State
	    return new SimulationState2loop(simulation);
	}
    }

    public String getName(){
	return "SimulationState1AddRoundKey";
    }
}
