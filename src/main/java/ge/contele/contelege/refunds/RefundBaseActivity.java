/*
 * Runs a dialog for recording a refund: an amount, a date, a type picked from a spinner, and an
 * optional receipt image from the camera or the gallery. init() builds the MaterialDialog and
 * wires its views, and show() resets those views and opens it. The positive button copies the
 * inputs into the shared static refund and saves it through RefundController, plus a RefundPhoto
 * when a receipt was encoded. Choosing a receipt closes the dialog and launches a picker or the
 * camera; onActivityResult reopens the dialog with the image stored as Base64 JPEG. A sticky
 * RefundEditEvent switches show() into prefilling from an existing refund.
 */
package ge.contele.contelege.refunds;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.datetimepicker.date.DatePickerDialog;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.controller.RefundController;
import ge.contele.contelege._refactor.model.ClientModel;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.utils.ImageUtils;
import ge.contele.contelege._refactor.vo.Refund;
import ge.contele.contelege._refactor.vo.RefundPhoto;
import ge.contele.contelege.common.BaseActivity;
import ge.contele.contelege.entity.refunds.RefundType;
import ge.contele.contelege.entity.view.RefundImageType;
import ge.contele.contelege.models.BitmapUtil;
import ge.contele.contelege.repository.firebase.RefundTypeRepository;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity
public class RefundBaseActivity extends BaseActivity implements RefundDialog {

    /**
     * Filled by tInject(); the positive button uses it to save the refund and its receipt photo.
     */
    @Inject
    RefundController refundController;

    /**
     * Request codes that onActivityResult uses to route a result to the camera path or the gallery
     * path.
     */
    static final int REQUEST_IMAGE_CAPTURE = 0;
    static final int SELECT_FILE = 1;

    /**
     * Replaced by every init() call and filled only when a receipt was encoded before saving.
     */
    RefundPhoto photo;

    /**
     * Static, so every instance of this class and its subclasses shares it. onEvent sets it,
     * setRefund creates or updates it, and clear() or the dismiss listener drops it unless
     * keepRefundOnDismiss is set.
     */
    public static Refund refund;

    /**
     * Rebuilt by every init(), so the view fields below always belong to the most recently built
     * dialog.
     */
    MaterialDialog dlg;

    private EditText edtRefundValue;
    private EditText edtRefundDate;
    private Bitmap receiptBitmap;

    private View positiveButton;
    private ImageButton receiptButton;
    private Spinner spinnerRefundType;
    /**
     * Holds either the camera temp file path or the path part of a gallery URI, and setRefund
     * copies it into the refund as the receipt.
     */
    String mCurrentPhotoPath;
    String mCurrentFileName;
    /**
     * JPEG at quality 50, Base64 encoded; null means no photo is saved with the refund.
     */
    private String receiptBase64;
    /**
     * These three are written in onSaveInstanceState and read back in onRestoreInstanceState,
     * where refundDate is parsed into cal.
     */
    private String refundValue = "";
    private String refundDate = "";
    private int refundSpin = 0;
    /**
     * Set only by onEvent; loadRefund prefills the dialog from refund only while it is true.
     */
    private boolean forPhotoOrEdit = false;
    /**
     * Set just before the receipt button dismisses the dialog, so the dismiss listener keeps
     * refund and then resets the flag.
     */
    private boolean keepRefundOnDismiss = false;
    private String userChoosenTask = null;
    /**
     * Date given to the refund. It starts at now, is replaced when a date is picked, and is reset
     * to now after a save.
     */
    Calendar cal = Calendar.getInstance();

    private String userId;
    private String clientId;

    private List<RefundType> refundTypes;

    private Toolbar toolbar;

    /**
     * Pulls dependencies from the application component. It must run before the positive button
     * uses refundController.
     */
    @AfterInject
    public void tInject() {
        ((ConteleGEApplication) getApplicationContext())
            .getComponent()
            .inject(this);
    }

