package app.args;

/**
 * Arguments pushed for one call of a recorded operation. Int and object arguments each live in the
 * slots that end at intBase / objectBase; the masks record which argument indexes were pushed.
 */
public final class ArgumentFrame {

    /** Names and counts of an operation's arguments. */
    public static final class Signature {
        public final int intCount;
        public final int objectCount;
        private final String[] intNames;
        private final String[] objectNames;

        public Signature(String[] intNames, String[] objectNames) {
            this.intNames = intNames;
            this.objectNames = objectNames;
            this.intCount = intNames.length;
            this.objectCount = objectNames.length;
        }

        public String intName(int index) {
            return index < intNames.length ? intNames[index] : "IntParameter(" + index + ")";
        }

        public String objectName(int index) {
            return index < objectNames.length ? objectNames[index] : "ObjectParameter(" + index + ")";
        }
    }

    public Signature signature;
    public int[] intValues;
    public Object[] objectValues;
    public int intBase;
    public int objectBase;
    public int intMask;
    public int objectMask;

    public ArgumentFrame(Signature signature) {
        this.signature = signature;
        this.intValues = new int[signature.intCount];
        this.objectValues = new Object[signature.objectCount];
        this.intBase = signature.intCount;
        this.objectBase = signature.objectCount;
    }
}
