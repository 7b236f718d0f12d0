package qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Draws a text as a QR code (ISO/IEC 18004): byte mode, error correction level M, versions 1 to
 * 10 (up to 213 bytes), with an ECI header when the text's charset is not ISO-8859-1. The mask
 * with the lowest penalty is used. build() gives a black-on-white bitmap with a 4-module quiet
 * zone.
 */
public final class QrCodeBuilder {

    /** Side of the built bitmap in pixels. */
    public static final int DEFAULT_SIZE = 512;

    /** Per version 1..10 at level M: EC codewords per block, then (block count, data codewords) pairs. */
    private static final int[][] BLOCKS_M = {
            {10, 1, 16},
            {16, 1, 28},
            {26, 1, 44},
            {18, 2, 32},
            {24, 2, 43},
            {16, 4, 27},
            {18, 4, 31},
            {22, 2, 38, 2, 39},
            {22, 3, 36, 2, 37},
            {26, 4, 43, 1, 44},
    };

    /** Alignment pattern centres per version 1..10. */
    private static final int[][] ALIGNMENT = {
            {}, {6, 18}, {6, 22}, {6, 26}, {6, 30}, {6, 34}, {6, 22, 38}, {6, 24, 42}, {6, 26, 46}, {6, 28, 50},
    };

    private static final int[] EXP = new int[512];
    private static final int[] LOG = new int[256];

    static {
        int x = 1;
        for (int i = 0; i < 255; i++) {
            EXP[i] = x;
            LOG[x] = i;
            x <<= 1;
            if (x >= 256) {
                x ^= 0x11D;
            }
        }
        for (int i = 255; i < 512; i++) {
            EXP[i] = EXP[i - 255];
        }
    }

    public final String content;
    public final Map<EncodeHint, Object> hints = new EnumMap<>(EncodeHint.class);
    public int size = DEFAULT_SIZE;

    public QrCodeBuilder(String content) {
        this.content = content;
    }

