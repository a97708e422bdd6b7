/*
 * Static GZIP helpers for byte arrays, files and streams. Every variant funnels into gzipStream or
 * gunzipStream, which copy data in BUFFER_SIZE chunks. File variants derive the target path by
 * adding or removing ".gz", and by default delete the source after success. appendFile, mergeFile
 * and appendToFile unpack a gzip file onto the end of an existing file, and appendToFile waits for
 * an exclusive file lock before writing.
 */
package com.Dornemex.Express.module.logging;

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
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * GZIP压缩工具
 */
public abstract class GzipUtils {
    /**
     * 缓冲区大小
     */
    public static final int BUFFER_SIZE = 1024;

    /**
     * 文件后缀名
     */
    public static final String GZIP_SUFFIX = ".gz";

    /**
     * 压缩字节数组
     *
     * @param data 要压缩的数据
     * @return 压缩后的数据
     * @throws Exception
     */
    public static byte[] compressBytes(byte[] data) throws Exception {
        ByteArrayInputStream input = new ByteArrayInputStream(data);
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        gzipStream(input, output);
        // gzipStream has already finished the stream, so the gzip trailer is in output when the
        // bytes are taken.
        byte[] result = output.toByteArray();
        output.flush();
        output.close();
        input.close();
        return result;
    }

    /**
     * 压缩文件
     *
     * @param file 文件路径
     * @throws Exception
     */
    public static void compressFile(File file) throws Exception {
        // Defaults to deleting the source file.
        compressFile(file, true);
    }

    /**
     * Each file is compressed and deleted in turn. An exception stops the loop, so earlier files
     * are already replaced by .gz and later ones are untouched.
     */
    public static void compressFiles(List<File> fileList) throws Exception {
        for (File file : fileList) {
            compressFile(file, true);
        }
    }

    /**
     * 压缩文件
     *
     * @param file
     * @param delete 是否删除源文件
     * @throws Exception
     */
    public static void compressFile(File file, boolean delete) throws Exception {
        FileInputStream input = null;
        FileOutputStream output = null;
        try {
            input = new FileInputStream(file);
            // The target is the source path plus ".gz", e.g. app.log becomes app.log.gz; an
            // existing file of that name is overwritten.
            output = new FileOutputStream(file.getPath() + GZIP_SUFFIX);

            gzipStream(input, output);

            // Reached only when gzipStream returned normally; on failure the source is kept next
            // to a partial .gz file.
            if (delete) {
                file.delete();
            }
        } finally {
            if (output != null) {
                output.flush();
                output.close();
            }
            if (input != null) {
                input.close();
            }
        }
    }

    /**
     * 压缩文件
     *
     * @param path 文件路径
     * @throws Exception
     */
    public static void compressFile(String path) throws Exception {
        compressFile(path, true);
    }

    /**
     * Closing the gzip wrapper in finally also closes o, while in stays open for the caller;
     * finish writes the gzip trailer.
     */
    public static void gzipStream(InputStream in, OutputStream o) throws Exception {
        GZIPOutputStream output = null;
        try {
            output = new GZIPOutputStream(o);
            byte[] buf = new byte[BUFFER_SIZE];
            int c;
            // Copies at most BUFFER_SIZE bytes per pass, writing only the c bytes read, until read
            // returns -1.
            while ((c = in.read(buf, 0, buf.length)) != -1) {
                output.write(buf, 0, c);
            }
        } finally {
            if (output != null) {
                output.finish();
                output.flush();
                output.close();
            }
        }
    }

    /**
     * 压缩文件
     *
     * @param path   文件路径
     * @param delete 是否删除源文件
     * @throws Exception
     */
    public static void compressFile(String path, boolean delete) throws Exception {
        compressFile(new File(path), delete);
    }

