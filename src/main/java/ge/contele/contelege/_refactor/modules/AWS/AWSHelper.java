/*
 * Holds static AWS clients shared across the app: a Cognito credentials provider, a Kinesis
 * Firehose recorder that keeps its records in the app cache directory, and an S3 client used to
 * upload Realm backups. init must run before submitAllRecords or uploadRealmBackup, because both
 * read the static fields it sets. The recorder and the S3 client both authenticate through the
 * same provider.
 */
package ge.contele.contelege._refactor.modules.AWS;

import android.content.Context;
import android.os.AsyncTask;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisFirehoseRecorder;
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorderConfig;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

public class AWSHelper {

    public static String STREAM_NAME = "MobileLogs";
    private static Regions REGION = Regions.US_EAST_1;
    private static CognitoCachingCredentialsProvider provider;
    public static KinesisFirehoseRecorder firehoseRecorder;
    private static AmazonS3Client s3;

    public static void init(Context context){
        Timber.i("trying Kinesis");

        File cacheDir = context.getCacheDir();
        if(!cacheDir.exists())
            try {
                cacheDir.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }


        provider = new CognitoCachingCredentialsProvider(
                context,
                "YOUR_COGNITO_IDENTITY_POOL_ID", // Identity Pool ID
                REGION
        );
        new KinesisRecorderConfig();

        // A construction failure is reported to Crashlytics and swallowed, leaving
        // firehoseRecorder unchanged, which is null after a first call.
        try {
            firehoseRecorder = new KinesisFirehoseRecorder(cacheDir, REGION, provider);
        } catch(Throwable e) {
            Crashlytics.logException(e);
        }

        //S3
        ClientConfiguration clientConfiguration = new ClientConfiguration();
        // 1000 * 60 * 60 ms is one hour of socket idle time, while a connection must open within
        // 3000 ms (3 s), with at most 8 pooled connections and 3 retries per failed request.
        clientConfiguration.setSocketTimeout(1000 * 60 * 60);
        clientConfiguration.setConnectionTimeout(3000);
        clientConfiguration.setMaxConnections(8);
        clientConfiguration.setMaxErrorRetry(3);

        s3 = new AmazonS3Client(provider, clientConfiguration);


    }

    /**
     * Submission runs on an AsyncTask background thread to keep network work off the caller's
     * thread. Any exception is swallowed, so callers never learn whether the records were sent.
     */
    public static void submitAllRecords(){
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    firehoseRecorder.submitAllRecords();
                } catch(Exception ignored) {

                }
                return null;
            }
        }.execute();
    }

    /**
     * Builds a TransferUtility around the shared S3 client on each call and starts the upload
     * under the given key in a fixed bucket. The method returns at once, and progress and
     * completion reach transferListener.
     */
    public static void uploadRealmBackup(Context context, String key, File file, TransferListener transferListener){
        TransferUtility transferUtility = TransferUtility.builder()
                .s3Client(s3)
                .context(context)
                .build();

        TransferObserver observer = transferUtility.upload("ge-realm-users-backups", key, file);
        observer.setTransferListener(transferListener);

    }


}
