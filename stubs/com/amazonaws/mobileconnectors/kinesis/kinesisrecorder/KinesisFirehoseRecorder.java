// Stand-in for the AWS SDK's Kinesis Firehose recorder (not served; the Firehose server can't be had): saved records are kept as files in its directory until submitAllRecords, which logs them through Timber and removes them.
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;

import timber.log.Timber;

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
    public synchronized void saveRecord(String data, String streamName) throws IOException {
        File streamDirectory = new File(recordsDirectory, streamName);
        if (!streamDirectory.isDirectory() && !streamDirectory.mkdirs()) {
            throw new IOException("Cannot create " + streamDirectory);
        }
        File record = new File(streamDirectory, System.currentTimeMillis() + "-" + (sequence++) + ".record");
        try (OutputStream out = new FileOutputStream(record)) {
            out.write(data.getBytes(UTF8));
        }
    }

    public synchronized void submitAllRecords() throws IOException {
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
                Timber.i("Firehose %s: %s", stream.getName(), new String(Files.readAllBytes(record.toPath()), UTF8));
                if (!record.delete()) {
                    throw new IOException("Cannot remove " + record);
                }
            }
        }
    }
}
