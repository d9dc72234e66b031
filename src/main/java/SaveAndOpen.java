/*
 * Saves and loads a simulation as a four-line text file: input state, expanded key, key length and
 * mode, in that order. The chooser methods pick a path, add ".aes" when it is missing and hand it
 * to the path-based open or save. Loading sets the key, then the state, records that state as the
 * input state, sets the mode and resets. Errors are shown in a modal MessageDialog over the main
 * form and are not rethrown.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

public class SaveAndOpen
{

    private static FileFilter createFileFilter(String description,
            boolean showExtensionInDescription,
            String ... extensions) {
        if (showExtensionInDescription) {
            description = createFileNameFilterDescriptionFromExtensions(description,
                    extensions);
        }
        return new FileNameExtensionFilter(description, extensions);
    }

    /**
     * A null description gives only the bracketed list. Two extensions "a" and "b" with
     * description "X" give "X (.a, .b)". The first extension is read unconditionally, so the array
     * must not be empty.
     */
    private static String createFileNameFilterDescriptionFromExtensions(String description,String [] extensions) {
        String fullDescription = (description == null) ? "(" : description + " (";
        // build the description from the extension list
        fullDescription += "." + extensions[0];
        for (int i = 1; i < extensions.length; i++) {
            fullDescription += ", .";
            fullDescription += extensions[i];
        }
        fullDescription += ")";
        return fullDescription;
    }

    public static void open(String fileName, Simulation simulation)
    {
        try
        {
            String strState;
            String strKey;
            String strKeyLength;
            String strMode;

            FileReader file = new FileReader(fileName);
            BufferedReader buff = new BufferedReader(file);
            
            // A file with fewer than four lines leaves the later strings null, and the mode check
            // below then throws into the catch.
            strState = buff.readLine();
            strKey = buff.readLine();
            strKeyLength = buff.readLine();
            strMode = buff.readLine();
            
            buff.close();

            // Only "0" and "1", the encrypt and decrypt constants, pass. Anything else is printed
            // and rejected before any simulation data changes.
            if(!((strMode.equals("0")) || (strMode.equals("1"))))
            {
                System.out.println("'"+strMode+"'");
                throw new Exception("Error: Invalid file format");
            }
            // parseInt runs before fromString is called, so a non-numeric key length throws with
            // nothing changed yet.
            simulation.getExpandedKey().fromString(strKey, Integer.parseInt(strKeyLength));
            simulation.getDataState().fromString(strState);
            // reset restores the data state from the recorded input state, so without this step
            // reset would bring back the state from before the load.
            simulation.saveStateAsInputState();
            simulation.setMode(Integer.parseInt(strMode));
            simulation.reset();
        }
        catch(Exception ioe)
        {
            new MessageDialog(simulation.getMainForm(), "Save File Error", ioe.getMessage());
        }
    }

    public static void open(Simulation simulation)
    {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(createFileFilter("AES Simulator Files", true, "aes"));
        int returnVal = chooser.showOpenDialog(simulation.getMainForm());
        if(returnVal == JFileChooser.APPROVE_OPTION)
        {
            String fileName = chooser.getSelectedFile().getAbsoluteFile().toString();
            if(!fileName.endsWith(".aes"))
                fileName += ".aes";

            File tmpFile = new File(fileName);
            if(tmpFile.exists())
                open(fileName, simulation);
            else
                new MessageDialog(simulation.getMainForm(), "Open File Error", "File '"+fileName+"' does not exist");
        }
    }

    public static void save(String fileName, Simulation simulation)
    {
        String strState;
        String strKey;
        String strKeyLength;
        String strMode;

        // Saves the recorded input state, not the current data state, so a save in the middle of a
        // run stores the starting point.
        strState = simulation.getInputState();
        strKey = simulation.getExpandedKey().toString();
        strKeyLength = Integer.toString(simulation.getKeyLength());
        strMode = Integer.toString(simulation.getMode());

        try
        {
        // The false flag overwrites any existing file. Each field ends in a newline so open can
        // read it back line by line.
        BufferedWriter myfile = new BufferedWriter(new FileWriter(fileName, false));
        myfile.write(strState);
        myfile.write("\n");
        myfile.write(strKey);
        myfile.write("\n");
        myfile.write(strKeyLength);
        myfile.write("\n");
        myfile.write(strMode);
        myfile.write("\n");
        myfile.close();
        }
        catch(IOException ioe)
        {
            new MessageDialog(simulation.getMainForm(), "Save File Error", ioe.getMessage());
        }
    }

    public static void save(Simulation simulation)
    {
        JFileChooser chooser = new JFileChooser();
        chooser.setApproveButtonText("Save");
        chooser.setFileFilter(createFileFilter("AES Simulator Files", true, "aes"));
        int returnVal = chooser.showOpenDialog(simulation.getMainForm());
        if(returnVal == JFileChooser.APPROVE_OPTION)
        {
            String fileName = chooser.getSelectedFile().getAbsoluteFile().toString();
            if(!fileName.endsWith(".aes"))
                fileName += ".aes";

            save(fileName, simulation);
        }
    }


}
