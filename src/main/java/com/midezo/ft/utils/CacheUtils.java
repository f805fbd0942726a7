/*
 * Measures and clears the app's internal cache directory and, when external storage is mounted,
 * its external cache directory too. getCacheSize adds up the bytes of both trees with the
 * recursive calculateSize and turns the total into a label through formatSize. clearCache deletes
 * each tree depth-first, removing the directories themselves as well.
 */
package com.midezo.ft.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {

    /**
     * Description: 获取缓存大小
     *
     * @param context
     * @return java.lang.String
     */
    public static String getCacheSize(Context context)throws Exception {
        long fileSize = calculateSize(context.getCacheDir());
        // The external cache counts only when the storage state is MEDIA_MOUNTED, so unmounted
        // storage adds nothing to the total.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            fileSize += calculateSize(context.getExternalCacheDir());
        }
        return formatSize(fileSize);
    }
    /**
     * Description: 清除缓存
     *
     * @param context
     * @return void
     */
    public static void clearCache(Context context) {
        deleteDirectory(context.getCacheDir()); //删除内部缓存的内容
        //判断是否挂载了外部存储
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDirectory(context.getExternalCacheDir());//删除外部的缓存
        }
    }
    /**
     * Description: 删除目录
     * 目录下面的文件和子目录会被删除，并且最后把自己删除掉
     *
     * @param file
     * @return boolean
     */
    private static boolean deleteDirectory(File file) {
        // A null file returns false instead of throwing, so a missing cache directory is simply
        // skipped.
        if (file == null) {
            return false;
        }
        if(file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDirectory(new File(file, children[i]));
                //如果删除失败立即返回false，不会继续删除了。  
                if(!success) {
                    return false;
                }
            }
        }
        // This removes a plain file, or a directory whose children were all deleted above,
        // including the cache root itself.
        return file.delete();//删除自身
    }
    /**
     * Description: 递归计算文件的大小
     *
     * @param file
     * @return long
     */
    public static long calculateSize(File file) throws Exception {
        long size = 0;
        // An exception is printed, and the bytes counted so far are still returned. This includes
        // a null array from listFiles when given a plain file or an unlistable directory.
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                //如果是目录的话继续进行递归
                if(fileList[i].isDirectory()) {
                    size += calculateSize(fileList[i]);
                }else {
                    size += fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace(); 
        }
        return size;
    }
    /**
     * Description: 格式化单位
     *
     * @param size
     * @return java.lang.String
     */
    public static String formatSize(double size) {
        // Each unit is 1024 of the one below. Under 1024 bytes gives "0K". For example, 1536 bytes
        // gives kiloByte 1.5, returned as "1.50K", and 5,242,880 bytes gives 5120 K, then 5.0 M,
        // returned as "5.00M".
        double kiloByte = size/1024;
        if(kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte/1024;
        if(megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }
        double gigaByte = megaByte/1024;
        if(gigaByte < 1) {
            BigDecimal result2  = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }
        double teraBytes = gigaByte/1024;
        if(teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
