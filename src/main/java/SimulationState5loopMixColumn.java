/*
 * Mixes the four state columns one at a time. Each column takes two calls: the first reads and
 * highlights it, and the second multiplies it by a fixed matrix over GF(2^8) and writes it back.
 * The constructor chooses the encryption matrix, or its inverse for decryption, once. After column
 * 3, one more call clears the display and passes control to round-key addition when encrypting;
 * when decrypting, it goes to ShiftRows or the final ShiftRow state, depending on the round
 * counter.
 */
import java.awt.Color;

public class SimulationState5loopMixColumn extends SimulationState{
    private MixColumnPanel mixColumnPanel;
    private int simStep, col;
    private int[] valIn, valOut;
    /**
     * Each row is the row above rotated right by one; matDec is the GF(2^8) inverse of matEnc.
     */
    private int[][] matEnc = {{2, 3, 1, 1},
			      {1, 2, 3, 1},
			      {1, 1, 2, 3},
			      {3, 1, 1, 2}};
    private int[][] matDec = {{14, 11, 13, 9},
			      {9, 14, 11, 13},
			      {13, 9, 14, 11},
			      {11, 13, 9, 14}};
    private int[][] mat;

    public SimulationState5loopMixColumn(Simulation simulation){
	super(simulation);
	if(simulation.getMode()==Simulation.MODE_ENCRYPT){
            simulation.getCodeListing().selectLine(12);
            mat=matEnc;
        }
        else{
            simulation.getCodeListing().selectLine(13);
            mat=matDec;
        }
	
	mixColumnPanel = new MixColumnPanel();

	simulation.setSimulationPanel(mixColumnPanel);

	mixColumnPanel.setMat(mat);

	simStep=1;
	valIn=new int[4];
	valOut=new int[4];
	col=0;

    }
    @Override
    public SimulationState step(){
	Color hiColor = new Color(255,170,170);

	if(simStep==1){
	    simulation.getDataState().clearBGColors();

	    //Setze inVector in MixColumn-Panel sichtbar
	    mixColumnPanel.setInVisible(true);
	    
	    //Werte für die IN-Spalte aus dem DataState auslesen
	    for(int i=0; i<4; i++){
		// getValAt takes row then column, while setBgColor takes column then row.
		valIn[i]=simulation.getDataState().getValAt(i, col);

		//aktuelle Spalte hervorheben
		simulation.getDataState().setBgColor(col, i, hiColor);
	    }
	    //setze Pfeil1 im DataState
	    simulation.getDataState().setPfeil1Visible(true);
	    //setze Pfeil2 im DataState zurück
	    simulation.getDataState().setPfeil2Visible(false);
	    //blende outVektor im MixColumn-Panel aus
	    mixColumnPanel.setOutVisible(false);

	    mixColumnPanel.setValIn(valIn);
	    simStep=2;
	    return this;
	}
	else if(simStep==2){
	    //Mixing

	    for(int i=0; i<4; i++){
		// Matrix-vector product in GF(2^8), where addition is XOR: out[i] is the XOR over j of
		// mat[i][j] times in[j]. For example, row {2,3,1,1} with input {1,1,1,1} gives 2^3^1^1 =
		// 1.
		valOut[i]=0;
		for(int j=0; j<4; j++){
		    valOut[i]=valOut[i]^GF256Mult.gf256mult(mat[i][j], valIn[j]);
		}
	    }

	    simulation.getDataState().setPfeil1Visible(false);
	    simulation.getDataState().setPfeil2Visible(true);

	    //Show Result
	    mixColumnPanel.setValOut(valOut);
	    mixColumnPanel.setOutVisible(true);

	    for(int i=0; i<4; i++){
		simulation.getDataState().setValAt(i, col, valOut[i]);
	    }

	    //Setzte Simstate neu
	    if(col==3){
		// Four columns take eight calls; only after column 3 does simStep become 3, and otherwise
		// the next column starts at step 1.
		simStep=3;
	    }
	    else{
		simStep=1; 
		col++;
	    }
	    return this;
	}
	else{

	    //Alle Spalten abgeschlossen:
	    simulation.getDataState().setPfeil1Visible(false);
	    simulation.getDataState().setPfeil2Visible(false);
	    
	    simulation.getDataState().clearBGColors();

	    if(simulation.getMode()==Simulation.MODE_ENCRYPT){
                return new SimulationState6loopAddRoundKey(simulation);
            }
            else{
		// When decrypting, another round starts with ShiftRows while i is at most Nr-1; otherwise
		// the final ShiftRow state follows.
		if(simulation.getI()<=simulation.getAnzahlRunden()-1){
		    return new SimulationState4loopShiftRows(simulation);
		}
		else{
		    return new SimulationState8ShiftRow(simulation);
		}
	    }
	}
    }
    public String getName(){
	return "SimulationState5loopMixColumn";
    }
}
