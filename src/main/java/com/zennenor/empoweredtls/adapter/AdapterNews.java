/*
 * Pages news items in a ViewPager. Each page is inflated fresh in instantiateItem and filled with
 * the headline, a scrollable description and an optional image or video. The page view itself is
 * the key that isViewFromObject matches and destroyItem removes. setMediaContent decides which
 * media widgets show from each item's image and video paths: it loads images through Glide and
 * points the VideoView at a URL built from the Retrofit base URL. Taps on the play icon and on the
 * image go to the callbacks set with setClickListener and setImageClickListener. compressImage and
 * calculateInSampleSize are standalone bitmap-scaling helpers that the paging code here does not
 * call.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Parcelable;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelNewsUpdate;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.LogPrint;

import java.util.List;

public class AdapterNews extends PagerAdapter {
    /**
     * Holds the most recently instantiated page's holder. Each instantiateItem call replaces it,
     * so it only describes the last page built, while every page keeps its own holder in its view
     * tag.
     */
    MyViewHolder myViewHolder;
    Context mContext;
    LayoutInflater layoutInflater;
    /**
     * Backing list, read live by getCount and instantiateItem. Indexes into it are the pager
     * positions passed to the click callbacks.
     */
    List<ModelNewsUpdate> CurrentPageModelNewsUpdates;
    private MediaController mediacontroller;
    private RequestOptions rOptions;

    /**
     * Scratch flags that setMediaContent writes for the item it is filling and reads at its end to
     * decide whether the media container shows. They carry no meaning between calls.
     */
    private boolean isImageAvailable=false, isVideoAvailable=false;
    public AdapterNews(List<ModelNewsUpdate> modelNewsUpdates, Context mContext) {
        this.CurrentPageModelNewsUpdates = modelNewsUpdates;
        this.mContext = mContext;
        this.layoutInflater = (LayoutInflater) mContext

                .getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        // Glide options shared by every image load: the placeholder mipmap is shown while loading
        // and also when the load fails.
        rOptions = new RequestOptions();
        rOptions = rOptions.error(R.mipmap.placeholder);
        rOptions = rOptions.placeholder(R.mipmap.placeholder);

    }
    @Override
    public int getCount() {
        // Null entries are counted too; instantiateItem leaves the text and media of such a page
        // as the layout inflates them.
        return CurrentPageModelNewsUpdates.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false, so the view is attached explicitly by addView below
        // before it is returned as the page key.
        View view = layoutInflater.inflate(R.layout.item_news_pager, container, false);
        myViewHolder = new MyViewHolder();
        myViewHolder.mNewsTitle = (AppCompatTextView) view.findViewById(R.id.newsTitle);
        myViewHolder.mNewsDescription = (AppCompatTextView) view.findViewById(R.id.newsDescription);
        myViewHolder.mContentMediaLayout = (ConstraintLayout)view.findViewById(R.id.contentMediaLayout);
        myViewHolder.mNewsImageView = (AppCompatImageView) view.findViewById(R.id.newsImageView);
        myViewHolder.mNewsVideoThumbnail = (VideoView) view.findViewById(R.id.newsVideoThumbnail);
        myViewHolder.mVideoPlayImage = (AppCompatImageView) view.findViewById(R.id.videoPlayImage);
        // Stores the holder on the page view so code holding the view can reach its widgets; the
        // adapter itself does not read the tag back.
        view.setTag(myViewHolder);
        final ModelNewsUpdate modelNewsUpdate = CurrentPageModelNewsUpdates.get(position);
        if (modelNewsUpdate != null) {
            myViewHolder.mNewsTitle.setText(modelNewsUpdate.getHeadline());
            myViewHolder.mNewsDescription.setText(modelNewsUpdate.getDetailDescription());
            // Lets a long description scroll inside its own bounds instead of being cut off.
            myViewHolder.mNewsDescription.setMovementMethod(new ScrollingMovementMethod());
            setMediaContent(modelNewsUpdate, myViewHolder);

        }
        container.addView(view);
        myViewHolder.mNewsTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position >= 0) {
                    if(myClickListener != null){
                    }
                }
            }
        });

        // The play icon only reports the item and position to the click listener; the VideoView
        // itself is not started here.
        myViewHolder.mVideoPlayImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myClickListener != null){
                    myClickListener.myClick(modelNewsUpdate, position);
                }
            }
        });
        // Unlike the play icon, this call has no null check, so setImageClickListener must be
        // called before the user can tap an image.
        myViewHolder.mNewsImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myImageClickListener.myClick(modelNewsUpdate, position);
            }
        });
        // Returning the view makes it the key object: isViewFromObject matches it by equals, and
        // destroyItem casts it back to View to remove it.
        return view;
    }

    private void setMediaContent(ModelNewsUpdate modelNewsUpdate, MyViewHolder myViewHolder) {

        try {
            // A path counts as present only when it is non-null, longer than one character and not
            // the text "null" in any case. For example "", "/" and "NULL" all hide the image view.
            if (modelNewsUpdate.getImagePath() != null && modelNewsUpdate.getImagePath().length() > 1 && !modelNewsUpdate.getImagePath().equalsIgnoreCase("null")) {
                isImageAvailable = true;
                myViewHolder.mNewsImageView.setVisibility(View.VISIBLE);

                // The image URL is the Retrofit client's base URL followed directly by the item's
                // relative path.
                Glide.with(mContext)
                        .load(ServiceClass.gadgetBaseUrlRetrofitClient().baseUrl() + modelNewsUpdate.getImagePath())
                        .apply(rOptions)
                        .into(myViewHolder.mNewsImageView);

            } else {
                isImageAvailable= false;
                myViewHolder.mNewsImageView.setVisibility(View.GONE);
            }
            if (modelNewsUpdate.getVideoPath() != null && modelNewsUpdate.getVideoPath().length() > 1 && !modelNewsUpdate.getVideoPath().equalsIgnoreCase("null")) {
                isVideoAvailable = true;
                myViewHolder.mNewsVideoThumbnail.setVisibility(View.VISIBLE);
                myViewHolder.mVideoPlayImage.setVisibility(View.VISIBLE);
                // Errors while setting the video source are caught here, so the container
                // visibility below is still decided.
                try{
                    myViewHolder.mNewsVideoThumbnail.setVideoPath(ServiceClass.gadgetBaseUrlRetrofitClient().baseUrl() + modelNewsUpdate.getVideoPath());
                    // Seeks 15 ms in without starting playback, so the VideoView can render an
                    // early frame as its still.
                    myViewHolder.mNewsVideoThumbnail.seekTo(15);

                }catch (Throwable ex){
                    ex.printStackTrace();
                }
            } else {
                isVideoAvailable= false;
                myViewHolder.mNewsVideoThumbnail.setVisibility(View.GONE);
                myViewHolder.mVideoPlayImage.setVisibility(View.GONE);
            }
            // The whole media container is hidden only when neither an image nor a video is
            // present.
            if(!isVideoAvailable && !isImageAvailable){
                myViewHolder.mContentMediaLayout.setVisibility(View.GONE);
            }
            else{
                myViewHolder.mContentMediaLayout.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // Any other exception is logged and leaves the widgets in whatever visibility state
            // had been reached.
            LogPrint.errorStack(e);
        }

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    MyClickListener myClickListener;
    MyImageClickListener myImageClickListener;
    public void setClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }
    public void setImageClickListener(MyImageClickListener myImageClickListener) {
        this.myImageClickListener = myImageClickListener;
    }


    public interface MyClickListener {
        void myClick(ModelNewsUpdate modelNewsUpdate, int position);
    }
    public interface MyImageClickListener {
        void myClick(ModelNewsUpdate modelNewsUpdate, int position);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        // Returning null here and ignoring restoreState means the adapter keeps no pager state
        // across recreation; pages are rebuilt from the list.
        return null;
    }

    public class MyViewHolder {
        AppCompatTextView mNewsTitle;
        AppCompatTextView mNewsDescription;
        ConstraintLayout mContentMediaLayout;
        AppCompatImageView mNewsImageView;
        VideoView mNewsVideoThumbnail;
        AppCompatImageView mVideoPlayImage;
    }
    /**
     * Scales a bitmap to fit within 612 wide by 816 tall, keeping its aspect ratio; a bitmap
     * already within both limits is redrawn at its own size. For example, 1000x2000 has ratio 0.5,
     * below 0.75, so height becomes 816 and width becomes (int)(0.408*1000)=408. A 1600x900 bitmap
     * has ratio about 1.78, so width becomes 612 and height becomes (int)(0.3825*900)=344.
     */
    public Bitmap compressImage(Bitmap bitmap) {
        float maxHeight = 816.0f;
        float maxWidth = 612.0f;
        int actualHeight = bitmap.getHeight();
        int actualWidth = bitmap.getWidth();
        float imgRatio = (float) actualWidth / actualHeight;
        float maxRatio = maxWidth / maxHeight;
        //width and height values are set maintaining the aspect ratio of the image
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < maxRatio) {
                imgRatio = maxHeight / actualHeight;
                actualWidth = (int) (imgRatio * actualWidth);
                actualHeight = (int) maxHeight;
            } else if (imgRatio > maxRatio) {
                imgRatio = maxWidth / actualWidth;
                actualHeight = (int) (imgRatio * actualHeight);
                actualWidth = (int) maxWidth;
            } else {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;

            }
        }
        //This sets BitmapFactory options to scale the image to the correct size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];
        Bitmap scaledBitmap = null;

        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }

        // Per-axis scale factors from source size to target size; the int truncation above can
        // make them differ slightly.
        float ratioX = actualWidth / (float) bitmap.getWidth();
        float ratioY = actualHeight / (float) bitmap.getHeight();
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;
        //Setting the scale of image
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        // The bitmap is drawn with its center on the target's center, and the matrix scales about
        // that same point, so the scaled image fills the target. The integer division of the
        // source size shifts an odd-sized source by half a pixel.
        canvas.drawBitmap(bitmap, middleX - bitmap.getWidth() / 2, middleY - bitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

        return scaledBitmap;
    }
    /**
     * Picks a sample size from options.outWidth and outHeight. When the source exceeds the
     * request, it starts from the smaller of the rounded height and width ratios, then raises it
     * until the sampled pixel count is at most twice the requested pixels. For example, a
     * 2000x1000 source with a 500x250 request gives ratios 4 and 4, and 2,000,000/16=125,000 is
     * under the 250,000 cap, so 4 is returned.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        final float totalPixels = width * height;
        // Anything more than 2x the requested pixels we'll sample down further
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;
        // Loop example: a 4000x1000 source with a 1000x1000 request starts at min(1, 4)=1.
        // 4,000,000 exceeds the 2,000,000 cap, so the size rises to 2, where 4,000,000/4=1,000,000
        // fits, and 2 is returned.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }
}
