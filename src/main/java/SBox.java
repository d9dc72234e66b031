//ByteSub-Matrix (S-Box) von AES und ihre Inverse, aus dem multiplikativen Inversen in GF(256)
public class SBox {
    private static int[] sub = new int[256];
    private static int[] subInv = new int[256];

    static {
        for (int b=0; b<256; b++){
            // b^254 ist das Inverse von b in GF(256), fuer 0 ergibt sich 0
            int inv = 1;
            for (int i=0; i<254; i++) inv = GF256Mult.gf256mult(inv, b);
            // affine Abbildung: inv xor inv um 1..4 Bit nach links rotiert xor 0x63
            int s = inv;
            for (int i=1; i<=4; i++) s ^= ((inv << i) | (inv >> (8-i))) & 255;
            sub[b] = s ^ 99;
            subInv[sub[b]] = b;
        }
    }

    public static int Sub(int val){
        return sub[val];
    }

    public static int SubInv(int val){
        return subInv[val];
    }

    //Wert in Zeile row (oberes Halbbyte) und Spalte col (unteres Halbbyte)
    public static int getValue(int row, int col){
        return sub[row*16+col];
    }

    public static int getInvValue(int row, int col){
        return subInv[row*16+col];
    }

    //gibt ein neues Wort zurueck, w selbst bleibt unveraendert
    public static int[] SubWord(int[] w){
        int[] Result = new int[4];
        for (int i=0; i<4; i++) Result[i] = sub[w[i]];
        return Result;
    }
}
