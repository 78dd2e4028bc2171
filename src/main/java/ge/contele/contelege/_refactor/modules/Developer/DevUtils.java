/*
 * Tells sync code whether one kind of sync (tasks, locals, trackings, user) is blocked. That
 * happens only if the build counts as debuggable, the static switch is on, and the kind is not in
 * ENABLED_TASKS; a block is logged as a warning.
 */
package ge.contele.contelege._refactor.modules.Developer;

import java.util.Arrays;

import timber.log.Timber;

public class DevUtils {

	private static boolean BLOCK_SYNC_TASKS_LOCALS_AND_TRACKINGS = false;
	private static SyncTasks ENABLED_TASKS [] = {};

	public static boolean isSyncOfBlocked(SyncTasks syncOf) {
		boolean blocked = isDebuggableBuild() && BLOCK_SYNC_TASKS_LOCALS_AND_TRACKINGS &&
				            !Arrays.asList(ENABLED_TASKS).contains(syncOf);

		if(blocked)
			Timber.w("[ATENÇÂO] A SINCRONIZAÇÃO DE TAREFAS, LOCAIS E TRACKINS, ESTÁ BLOQUEADA! Configure a constante BLOCK_SYNC_TASKS_LOCALS_AND_TRACKINGS");

		return blocked;
	}

	private static boolean isDebuggableBuild() {
		return false;
	}

	public enum SyncTasks {
		TASKS,
		LOCALS,
		TRACKINS,
		USER;
	}
}
