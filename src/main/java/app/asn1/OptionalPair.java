/*
 * Represents an ASN.1 sequence of one or two elements: a required identifier read through p_2.E,
 * and an optional second element kept as a raw AsnEncodable. parse checks the size and leaves
 * parameters null when only one element is present. toPrimitive writes the identifier first and
 * appends parameters only when it is non-null, so a pair built without parameters round-trips as a
 * one-element sequence.
 */
package app.asn1;

import Fa.p_2;
import app.asn1.base.AsnEncodable;
import app.asn1.base.AsnObject;
import app.asn1.base.AsnPrimitive;
import app.asn1.base.AsnSequence;
import app.asn1.base.DerSequence;
import app.asn1.base.VectorBuilder;

public final class OptionalPair extends AsnObject {
    public p_2 identifier;
    public AsnEncodable parameters;

    public static OptionalPair parse(Object obj) {
        if (obj instanceof OptionalPair) {
            return (OptionalPair) obj;
        } else if (obj != null) {
            AsnSequence sequence = AsnSequence.fromObject(obj);

            OptionalPair optionalPair = new OptionalPair();
            // Only sizes 1 and 2 are accepted; an empty sequence or one with three or more
            // elements throws.
            if (sequence.size() < 1 || sequence.size() > 2)
                throw new IllegalArgumentException("Bad sequence size: " + sequence.size());
            optionalPair.identifier = p_2.E(sequence.getObjectAt(0));

            if (sequence.size() == 2)
                optionalPair.parameters = sequence.getObjectAt(1);
            else optionalPair.parameters = null;

            return optionalPair;
        }

        return null;
    }

    public OptionalPair() {
    }

    public OptionalPair(p_2 identifier) {
        this.identifier = identifier;
    }

    public OptionalPair(p_2 identifier, AsnObject parameters) {
        this.identifier = identifier;
        this.parameters = parameters;
    }

    @Override
    public AsnPrimitive toPrimitive() {
        VectorBuilder vec = new VectorBuilder(2);
        vec.add(identifier);
        // Leaving out a null parameters keeps the output at one element, which parse accepts and
        // reads back with parameters null.
        if (parameters != null)
            vec.add(parameters);

        DerSequence ret = new DerSequence(vec);
        ret.encodedLength = -1;
        return ret;
    }
}
