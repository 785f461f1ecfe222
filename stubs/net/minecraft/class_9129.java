// Stand-in for Minecraft's RegistryByteBuf (class_9129): a growable byte buffer with the game's wire
// formats (varints, length-prefixed UTF-8 strings of at most 32767 characters unless a limit is given,
// big-endian longs, one-byte booleans).
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class class_9129 {
    private byte[] data = new byte[256];
    private int writerIndex;
    private int readerIndex;

    private void put(int value) {
        if (writerIndex == data.length) {
            data = Arrays.copyOf(data, data.length * 2);
        }
        data[writerIndex++] = (byte) value;
    }

    private int get() {
        if (readerIndex >= writerIndex) {
            throw new IndexOutOfBoundsException("Read past the end of the buffer");
        }
        return data[readerIndex++] & 0xFF;
    }

    public class_9129 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            put(value & 0x7F | 0x80);
            value >>>= 7;
        }
        put(value);
        return this;
    }

    /**
     * This stub reads varint bytes with no cap, unlike Minecraft, which throws once a varint runs
     * past five bytes.
     */
    public int method_10816() {
        int value = 0;
        int b;
        int shift = 0;
        do {
            b = get();
            value |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return value;
    }

    public class_9129 method_52974(long value) {
        for (int shift = 56; shift >= 0; shift -= 8) {
            put((int) (value >>> shift));
        }
        return this;
    }

    public long readLong() {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            value = value << 8 | get();
        }
        return value;
    }

    public class_9129 method_52964(boolean value) {
        put(value ? 1 : 0);
        return this;
    }

    public boolean readBoolean() {
        return get() != 0;
    }

    public class_9129 method_10814(String value) {
        return method_10788(value, Short.MAX_VALUE);
    }

    public class_9129 method_10788(String value, int maxLength) {
        byte[] bytes = limited(value, maxLength).getBytes(StandardCharsets.UTF_8);
        method_10804(bytes.length);
        for (byte b : bytes) {
            put(b);
        }
        return this;
    }

    public String method_19772() {
        return method_10800(Short.MAX_VALUE);
    }

    public String method_10800(int maxLength) {
        byte[] bytes = new byte[method_10816()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) get();
        }
        return limited(new String(bytes, StandardCharsets.UTF_8), maxLength);
    }

    /**
     * This stub throws IllegalArgumentException here, where Minecraft throws Netty's
     * EncoderException on writing or DecoderException on reading.
     */
    private static String limited(String value, int maxLength) {
        if (value.length() > maxLength) {
            throw new IllegalArgumentException("String too big (was " + value.length() + " characters, max " + maxLength + ")");
        }
        return value;
    }
}