    /** The QR code as a bitmap of size x size pixels. */
    public Bitmap build() {
        boolean[][] modules = encode();
        int count = modules.length + 8;
        int scale = Math.max(1, size / count);
        int side = Math.max(size, count * scale);
        int offset = (side - count * scale) / 2 + 4 * scale;
        int[] pixels = new int[side * side];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = Color.WHITE;
        }
        for (int r = 0; r < modules.length; r++) {
            for (int c = 0; c < modules.length; c++) {
                if (!modules[r][c]) {
                    continue;
                }
                for (int dy = 0; dy < scale; dy++) {
                    int row = (offset + r * scale + dy) * side + offset + c * scale;
                    for (int dx = 0; dx < scale; dx++) {
                        pixels[row + dx] = Color.BLACK;
                    }
                }
            }
        }
        return Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888);
    }

    /** The modules of the code, [row][column], true for dark. */
    public boolean[][] encode() {
        Object charsetName = hints.get(EncodeHint.CHARACTER_SET);
        Charset charset = charsetName != null ? Charset.forName(charsetName.toString()) : Charset.forName("ISO-8859-1");
        byte[] bytes = content.getBytes(charset);
        boolean eci = !charset.name().equals("ISO-8859-1");
        int version = 0;
        for (int v = 1; v <= 10; v++) {
            int bits = (eci ? 12 : 0) + 4 + (v < 10 ? 8 : 16) + 8 * bytes.length;
            if (bits <= dataCodewords(v) * 8) {
                version = v;
                break;
            }
        }
        if (version == 0) {
            throw new IllegalArgumentException("Text too long for a QR code: " + bytes.length + " bytes");
        }
        int[] codewords = interleave(version, dataBits(version, bytes, eci));
        boolean[][] best = null;
        int bestPenalty = Integer.MAX_VALUE;
        for (int mask = 0; mask < 8; mask++) {
            boolean[][] matrix = layout(version, codewords, mask);
            int penalty = penalty(matrix);
            if (penalty < bestPenalty) {
                bestPenalty = penalty;
                best = matrix;
            }
        }
        return best;
    }

    private static int dataCodewords(int version) {
        int[] b = BLOCKS_M[version - 1];
        int total = b[1] * b[2];
        if (b.length > 3) {
            total += b[3] * b[4];
        }
        return total;
    }

    private static int[] dataBits(int version, byte[] bytes, boolean eci) {
        List<Boolean> bits = new ArrayList<>();
        if (eci) {
            append(bits, 0b0111, 4);
            append(bits, 26, 8);
        }
        append(bits, 0b0100, 4);
        append(bits, bytes.length, version < 10 ? 8 : 16);
        for (byte b : bytes) {
            append(bits, b & 0xFF, 8);
        }
        int capacity = dataCodewords(version) * 8;
        for (int i = 0; i < 4 && bits.size() < capacity; i++) {
            bits.add(false);
        }
        while (bits.size() % 8 != 0) {
            bits.add(false);
        }
        int[] data = new int[dataCodewords(version)];
        int n = bits.size() / 8;
        for (int i = 0; i < n; i++) {
            int value = 0;
            for (int j = 0; j < 8; j++) {
                value = (value << 1) | (bits.get(i * 8 + j) ? 1 : 0);
            }
            data[i] = value;
        }
        for (int i = n; i < data.length; i++) {
            data[i] = ((i - n) % 2 == 0) ? 0xEC : 0x11;
        }
        return data;
    }

    private static void append(List<Boolean> bits, int value, int count) {
        for (int i = count - 1; i >= 0; i--) {
            bits.add(((value >> i) & 1) == 1);
        }
    }

    /** Splits the data into blocks, adds each block's Reed-Solomon codewords and interleaves them. */
    private static int[] interleave(int version, int[] data) {
        int[] b = BLOCKS_M[version - 1];
        int ecCount = b[0];
        List<int[]> dataBlocks = new ArrayList<>();
        int offset = 0;
        for (int g = 1; g < b.length; g += 2) {
            for (int k = 0; k < b[g]; k++) {
                int[] block = new int[b[g + 1]];
                System.arraycopy(data, offset, block, 0, block.length);
                offset += block.length;
                dataBlocks.add(block);
            }
        }
        int[] generator = generator(ecCount);
        List<int[]> ecBlocks = new ArrayList<>();
        int maxData = 0;
        for (int[] block : dataBlocks) {
            ecBlocks.add(reedSolomon(block, generator, ecCount));
            maxData = Math.max(maxData, block.length);
        }
        int[] out = new int[data.length + ecCount * dataBlocks.size()];
        int pos = 0;
        for (int i = 0; i < maxData; i++) {
            for (int[] block : dataBlocks) {
                if (i < block.length) {
                    out[pos++] = block[i];
                }
            }
        }
        for (int i = 0; i < ecCount; i++) {
            for (int[] block : ecBlocks) {
                out[pos++] = block[i];
            }
        }
        return out;
    }

    private static int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return EXP[LOG[a] + LOG[b]];
    }

    /** The generator polynomial of degree count, highest coefficient first. */
    private static int[] generator(int count) {
        int[] gen = {1};
        for (int i = 0; i < count; i++) {
            int[] next = new int[gen.length + 1];
            for (int j = 0; j < gen.length; j++) {
                next[j] ^= gen[j];
                next[j + 1] ^= multiply(gen[j], EXP[i]);
            }
            gen = next;
        }
        return gen;
    }

    private static int[] reedSolomon(int[] data, int[] generator, int count) {
        int[] ec = new int[count];
        for (int d : data) {
            int factor = d ^ ec[0];
            System.arraycopy(ec, 1, ec, 0, count - 1);
            ec[count - 1] = 0;
            for (int j = 0; j < count; j++) {
                ec[j] ^= multiply(generator[j + 1], factor);
            }
        }
        return ec;
    }

    private static boolean[][] layout(int version, int[] codewords, int mask) {
        int size = 17 + 4 * version;
        boolean[][] dark = new boolean[size][size];
        boolean[][] reserved = new boolean[size][size];
        finder(dark, reserved, 0, 0);
        finder(dark, reserved, 0, size - 7);
        finder(dark, reserved, size - 7, 0);
        for (int i = 8; i < size - 8; i++) {
            set(dark, reserved, 6, i, i % 2 == 0);
            set(dark, reserved, i, 6, i % 2 == 0);
        }
        int[] centres = ALIGNMENT[version - 1];
        for (int r : centres) {
            for (int c : centres) {
                if (reserved[r][c]) {
                    continue;
                }
                for (int dr = -2; dr <= 2; dr++) {
                    for (int dc = -2; dc <= 2; dc++) {
                        int ring = Math.max(Math.abs(dr), Math.abs(dc));
                        set(dark, reserved, r + dr, c + dc, ring != 1);
                    }
                }
            }
        }
        set(dark, reserved, size - 8, 8, true);
        formatInfo(dark, reserved, mask);
        if (version >= 7) {
            int bits = (version << 12) | bch(version, 0x1F25);
            int n = 0;
            for (int i = 0; i < 6; i++) {
                for (int j = 0; j < 3; j++) {
                    boolean bit = ((bits >> n) & 1) == 1;
                    n++;
                    set(dark, reserved, size - 11 + j, i, bit);
                    set(dark, reserved, i, size - 11 + j, bit);
                }
            }
        }
        int bitIndex = 0;
        int totalBits = codewords.length * 8;
        int direction = -1;
        int row = size - 1;
        for (int col = size - 1; col > 0; col -= 2) {
            if (col == 6) {
                col--;
            }
            while (row >= 0 && row < size) {
                for (int i = 0; i < 2; i++) {
                    int c = col - i;
                    if (reserved[row][c]) {
                        continue;
                    }
                    boolean bit = false;
                    if (bitIndex < totalBits) {
                        bit = ((codewords[bitIndex / 8] >> (7 - bitIndex % 8)) & 1) == 1;
                        bitIndex++;
                    }
                    if (maskBit(mask, row, c)) {
                        bit = !bit;
                    }
                    dark[row][c] = bit;
                }
                row += direction;
            }
            direction = -direction;
            row += direction;
        }
        return dark;
    }

    private static void set(boolean[][] dark, boolean[][] reserved, int row, int col, boolean value) {
        dark[row][col] = value;
        reserved[row][col] = true;
    }

    /** A finder pattern with its light separator, top-left corner at (row, col). */
    private static void finder(boolean[][] dark, boolean[][] reserved, int row, int col) {
        int size = dark.length;
        for (int dr = -1; dr <= 7; dr++) {
            for (int dc = -1; dc <= 7; dc++) {
                int r = row + dr;
                int c = col + dc;
                if (r < 0 || c < 0 || r >= size || c >= size) {
                    continue;
                }
                boolean on = dr >= 0 && dr <= 6 && dc >= 0 && dc <= 6
                        && (dr == 0 || dr == 6 || dc == 0 || dc == 6 || (dr >= 2 && dr <= 4 && dc >= 2 && dc <= 4));
                set(dark, reserved, r, c, on);
            }
        }
    }

    /** Level M (bits 00) and the mask, with their BCH code, around the finder patterns. */
    private static void formatInfo(boolean[][] dark, boolean[][] reserved, int mask) {
        int size = dark.length;
        int info = mask;
        int bits = ((info << 10) | bch(info, 0x537)) ^ 0x5412;
        int[][] first = {{0, 8}, {1, 8}, {2, 8}, {3, 8}, {4, 8}, {5, 8}, {7, 8}, {8, 8}, {8, 7}, {8, 5}, {8, 4},
                {8, 3}, {8, 2}, {8, 1}, {8, 0}};
        for (int i = 0; i < 15; i++) {
            boolean bit = ((bits >> i) & 1) == 1;
            set(dark, reserved, first[i][0], first[i][1], bit);
            if (i < 8) {
                set(dark, reserved, 8, size - 1 - i, bit);
            } else {
                set(dark, reserved, size - 7 + (i - 8), 8, bit);
            }
        }
    }

    private static int bch(int value, int poly) {
        int msb = 32 - Integer.numberOfLeadingZeros(poly);
        value <<= msb - 1;
        while (32 - Integer.numberOfLeadingZeros(value) >= msb) {
            value ^= poly << (32 - Integer.numberOfLeadingZeros(value) - msb);
        }
        return value;
    }

    private static boolean maskBit(int mask, int row, int col) {
        int product = row * col;
        switch (mask) {
            case 0:
                return ((row + col) & 1) == 0;
            case 1:
                return (row & 1) == 0;
            case 2:
                return col % 3 == 0;
            case 3:
                return (row + col) % 3 == 0;
            case 4:
                return (((row / 2) + (col / 3)) & 1) == 0;
            case 5:
                return ((product & 1) + (product % 3)) == 0;
            case 6:
                return (((product & 1) + (product % 3)) & 1) == 0;
            default:
                return (((product % 3) + ((row + col) & 1)) & 1) == 0;
        }
    }

    /** The standard penalty of a masked symbol: runs, 2x2 blocks, finder-like patterns, dark balance. */
    private static int penalty(boolean[][] m) {
        int size = m.length;
        int score = 0;
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < size; i++) {
                int run = 1;
                for (int j = 1; j < size; j++) {
                    boolean a = pass == 0 ? m[i][j] : m[j][i];
                    boolean b = pass == 0 ? m[i][j - 1] : m[j - 1][i];
                    if (a == b) {
                        run++;
                    } else {
                        if (run >= 5) {
                            score += 3 + (run - 5);
                        }
                        run = 1;
                    }
                }
                if (run >= 5) {
                    score += 3 + (run - 5);
                }
                for (int j = 0; j + 6 < size; j++) {
                    boolean[] line = new boolean[7];
                    for (int k = 0; k < 7; k++) {
                        line[k] = pass == 0 ? m[i][j + k] : m[j + k][i];
                    }
                    if (line[0] && !line[1] && line[2] && line[3] && line[4] && !line[5] && line[6]) {
                        score += 40;
                    }
                }
            }
        }
        int dark = 0;
        for (int r = 0; r < size; r++) {
            for (int c = 0; c < size; c++) {
                if (m[r][c]) {
                    dark++;
                }
                if (r + 1 < size && c + 1 < size && m[r][c] == m[r + 1][c] && m[r][c] == m[r][c + 1]
                        && m[r][c] == m[r + 1][c + 1]) {
                    score += 3;
                }
            }
        }
        int total = size * size;
        score += Math.abs(dark * 20 - total * 10) / total * 10;
        return score;
    }
}
