/*
 * Animates the row rotation of the 4x4 data state. The constructor snapshots the bytes into data,
 * so every step reads the original values while it overwrites the shared data state. Encryption
 * takes two steps per row for rows 1 to 3: first the panel shows the row pushed left past column
 * 0, then the rotated values land in the data state. Decryption needs only two steps in total, one
 * that stages all three rows and one that writes them all. Row 0 is never moved. Both modes then
 * hand over to the next state.
 */
import java.awt.Color;

public class SimulationState8ShiftRow
      extends SimulationState {

   private ShiftRowPanel shiftRowPanel;
   private int simStep;
   /**
    * A copy of the values, not the data state's array, so it keeps the pre-shift bytes throughout.
    */
   private int[][] data;

   public SimulationState8ShiftRow(Simulation simulation) {
      super(simulation);

      if (simulation.getMode() == Simulation.MODE_ENCRYPT) {
         simulation.getCodeListing().selectLine(15);
      }
      else {
         simulation.getCodeListing().selectLine(14);
      }
      shiftRowPanel = new ShiftRowPanel();
      simulation.setSimulationPanel(shiftRowPanel);
      simStep = 1;

      // Copies cell by cell through getValAt, and also seeds the panel with the unshifted matrix.
      data = new int[4][4];
      for (int i = 0; i < 4; i++) {
         for (int j = 0; j < 4; j++) {
            data[i][j] = simulation.getDataState().getValAt(i, j);
            shiftRowPanel.setValAt(i, j, data[i][j]);
         }
      }

   }

   public SimulationState step() {
      Color hiColor = new Color(255, 170, 170);

      // The encrypt branch rotates row r left by r: row 1 becomes d1 d2 d3 d0, row 2 becomes d2 d3
      // d0 d1, and row 3 becomes d3 d0 d1 d2.
      if (simulation.getMode() == Simulation.MODE_ENCRYPT) {
         if (simStep == 1) {
            for (int j = 0; j < 4; j++) {
               simulation.getDataState().setBgColor(j, 1, hiColor);
            }

            // Panel columns may be negative. Here the row appears shifted one place left, with d0
            // at column -1, and column 3 gets -1 in place of a byte.
            shiftRowPanel.setValAt(1, -1, data[1][0]);
            shiftRowPanel.setValAt(1, 0, data[1][1]);
            shiftRowPanel.setValAt(1, 1, data[1][2]);
            shiftRowPanel.setValAt(1, 2, data[1][3]);
            shiftRowPanel.setValAt(1, 3, -1);

            simStep++;
            return this;
         }
         else if (simStep == 2) {
            // Column -1 is emptied and d0 wraps to column 3, and only now does the data state
            // receive the rotated row.
            shiftRowPanel.setValAt(1, -1, -1);
            shiftRowPanel.setValAt(1, 3, data[1][0]);
            simulation.getDataState().setValAt(1, 0, data[1][1]);
            simulation.getDataState().setValAt(1, 1, data[1][2]);
            simulation.getDataState().setValAt(1, 2, data[1][3]);
            simulation.getDataState().setValAt(1, 3, data[1][0]);

            simStep++;
            return this;
         }
         else if (simStep == 3) { //zweite Reihe shiften

            // Clears the previous row's highlight before colouring the cells indexed (j, 2).
            simulation.getDataState().clearBGColors();
            for (int j = 0; j < 4; j++) {
               simulation.getDataState().setBgColor(j, 2, hiColor);
            }
            shiftRowPanel.setValAt(2, -2, data[2][0]);
            shiftRowPanel.setValAt(2, -1, data[2][1]);
            shiftRowPanel.setValAt(2, 0, data[2][2]);
            shiftRowPanel.setValAt(2, 1, data[2][3]);
            shiftRowPanel.setValAt(2, 2, -1);
            shiftRowPanel.setValAt(2, 3, -1);

            simStep++;
            return this;
         }
         else if (simStep == 4) {
            // The two bytes staged at -2 and -1 wrap to columns 2 and 3.
            shiftRowPanel.setValAt(2, -2, -1);
            shiftRowPanel.setValAt(2, -1, -1);
            shiftRowPanel.setValAt(2, 2, data[2][0]);
            shiftRowPanel.setValAt(2, 3, data[2][1]);
            simulation.getDataState().setValAt(2, 0, data[2][2]);
            simulation.getDataState().setValAt(2, 1, data[2][3]);
            simulation.getDataState().setValAt(2, 2, data[2][0]);
            simulation.getDataState().setValAt(2, 3, data[2][1]);

            simStep++;
            return this;
         }
         else if (simStep == 5) { //dritte Reihe shiften

            simulation.getDataState().clearBGColors();
            for (int j = 0; j < 4; j++) {
               simulation.getDataState().setBgColor(j, 3, hiColor);
            }
            // Row 3 shifts by three, so three bytes hang off the left edge at columns -3 to -1 and
            // only d3 stays inside.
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
         else if (simStep == 6) {
            shiftRowPanel.setValAt(3, -3, -1);
            shiftRowPanel.setValAt(3, -2, -1);
            shiftRowPanel.setValAt(3, -1, -1);
            // Bytes d0 to d2 wrap to columns 1 to 3, completing d3 d0 d1 d2.
            shiftRowPanel.setValAt(3, 1, data[3][0]);
            shiftRowPanel.setValAt(3, 2, data[3][1]);
            shiftRowPanel.setValAt(3, 3, data[3][2]);
            simulation.getDataState().setValAt(3, 0, data[3][3]);
            simulation.getDataState().setValAt(3, 1, data[3][0]);
            simulation.getDataState().setValAt(3, 2, data[3][1]);
            simulation.getDataState().setValAt(3, 3, data[3][2]);

            simStep++;
            return this;
         }
         else {
            // After step 6 the next call clears the highlight and moves on to the final
            // AddRoundKey.
            simulation.getDataState().clearBGColors();
            return new SimulationState9AddRoundKey(simulation);
         }
      }
      else { //Inverser Mode

         //Vorbereitung
         if (simStep == 1) {
            // The inverse branch rotates row r right by r. This preparation stages the bytes that
            // will wrap, for example d3 of row 1 at column -1, d2 and d3 of row 2 at -2 and -1,
            // and d1 to d3 of row 3 at -3 to -1.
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

            simStep = 2;
            return this;
         }
         else if (simStep == 2) {
            //Jetzt wird geshiftet
            shiftRowPanel.setValAt(1, -1, -1);
            // All three rows are written in one step: row 1 becomes d3 d0 d1 d2, row 2 becomes d2
            // d3 d0 d1, and row 3 becomes d1 d2 d3 d0.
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

            simStep = 3;
            return this;
         }
         // Reached once simStep is 3. When decrypting, ByteSub follows ShiftRow.
         return new SimulationState7ByteSub(simulation);
      }
   }

   public String getName() {
      return "SimulationState8ShiftRow";
   }
}
