/*
 * Converts tasks between several shapes: the Realm row TaskDB, the in-memory Task, the API object
 * GetTask, raw server JSON read as a JsonElement, and the outgoing TaskJSON. It also converts a
 * photo row into a TaskPhotoJSON. Task sits in the middle: DB rows, GetTask objects and raw JSON
 * each become a Task, and a Task becomes either a TaskDB or a TaskJSON. Every method is static,
 * and the class keeps no state besides its log tag. transformTaskToTaskDB is the only method that
 * reads stored data, fetching the existing row through TaskRepository by objectId so that an
 * update lands on the stored record.
 */
package ge.contele.contelege.newmodels;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ge.contele.contelege._refactor.vo.Fix;
import ge.contele.contelege._refactor.vo.RealmString;
import ge.contele.contelege.entity.api.task.get.GetTask;
import ge.contele.contelege.tasks.TaskRepository;
import ge.contele.contelege._refactor.lib.DateUtils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TaskMapper {
  private static final String TAG = TaskMapper.class.getSimpleName();

  /**
   * Merges task into the stored row with the same objectId, or into a fresh TaskDB when objectId
   * is null or no row matches. Most reference fields are written only when non-null, so a null on
   * task leaves the row's earlier value in place. Primitives, the checkin and checkout times,
   * data, poiJson and the state and extra strings are always overwritten. The row is returned as
   * is; nothing here commits it.
   */
  public static TaskDB transformTaskToTaskDB(Context context, Task task) {
    TaskDB db = null;
    if (task.objectId != null) {
      db = TaskRepository.getInstance(context).getDBTask(task.objectId);
    }
    if (db == null) {
      db = new TaskDB(); //nova instancia
    }

    db.realmSet$formsChanged(task.formsChanged);
    db.realmSet$sync(task.sync);
    // Without a localId, a fetched row keeps its stored id and a new TaskDB keeps whatever id it
    // already has.
    if (task.localId != null) {
      db.realmSet$id(task.localId);
    }

    if (task.userId != null) {
      db.realmSet$userId(task.userId);
    }

    if (task.poiId != null) {
      db.realmSet$poiId(task.poiId);
    }

    if (task.creatorId != null) {
      db.realmSet$creatorId(task.creatorId);
    }

    // Unlike the neighbouring fields, a null checkin time is written through and clears any time
    // already on the row; both branches store task.checkinTime.
    if (task.checkinTime == null) {
      db.realmSet$checkinTime(null);
    } else {
      db.realmSet$checkinTime(task.checkinTime);
    }

    // Same rule as checkin: a null checkout time clears the stored one.
    if (task.checkoutTime == null) {
      db.realmSet$checkoutTime(null);
    } else {
      db.realmSet$checkoutTime(task.checkoutTime);
    }

    if (task.refusedAt != null) {
      db.realmSet$refusedAt(task.refusedAt);
    }

    if (task.updatedAt != null) {
      db.realmSet$updatedAt(task.updatedAt);
    }

    if (task.objectId != null) {
      db.setObjectId(task.objectId);
    }

    if (task.origin != null) {
      db.realmSet$origin(task.origin);
    }

    db.realmSet$withTime(task.withTime);

    if (task.observation != null) {
      db.realmSet$observation(task.observation);
    }

    if (task.comments != null) {
      db.realmSet$comments(task.comments);
    }

    // Status is stored as the enum's string, which transformTaskDBToTask turns back with
    // TaskStatus.fromString. task.status must be non-null, since toString is called before the
    // check.
    if (task.status.toString() != null) {
      db.realmSet$status(task.status.toString());
    }

    if (task.os != null) {
      db.realmSet$os(task.os);
    }

    if (task.foreignOs != null) {
      db.realmSet$foreignOs(task.foreignOs);
    }

    if (task.getTime() != null) {
      db.realmSet$time(task.getTime());
    }

    db.realmSet$order(task.order);

    if (task.signature != null) {
      db.realmSet$signature(task.signature);
    }

    if (task.responsibleSignature != null) {
      db.realmSet$responsibleSignature(task.responsibleSignature);
    }

    if (task.signatureDocument != null) {
      db.realmSet$signatureDocument(task.signatureDocument);
    }

    // A position is split into two coordinate columns. With no position the row keeps its old
    // coordinates, and transformTaskDBToTask reads a zero coordinate as no position.
    if (task.checkinPosition != null) {
      db.realmSet$checkinLat(task.checkinPosition.realmGet$latitude());
      db.realmSet$checkinLon(task.checkinPosition.realmGet$longitude());
    }

    if (task.checkoutPosition != null) {
      db.realmSet$checkoutLat(task.checkoutPosition.realmGet$latitude());
      db.realmSet$checkoutLon(task.checkoutPosition.realmGet$longitude());
    }

    if (task.justifyRefusal != null) {
      db.realmSet$justifyRefusal(task.justifyRefusal);
    }

    db.realmSet$read(task.read);
    db.realmSet$rescheduled(task.rescheduled);
    db.realmSet$received(task.received);
    db.realmSet$dirty(task.dirty);
    // data and poiJson come from Task getters and are written unconditionally, whatever those
    // getters return.
    db.realmSet$data(task.getData());
    db.realmSet$poiJson(task.getPoiJson());

    db.realmSet$checkinState(task.checkinState);
    db.realmSet$checkoutState(task.checkoutState);
    db.realmSet$checkinExtra(task.checkinExtra);
    db.realmSet$checkoutExtra(task.checkoutExtra);
    db.realmSet$photosDownloaded(task.photosDownloaded);
    db.realmSet$isLateAlarmRaised(task.isLateAlarmRaised);
    db.realmSet$checkoutByNotification(task.getCheckoutByNotification());
    db.realmSet$companyCar(task.companyCar);
    Log.v(TAG, "The new PoiJSON " + db.realmGet$poiJson());
    // When forms are given, the stored list is replaced by a new RealmList holding each id in
    // order, which drops earlier entries. A null forms list leaves the stored list alone, while an
    // empty one clears it.
    if (task.forms != null) {
      db.realmSet$forms(new RealmList<RealmString>());
      for (String form : task.forms) {
        db.realmGet$forms().add(new RealmString(form));
      }
    }

    db.realmSet$formsHasDownloaded(task.formsHasDownloaded);
    return db;
  }

  /**
   * Builds a fresh Task from a row and reads back every column transformTaskToTaskDB writes. The
   * two coordinate pairs are rebuilt into Fix objects, and the form RealmStrings are unwrapped
   * into plain strings.
   */
  public static Task transformTaskDBToTask(TaskDB db) {
    Task task = new Task();
    task.formsChanged = db.realmGet$formsChanged();
    task.formsHasDownloaded = db.realmGet$formsHasDownloaded();
    // Any parse failure, such as a row with no POI JSON, is logged and skipped, so the rest of the
    // task is still built with no poi set.
    try {
      task.setPoi(new JsonParser().parse(db.realmGet$poiJson()));
    } catch (Exception ex) {
      Log.w("Migração", "Possívelmente caimos aqui por que haviam dados antigo sem o POIJson");
      ex.printStackTrace();
    }
    task.sync = db.realmGet$sync();
    task.localId = db.realmGet$id();
    task.userId = db.realmGet$userId();
    task.poiId = db.realmGet$poiId();
    task.creatorId = db.realmGet$creatorId();
    // A null updatedAt leaves the Task's default value in place.
    if (db.realmGet$updatedAt() != null) {
      task.updatedAt = db.realmGet$updatedAt();
    }

    task.checkinTime = db.realmGet$checkinTime();
    task.checkoutTime = db.realmGet$checkoutTime();
    task.refusedAt = db.realmGet$refusedAt();
    task.objectId = db.getObjectId();
    task.origin = db.realmGet$origin();
    task.withTime = db.realmGet$withTime();
    task.observation = db.realmGet$observation();
    task.comments = db.realmGet$comments();
    task.status = Task.TaskStatus.fromString(db.realmGet$status());
    task.os = db.realmGet$os();
    task.foreignOs = db.realmGet$foreignOs();
    task.setTime(db.realmGet$time());
    task.order = db.realmGet$order();
    task.signature = db.realmGet$signature();
    task.responsibleSignature = db.realmGet$responsibleSignature();
    task.signatureDocument = db.realmGet$signatureDocument();

    // A zero in either coordinate means no position, so latitude 0 with longitude 10 yields a null
    // checkinPosition; the same holds for checkout below.
    if (db.realmGet$checkinLat() != 0 && db.realmGet$checkinLon() != 0) {
      task.checkinPosition = new Fix();
      task.checkinPosition.realmSet$latitude(db.realmGet$checkinLat());
      task.checkinPosition.realmSet$longitude(db.realmGet$checkinLon());

    }

    if (db.realmGet$checkoutLat() != 0 && db.realmGet$checkoutLon() != 0) {
      task.checkoutPosition = new Fix();
      task.checkoutPosition.realmSet$latitude(db.realmGet$checkoutLat());
      task.checkoutPosition.realmSet$longitude(db.realmGet$checkoutLon());
    }

    task.setData(db.realmGet$data());
    task.dirty = db.realmGet$dirty();
    task.justifyRefusal = db.realmGet$justifyRefusal();
    task.received = db.realmGet$received();
    task.read = db.realmGet$read();
    task.rescheduled = db.realmGet$rescheduled();
    task.checkinState = db.realmGet$checkinState();
    task.checkoutState = db.realmGet$checkoutState();
    task.checkinExtra = db.realmGet$checkinExtra();
    task.checkoutExtra = db.realmGet$checkoutExtra();
    task.photosDownloaded = db.realmGet$photosDownloaded();
    task.isLateAlarmRaised = db.realmGet$isLateAlarmRaised();
    task.companyCar = db.realmGet$companyCar();
    task.setCheckoutByNotification(db.realmGet$checkoutByNotification());
    // A null column leaves task.forms at its default; otherwise each RealmString is unwrapped in
    // order.
    if (db.realmGet$forms() != null) {
      task.forms = new ArrayList<>();
      for (RealmString rs : db.realmGet$forms()) {
        task.forms.add(rs.realmGet$value());
      }
    }

    return task;
  }

  /**
   * Copies an API GetTask into a new Task field by field, with getter names mostly matching the
   * Task fields.
   */
  public static Task transformGetTaskToTask(GetTask getTask) {
    Task remoteTask = new Task();
    try {
      JsonParser parser = new JsonParser();

      // Any failure while setting the poi is logged, and the copy continues without it.
      remoteTask.setPoi(getTask.getPoiJson());
    } catch (Exception ex) {
      Log.w("Migração", "Possívelmente caimos aqui por que haviam dados antigo sem o POIJson");
      ex.printStackTrace();
    }
    remoteTask.sync = getTask.getSync();
    remoteTask.localId = getTask.getLocalId();
    remoteTask.userId = getTask.getUserId();
    remoteTask.poiId = getTask.getPoiId();
    remoteTask.creatorId = getTask.getCreatorId();
    // A null updatedAt keeps the Task's default instead of overwriting it.
    if (getTask.getUpdatedAt() != null) {
      remoteTask.updatedAt = getTask.getUpdatedAt();
    }

    remoteTask.checkinTime = getTask.getCheckinTime();
    remoteTask.checkoutTime = getTask.getCheckoutTime();
    remoteTask.refusedAt = getTask.getRefusedAt();
    remoteTask.objectId = getTask.getObjectId();
    remoteTask.origin = getTask.getOrigin();
    remoteTask.withTime = getTask.getWithTime();
    remoteTask.observation = getTask.getObservation();
    remoteTask.comments = getTask.getComments();
    // A missing status keeps Task's default instead of going through fromString.
    if (getTask.getStatus() != null) {
      remoteTask.status = Task.TaskStatus.fromString(getTask.getStatus());
    }

    remoteTask.os = getTask.getOs();
    remoteTask.foreignOs = getTask.getForeignOs();
    remoteTask.setTime(getTask.getTime());
    remoteTask.order = getTask.getOrder();
    remoteTask.signature = getTask.getSignature();
    remoteTask.responsibleSignature = getTask.getResponsibleSignature();
    remoteTask.signatureDocument = getTask.getSignatureDocument();
    // Positions, data and the forms list are assigned by reference, so the Task shares those
    // objects with getTask.
    remoteTask.checkinPosition = getTask.getCheckinPosition();
    remoteTask.checkoutPosition = getTask.getCheckoutPosition();
    remoteTask.data = getTask.getData();
    remoteTask.dirty = getTask.getDirty();
    remoteTask.justifyRefusal = getTask.getJustifyRefusal();

    remoteTask.received = getTask.getReceived();
    remoteTask.read = getTask.getRead();
    remoteTask.rescheduled = getTask.getRescheduled();
    remoteTask.checkinState = getTask.getCheckinState();
    remoteTask.checkoutState = getTask.getCheckoutState();
    remoteTask.checkinExtra = getTask.getCheckinExtra();
    remoteTask.checkoutExtra = getTask.getCheckoutExtra();
    remoteTask.photosDownloaded = getTask.getPhotosDownloaded();
    remoteTask.companyCar = getTask.getCompanyCar();
    remoteTask.setCheckoutByNotification(getTask.getCheckoutByNotification());
    remoteTask.forms = getTask.getForms();
    return remoteTask;
  }

  /**
   * Builds the outgoing JSON shape: objectId becomes id, the task time becomes datetime and each
   * Fix becomes a TaskJSON.Position pair. Requires a non-null status, since its toString is taken
   * unconditionally.
   */
  public static TaskJSON transformTaskToTaskJSON(Task task) {
    TaskJSON taskJSON = new TaskJSON();
    taskJSON.formsChanged = task.formsChanged;
    taskJSON.formsHasDownloaded = task.formsHasDownloaded;
    if (task.checkinPosition != null) {
      taskJSON.checkinLocation = new TaskJSON.Position(task.checkinPosition.realmGet$latitude(), task.checkinPosition.realmGet$longitude());
    }

    if (task.checkoutPosition != null) {
      taskJSON.checkoutLocation = new TaskJSON.Position(task.checkoutPosition.realmGet$latitude(), task.checkoutPosition.realmGet$longitude());
    }

    taskJSON.localId = task.localId;

    taskJSON.checkinTime = task.checkinTime;
    taskJSON.checkoutTime = task.checkoutTime;
    taskJSON.datetime = task.getTime();
    taskJSON.refusedAt = task.refusedAt;
    taskJSON.comments = task.comments;
    taskJSON.creatorId = task.creatorId;
    taskJSON.creatorName = task.getCreatorName();
    taskJSON.id = task.objectId;
    taskJSON.observation = task.observation;
    // A null or empty origin or timezone is left out, so TaskJSON keeps its own default for that
    // field.
    if (task.origin != null && !task.origin.equals("")) {
      taskJSON.origin = task.origin;
    }

    if (task.timezone != null && !task.timezone.equals("")) {
      taskJSON.timezone = task.timezone;
    }

    taskJSON.poiId = task.poiId;
    taskJSON.status = task.status.toString();
    taskJSON.userId = task.userId;
    taskJSON.withTime = task.withTime;
    taskJSON.signature = task.signature;
    taskJSON.responsibleSignature = task.responsibleSignature;
    taskJSON.signatureDocument = task.signatureDocument;
    // data goes out through getDataAsJsonElement rather than the getData form stored in the row.
    taskJSON.data = task.getDataAsJsonElement();
    taskJSON.clientId = task.clientId;
    taskJSON.justifyRefusal = task.justifyRefusal;
    taskJSON.read = task.read;
    taskJSON.rescheduled = task.rescheduled;
    taskJSON.received = task.received;
    taskJSON.checkoutState = task.checkoutState;
    taskJSON.checkinState = task.checkinState;
    taskJSON.checkinExtra = task.checkinExtra;
    taskJSON.checkoutExtra = task.checkoutExtra;
    taskJSON.forms = task.forms;
    if (task.getPoi() != null) {
      taskJSON.poi = task.getPoi();
    }

    taskJSON.companyCar = task.companyCar;
    return taskJSON;
  }

  /**
   * Maps each row with transformTaskDBToTask, keeping list order; an empty list gives an empty
   * result.
   */
  public static List<Task> transformTaskDBtoTaskCollection(Context context, List<TaskDB> taskdb) {
    List<Task> tasks = new ArrayList<>();
    for (TaskDB item : taskdb) {
      tasks.add(TaskMapper.transformTaskDBToTask(item));
    }

    return tasks;
  }

  /**
   * For tasks without a time of day (withTime false), a time in the local 23rd hour moves to the
   * next day at hour 0. Minutes and seconds stay, so 23:40 becomes 00:40 on the following day.
   * Tasks with a time of day, or with no time set, are untouched. Uses the device's default time
   * zone through Calendar.getInstance.
   */
  private static void normalizeDateTimeOfTask(Task task) {
    StringBuilder log = new StringBuilder();
    log.append("> normalizeDateTimeOfTask\n");
    log.append("\n> !task.withTime && task.time!= null\n");
    log.append((!task.withTime && task.getTime() != null));
    if (!task.withTime && task.getTime() != null) {
      Calendar calTime = Calendar.getInstance();
      calTime.setTime(task.getTime());
      log.append("\n> calTime\n").append(calTime.toString());
      if (calTime.get(Calendar.HOUR_OF_DAY) == 23) {
        // Adding the day before setting the hour lets Calendar roll over the ends of months and
        // years.
        calTime.add(Calendar.DAY_OF_MONTH, 1);
        calTime.set(Calendar.HOUR_OF_DAY, 0);
        task.setTime(calTime.getTime());
        log.append("\n> calTime\n").append(calTime.toString());
      }
    }
  }

  /**
   * Parses one server task object into a Task. The keys id, userId and withTime are read without
   * checks, so each must be present and non-null, while most other keys are copied only when
   * present. Some key names differ from the Task fields: datetime fills the time, id fills
   * objectId and poiId2 fills poiId. The result passes through normalizeDateTimeOfTask before it
   * is returned.
   */
  public static Task transformJsonElementInTask(Context context, JsonElement jsonElement) {
    Task task = new Task();

    JsonObject remoteTask = jsonElement.getAsJsonObject();

    task.setPoi(remoteTask.get("poi"));

    // A location object must hold both latitude and longitude as numbers.
    if (remoteTask.get("checkinLocation") != null) {
      JsonObject location = remoteTask.get("checkinLocation").getAsJsonObject();
      task.checkinPosition = new Fix();
      task.checkinPosition.realmSet$latitude(location.get("latitude").getAsDouble());
      task.checkinPosition.realmSet$longitude(location.get("longitude").getAsDouble());
    }

    if (remoteTask.get("checkoutLocation") != null) {
      JsonObject location = remoteTask.get("checkoutLocation").getAsJsonObject();
      task.checkoutPosition = new Fix();
      task.checkoutPosition.realmSet$latitude(location.get("latitude").getAsDouble());
      task.checkoutPosition.realmSet$longitude(location.get("longitude").getAsDouble());
    }

    // checkinTime and checkoutTime treat an explicit JSON null the same as an absent key and give
    // null; most other keys are only checked for absence.
    if (remoteTask.get("checkinTime") != null && !remoteTask.get("checkinTime").isJsonNull()) {
      if (remoteTask.get("checkinTime") != null)
        task.checkinTime = DateUtils.getUTCStringAsDate(remoteTask.get("checkinTime").getAsString());
    } else {
      task.checkinTime = null;
    }

    if (remoteTask.get("read") != null) {
      task.read = remoteTask.get("read").getAsBoolean();
    }

    if (remoteTask.get("rescheduled") != null) {
      task.rescheduled = remoteTask.get("rescheduled").getAsBoolean();
    }

    if (remoteTask.get("received") != null) {
      task.received = remoteTask.get("received").getAsBoolean();
    }

    if (remoteTask.get("checkoutTime") != null && !remoteTask.get("checkoutTime").isJsonNull()) {
      if (remoteTask.get("checkoutTime") != null)
        task.checkoutTime = DateUtils.getUTCStringAsDate(remoteTask.get("checkoutTime").getAsString());
    } else {
      task.checkoutTime = null;
    }

    // datetime and refusedAt are parsed by DateUtils as UTC strings.
    if (remoteTask.get("datetime") != null) {
      task.setTime(DateUtils.getUTCStringAsDate(remoteTask.get("datetime").getAsString()));
    }

    if (remoteTask.get("refusedAt") != null) {
      task.refusedAt = DateUtils.getUTCStringAsDate(remoteTask.get("refusedAt").getAsString());
    }


    if (remoteTask.get("comments") != null)
      task.comments = remoteTask.get("comments").getAsString();

    if (remoteTask.get("creatorId") != null)
      task.creatorId = remoteTask.get("creatorId").getAsString();

    task.objectId = remoteTask.get("id").getAsString();

    if (remoteTask.has("localId") && !remoteTask.get("localId").isJsonNull()) {
      task.localId = remoteTask.get("localId").getAsString();
    }

    if (remoteTask.get("observation") != null)
      task.observation = remoteTask.get("observation").getAsString();

    if (remoteTask.get("origin") != null)
      task.origin = remoteTask.get("origin").getAsString();

    // The task's poiId is taken from the poiId2 key, not poiId.
    if (remoteTask.get("poiId2") != null)
      task.poiId = remoteTask.get("poiId2").getAsString();

    if (remoteTask.get("companyCar") != null)
      task.companyCar = remoteTask.get("companyCar").getAsBoolean();

    if (remoteTask.get("status") != null) {
      task.status = Task.TaskStatus.fromString(remoteTask.get("status").getAsString());
    }

    if (remoteTask.get("order") != null) {
      task.order = remoteTask.get("order").getAsInt();
    }

    if (remoteTask.get("justifyRefusal") != null) {
      task.justifyRefusal = remoteTask.get("justifyRefusal").getAsString();
    }

    Log.d(TAG, String.format("Checkinstate is download in stask %s %b", task.objectId, remoteTask.get("checkinState") != null));

    if (remoteTask.get("checkinState") != null)
      task.checkinState = remoteTask.get("checkinState").getAsString();

    if (remoteTask.get("checkoutState") != null)
      task.checkoutState = remoteTask.get("checkoutState").getAsString();

    // forms must be an array of strings. A present array replaces any default list, and an empty
    // array gives an empty list.
    if (remoteTask.get("forms") != null) {
      task.forms = new ArrayList<>();
      JsonArray jsonFormsArray = remoteTask.get("forms").getAsJsonArray();
      for (JsonElement f : jsonFormsArray) {
        task.forms.add(f.getAsString());
      }
    }


    if (remoteTask.get("signature") != null)
      task.signature = remoteTask.get("signature").getAsString();

    if (remoteTask.get("os") != null)
      task.os = remoteTask.get("os").getAsString();

    if (remoteTask.get("foreignOs") != null)
      task.foreignOs = remoteTask.get("foreignOs").getAsString();

    if (remoteTask.get("responsibleSignature") != null)
      task.responsibleSignature = remoteTask.get("responsibleSignature").getAsString();

    task.userId = remoteTask.get("userId").getAsString();
    task.withTime = remoteTask.get("withTime").getAsBoolean();


    Log.v(TAG, "Converting Data");
    // The raw data element is passed as is, or null when the key is absent.
    task.setData(remoteTask.get("data"));
    Log.v(TAG, "Converting Data OK");

    // Normalizing runs last so it sees both withTime and the parsed time.
    normalizeDateTimeOfTask(task);

    return task;
  }


  /**
   * taskId comes from the linked TaskDB's objectId, while task_remoteId copies the row's own
   * taskId column. The photo must have a non-null task link.
   */
  public static TaskPhotoJSON transformTaskPhotoDBToTaskPhotoJSON(TaskPhotoDB taskPhotoDB) {
    TaskPhotoJSON taskPhotoJSON = new TaskPhotoJSON();
    taskPhotoJSON.localId = taskPhotoDB.realmGet$id();
    taskPhotoJSON.objectId = taskPhotoDB.realmGet$objectId();
    taskPhotoJSON.taskId = taskPhotoDB.realmGet$task().getObjectId();
    taskPhotoJSON.task_remoteId = taskPhotoDB.realmGet$taskId();
    taskPhotoJSON.status = taskPhotoDB.realmGet$status();
    taskPhotoJSON.content = taskPhotoDB.realmGet$content();
    taskPhotoJSON.comment = taskPhotoDB.realmGet$comment();
    return taskPhotoJSON;
  }
}
