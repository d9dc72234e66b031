//Multiplikation in GF(2^8) Modulo x^8 + x^4 + x^3 + x+ 1
public class GF256Mult {
    //berechnet b^e im Integer bereich
    private static int pow(int b, int e){
        int Result = 1;
        for (int i=0; i<e; i++) Result *=b;
        return Result;
    }
    //Multipliziert zwei Polynome im GF(2)
    public static int polyMult(int a, int b){
        int Result = 0;
        // Bits of b above 17 are ignored; two byte operands give a product of degree at most 14.
        for (int i=0; i<=17; i++){
            if ((pow(2,i) & b)==pow(2,i)){
                 Result ^= a*pow(2,i);
            }           
        }

        return Result;
    }
    //berechnet den Grad eines Polynoms im GF(2)
    private static int deg(int val){
        int Result = 0;
        for (int i=0; i<=17; i++){
            if ((pow(2,i) & val)==pow(2,i)) Result = i;
        }
        return Result;
    }
    //Berechnet den Rest des Divisionsproblems n/d im GF(2)
    public static int polyDivRest(int n, int d){
        int tmp = n;

        // Highest shift first, so each step clears the top bit of tmp; the result has lower degree
        // than d.
        for (int i=deg(n)-deg(d); i>=0; i--){
            if (deg(d*pow(2, i))<=deg(tmp)){
                tmp ^= d*pow(2, i);
            }            
        }

        return tmp;
    }
    //Multipliziert a mit b in GF(256) mit dem IRPOLY 283
    public static int gf256mult(int a, int b){
        // The remainder modulo 283 has degree below 8, so byte inputs give a byte.
        return polyDivRest(polyMult(a,b), 283);
    }
}
