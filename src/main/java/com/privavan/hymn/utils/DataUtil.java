/*
 * Copies the bundled hymns.db from assets into the app's database directory the first time it is
 * missing; an existing file is never overwritten, and a failed copy is deleted so the next start
 * tries again.
 */
package com.privavan.hymn.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class DataUtil {
    public static void packDataBase(Context context) {
        // The parent of getDatabasePath plus the same name rebuilds the exact path getDatabasePath
        // returned.
        String DATABASE_PATH = context.getDatabasePath("hymns.db").getParent() + "/";
        String DATABASE_FILENAME = "hymns.db";
        String databaseFilename = DATABASE_PATH + DATABASE_FILENAME;
        File dir = new File(DATABASE_PATH);
        if (!new File(databaseFilename).exists()) {
            if (!dir.exists()) {
                dir.mkdir();
            }
            //获得assets目录下的hymns.db文件，打开一个名为hymns.db的文件；两者在 try 结束时关闭
            try (InputStream is = context.getAssets().open(DATABASE_FILENAME);
                 OutputStream os = new FileOutputStream(databaseFilename)) {
                byte[] buffer = new byte[1024];
                int length;
                //把一个InputStream写入OutputStream
                while ((length = is.read(buffer)) > 0) {
                    os.write(buffer, 0, length);
                }
                //把缓冲的数据写入到OutputStream中
                os.flush();
            } catch (Exception e) {
                e.printStackTrace();
                // A partial copy would pass the exists() check above on every later start.
                //noinspection ResultOfMethodCallIgnored
                new File(databaseFilename).delete();
            }
        }
    }
}
