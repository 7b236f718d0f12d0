/*
 * Holds a Rainbow private key as two matrices, two vectors, an index array and a polynomial array.
 * These are kept as public final fields that share the very arrays passed to the constructor, so
 * later changes to those arrays show through the key. getEncoded copies the components into a new
 * structure and returns its PKCS#8-labelled encoding, or null when encoding throws IOException.
 * equals and hashCode both walk every component.
 */
package crypto.rainbow;

import Fa.W_2;
import Fa.l_2;

import U5.e_2;

import Ua.f_2;

import java.io.IOException;
import java.security.PrivateKey;
import java.util.Arrays;

public final class RainbowPrivateKey implements PrivateKey {
    public final short[][] matrixA;
    public final short[] vectorB;
    public final short[][] matrixC;
    public final short[] vectorD;
    public final int[] vinegarIndices;
    public final Za.a_2[] polynomials;

    public RainbowPrivateKey(
            short[][] matrixA,
            short[] vectorB,
            short[][] matrixC,
            short[] vectorD,
            int[] vi,
            Za.a_2[] f) {
        this.matrixA = matrixA;
        this.vectorB = vectorB;
        this.matrixC = matrixC;
        this.vectorD = vectorD;
        this.vinegarIndices = vi;
        this.polynomials = f;
    }

    @Override
    public String getAlgorithm() {
        return "Rainbow";
    }

    @Override
    public byte[] getEncoded() {
        f_2 privateKey = new f_2();
        privateKey.a = new l_2(1L);
        privateKey.c = e_2.i(matrixA);
        privateKey.d = e_2.g(vectorB);
        privateKey.e = e_2.i(matrixC);
        privateKey.f = e_2.g(vectorD);
        // Each index is narrowed to a byte, so values outside -128..127 wrap around; for example,
        // 300 becomes 44.
        byte[] vinegar = new byte[vinegarIndices.length];
        for (int i = 0; i < vinegarIndices.length; i++)
            vinegar[i] = (byte) vinegarIndices[i];
        privateKey.X = vinegar;
        privateKey.Y = polynomials;

        byte[] b = null;
        try {
            La.a_2 algId = new La.a_2(Ua.e_2.a, W_2.a);
            b = new Ka.b_2(algId, privateKey, null, null).getEncoded();
        } catch (IOException e) {
            // encoding failed, null is returned
        }

        return b;
    }

    @Override
    public String getFormat() {
        return "PKCS#8";
    }

    public boolean equals(Object that) {
        if (that == null || !(that instanceof RainbowPrivateKey)) return false;

        RainbowPrivateKey pk = (RainbowPrivateKey) that;
        boolean eq = e_2.B(matrixA, pk.matrixA)
                && e_2.B(matrixC, pk.matrixC)
                && e_2.A(vectorB, pk.vectorB)
                && e_2.A(vectorD, pk.vectorD)
                && Arrays.equals(vinegarIndices, pk.vinegarIndices);

        // Lengths are compared first so that the reverse loop below never indexes past the end of
        // pk.polynomials.
        if (polynomials.length != pk.polynomials.length) return false;
        // The loop ANDs every pair into eq without stopping early, so all polynomials are compared
        // even after a mismatch.
        for (int i = polynomials.length - 1; i >= 0; i--)
            eq &= polynomials[i].equals(pk.polynomials[i]);

        return eq;
    }

    public int hashCode() {
        // Applies multiply-by-37-then-add over the polynomial count, each array and each
        // polynomial from last to first; for example, three polynomials start result at 111.
        int result = polynomials.length * 37;
        result += d7.b_2.B(matrixA);
        result *= 37;
        result += d7.b_2.A(vectorB);
        result *= 37;
        result += d7.b_2.B(matrixC);
        result *= 37;
        result += d7.b_2.A(vectorD);
        result *= 37;
        result += d7.b_2.z(vinegarIndices);
        for (int i = polynomials.length - 1; i >= 0; i--) {
            result *= 37;
            result += polynomials[i].hashCode();
        }
        return result;
    }
}
