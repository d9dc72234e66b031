/*
 * Table model for a 17x17 grid. Row 0 and column 0 are grey hex-digit headers. Every other cell
 * shows one SBox.getValue entry as two hex digits. setValueAt has an empty body, so edits leave
 * the table unchanged.
 */
import java.awt.Color;

public class SBoxModel extends ColoredTableModel
{
    private SBox sBoxMat = new SBox();

    public int getColumnCount()
    {
        return 17;
    }

    public int getRowCount()
    {
        return 17;
    }
    
    /**
     * Splits the value into its high and low nibbles and maps each to '0'-'9' or 'a'-'f', so 171
     * gives "ab". Only values from 0 to 255 give two hex digits.
     */
    public String toHex(int value)
    {
        int h, l;
        h = value/16;
        l = value%16;

        if(h <= 9)
            h += '0';
        else
            h = h + 'a' - 10;
        if(l <= 9)
            l += '0';
        else
            l = l + 'a' - 10;
        
        return ""+(char)h + (char)l;
    }

    /**
     * Reads only the first two characters, in either case, and any other character counts as 0, so
     * "zF" gives 15. A string shorter than two characters throws from charAt.
     */
    public int hexToInt(String str)
    {
        int h, l;
        h = str.charAt(0);
        l = str.charAt(1);

        if('0' <= h && h <= '9')
            h = h - '0';
        else if('a' <= h && h <= 'f')
            h = h - 'a' + 10;
        else if('A' <= h && h <= 'F')
            h = h - 'A' + 10;
        else
            h = 0;

        if('0' <= l && l <= '9')
            l -= '0';
        else if('a' <= l && l <=  'f')
            l = l - 'a' + 10;
        else if('A' <= l && l <= 'F')
            l = l - 'A' + 10;
        else
            l = 0;
        return (h*16 + l);
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // Header labels are "0" to "9" for indices 1 to 10 and "a" to "f" for 11 to 16, so index
        // 12 shows "b". Data cell (r, c) shows S-box entry (r-1, c-1).
        if(columnIndex == 0)
        {
            if(rowIndex == 0)
                return "";
            else if(rowIndex <= 10)
                return ""+(rowIndex-1);
            else
                return ""+(char)('a' + rowIndex - 11);
        }
        else
        {
            if(rowIndex == 0)
            {
                if(columnIndex == 0)
                    return "";
                else if(columnIndex <= 10)
                    return ""+(columnIndex-1);
                else
                    return ""+(char)('a' + columnIndex - 11);
            }
            else
            {
                return toHex(SBox.getValue(rowIndex-1, columnIndex-1));
            }
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex)
    {
    }

    @Override
    public Color getBgColorAt(int rowIndex, int columnIndex)
    {
        if(rowIndex == 0 || columnIndex == 0)
            return Color.lightGray;
        else
            return Color.white;
    }
}
