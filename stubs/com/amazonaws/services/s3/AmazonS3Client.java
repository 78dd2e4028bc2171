// Stand-in for the AWS SDK's S3 client: the S3 server can't be had; it only holds the credentials and settings (uploads go through the TransferUtility stand-in).
package com.amazonaws.services.s3;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;

public class AmazonS3Client {

    private final CognitoCachingCredentialsProvider credentialsProvider;
    private final ClientConfiguration clientConfiguration;

    public AmazonS3Client(CognitoCachingCredentialsProvider credentialsProvider, ClientConfiguration clientConfiguration) {
        this.credentialsProvider = credentialsProvider;
        this.clientConfiguration = clientConfiguration;
    }
}
