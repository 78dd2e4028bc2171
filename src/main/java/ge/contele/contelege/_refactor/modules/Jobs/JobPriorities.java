/*
 * Maps job class simple names to integer priorities, filled once in a static block and exposed as
 * an unmodifiable map. There are seven levels: 40 for loading user and client, 30 for refund
 * download and company car switch, and 20 for task and form downloads. Other downloads and POI
 * work get 10, and most uploads and updates get 5. Photos, ratings, OS sending, consolidation and
 * cleanup get 3, and form history gets 1.
 */
package ge.contele.contelege._refactor.modules.Jobs;

import ge.contele.contelege._refactor.job.category.DownloadCategoryJob;
import ge.contele.contelege._refactor.job.clearData.ClearOldDataJob;
import ge.contele.contelege._refactor.job.client.LoadClientJob;
import ge.contele.contelege._refactor.job.employees.DownloadEmployeesJob;
import ge.contele.contelege._refactor.job.form.DownloadFormJob;
import ge.contele.contelege._refactor.job.form.DownloadFormModelJob;
import ge.contele.contelege._refactor.job.form.DownloadHistoryFormsJob;
import ge.contele.contelege._refactor.job.poi.DownloadPoiJob;
import ge.contele.contelege._refactor.job.poi.PoiDeleteJob;
import ge.contele.contelege._refactor.job.refund.DeleteRefundJob;
import ge.contele.contelege._refactor.job.refund.DownloadRefundJob;
import ge.contele.contelege._refactor.job.refund.UploadPhotoRefundJob;
import ge.contele.contelege._refactor.job.refund.UploadRefundJob;
import ge.contele.contelege._refactor.job.task.ConsolidateLocalJob;
import ge.contele.contelege._refactor.job.task.DownloadTaskJob;
import ge.contele.contelege._refactor.job.task.DownloadTasksOfDayJob;
import ge.contele.contelege._refactor.job.task.ForceDowloadTasksJob;
import ge.contele.contelege._refactor.job.task.SendOSJob;
import ge.contele.contelege._refactor.job.task.SwitchCompanyCarJob;
import ge.contele.contelege._refactor.job.task.UploadTaskPhotosJob;
import ge.contele.contelege._refactor.job.tracking.UploadTrackingsJob;
import ge.contele.contelege._refactor.job.user.DownloadJourneyJob;
import ge.contele.contelege._refactor.job.user.LoadUserJob;
import ge.contele.contelege._refactor.job.user.UpdateJourneyJob;
import ge.contele.contelege._refactor.job.user.UpdateUserJob;
import ge.contele.contelege._refactor.modules.Rate.UploadRateJob;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class JobPriorities {

	/**
	 * Keyed by getSimpleName, so two job classes sharing a simple name in different packages would
	 * share one entry, with the later put winning. A job missing here gets null from get, which
	 * throws NullPointerException if unboxed to int.
	 */
	public static final Map <String, Integer> JOB_PRIORITIES ;

	static {
		Map aMap = new HashMap();

		aMap.put(DownloadRefundJob.class.getSimpleName(), 30);
		aMap.put(SwitchCompanyCarJob.class.getSimpleName(), 30);

		aMap.put(DownloadTasksOfDayJob.class.getSimpleName(), 20);
		aMap.put(DownloadTaskJob.class.getSimpleName(), 20);
		aMap.put(ForceDowloadTasksJob.class.getSimpleName(), 20);
		aMap.put(DownloadFormJob.class.getSimpleName(), 20);

		// downloads
		aMap.put(DownloadCategoryJob.class.getSimpleName(), 10);
		aMap.put(DownloadEmployeesJob.class.getSimpleName(), 10);
		aMap.put(DownloadFormModelJob.class.getSimpleName(), 10);
		aMap.put(DownloadJourneyJob.class.getSimpleName(), 10);

		// These two carry 40, the highest value in the map.
		aMap.put(LoadUserJob.class.getSimpleName(), 40);
		aMap.put(LoadClientJob.class.getSimpleName(), 40);
		aMap.put(DownloadPoiJob.class.getSimpleName(), 10);
		aMap.put(PoiDeleteJob.class.getSimpleName(), 10);
		aMap.put(UploadTaskPhotosJob.class.getSimpleName(), 3);
		aMap.put(ConsolidateLocalJob.class.getSimpleName(), 3);
		// The only job at 1, the lowest value in the map.
		aMap.put(DownloadHistoryFormsJob.class.getSimpleName(), 1);
		aMap.put(UploadRefundJob.class.getSimpleName(), 5);
		aMap.put(UploadPhotoRefundJob.class.getSimpleName(), 3);
		aMap.put(DeleteRefundJob.class.getSimpleName(), 5);
		aMap.put(UploadTrackingsJob.class.getSimpleName(), 5);
		aMap.put(UpdateJourneyJob.class.getSimpleName(), 5);
		aMap.put(UpdateUserJob.class.getSimpleName(), 5);
		aMap.put(SendOSJob.class.getSimpleName(), 3);
		aMap.put(UploadRateJob.class.getSimpleName(), 3);
		aMap.put(ClearOldDataJob.class.getSimpleName(), 3);

		// Callers get a read-only view, where put throws UnsupportedOperationException; aMap
		// itself is not reachable from outside.
		JOB_PRIORITIES = Collections.unmodifiableMap(aMap);
	}
}
