/*
 * Animates AES key expansion one word per step, writing each new word into the simulation's
 * expanded key, publishing the intermediate values to a KeyExpansionModel drawn by a
 * KeyExpansionPanel, and highlighting the new word. The constructor derives Nk from the round
 * count and starts simI at Nk, so words 0 to Nk-1 must already hold the cipher key. Once word
 * 4*(Nr+1)-1 is written, step clears the highlights and returns a SimulationState1AddRoundKey.
 */
import java.awt.Color;

//Repräsentiert den STEP, in dem der Anwender den erweiterte Schluessel nachvollzieht
public class SimulationState0InitRound extends SimulationState{
    private KeyExpansionPanel keyExpansionPanel;
    private KeyExpansionModel keyExpansionModel;
    private int simI, Nk, Nr;

    //Rotiert ein Wort der Key-Expansion um ein Byte nach links
    public int[] RotWord(int[]val){
        int[] Result=new int[4];
        Result[0] = val[1];
        Result[1] = val[2];
        Result[2] = val[3];
        Result[3] = val[0];
        return Result;
    }
    /**
     * Only byte 0 of the result is set (RC[i-1]); the other three stay 0. Valid i is 1 to 10, e.g.
     * i=9 gives {27,0,0,0}; every Nr/Nk pair chosen below stays in that range.
     */
    public int[] Rcon(int i){
        int[] RC={1,2,4,8,16,32,64,128,27,54};
        int [] Result= new int[4];
        Result[0]=RC[i-1];
        return Result;
    }

    public SimulationState0InitRound(Simulation simulation){

	super(simulation);
	simulation.getCodeListing().selectLine(7);
	simulation.getDataState().clearBGColors();
	simulation.getDataState().setPfeil1Visible(false);
	simulation.getDataState().setPfeil2Visible(false);
	simulation.getExpandedKey().clearBGColors();
	simulation.getExpandedKey().setPfeil1Visible(false);
	simulation.getExpandedKey().setPfeil2Visible(false);
	simulation.getCodeListing().selectLine(7);

	keyExpansionModel = new KeyExpansionModel(simulation.getExpandedKey());
	keyExpansionPanel = new KeyExpansionPanel(keyExpansionModel, simulation);
        simulation.setSimulationPanel(keyExpansionPanel);

        // Nk follows from the round count: 10 gives 4, 12 gives 6, and any other value gives 8.
        Nr=simulation.getExpandedKey().getAnzahlRunden();
        if(Nr==10) Nk=4;
        else if(Nr==12) Nk=6;
        else Nk=8;

        // Words below Nk are the cipher key itself, so the first computed word is word Nk.
        simI=Nk;
        System.out.println("SimulationState0InitRound");
    }

    @Override
    public SimulationState step(){
	//Default Color
	simulation.getExpandedKey().clearBGColors();
        // The first word of each Nk-group rotates word simI-1, substitutes it, XORs in
        // Rcon(simI/Nk) and then word simI-Nk; e.g. Nk=4, simI=8 rotates word 7 and uses
        // Rcon(2)={2,0,0,0}.
        if(simI%Nk==0)
        {
            //Highlight
            keyExpansionModel.setHighlight(0);

            keyExpansionModel.setNoFirstWord(simI-Nk);

            int rotWordIn[]=simulation.getExpandedKey().getWord(simI-1);
            keyExpansionModel.setRotWordIn(rotWordIn);

            int rotWordOut[]=RotWord(rotWordIn);
            keyExpansionModel.setRotWordOut(rotWordOut);

            int SubWordOut[]=SBox.SubWord(rotWordOut);
            keyExpansionModel.setSubWordOut(SubWordOut);

            int rcon[]=Rcon(simI/Nk);
            keyExpansionModel.setExpansionRound(simI/Nk);
            keyExpansionModel.setRConOut(rcon);

            int RConXORRotW[]=new int[4];
            for (int i=0;i<4;i++) RConXORRotW[i]=rcon[i]^SubWordOut[i];
            keyExpansionModel.setRConXORRotW(RConXORRotW);

            int out[]=new int[4];
            for (int i=0;i<4;i++) out[i]=RConXORRotW[i]^simulation.getExpandedKey().getWord(simI-Nk)[i];
            simulation.getExpandedKey().setWord(simI, out);
            simulation.getExpandedKey().highlightWord(simI, new Color(255,170,170));
            keyExpansionModel.setOut4(out);
        }
        else if((Nk==8)&&(simI%Nk==4))
        {
            // Only when Nk=8, the word halfway through a group (simI 12, 20, ...) gets SubWord on
            // word simI-1 with no rotation and no Rcon.
            keyExpansionModel.setHighlight(keyExpansionModel.getHighlight()+1); // Highlight 
            int a[]=simulation.getExpandedKey().getWord(simI-Nk);
            int b[]=simulation.getExpandedKey().getWord(simI-1); b=SBox.SubWord(b);
            int c[]=new int[4];
            for(int i=0;i<4;i++) c[i]=a[i]^b[i];
            simulation.getExpandedKey().setWord(simI, c);
            simulation.getExpandedKey().highlightWord(simI, new Color(255,170,170));
        }
        else
        {
            // Every remaining word is the plain XOR of word simI-Nk and word simI-1.
            keyExpansionModel.setHighlight(keyExpansionModel.getHighlight()+1); // Highlight 
            int a[]=simulation.getExpandedKey().getWord(simI-Nk);
            int b[]=simulation.getExpandedKey().getWord(simI-1);
            int c[]=new int[4];
            for(int i=0;i<4;i++) c[i]=a[i]^b[i];
            simulation.getExpandedKey().setWord(simI, c);
            simulation.getExpandedKey().highlightWord(simI, new Color(255,170,170));
        }


	// The last index is (Nr+1)*4-1, e.g. 43 for Nr=10; after writing it the key is complete and
	// control passes to the first round-key addition.
	if(simI==(Nr+1)*4-1){
	    simulation.getExpandedKey().clearBGColors();
	    return new SimulationState1AddRoundKey(simulation);
	}
	// simI advances only while staying in this state, so each call writes exactly one word.
	simI++;
	keyExpansionPanel.repaint();
	return this;
    }
    public String getName(){
	return "SimulationState0InitRound";
    }
}
