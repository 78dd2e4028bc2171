// Stand-in for the AWS SDK's Kinesis recorder settings (not served).
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

public class KinesisRecorderConfig {
}
