// Stand-in for SnappyDB's DBFactory (its Android native library cannot load here): opens a key-value store kept in a file in the app's files folder.
package com.snappydb;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class DBFactory {

    private static final String DEFAULT_DBNAME = "snappydb";

    public static DB open(Context context) throws SnappydbException {
        // The store is a single properties file at filesDir/snappydb, whereas the library keeps a
        // LevelDB folder under that name, so neither can read the other's data.
        return new FileDB(new File(context.getFilesDir(), DEFAULT_DBNAME));
    }

    /** Every write goes to the file at once; values are kept as text. */
    private static class FileDB implements DB {
        private final File file;
        private final Properties values = new Properties();

        FileDB(File file) throws SnappydbException {
            this.file = file;
            if (file.exists()) {
                try (InputStream in = new FileInputStream(file)) {
                    values.load(in);
                } catch (IOException e) {
                    throw new SnappydbException("Cannot open " + file, e);
                }
            }
        }

        @Override
        public synchronized String get(String key) throws SnappydbException {
            String value = values.getProperty(key);
            if (value == null) {
                throw new SnappydbException("Failed to get a String: NotFound: " + key);
            }
            return value;
        }

        @Override
        public synchronized void put(String key, String value) throws SnappydbException {
            if (key == null || value == null) {
                throw new SnappydbException("Key and value must not be null");
            }
            values.setProperty(key, value);
            save();
        }

        @Override
        public synchronized long getLong(String key) throws SnappydbException {
            String value = get(key);
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                throw new SnappydbException("Not a long: " + key, e);
            }
        }

        @Override
        public synchronized void putLong(String key, long value) throws SnappydbException {
            put(key, Long.toString(value));
        }

        @Override
        public boolean isOpen() {
            return true;
        }

        private void save() throws SnappydbException {
            File folder = file.getParentFile();
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new SnappydbException("Cannot create " + folder);
            }
            try (OutputStream out = new FileOutputStream(file)) {
                values.store(out, null);
            } catch (IOException e) {
                throw new SnappydbException("Cannot write " + file, e);
            }
        }
    }
}