    /**
     * 压缩文件到指定路径
     *
     * @param input
     * @param output
     * @throws Exception
     */
    public static void copyFile(String input, String output) throws Exception {
        // Writes a gzip-compressed copy of input to output and keeps input.
        FileInputStream inputStream = new FileInputStream(input);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(output);
            gzipStream(inputStream, outputStream);
        } finally {
            // input is closed even when opening output fails.
            inputStream.close();
            if (outputStream != null) {
                outputStream.flush();
                outputStream.close();
            }
        }
    }

    /**
     * 解压缩字节数组
     *
     * @param data 经过压缩的数据
     * @return 解压后的数据
     * @throws Exception
     */
    public static byte[] decompressBytes(byte[] data) throws Exception {
        ByteArrayInputStream input = new ByteArrayInputStream(data);
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        gunzipStream(input, output);
        byte[] result = output.toByteArray();
        output.flush();
        output.close();
        input.close();
        return result;
    }

    /**
     * 解压缩文件
     *
     * @param file 压缩文件
     * @throws Exception
     */
    public static void decompressFile(File file) throws Exception {
        decompressFile(file, true);
    }

    /**
     * 解压缩文件
     *
     * @param file
     * @param delete 是否删除原始文件
     * @throws Exception
     */
    public static void decompressFile(File file, boolean delete) throws Exception {
        // Every ".gz" in the path is removed, e.g. logs/a.log.gz becomes logs/a.log. A path
        // without one would map to itself, and opening it for writing would truncate the input, so
        // that case throws first.
        String outPath = file.getPath().replace(".gz", "");
        if (outPath.equals(file.getPath())) {
            throw new IOException("Output path equals input path: " + outPath);
        }
        FileInputStream input = new FileInputStream(file);
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(outPath);
            gunzipStream(input, output);
        } finally {
            input.close();
            if (output != null) {
                output.flush();
                output.close();
            }
        }

        // Skipped when decompression throws, so the source survives a failure.
        if (delete) {
            file.delete();
        }
    }

    /**
     * 解压缩文件
     *
     * @param path 压缩文件路径
     * @throws Exception
     */
    public static void decompressFile(String path) throws Exception {
        decompressFile(path, true);
    }

    /**
     * 解压缩文件
     *
     * @param path   压缩文件路径
     * @param delete 是否删除原始文件
     * @throws Exception
     */
    public static void decompressFile(String path, boolean delete) throws Exception {
        decompressFile(new File(path), delete);
    }

    /**
     * 解压缩文件到指定路径
     *
     * @param input
     * @param output
     * @throws Exception
     */
    public static void decompressFile(String input, String output) throws Exception {
        // Unpacks to an explicit output path and keeps the input.
        FileInputStream inputStream = new FileInputStream(input);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(output);
            gunzipStream(inputStream, outputStream);
        } finally {
            inputStream.close();
            if (outputStream != null) {
                outputStream.flush();
                outputStream.close();
            }
        }
    }

    /**
     * Unpacks file onto the end of output, which is opened in append mode. file is kept, and any
     * exception is rethrown after both streams are closed.
     */
    public static void appendFile(File file, String output) throws Exception {
        FileInputStream input = new FileInputStream(file);
        FileOutputStream out = new FileOutputStream(output, true);
        try {
            gunzipStream(input, out);
        } catch (Exception e) {
            throw e;
        } finally {
            input.close();
            out.flush();
            out.close();
        }

    }

    /**
     * Appends through appendToFile under a file lock; file is deleted only when that call returns
     * without an exception.
     */
    public static void mergeFile(File file, String output) throws Exception {
        FileInputStream input = new FileInputStream(file);
        try {
            appendToFile(input, output);
        } finally {
            input.close();
        }
        file.delete();
    }

    /**
     * The GZIPInputStream constructor reads the header, so non-gzip input fails here with an
     * IOException. Closing the wrapper also closes in, while o stays open.
     */
    public static void gunzipStream(InputStream in, OutputStream o) throws Exception {
        GZIPInputStream input = new GZIPInputStream(in);
        byte[] buf = new byte[BUFFER_SIZE];
        int c;
        while ((c = input.read(buf, 0, buf.length)) != -1) {
            o.write(buf, 0, c);
        }
        input.close();
    }


    /**
     * Seeks to the end before locking, so the unpacked data goes after the current contents.
     */
    public static void appendToFile(InputStream in, String output) throws Exception {
        GZIPInputStream input = new GZIPInputStream(in);
        File file = new File(output);
        byte[] buf = new byte[BUFFER_SIZE];// 读缓冲
        int c = 0;
        RandomAccessFile outFile = null;
        FileChannel channel = null;

        try {
            outFile = new RandomAccessFile(file, "rw");
            //将文件指针移动到文件末尾，文件末尾才可追加
            outFile.seek(outFile.length());
            channel = outFile.getChannel();
            // Polls every 500 ms until tryLock gets an exclusive lock. tryLock returns null while
            // another process holds a lock, and throws (printed here) when this process already
            // holds an overlapping one. There is no timeout.
            while (true) {
                try {
                    if (channel.tryLock() != null)
                        break;
                } catch (Exception e) {
                    System.out.print("lock is exist ......");
                }
                Thread.sleep(500);
            }

            //读取解压数据并追加到文件末尾
            while ((c = input.read(buf, 0, buf.length)) != -1) {
                String temp = new String(buf);
                // Writes only the c bytes read; buf may hold stale bytes past c.
                outFile.write(buf, 0, c);
            }
            input.close();

        } finally {
            try {
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Closing the channel releases the lock taken above.
            if (channel != null)
                try {
                    channel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            if (outFile != null)
                try {
                    outFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }

}
