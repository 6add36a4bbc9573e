package com.zennenor.empoweredtls.utils;

import java.nio.charset.StandardCharsets;

/**
 * Builds the module matrix of a QR code for a text, for QRCodeDialog to draw. The text is encoded
 * as UTF-8 bytes in byte mode with error correction level M, in the smallest version (1 to 40)
 * that holds it, with the mask that scores the lowest penalty.
 */
public class QRCodeEncoder {

    /**
     * Error correction codewords per block at level M, indexed by version (index 0 unused).
     */
    private static final int[] ECC_CODEWORDS_PER_BLOCK = {0,
            10, 16, 26, 18, 24, 16, 18, 22, 22, 26, 30, 22, 22, 24, 24, 28, 28, 26, 26, 26,
            26, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28};

    /**
     * Number of error correction blocks at level M, indexed by version (index 0 unused).
     */
    private static final int[] NUM_BLOCKS = {0,
            1, 1, 1, 2, 2, 4, 4, 4, 5, 5, 5, 8, 9, 9, 10, 10, 11, 13, 14, 16,
            17, 17, 18, 20, 21, 23, 25, 26, 28, 29, 31, 33, 35, 37, 38, 40, 43, 45, 47, 49};

    /**
     * Level M in the two error correction bits of the format information.
     */
    private static final int FORMAT_BITS_LEVEL_M = 0;

    private static final int[] GF_EXP = new int[512];
    private static final int[] GF_LOG = new int[256];

    static {
        // Powers of the generator 2 in GF(256) reduced by x^8 + x^4 + x^3 + x^2 + 1.
        int x = 1;
        for (int i = 0; i < 255; i++) {
            GF_EXP[i] = x;
            GF_LOG[x] = i;
            x <<= 1;
            if (x >= 256) {
                x ^= 0x11D;
            }
        }
        for (int i = 255; i < 512; i++) {
            GF_EXP[i] = GF_EXP[i - 255];
        }
    }

    private final int size;
    private final boolean[][] modules;
    private final boolean[][] isFunction;

    private QRCodeEncoder(int version) {
        size = version * 4 + 17;
        modules = new boolean[size][size];
        isFunction = new boolean[size][size];
    }

    /**
     * Returns the modules row by row, true for dark, without the quiet zone around them.
     *
     * @throws IllegalArgumentException when the text does not fit in version 40
     */
    public static boolean[][] encode(String text) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        int version = 1;
        while (version <= 40 && 4 + (version < 10 ? 8 : 16) + data.length * 8 > getNumDataCodewords(version) * 8) {
            version++;
        }
        if (version > 40) {
            throw new IllegalArgumentException("Text too long for a QR code");
        }

        byte[] codewords = addErrorCorrection(version, getDataCodewords(version, data));

        QRCodeEncoder qr = new QRCodeEncoder(version);
        qr.drawFunctionPatterns(version);
        qr.drawCodewords(codewords);

