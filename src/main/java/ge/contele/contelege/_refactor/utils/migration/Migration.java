/*
 * Upgrades the on-device Realm database schema one version at a time, from whatever version the
 * stored file reports up through the last step shown. getMigration returns a RealmMigration whose
 * migrate callback works on a DynamicRealm, so every class and field is named by a string rather
 * than by a model class. Each if block handles exactly one stored version: it changes the schema
 * and then increments oldVersion so that the next block matches. A device several versions behind
 * therefore runs every intermediate block, in order, within one call. Later blocks look up classes
 * that earlier blocks create, so the blocks must stay in this order.
 */
package ge.contele.contelege._refactor.utils.migration;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import ge.contele.contelege._refactor.vo.RealmString;
import ge.contele.contelege.entity.utils.Permissions;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmList;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

/**
 * Holds no state; its only member besides the log tag is the static factory for the migration
 * callback.
 */
public class Migration {
    /**
     * Tag shared by the Log.v and Log.d calls below, so all migration logcat output can be
     * filtered together.
     */
    private static final String TAG = "Migration";

    /**
     * Builds a fresh anonymous RealmMigration on each call; the object keeps no fields, so
     * separate instances behave the same.
     */
    public static RealmMigration getMigration() {
        Log.v(TAG, "getMigration");

        // Realm calls migrate when the stored schema version is lower than the configured one.
        // Realm runs it inside a write transaction, so an exception thrown by any schema call ends
        // the migration.
        return new RealmMigration() {
            @Override
            public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
                // newVersion is only logged. The chain below does not compare against it and runs
                // every block from oldVersion through the last one.
                Log.d(TAG, String.format("OldVersion %d newVersion %d", oldVersion, newVersion));
                // Writes the same version pair to the Crashlytics log, so a crash report raised
                // during an upgrade shows which versions were involved.
                Crashlytics.log(String.format("OldVersion %d newVersion %d", oldVersion, newVersion));

                // Every step reads and edits this one schema object, so a class created in one
                // block can be fetched by name with schema.get in any later block.
                final RealmSchema schema = realm.getSchema();

                // Version 0 has no Fix class. Its time field is indexed, and isMocked uses the
                // boxed Boolean type, so unlike the primitive fields it can hold null.
                if (oldVersion == 0) {
                    schema.create("Fix")
                            .addField("time", long.class, FieldAttribute.INDEXED)
                            .addField("latitude", double.class)
                            .addField("longitude", double.class)
                            .addField("accuracy", float.class)
                            .addField("provider", String.class)
                            .addField("isMocked", Boolean.class);
                    // Moving oldVersion to 1 makes the next block run in the same call. A file at
                    // version 0 passes through every block down to the last one.
                    oldVersion++;
                }
                // Adds search indexes to fields that already exist on TaskDB and Tracking; the
                // stored data is not changed.
                if (oldVersion == 1) {
                    schema.get("TaskDB")
                            .addIndex("status")
                            .addIndex("time");

                    schema.get("Tracking")
                            .addIndex("date");

                    oldVersion++;
                }
                // checkinState and checkoutState are String fields, so existing TaskDB rows get
                // null in both.
                if (oldVersion == 2) {
                    schema.get("TaskDB")
                            .addField("checkinState", String.class)
                            .addField("checkoutState", String.class);
                    oldVersion++;
                }
                // The same pattern as the previous step: two nullable String fields appear on
                // TaskDB, null for existing rows.
                if (oldVersion == 3) {
                    schema.get("TaskDB")
                            .addField("checkinExtra", String.class)
                            .addField("checkoutExtra", String.class);
                    oldVersion++;
                }
                // Creates four classes and widens User. Client, Employee and RefundPhoto use id as
                // primary key, while Refund uses localId, so a Refund row can exist before it has
                // a server id.
                if (oldVersion == 4) {
                    schema.create("Client")
                            .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                            .addField("status", String.class)
                            .addField("allowFarCheckin", boolean.class)
                            .addField("checkinLimit", int.class)
                            .addField("trackingConfigString", String.class);

                    schema.create("Employee")
                            .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                            .addField("username", String.class)
                            .addField("name", String.class)
                            .addField("email", String.class)
                            .addField("clientId", String.class)
                            .addField("addressString", String.class);

                    schema.create("Refund")
                            .addField("id", String.class)
                            .addField("userId", String.class)
                            .addField("clientId", String.class)
                            .addField("date", Date.class)
                            .addField("value", double.class)
                            .addField("type", String.class)
                            .addField("state", String.class)
                            .addField("receipt", String.class)
                            .addField("localId", String.class, FieldAttribute.PRIMARY_KEY)
                            .addField("createdAt", Date.class)
                            .addField("updatedAt", Date.class)
                            .addField("isSync", boolean.class);

                    schema.create("RefundPhoto")
                            .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                            .addField("base64", String.class)
                            .addField("clientId", String.class)
                            .addField("userId", String.class)
                            .addField("refundId", String.class)
                            .addField("filename", String.class)
                            .addField("isSync", boolean.class);

                    // User already exists at this point, so every added field starts out empty on
                    // stored rows: null for Strings and 0 for batteryLevel.
                    schema.get("User")
                            .addField("accessToken", String.class)
                            .addField("refreshToken", String.class)
                            .addField("status", String.class)
                            .addField("username", String.class)
                            .addField("name", String.class)
                            .addField("email", String.class)
                            .addField("batteryLevel", int.class)
                            .addField("trackingConfigString", String.class)
                            .addField("password", String.class)
                            .addField("clientId", String.class);

                    oldVersion++;
                }
                // The added primitive boolean defaults to false for every stored TaskDB row.
                if (oldVersion == 5) {
                    schema.get("TaskDB")
                            .addField("photosDownloaded", boolean.class);
                    oldVersion++;
                }
                // MobileInfo must be created first because addRealmObjectField needs its schema
                // object. The returned schemaChild is passed straight to the User link.
                if (oldVersion == 6) {
                    RealmObjectSchema schemaChild = schema.create("MobileInfo")
                            .addField("fcmToken", String.class)
                            .addField("version", String.class);

                    schema.get("User")
                            .addRealmObjectField("mobileInfo", schemaChild);
                    oldVersion++;
                }
                // This step creates classes that refer to each other, so creation order matters.
                // RealmString comes before TaskDB.forms, TypeAnswerList before Question, Question
                // before Session, and Session before Form and ModelForm. Each schema.get below
                // looks up a class created only a few lines earlier.
                if (oldVersion == 7) {
                    // Adds battery and GPS timestamp fields to existing Tracking rows, which get
                    // false and null.
                    schema.get("Tracking")
                            .addField("batteryCharging", boolean.class)
                            .addField("gpsTime", Date.class);

                    schema.create("RealmString")
                            .addField("value", String.class);

                    // forms on TaskDB is a list of RealmString wrapper objects, used here as a
                    // list of strings.
                    schema.get("TaskDB")
                            .addRealmListField("forms", schema.get("RealmString"));

                    schema.create("TypeAnswerList")
                            .addField("value", String.class)
                            .addField("isChecked", boolean.class);

                    // answer_list links to TypeAnswerList, which must already exist by the time
                    // this line runs.
                    schema.create("Question")
                            .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                            .addField("type", String.class)
                            .addField("required", boolean.class)
                            .addField("title", String.class)
                            .addRealmListField("answer_list", schema.get("TypeAnswerList"))
                            .addField("answer_text", String.class);

                    schema.create("Session")
                            .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                            .addField("formId", String.class)
                            .addField("title", String.class)
                            .addRealmListField("questions", schema.get("Question"))
                            .addField("required", boolean.class);

                    // Form is keyed by localId rather than id, in the same way as Refund at step
                    // 4.
                    schema.create("Form")
                            .addField("localId", String.class, FieldAttribute.PRIMARY_KEY)
                            .addField("id", String.class)
                            .addField("title", String.class)
                            .addField("userId", String.class)
                            .addField("required", boolean.class)
                            .addField("status", String.class)
                            .addField("taskId", String.class)
                            .addField("clientId", String.class)
                            .addRealmListField("sessions", schema.get("Session"))
                            .addField("poiId", String.class)
                            .addField("answerDate", Date.class)
                            .addField("formModelId", String.class)
                            .addField("latitude", double.class)
                            .addField("longitude", double.class)
                            .addField("active", boolean.class)
                            .addField("categoryId", String.class)
                            .addField("isSync", boolean.class);

                    // users and categories reuse the RealmString wrapper as lists of plain
                    // strings.
                    schema.create("ModelForm")
                            .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                            .addField("title", String.class)
                            .addField("active", boolean.class)
                            .addRealmListField("sessions", schema.get("Session"))
                            .addField("status", String.class)
                            .addField("userId", String.class)
                            .addField("clientId", String.class)
                            .addField("categoryId", String.class)
                            .addField("associateAllCategories", boolean.class)
                            .addField("associateAllUsers", boolean.class)
                            .addRealmListField("users", schema.get("RealmString"))
                            .addRealmListField("categories", schema.get("RealmString"));

                    // Client and User both exist from step 4, so these additions start as false
                    // and null on stored rows.
                    schema.get("Client")
                            .addField("employeeUpdateCategories", boolean.class);


                    schema.get("User")
                            .addField("type", String.class);
                    oldVersion++;
                }
                // MobileInfo was created at step 6, so these fields are added to an existing class
                // and start as null.
                if (oldVersion == 8) {
                    schema.get("MobileInfo")
                            .addField("androidVersion", String.class)
                            .addField("model", String.class)
                            .addField("manufacturer", String.class);
                    oldVersion++;
                }
                // versionCode is stored as a String here, not as a number.
                if (oldVersion == 9) {
                    schema.get("MobileInfo")
                            .addField("versionCode", String.class);
                    oldVersion++;
                }
                // contactsSchema is kept in a variable so that Pois.contacts, further down, can
                // link to it without a second lookup.
                if (oldVersion == 10) {
                    final RealmObjectSchema contactsSchema = schema.create("Contacts")
                            .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                            .addField("name", String.class)
                            .addField("phone", String.class)
                            .addField("email", String.class);

                    // Address is looked up rather than created, so this step relies on Address
                    // already being in the schema when it runs.
                    schema.get("Address")
                            .addField("neighborhood", String.class);

                    // Pois links to Address and to the Contacts list created above, so both must
                    // come first. Its primary key is localId.
                    schema.create("Pois")
                            .addField("localId", String.class, FieldAttribute.PRIMARY_KEY)
                            .addField("name", String.class)
                            .addField("id", String.class)
                            .addField("clientId", String.class)
                            .addField("userId", String.class)
                            .addRealmObjectField("address", schema.get("Address"))
                            .addField("categoryId", String.class)
                            .addField("searchTerm", String.class)
                            .addField("origin", String.class)
                            .addField("phone", String.class)
                            .addField("corporateName", String.class)
                            .addField("lng", double.class)
                            .addField("lat", double.class)
                            .addField("createdAt", Date.class)
                            .addField("updatedAt", Date.class)
                            .addField("status", String.class)
                            .addField("creatorId", String.class)
                            .addField("creatorName", String.class)
                            .addField("locationReliability", int.class)
                            .addField("cnpj_cpf", String.class)
                            .addRealmListField("contacts", contactsSchema)
                            .addField("isSync", boolean.class);

                    // GetPoiResponse holds only a list of Pois, so it has to be created after
                    // Pois.
                    schema.create("GetPoiResponse")
                            .addRealmListField("data", schema.get("Pois"));
                    oldVersion++;
                }
                // foreignOs starts as null on every stored TaskDB row.
                if (oldVersion == 11) {
                    schema.get("TaskDB")
                            .addField("foreignOs", String.class);
                    oldVersion++;
                }
                // Pois exists from step 10; positionedByCheckin starts as false on stored rows.
                if (oldVersion == 12) {
                    schema.get("Pois")
                            .addField("positionedByCheckin", boolean.class);
                    oldVersion++;
                }
                // The hasField guard skips the add when the field already exists, because addField
                // on an existing name throws and would end the migration.
                if (oldVersion == 13) {

                    if (!schema.get("TaskDB").hasField("checkoutByNotification")) {
                        schema.get("TaskDB")
                                .addField("checkoutByNotification", boolean.class);
                    }

                    oldVersion++;
                }
                // Repeats the guarded add from the previous step. If the field already exists,
                // only the version counter moves.
                if (oldVersion == 14) {

                    if (!schema.get("TaskDB").hasField("checkoutByNotification")) {
                        schema.get("TaskDB")
                                .addField("checkoutByNotification", boolean.class);
                    }

                    oldVersion++;
                }
                // This add has no guard, so it relies on Form not having taskLocalId yet when the
                // stored file is at version 15.
                if (oldVersion == 15) {
                    schema.get("Form")
                            .addField("taskLocalId", String.class);
                    oldVersion++;
                }
                // This add has no guard, so it relies on Tracking not having accuracy yet at
                // version 16.
                if (oldVersion == 16) {
                    schema.get("Tracking")
                            .addField("accuracy", float.class);
                    oldVersion++;
                }
                // Re-applies the three field additions from steps 13 to 16 behind hasField checks,
                // so a file that reached 17 with any of them missing gets them now. A file that
                // already has them is unchanged.
                if (oldVersion == 17) {
                    if (!schema.get("Form").hasField("taskLocalId")) {
                        schema.get("Form")
                                .addField("taskLocalId", String.class);
                    }
                    if (!schema.get("Tracking").hasField("accuracy")) {
                        schema.get("Tracking")
                                .addField("accuracy", float.class);
                    }
                    if (!schema.get("TaskDB").hasField("checkoutByNotification")) {
                        schema.get("TaskDB")
                                .addField("checkoutByNotification", boolean.class);
                    }
                    oldVersion++;
                }

                // allowContinuousCheckin starts as false on every stored Client.
                if (oldVersion == 18) {
                    schema.get("Client")
                            .addField("allowContinuousCheckin", boolean.class);

                    oldVersion++;
                }

                // Rate is created without a primary key; the next step adds one on localId.
                if (oldVersion == 19) {
                    schema.create("Rate")
                            .addField("localId", String.class)
                            .addField("id", String.class)
                            .addField("userId", String.class)
                            .addField("clientId", String.class)
                            .addField("rate", String.class)
                            .addField("rateComment", String.class);

                    // hasRated on User and isLateAlarmRaised on TaskDB both start as false for
                    // stored rows.
                    schema.get("User")
                            .addField("hasRated", boolean.class);

                    schema.get("TaskDB")
                            .addField("isLateAlarmRaised", boolean.class);

                    oldVersion++;
                }

                // Making localId the primary key requires every stored Rate to have a distinct
                // localId; duplicates would make addPrimaryKey throw.
                if (oldVersion == 20) {
                    schema.get("Rate")
                            .addPrimaryKey("localId");

                    oldVersion++;
                }

                // Both new TaskDB flags start as false on stored rows.
                if (oldVersion == 21) {
                    schema.get("TaskDB")
                            .addField("formsChanged", boolean.class)
                            .addField("companyCar", boolean.class);

                    oldVersion++;
                }

                // isLocal starts as false for every stored Pois row.
                if (oldVersion == 22) {
                    schema.get("Pois")
                            .addField("isLocal", boolean.class);

                    oldVersion++;
                }

                // Adds edit and add permissions for POIs to Client and User; both start as false.
                if (oldVersion == 23) {
                    schema.get("Client")
                            .addField("allowUsersEditPois", boolean.class);

                    schema.get("User")
                            .addField("allowAddPois", boolean.class);

                    oldVersion++;
                }

                // Both battery-saving flags start as false on stored Tracking rows.
                if (oldVersion == 24) {
                    schema.get("Tracking")
                            .addField("hasBatterySavingMode", boolean.class)
                            .addField("batterySavingMode", boolean.class);
                    oldVersion++;
                }

                // Adds a second identifier field, _id, beside the existing primary key id on
                // Session and Question. It starts as null.
                if (oldVersion == 25) {
                    schema.get("Session")
                            .addField("_id", String.class);

                    schema.get("Question")
                            .addField("_id", String.class);
                    oldVersion++;
                }

                // Re-applies step 25 behind hasField checks, so a file missing either _id field
                // gets it, and one that has both is left as it is.
                if (oldVersion == 26) {
                    if (!schema.get("Session").hasField("_id")) {
                        schema.get("Session")
                                .addField("_id", String.class);
                    }

                    if (!schema.get("Question").hasField("_id")) {
                        schema.get("Question")
                                .addField("_id", String.class);
                    }
                    oldVersion++;
                }

                // checkinPosition and checkoutPosition link to Fix, the class created at step 0.
                // The four state and extra fields are created here with Date type; the next step
                // changes them.
                if (oldVersion == 27) {
                    schema.create("TasksCheckinCheckoutHistory")
                            .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                            .addField("taskId", String.class)
                            .addField("checkinTime", Date.class)
                            .addField("checkoutTime", Date.class)
                            .addField("checkinState", Date.class)
                            .addField("checkoutState", Date.class)
                            .addField("checkinExtra", Date.class)
                            .addField("checkoutExtra", Date.class)
                            .addRealmObjectField("checkinPosition", schema.get("Fix"))
                            .addRealmObjectField("checkoutPosition", schema.get("Fix"))
                            .addField("currentDate", Date.class);

                    oldVersion++;
                }

                // Removing a field drops its stored values. Re-adding the same four names as
                // String therefore leaves every existing history row with null in them. The
                // removal must come first, because addField on a name that still exists throws.
                if (oldVersion == 28) {
                    schema.get("TasksCheckinCheckoutHistory")
                            .removeField("checkinState")
                            .removeField("checkoutState")
                            .removeField("checkinExtra")
                            .removeField("checkoutExtra");

                    schema.get("TasksCheckinCheckoutHistory")
                            .addField("checkinState", String.class)
                            .addField("checkoutState", String.class)
                            .addField("checkinExtra", String.class)
                            .addField("checkoutExtra", String.class);

                    oldVersion++;
                }

                // The single hasField check on deviceIds gates all four additions. A file that has
                // deviceIds but lacks the others is left unchanged.
                if (oldVersion == 29) {
                    if (!schema.get("Tracking").hasField("deviceIds")) {
                        schema.get("Tracking")
                                .addRealmListField("deviceIds", schema.get("RealmString"))
                                .addField("deviceModel", String.class)
                                .addField("accessToken", String.class)
                                .addField("appVersion", String.class);
                    }
                    oldVersion++;
                }

                // Each field has its own hasField check, so either one can be added without the
                // other.
                if (oldVersion == 30) {
                    if (!schema.get("Pois").hasField("obs")) {
                        schema.get("Pois")
                                .addField("obs", String.class);
                    }
                    if (!schema.get("TaskDB").hasField("formsHasDownloaded")) {
                        schema.get("TaskDB")
                                .addField("formsHasDownloaded", boolean.class);
                    }
                    oldVersion++;
                }

                // schema.get returns null when a class is absent, so the null check skips the step
                // instead of throwing when Refund does not exist.
                if (oldVersion == 31) {
                    final RealmObjectSchema refundSchema = schema.get("Refund");
                    if (refundSchema != null) {
                        if (!refundSchema.hasField("refundType")) {
                            refundSchema.addField("refundType", String.class);
                        }
                    }

                    oldVersion++;
                }

                // Looks up TaskPhotoDB by name; this class is not created by any earlier block
                // shown here, so the null check covers files that lack it.
                if (oldVersion == 32) {
                    final RealmObjectSchema photoSchema = schema.get("TaskPhotoDB");
                    if (photoSchema != null) {
                        if (!photoSchema.hasField("comment")) {
                            photoSchema.addField("comment", String.class);
                        }
                    }

                    oldVersion++;
                }

                // Fetches the three schemas once. Each is null-checked, so a missing class skips
                // only its own part of this step.
                if (oldVersion == 33) {
                    final RealmObjectSchema refundSchema = schema.get("Refund");
                    final RealmObjectSchema userSchema = schema.get("User");
                    final RealmObjectSchema clientSchema = schema.get("Client");

                    if (refundSchema != null) {
                        // The description check alone gates three fields. If description is
                        // already present, poiId and taskId are not added here either.
                        if (!refundSchema.hasField("description")) {
                            refundSchema.addField("description", String.class);
                            refundSchema.addField("poiId", String.class);
                            refundSchema.addField("taskId", String.class);
                        }
                    }

                    if (userSchema != null) {
                        if (!userSchema.hasField("allowLooseRefunds")) {
                            userSchema.addField("allowLooseRefunds", boolean.class);
                            // A new primitive boolean defaults to false. The transform visits
                            // every stored User and sets it to true instead, so existing users
                            // keep loose refunds allowed.
                            userSchema.transform(new RealmObjectSchema.Function() {
                                @Override
                                public void apply(DynamicRealmObject obj) {
                                    obj.setBoolean("allowLooseRefunds", true);
                                }
                            });
                        }
                    }

                    if (clientSchema != null) {
                        if (!clientSchema.hasField("allowLooseRefunds")) {
                            clientSchema.addField("allowLooseRefunds", boolean.class);
                            // Does the same as the User block for Client: every stored client ends
                            // up with allowLooseRefunds set to true rather than the default false.
                            clientSchema.transform(new RealmObjectSchema.Function() {
                                @Override
                                public void apply(DynamicRealmObject obj) {
                                    obj.setBoolean("allowLooseRefunds", true);
                                }
                            });
                        }
                    }

                    oldVersion++;
                }

                // lastSession is added to Form and then set to 0 on every stored form through
                // transform.
                if (oldVersion == 34) {
                    final RealmObjectSchema formSchema = schema.get("Form");
                    if (formSchema != null) {
                        if (!formSchema.hasField("lastSession")) {
                            formSchema.addField("lastSession", int.class);
                            formSchema.transform(new RealmObjectSchema.Function() {
                                @Override
                                public void apply(DynamicRealmObject obj) {
                                    // 0 is also the default for a new int field, so each stored
                                    // form ends up with lastSession at 0.
                                    obj.setInt("lastSession", 0);
                                }
                            });
                        }
                    }

                    oldVersion++;
                }

                if (oldVersion == 35) {
                    final RealmObjectSchema userSchema = schema.get("User");
                    final RealmObjectSchema clientSchema = schema.get("Client");

                    // Builds one two-entry scope list that both the User and the Client transforms
                    // below assign.
                    final RealmList<DynamicRealmObject> realmStrings = new RealmList<>();
                    // RealmString.class.getSimpleName() yields "RealmString", the class name
                    // created at step 7, so these calls add two new rows of that class to the
                    // realm.
                    final DynamicRealmObject realmString = realm.createObject(RealmString.class.getSimpleName());
                    final DynamicRealmObject realmStringReschedule = realm.createObject(RealmString.class.getSimpleName());

                    // The first scope row holds the schedule entry; the second, below, holds the
                    // reschedule entry. Both are added to the shared list in that order.
                    realmString.setString("value", "v0:tasks:schedule");
                    realmStrings.add(realmString);

                    realmStringReschedule.setString("value", "v0:tasks:reschedule");
                    realmStrings.add(realmStringReschedule);

                    if (userSchema != null) {
                        if (!userSchema.hasField("authorizationScopes")) {
                            userSchema.addRealmListField("authorizationScopes", schema.get("RealmString"));
                            // Assigns the same two RealmString rows to authorizationScopes on
                            // every stored User, so each user starts with both entries.
                            userSchema.transform(new RealmObjectSchema.Function() {
                                @Override
                                public void apply(DynamicRealmObject obj) {
                                    obj.setList("authorizationScopes", realmStrings);
                                }
                            });
                        }
                    }

                    if (clientSchema != null) {
                        if (!clientSchema.hasField("authorizationScopes")) {
                            clientSchema.addRealmListField("authorizationScopes", schema.get("RealmString"));
                            // Gives every stored Client the same two scope entries that users
                            // received above.
                            clientSchema.transform(new RealmObjectSchema.Function() {
                                @Override
                                public void apply(DynamicRealmObject obj) {
                                    obj.setList("authorizationScopes", realmStrings);
                                }
                            });
                        }
                    }

                    oldVersion++;
                }

                // startPoints and endPoints link to JourneyPlace, which is looked up by name
                // rather than created in any block shown here.
                if (oldVersion == 36) {
                    final RealmObjectSchema clientSchema = schema.get("Client");

                    if (clientSchema != null) {
                        if (!clientSchema.hasField("startPoints")) {
                            clientSchema.addRealmListField("startPoints", schema.get("JourneyPlace"));
                            clientSchema.addRealmListField("endPoints", schema.get("JourneyPlace"));
                        }
                    }

                    // schema.contains checks for the class before create, because creating a class
                    // name that already exists throws.
                    if (!schema.contains("Option")) {
                        schema.create("Option")
                                .addField("multiline", boolean.class);
                    }

                    final RealmObjectSchema questionSchema = schema.get("Question");
                    if (questionSchema != null) {
                        if (!questionSchema.hasField("options")) {
                            // Question.options is a single link to Option, not a list, and needs
                            // the Option class checked or created just above.
                            questionSchema.addRealmObjectField("options", schema.get("Option"));
                        }
                    }

                    // PersonalMenuItem is created only if absent and is not linked from any class
                    // in this migration.
                    if (!schema.contains("PersonalMenuItem")) {
                        schema.create("PersonalMenuItem")
                                .addField("name", String.class)
                                .addField("value", String.class);
                    }
                    oldVersion++;
                }

                // This step relies on authorizationScopes, which step 35 added to Client, since
                // the transform below reads that list from each stored client.
                if (oldVersion == 37) {
                    final RealmObjectSchema clientSchema = schema.get("Client");
                    if (clientSchema != null) {
                        if (!clientSchema.hasField("checkoutLimit")) {
                            clientSchema.addField("checkoutLimit", int.class);

                            // These three RealmString rows are created once, before the transform
                            // runs, so every client's list ends up pointing at the same three
                            // rows.
                            final DynamicRealmObject realmStringCheckin = realm.createObject(RealmString.class.getSimpleName());
                            final DynamicRealmObject realmStringCheckout = realm.createObject(RealmString.class.getSimpleName());
                            final DynamicRealmObject realmStringGlobalHistory = realm.createObject(RealmString.class.getSimpleName());

                            realmStringCheckin.setString("value", Permissions.TASK_ALLOW_FAR_CHECKIN.toString());
                            realmStringCheckout.setString("value", Permissions.TASK_ALLOW_FAR_CHECKOUT.toString());
                            realmStringGlobalHistory.setString("value", Permissions.GLOBAL_FORM_HISTORY.toString());

                            // For each stored Client, the transform appends the three permission
                            // rows after the two scope entries from step 35. It then copies
                            // checkinLimit into the new checkoutLimit, so a client with
                            // checkinLimit 300 gets checkoutLimit 300 instead of 0.
                            clientSchema.transform(new RealmObjectSchema.Function() {
                                @Override
                                public void apply(DynamicRealmObject obj) {
                                    final RealmList<DynamicRealmObject> realmList = new RealmList<>();
                                    // getList returns the object's managed list, so the add calls
                                    // that follow change the stored list directly.
                                    final RealmList<DynamicRealmObject> list = obj.getList("authorizationScopes");

                                    list.add(realmStringCheckin);
                                    list.add(realmStringCheckout);
                                    list.add(realmStringGlobalHistory);

                                    obj.setList("authorizationScopes", list);
                                    obj.setInt("checkoutLimit", obj.getInt("checkinLimit"));
                                }
                            });

                        }
                    }
                    oldVersion++;
                }

                // Version 38 makes no schema change; this block only moves the counter so that the
                // version 39 block can match.
                if (oldVersion == 38) {
                    oldVersion++;
                }

                // Adds a nullable path field to TaskPhotoDB and to RefundPhoto. Each add is
                // guarded by its own null and hasField checks, so either class may be missing or
                // may already have path.
                if (oldVersion == 39) {
                    final RealmObjectSchema photoSchema = schema.get("TaskPhotoDB");
                    final RealmObjectSchema refundPhotoSchema = schema.get("RefundPhoto");

                    if (photoSchema != null) {
                        if (!photoSchema.hasField("path")) {
                            photoSchema.addField("path", String.class);
                        }
                    }

                    if (refundPhotoSchema != null) {
                        if (!refundPhotoSchema.hasField("path")) {
                            refundPhotoSchema.addField("path", String.class);
                        }
                    }

                }

            }
        };
    }
}
