// Stand-in for the AWS SDK's TransferObserver: reports a finished upload's progress and outcome to its listener on the main thread.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.os.Handler;
import android.os.Looper;

public class TransferObserver {

    private final int id;
    private final long bytesTotal;
    private final Exception error;

    TransferObserver(int id, long bytesTotal, Exception error) {
        this.id = id;
        this.bytesTotal = bytesTotal;
        this.error = error;
    }

    /**
     * Replays the already finished upload in one go, whereas the SDK reports progress while the
     * transfer runs.
     */
    public void setTransferListener(final TransferListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStateChanged(id, TransferState.IN_PROGRESS);
                if (error == null) {
                    listener.onProgressChanged(id, bytesTotal, bytesTotal);
                    listener.onStateChanged(id, TransferState.COMPLETED);
                } else {
                    listener.onError(id, error);
                    listener.onStateChanged(id, TransferState.FAILED);
                }
            }
        });
    }
}
