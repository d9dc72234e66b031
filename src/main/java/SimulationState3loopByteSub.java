/*
 * Substitutes the 16 state bytes one per call, using the S-box when encrypting and the inverse
 * S-box otherwise. Each call shows the input and output on a ByteSubPanel and highlights the
 * changed cell. After the sixteenth byte, one more call hides the arrows and moves on to ShiftRows
 * (encrypt) or round-key addition (decrypt).
 */
import java.awt.Color;

public class SimulationState3loopByteSub extends SimulationState{
    private ByteSubPanel byteSubPanel;
    private int simStep;

    public SimulationState3loopByteSub(Simulation simulation){
	super(simulation);
	byteSubPanel = new ByteSubPanel(simulation);
	
	simStep = 0;

	simulation.setSimulationPanel(byteSubPanel);
        if(simulation.getMode()==Simulation.MODE_ENCRYPT){
            simulation.getCodeListing().selectLine(10);
        }
        else{
            simulation.getCodeListing().selectLine(11);
        }
    }
    @Override
    public SimulationState step(){
	// simStep 0 to 15 walks the matrix row by row: simStep 6 gives x=1, y=2, which is row 1,
	// column 2.
	if(simStep<16){
	    int x = simStep/4;
	    int y = simStep%4;

	    //Lese Wert aus dem Datenstate aus
	    int tmpIn = simulation.getDataState().getValAt(x, y);

	    //übergebe Eingangswert an ByteSub-Panel
	    byteSubPanel.setValIn(tmpIn);

	    //Lasse Wert durch S-Box laufen
            int tmpOut;
            if(simulation.getMode()==Simulation.MODE_ENCRYPT){
                tmpOut = SBox.Sub(tmpIn);
            }
            else{
                tmpOut = SBox.SubInv(tmpIn);
            }
	    
	    //übergebe Ausgangswert an ByteSub-Panel
	    byteSubPanel.setValOut(tmpOut);

	    //Pfeil1 und Pfeil2
	    byteSubPanel.setInVisible(true);
	    byteSubPanel.setOutVisible(true);

	    //Aktualisiere DataState
	    simulation.getDataState().setValAt(x, y, tmpOut);

	    //Highlight-Box (setBgColor erwartet Spalte, Zeile)
	    simulation.getDataState().clearBGColors();
	    simulation.getDataState().setBgColor(y, x, new Color(255,170,170));

	    // The seventeenth call, with simStep at 16, only cleans up and returns the next state.
	    simStep++;
	    return this;
	}
	else{
	    //Setze Pfeil1 und Pfeil2 auf invisible
	    byteSubPanel.setInVisible(false);
	    byteSubPanel.setOutVisible(false);

	    simulation.getDataState().clearBGColors();

	    if(simulation.getMode()==Simulation.MODE_ENCRYPT){
                return new SimulationState4loopShiftRows(simulation);
            }
            else{
                return new SimulationState6loopAddRoundKey(simulation);
            }
	}
    }
    public String getName(){
	return "SimulationState3loopByteSub";
    }
}
