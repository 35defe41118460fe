/*
 * Copies one file to another path. It first checks that the source is an existing, readable
 * regular file, then creates any missing parent directories of the target, then streams the bytes
 * through an 8 KB buffer. An existing target is truncated and overwritten.
 */
package com.rd.rdutils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileCopyUtil {
    // 缓冲区大小（8KB）
    private static final int BUFFER_SIZE = 8192;

    /**
     * 拷贝文件（同步方法）
     * @param sourcePath 源文件路径
     * @param targetPath 目标文件路径
     * @throws IOException 拷贝失败时抛出
     */
    public static void copyFile(String sourcePath, String targetPath) throws IOException {
        File sourceFile = new File(sourcePath);
        File targetFile = new File(targetPath);

        // 1. 检查源文件是否存在且可读
        checkSourceReadable(sourceFile);

        // 2. 确保目标文件所在目录存在（不存在则创建）
        ensureParentDirectory(targetFile);

        // 3. 拷贝文件（使用 try-with-resources 自动关闭流）
        try (
                InputStream in = new FileInputStream(sourceFile);
                OutputStream out = new FileOutputStream(targetFile)
        ) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int bytesRead;
            // 循环读取源文件内容并写入目标文件
            while ((bytesRead = in.read(buffer)) != -1) {
                out.write(buffer, 0, bytesRead);
            }
            out.flush(); // 确保所有数据写入文件
        } catch (FileNotFoundException e) {
            throw new FileNotFoundException("文件未找到或无访问权限：" + e.getMessage());
        } catch (IOException e) {
            throw new IOException("文件拷贝失败：" + e.getMessage(), e);
        }
    }

    /**
     * 确保目标文件所在目录存在（不存在则创建）
     * @param targetFile 目标文件
     */
    public static void ensureParentDirectory(File targetFile) {
        File parentDir = targetFile.getParentFile();
        // A null parent means the target path has no directory part and resolves against the
        // working directory, so nothing needs creating.
        if (parentDir != null && !parentDir.exists()) {
            boolean dirCreated = parentDir.mkdirs();
            if (!dirCreated) {
                throw new RuntimeException("创建目标目录失败：" + parentDir.getAbsolutePath());
            }
        }
    }

    /**
     * 检查源文件是否存在且可读
     * @param sourceFile 源文件
     * @throws FileNotFoundException 源文件不存在或不可读时抛出
     */
    public static void checkSourceReadable(File sourceFile) throws FileNotFoundException {
        // The checks run in this order so each failure names its specific cause; all three throw
        // FileNotFoundException, so callers handle them like a missing file.
        if (!sourceFile.exists()) {
            throw new FileNotFoundException("源文件不存在：" + sourceFile.getAbsolutePath());
        }
        if (sourceFile.isDirectory()) {
            throw new FileNotFoundException("源路径是目录，不是文件：" + sourceFile.getAbsolutePath());
        }
        if (!sourceFile.canRead()) {
            throw new FileNotFoundException("无读取权限：" + sourceFile.getAbsolutePath());
        }
    }
}
