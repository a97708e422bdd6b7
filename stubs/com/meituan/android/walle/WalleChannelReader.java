// Stand-in for Walle (com.meituan.android.walle.WalleChannelReader), a library no registry here serves.
// Written from the project's call sites; it reads the channel that Walle's packer writes into the APK.
package com.meituan.android.walle;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads the install channel from the app's own APK: an entry with id 0x71777777 in the APK Signing Block holding a
 * JSON object whose "channel" is the channel name. Gives null when the APK carries none.
 */
public final class WalleChannelReader {

    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final int EOCD_MIN_SIZE = 22;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final long SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    private WalleChannelReader() {
    }

    /** The channel name, or null. */
    public static String getChannel(Context context) {
        if (context == null) {
            return null;
        }
        ApplicationInfo info = context.getApplicationInfo();
        if (info == null || info.sourceDir == null) {
            return null;
        }
        try {
            String json = readChannelBlock(new File(info.sourceDir));
            if (json == null) {
                return null;
            }
            String channel = new JSONObject(json).optString("channel", null);
            return channel == null || channel.isEmpty() ? null : channel;
        } catch (Exception e) {
            return null;
        }
    }

    private static String readChannelBlock(File apk) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long centralDirOffset = findCentralDirectoryOffset(file);
            if (centralDirOffset < 32) {
                return null;
            }
            // the signing block ends right before the central directory: size (8) + magic (16)
            ByteBuffer footer = read(file, centralDirOffset - 24, 24);
            long blockSizeInFooter = footer.getLong(0);
            if (footer.getLong(8) != SIG_BLOCK_MAGIC_LO || footer.getLong(16) != SIG_BLOCK_MAGIC_HI) {
                return null;
            }
            long blockStart = centralDirOffset - blockSizeInFooter - 8;
            if (blockSizeInFooter < 24 || blockStart < 0 || blockSizeInFooter > Integer.MAX_VALUE) {
                return null;
            }
            ByteBuffer block = read(file, blockStart, (int) (blockSizeInFooter + 8));
            if (block.getLong(0) != blockSizeInFooter) {
                return null;
            }
            // id-value pairs between the leading size and the footer
            int position = 8;
            int end = block.capacity() - 24;
            while (position + 12 <= end) {
                long pairLength = block.getLong(position);
                if (pairLength < 4 || position + 8 + pairLength > end) {
                    return null;
                }
                int id = block.getInt(position + 8);
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[(int) pairLength - 4];
                    for (int i = 0; i < value.length; i++) {
                        value[i] = block.get(position + 12 + i);
                    }
                    return new String(value, StandardCharsets.UTF_8);
                }
                position += 8 + (int) pairLength;
            }
            return null;
        }
    }

    /** Offset of the ZIP central directory, from the end-of-central-directory record; -1 when not found. */
    private static long findCentralDirectoryOffset(RandomAccessFile file) throws IOException {
        long length = file.length();
        if (length < EOCD_MIN_SIZE) {
            return -1;
        }
        int maxCommentLength = (int) Math.min(0xFFFF, length - EOCD_MIN_SIZE);
        ByteBuffer tail = read(file, length - EOCD_MIN_SIZE - maxCommentLength, EOCD_MIN_SIZE + maxCommentLength);
        for (int commentLength = 0; commentLength <= maxCommentLength; commentLength++) {
            int start = tail.capacity() - EOCD_MIN_SIZE - commentLength;
            if (tail.getInt(start) == EOCD_SIGNATURE && (tail.getShort(start + 20) & 0xFFFF) == commentLength) {
                return tail.getInt(start + 16) & 0xFFFFFFFFL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
