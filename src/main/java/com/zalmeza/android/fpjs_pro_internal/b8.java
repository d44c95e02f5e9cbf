/*
 * Frames a byte payload into an XOR-masked message, and unframes it. Each header byte is stored as
 * its value plus a random seed byte. Method b optionally passes the payload through r2.c wrapped
 * in cf when c is true. It then writes the seed, format 3, type 10 or 7, a prefix length, a random
 * prefix, a random 7-byte key and the payload XORed with that key. Method a subtracts the seed
 * from the header bytes and returns an empty array unless the format is 3 and the type is 7 or 10.
 * For type 10, a passes the unmasked body through r2.c wrapped in uf.
 */
package com.zalmeza.android.fpjs_pro_internal;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

public final class b8 implements a1 {
    public final ng a;
    public final ng b;
    /**
     * Chooses type 10 plus the cf step in b, instead of type 7.
     */
    public final boolean c;

    public b8(ng a, ng b, boolean c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public final byte[] a(byte[] value) {
        // The input needs at least four bytes; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        byte seed = value[0];
        byte formatByte = kotlin.c0.c(value[1]);
        byte seedBase = kotlin.c0.c(seed);
        // Header bytes hold the value plus the unsigned seed, modulo 256, so subtracting the seed
        // and keeping the low 8 bits recovers the value. For example, seed 100 and a stored byte
        // of 103 give 3, and seed 120 with a stored 130 (byte -126) gives 10.
        byte rawFormat = kotlin.c0.c((byte) kotlin.e0.c(kotlin.e0.c(formatByte & 0xFF) - kotlin.e0.c(seedBase & 0xFF)));
        int formatValue = rawFormat & 0xFF;

        byte typeByte = kotlin.c0.c(value[2]);
        byte seedBaseType = kotlin.c0.c(seed);
        byte rawType = kotlin.c0.c((byte) kotlin.e0.c(kotlin.e0.c(typeByte & 0xFF) - kotlin.e0.c(seedBaseType & 0xFF)));
        int typeValue = rawType & 0xFF;

        Pair<byte[], Boolean> parsed;
        // Any other format or type yields an empty body with the flag false, so a returns an empty
        // array instead of failing.
        if (formatValue == 3 && CollectionsKt.o(new Integer[]{7, 10}).contains(typeValue)) {
            byte lengthByte = kotlin.c0.c(value[3]);
            byte seedBaseLength = kotlin.c0.c(seed);
            byte rawLength = kotlin.c0.c((byte) kotlin.e0.c(kotlin.e0.c(lengthByte & 0xFF) - kotlin.e0.c(seedBaseLength & 0xFF)));
            int lengthValue = rawLength & 0xFF;

            // The 7-byte XOR key follows the random prefix.
            byte[] key = ArraysKt.copyOfRange(value, lengthValue + 4, lengthValue + 4 + 7);

            byte[] body = new byte[value.length - (lengthValue + 4 + 7)];
            int bodyStart = value.length - body.length;
            for (int index = 0; index < body.length; index++) {
                byte bodyByte = value[bodyStart + index];
                // Indexing the key with index % 7 repeats it every 7 bytes, the same way b applied
                // it, so the second XOR restores each byte.
                byte xor = (byte) (key[index % key.length] ^ bodyByte);
                body[index] = xor;
            }

            parsed = TuplesKt.to(body, typeValue == 10);
        } else {
            parsed = TuplesKt.to(new byte[0], Boolean.FALSE);
        }

        byte[] body = parsed.a();
        boolean payloadFlag = parsed.b();
        // Only a type-10 frame with a non-empty body goes through r2.c; q0.b receives an empty
        // array as the alternative.
        if (body.length != 0 && payloadFlag) {
            this.b.getClass();
            uf deflatedInput = new uf(body);
            eh compressionOutcome = r2.c(deflatedInput);
            byte[] fallback = new byte[0];
            body = (byte[]) q0.b(compressionOutcome, fallback);
        }

        return body;
    }

    @Override
    public final byte[] b(byte[] value) {
        byte[] payload = value;
        // When q0.a yields null after the cf step, b returns an empty array instead of a frame.
        if (c) {
            this.a.getClass();
            cf uncompressedInput = new cf(payload);
            eh compressionOutcome = r2.c(uncompressedInput);
            payload = (byte[]) q0.a(compressionOutcome);
        }

        if (payload == null) {
            return new byte[0];
        }

        boolean extendedType = c;
        Random.Default rng = Random.Default;

        byte seedByte = (byte) kotlin.random.e.c(rng, 127);
        byte prefixLengthByte = (byte) kotlin.random.e.c(rng, 127);
        int prefixLength = ((int) prefixLengthByte) % 128;

        int headerSize = prefixLength + 4;
        // The frame size is 4 header bytes, plus the prefix, plus 7 key bytes, plus the payload;
        // for example, a prefix of 20 and a 10-byte payload give 41.
        byte[] output = new byte[headerSize + 7 + payload.length];

        output[0] = seedByte;
        byte firstFormat = kotlin.c0.c(seedByte);
        byte formatValue = kotlin.c0.c((byte) 3);
        int encodedAlgorithmId = kotlin.e0.c(firstFormat & 0xFF);
        byte packedFormat = kotlin.c0.c((byte) kotlin.e0.c(kotlin.e0.c(formatValue & 0xFF) + encodedAlgorithmId));
        output[1] = packedFormat;

        // a reads this type back to decide whether the body goes through r2.c again.
        int typeValue = extendedType ? 10 : 7;
        byte firstType = kotlin.c0.c(seedByte);
        byte typeByte = kotlin.c0.c((byte) typeValue);
        int typeAlgorithmId = kotlin.e0.c(firstType & 0xFF);
        byte packedType = kotlin.c0.c((byte) kotlin.e0.c(kotlin.e0.c(typeByte & 0xFF) + typeAlgorithmId));
        output[2] = packedType;

        byte firstPrefixLength = kotlin.c0.c(seedByte);
        byte prefixLengthValue = kotlin.c0.c((byte) prefixLength);
        int encodedPrefixLengthAlgorithm = kotlin.e0.c(firstPrefixLength & 0xFF);
        byte packedPrefixLength = kotlin.c0.c((byte) kotlin.e0.c(kotlin.e0.c(prefixLengthValue & 0xFF) + encodedPrefixLengthAlgorithm));
        output[3] = packedPrefixLength;

        // The prefix is random filler that a skips using the stored length at index 3.
        byte[] prefix = rng.nextBytes(prefixLength);
        for (int index = 0; index < prefix.length; index++) {
            output[4 + index] = prefix[index];
        }

        byte[] key = Random.Default.nextBytes(7);
        for (int index = 0; index < 7; index++) {
            output[headerSize + index] = key[index];
        }

        int payloadOffset = headerSize + key.length;
        for (int index = 0; index < payload.length; index++) {
            byte plainByte = payload[index];
            // Payload byte i is XORed with key[i % 7], which matches the unmasking loop in a.
            byte encoded = (byte) (key[index % 7] ^ plainByte);
            output[payloadOffset + index] = encoded;
        }

        return output;
    }
}
