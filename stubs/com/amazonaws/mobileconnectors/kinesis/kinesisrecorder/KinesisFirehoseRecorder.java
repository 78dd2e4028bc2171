// Stand-in for the AWS SDK's Kinesis Firehose recorder (not served; the Firehose server can't be had): saved records are kept as files in its directory until submitAllRecords, which writes them to the Android log and removes them.
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

import android.util.Log;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.nio.file.Files;

public class KinesisFirehoseRecorder {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final File recordsDirectory;
    private long sequence;

    public KinesisFirehoseRecorder(File directory, Regions region, CognitoCachingCredentialsProvider credentialsProvider) {
        this.recordsDirectory = new File(directory, "kinesis_firehose_records");
        if (!recordsDirectory.isDirectory() && !recordsDirectory.mkdirs()) {
            throw new IllegalArgumentException("Cannot create " + recordsDirectory);
        }
    }

    /** Keeps a record for the delivery stream until the next submitAllRecords. */
    public synchronized void saveRecord(String data, String streamName) {
        File streamDirectory = new File(recordsDirectory, streamName);
        File record = new File(streamDirectory, System.currentTimeMillis() + "-" + (sequence++) + ".record");
        try {
            if (!streamDirectory.isDirectory() && !streamDirectory.mkdirs()) {
                throw new IOException("Cannot create " + streamDirectory);
            }
            try (OutputStream out = new FileOutputStream(record)) {
                out.write(data.getBytes(UTF8));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Not through Timber: the app may record its Timber log here. */
    public synchronized void submitAllRecords() {
        File[] streams = recordsDirectory.listFiles();
        if (streams == null) {
            return;
        }
        for (File stream : streams) {
            File[] records = stream.listFiles();
            if (records == null) {
                continue;
            }
            for (File record : records) {
                try {
                    Log.i("KinesisFirehose", stream.getName() + ": " + new String(Files.readAllBytes(record.toPath()), UTF8));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                if (!record.delete()) {
                    throw new UncheckedIOException(new IOException("Cannot remove " + record));
                }
            }
        }
    }
}
