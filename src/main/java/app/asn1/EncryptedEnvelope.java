/*
 * Models a two-element ASN.1 sequence, an OptionalPair followed by an octet string, and converts
 * it in both directions. parse accepts an existing instance or anything AsnSequence.fromObject can
 * read, and it requires exactly two elements. The constructors wrap either an already encoded
 * ASN.1 object or raw bytes in the octet string. toPrimitive rebuilds a DER sequence in the same
 * order, and getPayload parses the octet string's bytes back into an ASN.1 primitive.
 */
package app.asn1;

import app.asn1.base.AsnObject;
import app.asn1.base.AsnOctetString;
import app.asn1.base.AsnPrimitive;
import app.asn1.base.AsnSequence;
import app.asn1.base.DerSequence;
import app.asn1.base.VectorBuilder;

import java.io.IOException;
import java.util.Enumeration;

public final class EncryptedEnvelope extends AsnObject {
    public OptionalPair keyInfo;
    public AsnOctetString encryptedData;

    /**
     * Returns the same object when it is already an EncryptedEnvelope and returns null for null
     * input. Any sequence whose size is not exactly 2 is rejected with IllegalArgumentException.
     */
    public static EncryptedEnvelope parse(Object obj) {
        if (obj instanceof EncryptedEnvelope) {
            return (EncryptedEnvelope) obj;
        } else if (obj != null) {
            AsnSequence sequence = AsnSequence.fromObject(obj);
            EncryptedEnvelope encryptedEnvelope = new EncryptedEnvelope();
            if (sequence.size() != 2)
                throw new IllegalArgumentException("Bad sequence size: " + sequence.size());
            Enumeration iter =  sequence.getObjects();
            encryptedEnvelope.keyInfo = OptionalPair.parse(iter.nextElement());
            encryptedEnvelope.encryptedData = AsnOctetString.fromObject(iter.nextElement());

            return encryptedEnvelope;
        }

        return null;
    }

    public EncryptedEnvelope() {
    }

    public EncryptedEnvelope(OptionalPair keyInfo, AsnObject data) throws IOException {
        // The object's encoded bytes are stored, not the object itself, and getPayload later
        // parses these same bytes back into a primitive.
        this.encryptedData = new AsnOctetString(data.toPrimitive().getEncoded(), 0);
        this.keyInfo = keyInfo;
    }

    public EncryptedEnvelope(OptionalPair keyInfo, byte[] data) {
        this.encryptedData = new AsnOctetString(data, 0);
        this.keyInfo = keyInfo;
    }

    @Override
    public AsnPrimitive toPrimitive() {
        VectorBuilder vec = new VectorBuilder(2);
        // The order matters because parse reads the elements back by position: keyInfo first, then
        // encryptedData.
        vec.add(keyInfo);
        vec.add(encryptedData);

        DerSequence ret = new DerSequence(vec);
        ret.encodedLength = -1;
        return ret;
    }

    public AsnPrimitive getPayload() throws IOException {
        return AsnPrimitive.fromByteArray(encryptedData.getOctets());
    }
}
