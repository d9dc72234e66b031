/*
 * Animates ShiftRows on the 4x4 data state. The constructor copies the state into data and into a
 * ShiftRowPanel; each later call either previews shifted values on the panel or writes a shifted
 * row into the data state. When encrypting, rows 1, 2 and 3 rotate left by 1, 2 and 3 places, each
 * in two calls (preview, then commit), and MixColumn follows on the seventh call. When decrypting,
 * all three rows rotate right together in two calls, and ByteSub follows.
 */
import java.awt.Color;

public class SimulationState4loopShiftRows extends SimulationState{
    private ShiftRowPanel shiftRowPanel; 
    private int simStep;
    /**
     * Snapshot taken at construction and never modified, so cells of the data state can be
     * overwritten one by one without losing their source values.
     */
    private int[][] data;

    public SimulationState4loopShiftRows(Simulation simulation){
	super(simulation);
	
	if(simulation.getMode()==Simulation.MODE_ENCRYPT){
            simulation.getCodeListing().selectLine(11);
        }
        else{
            simulation.getCodeListing().selectLine(10);
        }
	shiftRowPanel = new ShiftRowPanel();

	simulation.setSimulationPanel(shiftRowPanel);

	
	//erster Schritt:
	simStep=1;
	//alle Daten auslesen
	data = new int[4][4];
	for(int i=0; i<4; i++){
	    for(int j=0; j<4; j++){
		data[i][j] = simulation.getDataState().getValAt(i, j);
		shiftRowPanel.setValAt(i, j, data[i][j]);
	    }
	}
    }
    @Override
    public SimulationState step(){
        Color hiColor = new Color(255,170,170);
	
        if(simulation.getMode()==Simulation.MODE_ENCRYPT){
	    if(simStep==1){
		//alle relevanten Felder hervorheben
		for(int j=0; j<4; j++){
		    // setBgColor takes column then row, so this loop highlights all of row 1.
		    simulation.getDataState().setBgColor(j, 1, hiColor);
		}

		// The panel accepts column -1 here, so the row is drawn one place further left, and column
		// 3 receives -1 instead of a byte.
		shiftRowPanel.setValAt(1, -1, data[1][0]);
		shiftRowPanel.setValAt(1, 0, data[1][1]);
		shiftRowPanel.setValAt(1, 1, data[1][2]);
		shiftRowPanel.setValAt(1, 2, data[1][3]);

		shiftRowPanel.setValAt(1, 3, -1);

		simStep++;
		return this;

	    }
	    else if(simStep==2){
		// Commit: the byte pushed out on the left wraps to column 3, so {a,b,c,d} becomes
		// {b,c,d,a}.
		shiftRowPanel.setValAt(1, -1, -1);
		shiftRowPanel.setValAt(1, 3, data[1][0]);
		simulation.getDataState().setValAt(1, 0, data[1][1]);
		simulation.getDataState().setValAt(1, 1, data[1][2]);
		simulation.getDataState().setValAt(1, 2, data[1][3]);
		simulation.getDataState().setValAt(1, 3, data[1][0]);

                simStep++;
                return this;
	    }
	    else if(simStep==3){
		simulation.getDataState().clearBGColors();

		//alle relevanten Felder hervorheben
                for(int j=0; j<4; j++){
                    simulation.getDataState().setBgColor(j, 2, hiColor);
                }

		// Row 2 moves two places, using panel columns -2 and -1 for the bytes that wrap around.
		shiftRowPanel.setValAt(2, -2, data[2][0]);
		shiftRowPanel.setValAt(2, -1, data[2][1]);
		shiftRowPanel.setValAt(2, 0, data[2][2]);
		shiftRowPanel.setValAt(2, 1, data[2][3]);

		shiftRowPanel.setValAt(2, 2, -1);
		shiftRowPanel.setValAt(2, 3, -1);
	
		simStep++;
		return this;
	    }
	    else if(simStep==4){
		shiftRowPanel.setValAt(2, -2, -1);
		shiftRowPanel.setValAt(2, -1, -1);
		shiftRowPanel.setValAt(2, 2, data[2][0]);
		shiftRowPanel.setValAt(2, 3, data[2][1]);

		// Left rotation by two: {a,b,c,d} becomes {c,d,a,b}.
		simulation.getDataState().setValAt(2, 0, data[2][2]);
		simulation.getDataState().setValAt(2, 1, data[2][3]);
		simulation.getDataState().setValAt(2, 2, data[2][0]);
		simulation.getDataState().setValAt(2, 3, data[2][1]);

		simStep++;
		return this;
	    }
	    else if(simStep==5){
		simulation.getDataState().clearBGColors();

		//alle relevanten Felder hervorheben
                for(int j=0; j<4; j++){
                    simulation.getDataState().setBgColor(j, 3, hiColor);
                }

		// Row 3 moves three places; only data[3][3] stays inside the matrix, at column 0.
		shiftRowPanel.setValAt(3, -3, data[3][0]);
		shiftRowPanel.setValAt(3, -2, data[3][1]);
		shiftRowPanel.setValAt(3, -1, data[3][2]);
		shiftRowPanel.setValAt(3, 0, data[3][3]);

		shiftRowPanel.setValAt(3, 1, -1);
		shiftRowPanel.setValAt(3, 2, -1);
		shiftRowPanel.setValAt(3, 3, -1);

		simStep++;
		return this;
	    }
	    else if(simStep==6){
		shiftRowPanel.setValAt(3, -3, -1);
		shiftRowPanel.setValAt(3, -2, -1);
		shiftRowPanel.setValAt(3, -1, -1);
		shiftRowPanel.setValAt(3, 1, data[3][0]);
		shiftRowPanel.setValAt(3, 2, data[3][1]);
		shiftRowPanel.setValAt(3, 3, data[3][2]);
		
		// Left rotation by three, which equals right by one: {a,b,c,d} becomes {d,a,b,c}.
		simulation.getDataState().setValAt(3, 0, data[3][3]);
		simulation.getDataState().setValAt(3, 1, data[3][0]);
		simulation.getDataState().setValAt(3, 2, data[3][1]);
		simulation.getDataState().setValAt(3, 3, data[3][2]);

		simStep++;
		return this;
	    }
	    else{
		// Reached on the seventh call, and on any later one, because this branch leaves simStep at
		// 7.
		simulation.getDataState().clearBGColors();
		return new SimulationState5loopMixColumn(simulation);
	    }
	}
	else{
	    if(simStep==1){
                // Decryption previews all three rows at once: bytes that wrap around are drawn in
                // negative columns, and their old places get -1.
                shiftRowPanel.setValAt(1, -1, data[1][3]);
                shiftRowPanel.setValAt(1, 3, -1);
		shiftRowPanel.setValAt(2, -2, data[2][2]);
                shiftRowPanel.setValAt(2, 2, -1);
		shiftRowPanel.setValAt(2, -1, data[2][3]);
                shiftRowPanel.setValAt(2, 3, -1);
		shiftRowPanel.setValAt(3, -3, data[3][1]);
                shiftRowPanel.setValAt(3, 1, -1);
		shiftRowPanel.setValAt(3, -2, data[3][2]);
                shiftRowPanel.setValAt(3, 2, -1);
		shiftRowPanel.setValAt(3, -1, data[3][3]);
                shiftRowPanel.setValAt(3, 3, -1);
		
		simStep=2;
		return this;
            }
            else if(simStep==2){
                // Right rotations by 1, 2 and 3 undo the encryption shifts: row 1 {a,b,c,d}
                // becomes {d,a,b,c}, row 2 becomes {c,d,a,b}, and row 3 becomes {b,c,d,a}.
                shiftRowPanel.setValAt(1, -1, -1);
                shiftRowPanel.setValAt(1, 0, data[1][3]);
		shiftRowPanel.setValAt(1, 1, data[1][0]);
		shiftRowPanel.setValAt(1, 2, data[1][1]);
		shiftRowPanel.setValAt(1, 3, data[1][2]);

		simulation.getDataState().setValAt(1, 0, data[1][3]);
		simulation.getDataState().setValAt(1, 1, data[1][0]);
		simulation.getDataState().setValAt(1, 2, data[1][1]);
		simulation.getDataState().setValAt(1, 3, data[1][2]);

		shiftRowPanel.setValAt(2, -1, -1);
                shiftRowPanel.setValAt(2, -2, -1);
                shiftRowPanel.setValAt(2, 0, data[2][2]);
                shiftRowPanel.setValAt(2, 1, data[2][3]);
		shiftRowPanel.setValAt(2, 2, data[2][0]);
		shiftRowPanel.setValAt(2, 3, data[2][1]);

		simulation.getDataState().setValAt(2, 0, data[2][2]);
                simulation.getDataState().setValAt(2, 1, data[2][3]);
                simulation.getDataState().setValAt(2, 2, data[2][0]);
                simulation.getDataState().setValAt(2, 3, data[2][1]);

		shiftRowPanel.setValAt(3, -1, -1);
                shiftRowPanel.setValAt(3, -2, -1);
		shiftRowPanel.setValAt(3, -3, -1);
                shiftRowPanel.setValAt(3, 0, data[3][1]);
                shiftRowPanel.setValAt(3, 1, data[3][2]);
                shiftRowPanel.setValAt(3, 2, data[3][3]);
                shiftRowPanel.setValAt(3, 3, data[3][0]);

		simulation.getDataState().setValAt(3, 0, data[3][1]);
                simulation.getDataState().setValAt(3, 1, data[3][2]);
                simulation.getDataState().setValAt(3, 2, data[3][3]);
                simulation.getDataState().setValAt(3, 3, data[3][0]);

		simStep=3;
		return this;
            }
            else{
                    // From the third decryption call on, this state hands over to inverse byte
                    // substitution.
                    return new SimulationState3loopByteSub(simulation);
            }
	}
    }
    public String getName(){
	return "SimulationState4loopShiftRows";
    }
}
