// Stand-in for the AWS SDK's TransferUtility: the S3 server can't be had, so an upload copies the file into a local bucket folder under the setting s3.bucket.dir (default: the app's files dir/s3).
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;

import com.amazonaws.services.s3.AmazonS3Client;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

public class TransferUtility {

    public static final String BUCKET_DIR_PROPERTY = "s3.bucket.dir";

    private static final AtomicInteger nextId = new AtomicInteger(1);

    private final AmazonS3Client s3;
    private final Context context;

    private TransferUtility(Builder builder) {
        this.s3 = builder.s3;
        this.context = builder.context;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The copy happens on the calling thread before this returns, whereas the SDK queues the
     * upload for its background service; the s3 client is never used.
     */
    public TransferObserver upload(String bucket, String key, File file) {
        int id = nextId.getAndIncrement();
        String setting = System.getProperty(BUCKET_DIR_PROPERTY);
        File root = setting != null ? new File(setting) : new File(context.getFilesDir(), "s3");
        File target = new File(new File(root, bucket), key);
        try {
            copy(file, target);
            return new TransferObserver(id, file.length(), null);
        } catch (IOException e) {
            return new TransferObserver(id, file.length(), e);
        }
    }

    private static void copy(File source, File target) throws IOException {
        File folder = target.getParentFile();
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
        }
    }

    public static class Builder {
        private AmazonS3Client s3;
        private Context context;

        public Builder s3Client(AmazonS3Client s3) {
            this.s3 = s3;
            return this;
        }

        public Builder context(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            return this;
        }

        public TransferUtility build() {
            return new TransferUtility(this);
        }
    }
}
