/*
 * Checks the POI picker in CRUD mode. It shows POIs in pages of 20 and loads the next page when
 * the list scrolls to a page's end. Two synchronizations store each downloaded POI once, and a
 * search narrows the list to one match. The open helper idles the main looper so that posted list
 * work has finished before each assertion.
 */
package ge.contele.contelege.pois;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.callback.JobManagerCallbackAdapter;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.ConteleGEApplication_;
import ge.contele.contelege.R;
import ge.contele.contelege.TestBackend;
import ge.contele.contelege._refactor.job.poi.DownloadPoiJob;
import ge.contele.contelege._refactor.model.PoiModel;
import ge.contele.contelege._refactor.vo.Pois;

import io.realm.Realm;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ConteleGEApplication_.class)
public class PoiSelectActivityTest extends TestBackend {

    private static PoiSelectActivity open() {
        PoiSelectActivity activity = Robolectric.buildActivity(PoiSelectActivity_.class,
                PoiSelectActivity_.intent(RuntimeEnvironment.getApplication()).type(PoiSelectActivity.PoiSelectType.CRUD).get()).setup().get();
        // Idling runs the adapter updates posted during setup; without it the item counts could be
        // read too early.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void scrollingToTheEndOfAPageLoadsTheNext() {
        // The 30 POIs get local ids p0 to p29, and names and search terms "client 00" to "client
        // 29" through the two-digit format.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                for (int i = 0; i < 30; i++) {
                    Pois poi = new Pois();
                    poi.localId = "p" + i;
                    poi.name = poi.searchTerm = String.format("client %02d", i);
                    r.copyToRealmOrUpdate(poi);
                }
            });
        }
        PoiSelectActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.task_customer_search_list);
        // Only the first page of 20 of the 30 POIs is shown at first.
        assertEquals(20, list.getAdapter().getItemCount());

        // Index 19 is the last item of the first page. Scrolling there and idling loads the
        // remaining 10, giving 30.
        list.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, list.getAdapter().getItemCount());
    }

    @Test
    public void synchronizingTwiceStoresEachPoiOnceAndTheSearchFindsItsName() throws Exception {
        TestBackend.logIn();
        // An AtomicInteger is used because the job manager callback may run off the test thread.
        // It counts each finished DownloadPoiJob.
        AtomicInteger downloads = new AtomicInteger();
        ((ConteleGEApplication) RuntimeEnvironment.getApplication()).getJobManager().addCallback(new JobManagerCallbackAdapter() {
            @Override
            public void onAfterJobRun(@NonNull Job job, int resultCode) {
                if (job instanceof DownloadPoiJob) downloads.incrementAndGet();
            }
        });
        PoiSelectActivity activity = open();
        for (int run = 1; run <= 2; run++) {
            activity.onRefresh();
            // run changes each pass, so it is copied into an effectively final local for the
            // lambda. Each refresh is awaited until that many downloads have finished.
            int done = run;
            TestBackend.waitFor(() -> downloads.get() == done);
        }

        // Three stored POIs after two full downloads shows that the second sync updated records
        // instead of adding copies.
        assertEquals(3, new PoiModel().getAll().size());
        activity.searchPois("padaria");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.task_customer_search_list);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
