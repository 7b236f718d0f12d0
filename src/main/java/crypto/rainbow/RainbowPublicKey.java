/*
 * Holds a Rainbow public key as a degree, two coefficient matrices and a constants vector, sharing
 * the arrays passed to the constructor. getEncoded builds a structure from them, groups it with
 * algId in a two-element container and writes that into a byte stream; any exception along the way
 * yields null. equals compares the other key's remaining arrays only after passing them through
 * d7.b_2.e.
 */
package crypto.rainbow;

import Fa.P_2;
import Fa.W_2;
import Fa.Z_2;
import Fa.b0;
import Fa.l_2;

import U5.e_2;

import Ua.g_2;

import java.io.ByteArrayOutputStream;
import java.security.PublicKey;

public final class RainbowPublicKey implements PublicKey {
    public final int degree;
    public final short[][] coeffA;
    public final short[][] coeffB;
    public final short[] constants;

    public RainbowPublicKey(int degree,
                            short[][] coeffA,
                            short[][] coeffB,
                            short[] constants) {
        this.degree = degree;
        this.coeffA = coeffA;
        this.coeffB = coeffB;
        this.constants = constants;
    }

    @Override
    public String getAlgorithm() {
        return "Rainbow";
    }

    @Override
    public byte[] getEncoded() {
        g_2 publicKey = new g_2();
        publicKey.a = new l_2(0L);
        publicKey.c = new l_2(degree);
        publicKey.d = e_2.i(coeffA);
        publicKey.e = e_2.i(coeffB);
        publicKey.f = e_2.g(constants);

        La.a_2 algId = new La.a_2(Ua.e_2.a, W_2.a);

        byte[] b = null;
        try {
            P_2 octs = new P_2(publicKey.c().i(), 0);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            Fa.g_2 v = new Fa.g_2(2);
            v.a(algId);
            v.a(octs);

            b0 nc = new b0(v, 0);
            nc.d = -1;

            Z_2 sc = new Z_2(bos, 9);
            sc.J(nc);

            b = bos.toByteArray();
        } catch (Exception e) {
            // encoding failed, null is returned
        }

        return b;
    }

    @Override
    public String getFormat() {
        return "X.509";
    }

    public boolean equals(Object that) {
        if (that == null || !(that instanceof RainbowPublicKey)) return false;

        RainbowPublicKey pk = (RainbowPublicKey) that;
        // eq stays false unless every check passes; degree and coeffA are tested before any of
        // pk's other arrays are touched.
        boolean eq = false;
        if (degree == pk.degree && e_2.B(coeffA, pk.coeffA)) {
            // Only pk's rows and constants go through d7.b_2.e, while this key's arrays are
            // compared as they are.
            short[][] cb = new short[pk.coeffB.length][];
            for (int i = 0; i != cb.length; i++) {
                cb[i] = d7.b_2.e(pk.coeffB[i]);
            }
            if (e_2.B(coeffB, cb)) {
                short[] cc = d7.b_2.e(pk.constants);
                eq = e_2.A(constants, cc);
            }
        }

        return eq;
    }

    public int hashCode() {
        // Applies multiply-by-37-then-add over degree, coeffA, coeffB and constants in that order;
        // for example, degree 2 gives 74 before coeffA's hash is added.
        int result = degree;
        result *= 37;
        result += d7.b_2.B(coeffA);
        result *= 37;
        result += d7.b_2.B(coeffB);
        result *= 37;
        result += d7.b_2.A(constants);
        return result;
    }
}
