// Stand-in for the app's backend API, which can't be had here: the people's photos, as small PNGs
// it draws itself (one solid colour per person).
package com.weldero.stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/** GET photos/{uid}.png (no access token): a 64x64 PNG in the person's colour; unknown uid 404. */
final class PhotoHandler implements Handler {

    private static final int SIZE = 64;

    @Override
    public Reply handle(Call call) throws IOException {
        String file = call.param("file");
        if (!file.endsWith(".png") || call.state.person(file.substring(0, file.length() - 4)) == null) {
            return Reply.status(404);
        }
        int hash = file.hashCode();
        return Reply.png(png(0x40 + (hash & 0x7f), 0x40 + ((hash >> 8) & 0x7f), 0x40 + ((hash >> 16) & 0x7f)));
    }

    /** A SIZE x SIZE RGB PNG of one colour. */
    static byte[] png(int red, int green, int blue) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < SIZE; y++) {
                deflater.write(0);
                for (int x = 0; x < SIZE; x++) {
                    deflater.write(red);
                    deflater.write(green);
                    deflater.write(blue);
                }
            }
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream ihdr = new DataOutputStream(header);
        ihdr.writeInt(SIZE);
        ihdr.writeInt(SIZE);
        ihdr.write(new byte[] {8, 2, 0, 0, 0});
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes("US-ASCII");
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt(data.length);
        out.write(name);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
