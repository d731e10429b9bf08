/*
 * Helpers for files on disk: deleting a single file or a whole directory tree, reading a whole
 * file into a byte array, and turning a URL into a short file name from its MD5 hex digest. To
 * read, readFile opens a stream, readFileStream fills one buffer from it, and closeStream releases
 * the stream in a finally block. Failures come back as null or false return values rather than as
 * exceptions.
 */
package com.fenberix.video.utils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件工具类
 */
public class FileUtil {
    
    /**
     * byte[]转换为16进制的字符串
     */
    private static String bytesToHexString(byte[] bytes) {
        // Builds two lowercase hex digits per byte, so a 16-byte MD5 digest gives a 32-character
        // string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF stops sign extension, so byte -1 becomes 255 and prints as "ff"
            // rather than "ffffffff".
            String hex = Integer.toHexString(0xFF & bytes[i]);
            // Single-digit values get a leading zero, e.g. byte 10 gives "a", which is written as
            // "0a".
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * 关闭文件流
     */
    public static void closeStream(FileInputStream fis) {
        // Close errors are only printed and never rethrown, so this can run in a finally block
        // without replacing an exception thrown earlier.
        try {
            if (fis != null) {
                fis.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除保存的数据文件
     */
    public static boolean deleteDownloadFile(String path) {
        // A null or empty path counts as already deleted.
        if (null == path || path.length() <= 0) {
            return true;
        }
        // The result stays false for an existing directory, because only plain files are deleted
        // here.
        boolean result = false;
        File f = new File(path);
        if (!f.exists()) {// 文件不存在，认为删除成功
            result = true;
        } else if (f.isFile()) {// 判断是文件就直接删除
            result = f.delete();
        }
        return result;
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String path) {
        boolean result = false;
        File f = new File(path);
        if (!f.exists()) {// 文件不存在，认为删除成功
            result = true;
        } else if (f.isDirectory()) {// 判断是否是目录
            File[] files = f.listFiles();
            // An unlistable directory counts as empty, so only its own delete decides the result.
            int len = files == null ? 0 : files.length;
            if (len == 0) { // 目录下没有文件或者目录
                result = f.delete();
            } else {
                // 递归每个子目录进行删除
                for (int i = 0; i < len; i++) {
                    // Each child's result is ignored; if any child remains, deleting the non-empty
                    // parent afterwards fails and the method returns false.
                    deleteFile(files[i].getAbsolutePath());
                }

                // 删除空目录
                result = f.delete();
            }
        } else if (f.isFile()) {// 判断是文件就直接删除
            result = f.delete();
        }
        return result;
    }

    /**
     * 因为url可能过长 要用md5重新生成一个文件名
     */
    public static String getNewFileNameByUrl(String url) {
        String newFile = "";
        // A null or empty URL yields the empty string.
        if (null == url || url.length() == 0) {
            return newFile;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the digest of a non-ASCII URL depends
            // on that charset.
            md.update(url.getBytes());
            byte[] nbs = md.digest();
            newFile = bytesToHexString(nbs);
        } catch (NoSuchAlgorithmException e) {
            // Used only if MD5 is unavailable; the decimal hashCode can start with a minus sign.
            int hash = url.hashCode();
            newFile = String.valueOf(hash);
        }
        return newFile;
    }

    /**
     * 读取数据文件
     */
    public static byte[] readFile(String path) {
        byte[] data = null;
        FileInputStream fis = null;
        File f = new File(path);
        try {
            // A missing file skips reading and returns null, the same as a read failure.
            if (f.exists()) {
                fis = new FileInputStream(f);
                data = readFileStream(fis);
            }
        } catch (Exception e) {
            // 读取数据失败直接返回null
        } finally {
            // 确保关闭文件流
            closeStream(fis);
        }
        return data;
    }

    /**
     * 读取数据文件
     */
    public static byte[] readFile(String dir, String fileName) {
        // Joins the parts with the platform separator, e.g. "/data" and "a.mp4" give "/data/a.mp4"
        // on Unix-like systems.
        return readFile(dir + File.separator + fileName);
    }
 
    /**
     * 读取文件流
     */
    public static byte[] readFileStream(FileInputStream fis) {
        byte[] data = null;
        try {
            // The buffer is sized by available() and filled whole; null if either step throws.
            data = new byte[fis.available()];
            new DataInputStream(fis).readFully(data);
        } catch (Exception e) {
            data = null;
        }
        return data;
    }

}
