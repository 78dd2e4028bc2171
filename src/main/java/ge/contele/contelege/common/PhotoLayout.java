/*
 * A square view group that shows one photo with edit and delete controls. It keeps the bitmap, id
 * and comment it is given and hands them back to whichever listeners are registered. A tap on the
 * edit control calls the edit listener with the index, id and comment, and the delete control
 * calls the delete callback with the bitmap and index. Each action does nothing while its listener
 * is unset. The photo view is bound only after inflation, so setImageBitmap needs an inflated
 * instance.
 */
package ge.contele.contelege.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ge.contele.contelege.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.layout_photo)
public class PhotoLayout extends RelativeLayout {

    @ViewById(R.id.photo)
    ImageView photo;

    private String photoId;
    private String comment;
    private Bitmap bitmap;
    private int index;

    private OnDeleteCallback deleteCallback;
    private PhotoEditListener photoEditListener;

    public PhotoLayout(Context context) {
        super(context);

        // A tap on the layout itself goes down the same edit path as the edit control.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editPhoto();
            }
        });
    }

    /**
     * Stores the bitmap so that deletePhoto can pass it back, and returns this so calls can be
     * chained.
     */
    public PhotoLayout setImageBitmap(Bitmap bm) {
        this.bitmap = bm;

        photo.setImageBitmap(bitmap);
        return this;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public void setOnDeleteCallback(OnDeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    public void setOnPhotoEditListener(PhotoEditListener photoEditListener) {
        this.photoEditListener = photoEditListener;
    }


    @Click(R.id.editPhoto)
    void editPhoto() {
        if (photoEditListener == null) {
            return;
        }
        photoEditListener.onEdit(index, photoId, comment);
    }

    @Click(R.id.delete_photo)
    void deletePhoto() {
        if (deleteCallback == null) {
            return;
        }

        deleteCallback.onCallback(bitmap, index);
    }

    // keeps the layout square, sized by the width
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both axes, so the children are measured against a square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
    }


    public interface OnDeleteCallback {
        void onCallback(Bitmap image, int index);
    }

    public interface PhotoEditListener {
        void onEdit(int index, String photoId, String comment);
    }
}