    @Override
    @AfterViews
    public void setupToolbar() {
        // Building the dialog here means its views exist before any later show() or
        // onActivityResult call touches them.
        init();

        toolbar = getToolbar();
        setSupportActionBar(toolbar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
            toolbar.setTitleTextColor(Color.WHITE);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

        }
        setupNavDrawer();

    }

    /**
     * Calls init() again, so each show opens a newly built dialog. It then blanks the amount,
     * selects the first type, restores the camera icon, and prefills in edit mode.
     */
    @Override
    public void show() {
        init();

        edtRefundValue.setText("");
        spinnerRefundType.setSelection(0);
        receiptButton.setImageResource(R.drawable.ic_camera_alt_grey600_48dp);
        // Runs after the reset so that values from an edited refund overwrite the blank defaults.
        loadRefund(forPhotoOrEdit);

        dlg.show();
    }

    /**
     * The caller's flag and a non-null refund are both needed. The spinner position is looked up
     * from the refund's type key, and the amount is shown through Double.toString, so 12.5 appears
     * as "12.5".
     */
    private void loadRefund(boolean forPhotoOrEdit) {
        if (!forPhotoOrEdit) {
            return;
        }
        if (refund == null) {
            return;
        }

        final int itemByRefund = RefundType
                .Companion
                .getPositionOfItemByRefund(refund.getType(), refundTypes);

        spinnerRefundType.setSelection(itemByRefund);
        edtRefundValue.setText(Double.toString(refund.getValue()));

    }

    /**
     * Drops the shared refund and the receipt state after a save or a cancel, so the next dialog
     * starts empty.
     */
    private void clear() {
        refund = null;
        mCurrentPhotoPath = null;
        receiptBase64 = null;
    }

