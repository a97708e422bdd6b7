/*
 * Compresses and decompresses gzip data between byte arrays, files and streams. The byte, file and
 * path overloads all funnel into the stream methods, which copy in 1024-byte chunks. File variants
 * add a ".gz" suffix or strip it, and can delete the source afterwards. Two decompress paths
 * append to an existing file instead of overwriting it, one of them under an exclusive file lock.
 */
package com.Dornemex.Express.module.log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.List;
import java.util.Random;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public abstract class GZipUtils {
    public static final int BUFFER = 1024;
    public static final String EXT = ".gz";

    public GZipUtils() {
    }

    /**
     * Round-trips through in-memory streams. The result is taken before the streams are closed,
     * which for byte-array streams has no effect.
     */
    public static byte[] compress(byte[] data) throws Exception {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        compress(bais, baos);
        byte[] output = baos.toByteArray();
        baos.flush();
        baos.close();
        bais.close();
        return output;
    }

    public static void compress(File file) throws Exception {
        compress(file, true);
    }

    public static void compress(List<File> files) throws Exception {
        for (File file : files) {
            compress(file, true);
        }

    }

    /**
     * Writes next to the source, e.g. logs/a.txt becomes logs/a.txt.gz. The source is deleted only
     * if compression finished without throwing, and the delete result is not checked.
     */
    public static void compress(File file, boolean delete) throws Exception {
        FileInputStream fis = null;
        FileOutputStream fos = null;

        try {
            fis = new FileInputStream(file);
            fos = new FileOutputStream(file.getPath() + ".gz");
            compress(fis, fos);
            if (delete) {
                file.delete();
            }
        } finally {
            if (fos != null) {
                fos.flush();
                fos.close();
            }

            if (fis != null) {
                fis.close();
            }

        }

    }

    /**
     * finish() writes the gzip trailer. Closing the gzip stream also closes os, so callers get
     * back a closed output stream and their own later close is a repeat.
     */
    public static void compress(InputStream is, OutputStream os) throws Exception {
        GZIPOutputStream gos = null;

        try {
            gos = new GZIPOutputStream(os);

            int count;
            byte[] data;
            // Each pass reads up to 1024 bytes and writes exactly count of them, so a short final
            // read is not padded.
            for(data = new byte[1024]; (count = is.read(data, 0, 1024)) != -1; gos.write(data, 0, count)) {
            }
        } finally {
            if (gos != null) {
                gos.finish();
                gos.flush();
                gos.close();
            }

        }

    }

    public static void compress(String path) throws Exception {
        compress(path, true);
    }

    public static void compress(String path, boolean delete) throws Exception {
        compress(new File(path), delete);
    }

    public static void compress(String srcPath, String destPath) throws Exception {
        FileInputStream fis = new FileInputStream(srcPath);
        try {
            FileOutputStream fos = new FileOutputStream(destPath);
            try {
                compress(fis, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } finally {
            fis.close();
        }
    }

    public static byte[] decompress(byte[] data) throws Exception {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        decompress(bais, baos);
        data = baos.toByteArray();
        baos.flush();
        baos.close();
        bais.close();
        return data;
    }

    public static void decompress(File file) throws Exception {
        decompress(file, true);
    }

    public static void decompress(File file, boolean delete) throws Exception {
        FileInputStream fis = new FileInputStream(file);
        try {
            // replace removes every ".gz" in the path, not just the suffix: a.gz.log.gz becomes
            // a.log.
            FileOutputStream fos = new FileOutputStream(file.getPath().replace(".gz", ""));
            try {
                decompress(fis, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } finally {
            fis.close();
        }
        // Deletion happens after both streams are closed, and only if decompression did not throw.
        if (delete) {
            file.delete();
        }

    }

    public static void decompress(String srcPath, String destPath) throws Exception {
        FileInputStream fis = new FileInputStream(srcPath);
        try {
            FileOutputStream fos = new FileOutputStream(destPath);
            try {
                decompress(fis, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } finally {
            fis.close();
        }
    }

    public static void decompressAndDelete(File sourceFile, String destFile) throws Exception {
        FileInputStream inputStream = new FileInputStream(sourceFile);
        // Opened in append mode, so decompressed bytes go after whatever destFile already holds.
        // The source is deleted only when no exception escaped.
        FileOutputStream fos = new FileOutputStream(destFile, true);

        try {
            decompress(inputStream, fos);
        } catch (Exception e) {
            throw e;
        } finally {
            inputStream.close();
            fos.flush();
            fos.close();
        }
        sourceFile.delete();

    }

    public static void decompressAndDeleteNio(File sourceFile, String destFile) throws Exception {
        FileInputStream inputStream = new FileInputStream(sourceFile);
        try {
            // Delegates to the locked, appending writer below, then deletes the source on success.
            decompress(inputStream, destFile);
        } finally {
            inputStream.close();
        }
        sourceFile.delete();
    }

    /**
     * Closing gis closes is as well; os is left open for the caller to flush and close.
     */
    public static void decompress(InputStream is, OutputStream os) throws Exception {
        Random random = new Random();
        GZIPInputStream gis = new GZIPInputStream(is);
        byte[] data = new byte[1024];

        int count;
        while((count = gis.read(data, 0, 1024)) != -1) {
            os.write(data, 0, count);
        }

        gis.close();
    }

    public static void decompress(InputStream is, String destPath) throws Exception {
        GZIPInputStream gis = new GZIPInputStream(is);
        File file = new File(destPath);
        byte[] data = new byte[1024];
        FileChannel fc = null;
        RandomAccessFile randomAccessFile = null;

        try {
            // Mode "rw" creates destPath if it is absent, and the same handle backs the channel
            // that gets locked.
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            randomAccessFile = raf;
            // 追加写入到文件末尾
            long p = raf.length();
            raf.seek(p);
            fc = raf.getChannel();

            while (true) {
                FileLock lock;
                try {
                    // tryLock returns null when another process holds the lock and throws when
                    // this JVM already does. Both cases wait 500 ms and retry with no limit, so a
                    // lock that is never released blocks this thread forever.
                    lock = fc.tryLock();
                } catch (Exception lockException) {
                    // 同一进程已持有锁时等待后重试
                    System.out.print("lock is exist ......");
                    Thread.sleep(500L);
                    continue;
                }
                if (lock == null) {
                    Thread.sleep(500L);
                    continue;
                }
                int count;
                while ((count = gis.read(data, 0, 1024)) != -1) {
                    String string = new String(data);
                    raf.write(data, 0, count);
                }
                // Closing gis also closes the caller's input stream. The lock is not released
                // explicitly; it goes away when the channel is closed below.
                gis.close();
                break;
            }
        } catch (Exception e) {
            throw e;
        } finally {
            // Close failures are printed and swallowed, so both the channel and the file get a
            // close attempt and an earlier exception is the one that propagates.
            if (fc != null) {
                try {
                    fc.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
            if(randomAccessFile!=null){
                try {
                    randomAccessFile.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
        }
    }

    public static void decompress(String path) throws Exception {
        decompress(path, true);
    }

    public static void decompress(String path, boolean delete) throws Exception {
        decompress(new File(path), delete);
    }


}
