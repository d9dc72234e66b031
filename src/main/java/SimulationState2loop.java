/**
 * Enters the round loop: hides the data-state arrow, resets the simulation's round counter to 1,
 * and continues with ByteSub when encrypting or ShiftRows when decrypting.
 */
public class SimulationState2loop extends SimulationState{
    public SimulationState2loop(Simulation simulation){
	super(simulation);
	simulation.getCodeListing().selectLine(9);
	System.out.println("SimulationState2loop");
    }
    @Override
    public SimulationState step(){
	simulation.getDataState().setPfeil2Visible(false);
	//Setze i für den Schleifendurchlauf zurück
	simulation.setI(1);

	if(simulation.getMode()==Simulation.MODE_ENCRYPT){
	    return new SimulationState3loopByteSub(simulation);
	}
	else{
	    return new SimulationState4loopShiftRows(simulation);
	}
    }
    public String getName(){
	return "SimulationState2loop";
    }
}