    /**
     * Reads the current client and user ids when present and creates a fresh photo and dialog. It
     * then wires amount validation, the date picker, the receipt button and the type spinner.
     */
    private void init() {
        if (ClientModel.getClient() != null) {
            clientId = ClientModel.getClient().getId();
        }
        if (UserModel.getCurrentUser() != null) {
            userId = UserModel.getCurrentUser().getUserId();
        }
        photo = new RefundPhoto();

        dlg = new MaterialDialog.Builder(this)
            .positiveText(getApplicationContext().getResources().getString(R.string.registry))
            .negativeText(getApplicationContext().getResources().getString(R.string.cancel))
            .customView(R.layout.dialog_refund, false)

            .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // setRefund guarantees refund is non-null before save. The photo is then
                    // linked to it through the refund's local id.
                    setRefund();
                    refundController.save(refund);
                    // A photo row is written only when a receipt image was encoded during this
                    // dialog session.
                    if (receiptBase64 != null) {
                        photo.realmSet$base64(receiptBase64);
                        photo.realmSet$filename(mCurrentFileName);
                        photo.realmSet$userId(userId);
                        photo.realmSet$clientId(clientId);
                        photo.realmSet$refundId(refund.getLocalId());
                        photo.realmSet$isSync(false);
                        refundController.savePhoto(photo);
                    }
                    // Resets the date so the next refund defaults to today.
                    cal = Calendar.getInstance();
                    clear();

                }
            })
            .onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    clear();
                }
            })
            .dismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // This runs on every dismissal. The static refund is kept when the receipt
                    // button closes the dialog, and cleared otherwise.
                    if (keepRefundOnDismiss) {
                        keepRefundOnDismiss = false;
                    } else {
                        refund = null;
                    }
                }
            })
            .build();

        // Stays disabled until the amount watcher sees a non-zero value.
        positiveButton = dlg.getActionButton(DialogAction.POSITIVE);
        positiveButton.setEnabled(false);
        edtRefundValue = (EditText) dlg.getCustomView().findViewById(R.id.dialog_refund_value);
        // The filter rejects any edit that would leave text that is not a plain amount with at
        // most two decimals.
        edtRefundValue.setFilters(new InputFilter[]{new CurrencyFormatInputFilter()});
        edtRefundValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The input filter lets through only "", ".", or strings that Java parses as
                // numbers ("0.", ".5"), so the parse cannot fail once the first two cases are
                // handled. For example "0.00" parses to 0 and disables the button, while "0.5"
                // enables it.
                if (s.length() > 0) {
                    if (s.toString().equals(".")) {
                        positiveButton.setEnabled(false);
                    } else if (
                        Double.parseDouble(s.toString()) == 0 &&
                            Double.parseDouble(s.toString()) == 0 &&
                            Double.parseDouble(s.toString()) == 0
                        ) {
                        positiveButton.setEnabled(false);
                    } else {
                        positiveButton.setEnabled(true);
                    }
                } else {
                    positiveButton.setEnabled(false);
                }
            }
        });

        edtRefundDate = (EditText) dlg.getCustomView().findViewById(R.id.edtRefundDate);
        // Shows cal in dd/MM/yyyy, the same format onRestoreInstanceState parses.
        edtRefundDate.setText(getDateFormat());
        edtRefundDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The picker opens on today each time the date field gains focus, and cal
                    // is replaced only when a date is set.
                    final Calendar today = Calendar.getInstance();
                    DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                                cal = today;
                                cal.set(Calendar.YEAR, year);
                                cal.set(Calendar.MONTH, monthOfYear);
                                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                edtRefundDate.setText(getDateFormat());
                            }
                        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH),
                        today.get(Calendar.DAY_OF_MONTH));
                    // Today is the latest selectable date, so no future date can be picked.
                    datePickerDialog.setMaxDate(Calendar.getInstance());
                    // commitAllowingStateLoss lets the picker fragment be added even after the
                    // activity has saved its state.
                    getFragmentManager()
                        .beginTransaction()
                        .add(datePickerDialog, "datePicker")
                        .commitAllowingStateLoss();
                }
                // Moving focus to the amount field lets the date field gain focus again on its
                // next tap, which reopens the picker.
                edtRefundValue.setFocusableInTouchMode(true);
                edtRefundValue.requestFocus();

            }
        });

        receiptButton = (ImageButton) dlg.getCustomView()
            .findViewById(R.id.dialog_refund_receipt);

        receiptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Snapshots the current inputs into refund before the dialog closes. The flag
                // keeps the dismiss listener from clearing that snapshot, and loadRefund(true)
                // reapplies it once an image arrives.
                setRefund();
                try {
                    // Any exception from dismissing is ignored, so the image chooser still opens.
                    if (dlg != null && dlg.isShowing()) {
                        keepRefundOnDismiss = true;
                        dlg.dismiss();
                    }
                } catch (Exception e) {
                }
                selectImage();
            }
        });

        spinnerRefundType = (Spinner) dlg.getCustomView().findViewById(R.id.dialog_refund_type);

        // Types are loaded for the default locale before the spinner adapter is set.
        refundTypes = new RefundTypeRepository()
            .getRefunds(Locale.getDefault());

        setTypes();
    }

    /**
     * Offers the RefundImageType labels. An item counts as camera only when its text equals the
     * CAMERA label; any other item takes the gallery path.
     */
    private void selectImage() {
        final String[] items = RefundImageType.Companion.toArray(this);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.feature_refund_dialog_image_title);

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialog != null && ((Dialog) dialog).isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String cameraType =
                        RefundImageType
                                .CAMERA
                                .toString(RefundBaseActivity.this);
                if (items[which].equals(cameraType)) {
                    userChoosenTask = cameraType;
                    cameraIntent();
                } else {
                    userChoosenTask =
                            RefundImageType
                                    .GALLERY
                                    .toString(RefundBaseActivity.this);
                    galleryIntent();
                }
            }
        });
        builder.show();
    }

    /**
     * Asks any app that returns images through a chooser; the result comes back under SELECT_FILE.
     */
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(
            Intent.createChooser(
                intent,
                getString(R.string.feature_refund_dialog_image_select_file)
            ),
            SELECT_FILE
        );
    }

    /**
     * Creates the target file first and does nothing if that fails. The authority is the package
     * name plus ".provider", which has to match the FileProvider declared for the app.
     */
    private void cameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File photoFile = null;

        try {
            photoFile = createImageFile();
        } catch (IOException ex) {
            // Error occurred while creating the File
        }

        if (photoFile != null) {
            Uri photoURI = FileProvider
                .getUriForFile(
                    getApplicationContext(),
                    getApplicationContext().getPackageName() + ".provider",
                    photoFile
                );

            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

            // A content URI from FileProvider carries no access by itself, so read and write
            // access is granted to every activity that can handle the capture intent.
            List<ResolveInfo> resInfoList =
                    getApplicationContext().getPackageManager()
                            .queryIntentActivities(
                                    takePictureIntent,
                                    PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                getApplicationContext().grantUriPermission(
                    packageName,
                    photoURI,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            }
            // The camera writes straight into the file, so onActivityResult reads it from
            // mCurrentPhotoPath rather than from the returned intent.
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
        }
    }

    @UiThread
    public void setTypes() {
        ArrayAdapter<RefundType> adapter = new ArrayAdapter<>(this,
            android.R.layout.simple_spinner_dropdown_item, refundTypes);
        spinnerRefundType.setAdapter(adapter);
    }

    /**
     * Creates refund when absent and copies the date, the ids, the amount, the type and the
     * receipt path into it.
     */
    private void setRefund() {
        RefundType rt = (RefundType) spinnerRefundType.getSelectedItem();
        if (refund == null) {
            refund = new Refund();
        }
        refund.setDate(cal);
        refund.setUserId(userId);
        refund.setClientId(clientId);
        // A text that does not parse, such as an empty field, leaves the refund's current value
        // unchanged.
        try {
            refund.setValue(Double.valueOf(edtRefundValue.getText().toString()));
        } catch (Exception e) {

        }

        // With no selected type, the fixed markers "unknown" and "-" are stored.
        if (rt != null) {
            refund.setType(rt.getKeyType());
            refund.setRefundType(rt.getRefundKind().getValue());
        } else {
            refund.setType("unknown");
            refund.setRefundType("-");
        }

        refund.setReceipt(mCurrentPhotoPath);

    }

    /**
     * The photo path and file name are taken from the bundle only while no path is set in memory.
     * The saved date text, in dd/MM/yyyy form, is parsed back into cal; a parse failure leaves cal
     * unchanged.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            if (mCurrentPhotoPath == null) {
                mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
                mCurrentFileName = savedInstanceState.getString("mCurrentFileName");
            }
        }
        receiptBase64 = savedInstanceState.getString("receiptBase64");
        refundValue = savedInstanceState.getString("refundValue");
        refundDate = savedInstanceState.getString("refundDate");
        refundSpin = savedInstanceState.getInt("refundSpin");
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        try {
            cal.setTime(formatter.parse(refundDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the live view values into the fields and writes every key before calling super.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        refundValue = edtRefundValue.getText().toString();
        refundDate = edtRefundDate.getText().toString();
        refundSpin = spinnerRefundType.getSelectedItemPosition();

        outState.putString("receiptBase64", receiptBase64);
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
        outState.putString("mCurrentFileName", mCurrentFileName);
        outState.putString("refundValue", refundValue);
        outState.putString("refundDate", refundDate);
        outState.putInt("refundSpin", refundSpin);
        // A fixed marker entry means the saved bundle is never empty.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);

    }

    /**
     * If the temp file cannot be created, null is returned. In
     * that case mCurrentPhotoPath and mCurrentFileName keep their previous values.
     */
    private File createImageFile() throws IOException {
        // When the app's external files directory exists, the shared external storage root is used
        // in its place.
        Boolean isSDPresent = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
        File mediaStorageDir = getExternalFilesDir(null);
        if (mediaStorageDir.exists()) {
            mediaStorageDir = Environment.getExternalStorageDirectory();
        }
        File imageRoot = new File(mediaStorageDir.getAbsolutePath());

        // Set to null below when the temp file cannot be created
        File image = imageRoot;
        try {
            // Create an image file name
            String imageFileName = "PNG_";
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            imageFileName = imageFileName + timeStamp + "_";
            File file = mediaStorageDir;
            // createTempFile puts random digits between the prefix and the suffix, giving names
            // like "PNG_<timestamp>_<digits>_contelege.png". On success the path and the name are
            // recorded for setPic and the photo row.
            image = File.createTempFile(imageFileName, "_contelege.png", file);
            mCurrentPhotoPath = image.getAbsolutePath();
            mCurrentFileName = image.getName();
        } catch (Exception e) {
            e.printStackTrace();
            image = null;
        }
        return image;
    }

    /**
     * Only RESULT_OK is handled. A cancelled pick leaves the dialog closed with the snapshot still
     * held in refund.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_FILE) {
                onSelectFromGalleryResult(data);
            } else if (requestCode == REQUEST_IMAGE_CAPTURE) {
                setPic();
            }
        }
    }

    /**
     * The image is loaded through the content resolver and stored as JPEG at quality 50 in Base64.
     * The file name is the timestamp prefix plus the URI path with slashes replaced by
     * underscores, so "/a/b" gives "PNG_<timestamp>__a_b".
     */
    private void onSelectFromGalleryResult(Intent data) {
        if (data == null) {
            return;
        }
        final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "PNG_";
        imageFileName = imageFileName + timeStamp + "_";
        receiptBitmap = null;

        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        // If compression runs out of memory, rawBytes keeps this initial value, and that value is
        // what gets encoded.
        byte[] rawBytes = "photo".getBytes();

        try {
            Bitmap bm = MediaStore.Images.Media
                .getBitmap(
                    getApplicationContext().getContentResolver(),
                    data.getData()
                );
            mCurrentPhotoPath = data.getData().getPath();
            mCurrentFileName = imageFileName + mCurrentPhotoPath.replaceAll("/", "_");

            if (bm != null) {
                try {
                    bm.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                    rawBytes = stream.toByteArray();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
                // Reopens the same dialog without rebuilding it and forces the snapshot prefill
                // whatever forPhotoOrEdit holds.
                dlg.show();
                loadRefund(true);

                receiptBase64 = Base64.encodeToString(rawBytes, Base64.DEFAULT);
                // Shows a 100x100 thumbnail of the receipt on the button, scaled without
                // filtering.
                receiptButton.setImageBitmap(Bitmap.createScaledBitmap(bm, 100, 100, false));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the captured file with BitmapUtil bounded to 800x800 and rotates it to match its
     * EXIF orientation. compressImage then overwrites the file and updates the dialog.
     */
    @android.support.annotation.UiThread
    public void setPic() {
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;

        int scaleFactor = Math.min(photoW / 640, photoH / 480);

        bmOptions.inJustDecodeBounds = false;
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;

        InputStream inputStream = null;
        try {
            if (mCurrentPhotoPath != null) {

                inputStream = new FileInputStream(new File(mCurrentPhotoPath));
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapUtil.decodeFile(new File(mCurrentPhotoPath), 800, 800);
                    if (bitmap != null) {
                        ExifInterface ei = new ExifInterface(mCurrentPhotoPath);
                        String orientString = ei
                            .getAttribute(ExifInterface.TAG_ORIENTATION);
                        // A missing tag becomes "", so none of the comparisons match and the image
                        // stays unrotated.
                        if (orientString == null) {
                            orientString = "";
                        }
                        // The tag is compared as text with the EXIF constants: "6" rotates by 90,
                        // "8" by 270 and "3" by 180.
                        if (orientString
                            .equalsIgnoreCase(String
                                .valueOf(ExifInterface.ORIENTATION_ROTATE_90))) {
                            bitmap = ImageUtils.rotate(bitmap, 90);
                        } else if (orientString
                            .equalsIgnoreCase(String
                                .valueOf(ExifInterface.ORIENTATION_ROTATE_270))) {
                            bitmap = ImageUtils.rotate(bitmap, 270);
                        } else if (orientString
                            .equalsIgnoreCase(String
                                .valueOf(ExifInterface.ORIENTATION_ROTATE_180))) {
                            bitmap = ImageUtils.rotate(bitmap, 180);
                        }
                        compressImage(bitmap, mCurrentPhotoPath);

                    }
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Overwrites the file at path with a quality-50 JPEG of the bitmap. The finally block reopens
     * the dialog and stores the Base64 receipt whenever the bitmap is non-null, even when the
     * write failed.
     */
    @android.support.annotation.UiThread
    public void compressImage(Bitmap bitmap, String path) {
        FileOutputStream out = null;
        byte[] rawBytes = "photo".getBytes();
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            try {
                out = new FileOutputStream(path);
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                    rawBytes = stream.toByteArray();
                    out.write(rawBytes);
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (bitmap != null) {
                    dlg.show();
                    loadRefund(true);
                    receiptBase64 = Base64.encodeToString(rawBytes, Base64.DEFAULT);
                    receiptButton.setImageBitmap(Bitmap.createScaledBitmap(bitmap, 100, 100, false));
                }


                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Formats cal as dd/MM/yyyy. The date field shows this and onRestoreInstanceState parses it
     * back.
     */
    public String getDateFormat() {
        return new SimpleDateFormat("dd/MM/yyyy").format(cal.getTime());
    }

    /**
     * Accepts an empty text, "0", or digits without a leading zero, optionally followed by a dot
     * and at most two decimals. "12.34" and ".5" pass; "012" and "1.234" do not.
     */
    public static class CurrencyFormatInputFilter implements InputFilter {
        Pattern mPattern;

        public CurrencyFormatInputFilter() {
            mPattern = Pattern.compile("(0|[1-9]+[0-9]*)?(\\.[0-9]{0,2})?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // Builds the text as it would read after the edit, with dest's range from dstart to
            // dend replaced by source.
            String result =
                dest.subSequence(0, dstart)
                    + source.toString()
                    + dest.subSequence(dend, dest.length());

            Matcher matcher = mPattern.matcher(result);
            // Returning the replaced range of dest cancels the edit, and null accepts it. Typing
            // "4" after "1.23" gives "1.234", which fails, so the empty insertion range comes back
            // and nothing changes.
            if (!matcher.matches()) return dest.subSequence(dstart, dend);
            return null;
        }

    }

    /**
     * Shows the fixed localized refund error whatever text is passed in.
     */
    @UiThread
    public void showError(String error) {
        Toast.makeText(this,
            getApplicationContext().getResources().getString(
                R.string.error_new_refund),
            Toast.LENGTH_LONG).show();
    }

    /**
     * Because the event is sticky, one posted before registration is still delivered when onStart
     * registers. Removing it stops it from being delivered again on a later start.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefundEditEvent event) {
        refund = event.refund;
        forPhotoOrEdit = true;
        EventBus.getDefault().removeStickyEvent(RefundEditEvent.class);
    }

    /**
     * Registration here and unregistration in onStop keep events arriving only while the activity
     * is started.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * These RefundDialog accessors return the dialog and the button from the latest init() call.
     */
    @Override
    public MaterialDialog getDialog() {
        return this.dlg;
    }

    @Override
    public View getPositiveButton() {
        return this.positiveButton;
    }
}
