/*
 * Subclass of PubNubService that moves initPoisChannel and initTasksChannel off the calling
 * thread: each override queues a BackgroundExecutor task that runs the parent's method. A
 * Throwable thrown there goes to the default uncaught exception handler with the worker thread,
 * instead of staying inside the executor. intent(context) returns an IntentBuilder_ aimed at this
 * class, so a service started through it runs these overrides. onCreate runs init_, which is
 * empty, before the parent's onCreate.
 */
package ge.contele.contelege.services;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class PubNubService_
    extends PubNubService
{


    public static PubNubService_.IntentBuilder_ intent(Context context) {
        return new PubNubService_.IntentBuilder_(context);
    }

    @Override
    public void onCreate() {
        init_();
        super.onCreate();
    }

    private void init_() {
    }

    @Override
    void initPoisChannel() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PubNubService_.super.initPoisChannel();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    void initTasksChannel() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PubNubService_.super.initTasksChannel();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class IntentBuilder_
        extends ServiceIntentBuilder<PubNubService_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, PubNubService_.class);
        }

    }

}