        int bestMask = 0;
        int lowestPenalty = Integer.MAX_VALUE;
        for (int mask = 0; mask < 8; mask++) {
            qr.applyMask(mask);
            qr.drawFormatBits(mask);
            int penalty = qr.getPenaltyScore();
            if (penalty < lowestPenalty) {
                bestMask = mask;
                lowestPenalty = penalty;
            }
            // Applying the same mask again undoes it.
            qr.applyMask(mask);
        }
        qr.applyMask(bestMask);
        qr.drawFormatBits(bestMask);
        return qr.modules;
    }

    /**
     * Mode indicator, character count, the bytes, the terminator and the pad codewords.
     */
    private static byte[] getDataCodewords(int version, byte[] data) {
        int capacityBits = getNumDataCodewords(version) * 8;
        BitBuffer bits = new BitBuffer(capacityBits);
        bits.append(0x4, 4);
        bits.append(data.length, version < 10 ? 8 : 16);
        for (byte b : data) {
            bits.append(b & 0xFF, 8);
        }
        bits.append(0, Math.min(4, capacityBits - bits.length));
        bits.append(0, (8 - bits.length % 8) % 8);
        for (int pad = 0xEC; bits.length < capacityBits; pad ^= 0xEC ^ 0x11) {
            bits.append(pad, 8);
        }
        return bits.bytes;
    }

    /**
     * Splits the data into blocks, appends each block's Reed-Solomon codewords and interleaves
     * the blocks as the symbol stores them.
     */
    private static byte[] addErrorCorrection(int version, byte[] data) {
        int numBlocks = NUM_BLOCKS[version];
        int eccLength = ECC_CODEWORDS_PER_BLOCK[version];
        int rawCodewords = getNumRawDataModules(version) / 8;
        int numShortBlocks = numBlocks - rawCodewords % numBlocks;
        int shortBlockDataLength = rawCodewords / numBlocks - eccLength;

        int[] generator = getGenerator(eccLength);
        byte[][] blockData = new byte[numBlocks][];
        byte[][] blockEcc = new byte[numBlocks][];
        for (int i = 0, offset = 0; i < numBlocks; i++) {
            int length = shortBlockDataLength + (i < numShortBlocks ? 0 : 1);
            blockData[i] = new byte[length];
            System.arraycopy(data, offset, blockData[i], 0, length);
            offset += length;
            blockEcc[i] = getRemainder(blockData[i], generator);
        }

        byte[] result = new byte[rawCodewords];
        int k = 0;
        for (int i = 0; i <= shortBlockDataLength; i++) {
            for (int j = 0; j < numBlocks; j++) {
                if (i < blockData[j].length) {
                    result[k++] = blockData[j][i];
                }
            }
        }
        for (int i = 0; i < eccLength; i++) {
            for (int j = 0; j < numBlocks; j++) {
                result[k++] = blockEcc[j][i];
            }
        }
        return result;
    }

    /**
     * Coefficients of (x - 2^0)(x - 2^1)...(x - 2^(degree-1)), highest power first.
     */
    private static int[] getGenerator(int degree) {
        int[] poly = {1};
        for (int i = 0; i < degree; i++) {
            int[] next = new int[poly.length + 1];
            for (int j = 0; j < poly.length; j++) {
                next[j] ^= poly[j];
                next[j + 1] ^= multiply(poly[j], GF_EXP[i]);
            }
            poly = next;
        }
        return poly;
    }

    /**
     * Remainder of the block, followed by zeros, divided by the generator.
     */
    private static byte[] getRemainder(byte[] block, int[] generator) {
        int degree = generator.length - 1;
        int[] remainder = new int[degree];
        for (byte b : block) {
            int factor = (b & 0xFF) ^ remainder[0];
            System.arraycopy(remainder, 1, remainder, 0, degree - 1);
            remainder[degree - 1] = 0;
            for (int i = 0; i < degree; i++) {
                remainder[i] ^= multiply(generator[i + 1], factor);
            }
        }
        byte[] result = new byte[degree];
        for (int i = 0; i < degree; i++) {
            result[i] = (byte) remainder[i];
        }
        return result;
    }

    private static int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return GF_EXP[GF_LOG[a] + GF_LOG[b]];
    }

    /**
     * Modules left for data and error correction once the function patterns, format and version
     * information are placed.
     */
    private static int getNumRawDataModules(int version) {
        int result = (16 * version + 128) * version + 64;
        if (version >= 2) {
            int numAlign = version / 7 + 2;
            result -= (25 * numAlign - 10) * numAlign - 55;
            if (version >= 7) {
                result -= 36;
            }
        }
        return result;
    }

    private static int getNumDataCodewords(int version) {
        return getNumRawDataModules(version) / 8 - ECC_CODEWORDS_PER_BLOCK[version] * NUM_BLOCKS[version];
    }

    /**
     * Centre coordinates of the alignment patterns along each axis.
     */
    private static int[] getAlignmentPositions(int version) {
        if (version == 1) {
            return new int[0];
        }
        int numAlign = version / 7 + 2;
        int step = version == 32 ? 26 : (version * 4 + numAlign * 2 + 1) / (numAlign * 2 - 2) * 2;
        int[] result = new int[numAlign];
        result[0] = 6;
        for (int i = numAlign - 1, position = version * 4 + 10; i >= 1; i--, position -= step) {
            result[i] = position;
        }
        return result;
    }

    private void setFunctionModule(int x, int y, boolean dark) {
        modules[y][x] = dark;
        isFunction[y][x] = true;
    }

    private void drawFunctionPatterns(int version) {
        // Timing patterns along row 6 and column 6.
        for (int i = 0; i < size; i++) {
            setFunctionModule(6, i, i % 2 == 0);
            setFunctionModule(i, 6, i % 2 == 0);
        }

        // Finder patterns with their light separators in three corners.
        drawFinderPattern(3, 3);
        drawFinderPattern(size - 4, 3);
        drawFinderPattern(3, size - 4);

        int[] positions = getAlignmentPositions(version);
        int last = positions.length - 1;
        for (int i = 0; i < positions.length; i++) {
            for (int j = 0; j < positions.length; j++) {
                // The three places taken by finder patterns get no alignment pattern.
                if ((i == 0 && j == 0) || (i == 0 && j == last) || (i == last && j == 0)) {
                    continue;
                }
                drawAlignmentPattern(positions[i], positions[j]);
            }
        }

        // Reserve the format areas (drawn per mask later) and the dark module.
        drawFormatBits(0);
        drawVersion(version);
    }

    private void drawFinderPattern(int centerX, int centerY) {
        for (int dy = -4; dy <= 4; dy++) {
            for (int dx = -4; dx <= 4; dx++) {
                int x = centerX + dx;
                int y = centerY + dy;
                if (x >= 0 && x < size && y >= 0 && y < size) {
                    int distance = Math.max(Math.abs(dx), Math.abs(dy));
                    setFunctionModule(x, y, distance != 2 && distance != 4);
                }
            }
        }
    }

    private void drawAlignmentPattern(int centerX, int centerY) {
        for (int dy = -2; dy <= 2; dy++) {
            for (int dx = -2; dx <= 2; dx++) {
                setFunctionModule(centerX + dx, centerY + dy, Math.max(Math.abs(dx), Math.abs(dy)) != 1);
            }
        }
    }

    /**
     * Both copies of the 15 format bits (level and mask, BCH protected, masked with 0x5412).
     */
    private void drawFormatBits(int mask) {
        int data = FORMAT_BITS_LEVEL_M << 3 | mask;
        int remainder = data;
        for (int i = 0; i < 10; i++) {
            remainder = (remainder << 1) ^ ((remainder >>> 9) * 0x537);
        }
        int bits = (data << 10 | remainder) ^ 0x5412;

        // Copy around the top left finder.
        for (int i = 0; i <= 5; i++) {
            setFunctionModule(8, i, getBit(bits, i));
        }
        setFunctionModule(8, 7, getBit(bits, 6));
        setFunctionModule(8, 8, getBit(bits, 7));
        setFunctionModule(7, 8, getBit(bits, 8));
        for (int i = 9; i < 15; i++) {
            setFunctionModule(14 - i, 8, getBit(bits, i));
        }

        // Copy split between the top right and bottom left finders.
        for (int i = 0; i < 8; i++) {
            setFunctionModule(size - 1 - i, 8, getBit(bits, i));
        }
        for (int i = 8; i < 15; i++) {
            setFunctionModule(8, size - 15 + i, getBit(bits, i));
        }
        setFunctionModule(8, size - 8, true);
    }

    /**
     * The 18 version bits (BCH protected) beside the top right and bottom left finders, from
     * version 7 on.
     */
    private void drawVersion(int version) {
        if (version < 7) {
            return;
        }
        int remainder = version;
        for (int i = 0; i < 12; i++) {
            remainder = (remainder << 1) ^ ((remainder >>> 11) * 0x1F25);
        }
        int bits = version << 12 | remainder;
        for (int i = 0; i < 18; i++) {
            boolean bit = getBit(bits, i);
            int a = size - 11 + i % 3;
            int b = i / 3;
            setFunctionModule(a, b, bit);
            setFunctionModule(b, a, bit);
        }
    }

    /**
     * Fills the data modules in the zigzag order: two columns at a time from the right, going up
     * and down in turn, stepping over the vertical timing column.
     */
    private void drawCodewords(byte[] codewords) {
        int bitIndex = 0;
        int totalBits = codewords.length * 8;
        for (int right = size - 1; right >= 1; right -= 2) {
            if (right == 6) {
                right = 5;
            }
            for (int vertical = 0; vertical < size; vertical++) {
                for (int j = 0; j < 2; j++) {
                    int x = right - j;
                    boolean upward = ((right + 1) & 2) == 0;
                    int y = upward ? size - 1 - vertical : vertical;
                    if (!isFunction[y][x] && bitIndex < totalBits) {
                        modules[y][x] = getBit(codewords[bitIndex >>> 3], 7 - (bitIndex & 7));
                        bitIndex++;
                    }
                }
            }
        }
    }

    /**
     * Flips the data modules where the mask's condition holds.
     */
    private void applyMask(int mask) {
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                boolean invert;
                switch (mask) {
                    case 0:
                        invert = (x + y) % 2 == 0;
                        break;
                    case 1:
                        invert = y % 2 == 0;
                        break;
                    case 2:
                        invert = x % 3 == 0;
                        break;
                    case 3:
                        invert = (x + y) % 3 == 0;
                        break;
                    case 4:
                        invert = (x / 3 + y / 2) % 2 == 0;
                        break;
                    case 5:
                        invert = x * y % 2 + x * y % 3 == 0;
                        break;
                    case 6:
                        invert = (x * y % 2 + x * y % 3) % 2 == 0;
                        break;
                    default:
                        invert = ((x + y) % 2 + x * y % 3) % 2 == 0;
                        break;
                }
                if (invert && !isFunction[y][x]) {
                    modules[y][x] = !modules[y][x];
                }
            }
        }
    }

    /**
     * The four penalty rules: long runs of one colour, 2x2 blocks of one colour, finder-like
     * patterns and an unbalanced share of dark modules.
     */
    private int getPenaltyScore() {
        int penalty = 0;
        for (int horizontal = 0; horizontal < 2; horizontal++) {
            for (int a = 0; a < size; a++) {
                int run = 0;
                boolean runColor = false;
                int pattern = 0;
                for (int b = 0; b < size; b++) {
                    boolean dark = horizontal == 0 ? modules[a][b] : modules[b][a];
                    if (b > 0 && dark == runColor) {
                        run++;
                        if (run == 5) {
                            penalty += 3;
                        } else if (run > 5) {
                            penalty++;
                        }
                    } else {
                        runColor = dark;
                        run = 1;
                    }
                    // The last 11 modules as bits; dark light dark dark dark light dark with four
                    // light modules on either side.
                    pattern = ((pattern << 1) & 0x7FF) | (dark ? 1 : 0);
                    if (b >= 10 && (pattern == 0x5D0 || pattern == 0x05D)) {
                        penalty += 40;
                    }
                }
            }
        }
        for (int y = 0; y < size - 1; y++) {
            for (int x = 0; x < size - 1; x++) {
                boolean color = modules[y][x];
                if (color == modules[y][x + 1] && color == modules[y + 1][x] && color == modules[y + 1][x + 1]) {
                    penalty += 3;
                }
            }
        }
        int dark = 0;
        for (boolean[] row : modules) {
            for (boolean module : row) {
                if (module) {
                    dark++;
                }
            }
        }
        int total = size * size;
        // 10 points for each full 5% step away from half dark.
        int k = (Math.abs(dark * 20 - total * 10) + total - 1) / total - 1;
        penalty += Math.max(0, k) * 10;
        return penalty;
    }

    private static boolean getBit(int value, int index) {
        return ((value >>> index) & 1) != 0;
    }

    /**
     * Bits appended most significant first into a byte array of a fixed capacity.
     */
    private static class BitBuffer {
        final byte[] bytes;
        int length;

        BitBuffer(int capacityBits) {
            bytes = new byte[capacityBits / 8];
        }

        void append(int value, int count) {
            for (int i = count - 1; i >= 0; i--) {
                if (((value >>> i) & 1) != 0) {
                    bytes[length >>> 3] |= (byte) (0x80 >>> (length & 7));
                }
                length++;
            }
        }
    }
}
