/*
 * Static formatting state shared by every caller: one format mode and one font size decide how
 * numbers render everywhere. A change takes effect in each panel on its next paint, since the
 * panels fetch the font and format at paint time.
 */
import java.awt.Font;

public class NumFormat
{
    private static int formatType = NumFormat.FT_HEX;
    private static int fontSize = 12;
    public static final int FT_DEC = 0;
    public static final int FT_HEX = 1;

    /**
     * In hex mode a single digit is padded to two, so 10 gives "0a" and 255 gives "ff". Any mode
     * value other than the two constants gives an empty string.
     */
    public static String format(int val)
    {
        String Result="";
        if (formatType == FT_DEC)
        {
            Result = Integer.toString(val);
        }
        else if (formatType == FT_HEX)
        {
            Result = Integer.toHexString(val);
            if(Result.length() == 1)
                Result = "0"+Result;
        }
        return Result;
    }

    public static String formatWord(int[] w)
    {
        return "("
                + format(w[0]) + ", "
                + format(w[1]) + ", "
                + format(w[2]) + ", "
                + format(w[3])
                + ")";
    }

    public static void setFormat(int fmtType)
    {
        formatType = fmtType;
    }

    /**
     * Upper-cases the string, then accumulates base 16 from left to right, so "1f" gives 1*16+15 =
     * 31. An empty string gives 0.
     */
    public static int hexToInt(String str)
    {
        int Result = 0;
        str = str.toUpperCase();//make everything uppercase
        for (int i = 0; i < str.length(); i++)
        {
            char tmp = str.charAt(i);
            Result *= 16;
            if (tmp >= 'A')//letter
            {
                Result += tmp - 'A' + 10;
            }
            else//undefined char is assumed to be number numeral 0 to 9
            {
                Result += tmp - '0';
            }
        }
        return Result;
    }
    public static int getFontSize()
    {
        return fontSize;
    }
    public static Font getFont()
    {
        return new Font("Default", Font.PLAIN, getFontSize());
    }
    public static void setFontSize(int newFontSize)
    {
        fontSize = newFontSize;
    }
}
