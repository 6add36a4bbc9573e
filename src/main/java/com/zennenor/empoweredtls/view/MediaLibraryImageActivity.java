/*
 * Shows the media albums from the server in a spinner, and shows the chosen album's items in a
 * swipeable pager with a horizontal thumbnail strip. onCreate builds the token string and API
 * client and, if online, calls getMediaLibraryList. That method fills the spinner, picks the album
 * passed as ALBUM_ID and calls getMediaLibraryImageUrl, and each later spinner choice calls it
 * again. Both requests run asynchronously through Retrofit and share albumID, the token and the
 * client held in fields, so a reply for an album no longer chosen is dropped. Failures end in an
 * error dialog, and offline the dialog's OK closes the screen.
 */
package com.zennenor.empoweredtls.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterImageGrid;
import com.zennenor.empoweredtls.adapter.AdapterMediaLibrarySpinner;
import com.zennenor.empoweredtls.adapter.SlidingImage_Adapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelMediaLibrary;
import com.zennenor.empoweredtls.model.ModelMediaLibraryImage;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MediaLibraryImageActivity extends ActivityBase {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.albumSpinner)
    Spinner mAlbumSpinner;

    @BindView(R.id.pager)
    ViewPager mPager;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.recycleImageGridList)
    RecyclerView mRecycleImageGridList;

    private DividerItemDecoration itemDecorator;

    /**
     * These are static, so their values are shared by every instance of this activity in the
     * process; NUM_PAGES is overwritten with the item count of each accepted image reply.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES;

    private AdapterMediaLibrarySpinner adapterMediaLibrarySpinner;
    private List<String> mediaTextList = new ArrayList<>();

    private List<ModelMediaLibrary> modelMediaLibraryList = new ArrayList<>();
    /**
     * Receives album names in server order; it is filled only in getMediaLibraryList, which
     * onCreate calls once.
     */
    private ArrayList<String> albumNameList = new ArrayList<>();
    private APIInterface gadgetBaseAPIService;
    /**
     * Token string passed first to every API call, built as token type, a space, then the access
     * token; for example, type Bearer and token abc give "Bearer abc".
     */
    private String access_token;
    /**
     * Id of the album whose items are shown; it is set before each image request and checked again
     * in that request's reply.
     */
    int albumID;
    /**
     * Items of the last accepted album reply; the pager and the thumbnail strip both use this one
     * list, so their positions match.
     */
    private List<ModelMediaLibraryImage> modelMediaLibraryImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_library_image);
        ButterKnife.bind(this);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings while the global
        // switch is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // A failure while setting up the action bar is only logged, so the screen still opens.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
        // If the login response is absent or building the client throws, the error is swallowed
        // and gadgetBaseAPIService stays null; the later API call then throws inside
        // getMediaLibraryList's try, which shows the server error dialog.
        try {
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " +
                    SessionStore.modelLoginResponse.getAccess_token();
            gadgetBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        } catch (Exception e) {

        }
        // With no connection nothing is requested. The dialog's OK button finishes the activity,
        // while back or a touch outside only dismisses it and leaves the empty screen open.
        boolean isInternet = Connectivity.isConnected(this);
        if (isInternet) {

            getMediaLibraryList();
        } else {
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            // The dialog is sized to its content over a transparent window background, the same
            // setup every dialog in this class uses.
            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    customAlertDialog.dismiss();
                    finish();
                }
            });
            customAlertDialog.show();
        }

    }


    /**
     * Requests the items of albumID and, for a reply that still matches the chosen album, sets up
     * the pager and thumbnail strip with it; a null body, an adapter failure or a network failure
     * shows the server error dialog.
     */
    private void getMediaLibraryImageUrl() {
        try {
            // Captures the album asked for, since albumID may change while the request is in
            // flight; for example, choosing album 9 and then album 12 quickly drops the reply for
            // 9.
            final int requestedAlbumID = albumID;
            Call<List<ModelMediaLibraryImage>> imageListCall = gadgetBaseAPIService.getMediaImageList(access_token, albumID);
            imageListCall.enqueue(new Callback<List<ModelMediaLibraryImage>>() {
                @Override
                public void onResponse(Call<List<ModelMediaLibraryImage>> call, Response<List<ModelMediaLibraryImage>> response) {
                    // A response for an album other than the one now chosen is ignored.
                    if (requestedAlbumID != albumID) {
                        return;
                    }
                    // The progress bar is hidden for every response to the current album,
                    // including error statuses, for which Retrofit's body() is null.
                    mProgressBar.setVisibility(View.GONE);
                    if (response != null) {
                        try {
                            modelMediaLibraryImages = response.body();
                            if (modelMediaLibraryImages == null) {
                                showServerErrorDialog();
                                return;
                            }
                            SlidingImage_Adapter slidingImageAdapter = new SlidingImage_Adapter(MediaLibraryImageActivity.this, modelMediaLibraryImages);
                            // Playback goes to another screen. Video goes to VideoOpenerActivity
                            // as a new task with clear-top, and audio goes to OpenMediaActivity;
                            // both get the server path as an online source.
                            slidingImageAdapter.setPlayVideoClickListener(new SlidingImage_Adapter.PlayVideoClickListener() {
                                @Override
                                public void onPlayVideoClick(ModelMediaLibraryImage modelMediaLibraryImage) {
                                    try {
                                        Intent intent = new Intent(MediaLibraryImageActivity.this, VideoOpenerActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        // The URL is the gadget client's base URL with the item's
                                        // file path appended as it is, so no separator is added
                                        // between them.
                                        intent.putExtra("OnLinePath", ServiceClass.gadgetBaseUrlRetrofitClient().baseUrl()+modelMediaLibraryImage.getFilePath());
                                        intent.putExtra("Type", "video");
                                        intent.putExtra("IsOnline", true);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        LogPrint.errorStack(e);
                                    }
                                }

                                @Override
                                public void onPlayAudioClick(ModelMediaLibraryImage modelMediaLibraryImage) {
                                    try {
                                        Intent intent = new Intent(MediaLibraryImageActivity.this, OpenMediaActivity.class);
                                        intent.putExtra("Type", "audio");
                                        intent.putExtra("IsOnline", true);
                                        intent.putExtra("OnLinePath", ServiceClass.gadgetBaseUrlRetrofitClient().baseUrl()+modelMediaLibraryImage.getFilePath());
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        LogPrint.errorStack(e);
                                    }
                                }
                            });
                            mPager.setAdapter(slidingImageAdapter);

                            // A null body was turned away above; the catch below shows the
                            // error dialog for any other failure while building the adapters.
                            NUM_PAGES = modelMediaLibraryImages.size();

                            // The same list feeds the thumbnail strip, laid out horizontally and
                            // not reversed.
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MediaLibraryImageActivity.this, LinearLayoutManager.HORIZONTAL, false);
                            AdapterImageGrid adapterImageGrid = new AdapterImageGrid(modelMediaLibraryImages, MediaLibraryImageActivity.this);
                            mRecycleImageGridList.setLayoutManager(linearLayoutManager);
                            mRecycleImageGridList.setAdapter(adapterImageGrid);
                            // Tapping thumbnail n moves the pager to page n, which holds because
                            // both adapters index the same list.
                            adapterImageGrid.setMyClickListener(new AdapterImageGrid.MyItemClickListener() {
                                @Override
                                public void onMyItemClick(ModelMediaLibraryImage modelMediaLibraryImage, int position) {
                                    mPager.setCurrentItem(position);
                                }
                            });
                        } catch (Exception exx) {
                            LogPrint.errorStack(exx);
                            showServerErrorDialog();
                        }
                    }
                }

                @Override
                public void onFailure(Call<List<ModelMediaLibraryImage>> call, Throwable t) {
                    showServerErrorDialog();
                }
            });
        } catch (Exception e) {
            // Reached when the call cannot be created or queued, for example when
            // gadgetBaseAPIService is null. This dialog is built here and, unlike
            // showServerErrorDialog, leaves the progress bar as it is.
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.errorTitle));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.server_error));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(MediaLibraryImageActivity.this, modelAlertDialog);
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    customAlertDialog.dismiss();
                }
            });
            customAlertDialog.show();

        }
    }

    /**
     * Loads the album list once, fills the spinner, and requests the chosen album's items.
     */
    private void getMediaLibraryList() {
        try {
            Call<List<ModelMediaLibrary>> albumListCall = gadgetBaseAPIService.getAllMediaLibraryList(access_token);
            albumListCall.enqueue(new Callback<List<ModelMediaLibrary>>() {
                @Override
                public void onResponse(Call<List<ModelMediaLibrary>> call, Response<List<ModelMediaLibrary>> response) {
                    if (response != null) {
                        try {
                            // Replaces the initial empty list with the server's reply, which may
                            // be null.
                            modelMediaLibraryList = response.body();
                            // A null body, as for a non-2xx status, or an empty list skips all
                            // setup and shows the error dialog.
                            if (modelMediaLibraryList != null && !modelMediaLibraryList.isEmpty()) {
                                // Stays at the first album when no id matches, including when
                                // ALBUM_ID was not passed and reads as -1.
                                int albumPosition = 0;
                                for (int i = 0; i < response.body().size(); i++) {
                                    albumNameList.add(modelMediaLibraryList.get(i).getAlbumName());
                                    // With ids 5, 9 and 12 and ALBUM_ID 9, the loop ends with
                                    // albumPosition 1; if ids repeat, the last match wins.
                                    if (modelMediaLibraryList.get(i).getId() == getIntent().getIntExtra("ALBUM_ID", -1)) {
                                        albumPosition = i;
                                    }
                                }
                                // Start with the album MediaLibraryListActivity sent as ALBUM_ID,
                                // else the first one

                                albumID = modelMediaLibraryList.get(albumPosition).getId();
                                // Built over the same list the listener reads ids from, so spinner
                                // position i maps to modelMediaLibraryList index i.
                                AdapterMediaLibrarySpinner adapterMediaLibrarySpinner = new AdapterMediaLibrarySpinner(modelMediaLibraryList, MediaLibraryImageActivity.this);
                                mAlbumSpinner.setAdapter(adapterMediaLibrarySpinner);
                                mAlbumSpinner.setSelection(albumPosition);
                                // A Spinner also reports its initial selection after layout,
                                // which loads the chosen album in addition to the direct
                                // call below.
                                mAlbumSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        // Each choice shows the progress bar and starts a new
                                        // request; the check in getMediaLibraryImageUrl discards
                                        // replies for earlier choices.
                                        if (position >= 0) {
                                            mProgressBar.setVisibility(View.VISIBLE);
                                            albumID = modelMediaLibraryList.get(position).getId();
                                        } else {
                                            albumID = modelMediaLibraryList.get(0).getId();
                                        }
                                        getMediaLibraryImageUrl();
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });

                                // Loads the chosen album right away instead of waiting for the
                                // spinner callback.
                                getMediaLibraryImageUrl();
                            } else {
                                showServerErrorDialog();
                            }
                        } catch (Exception ex){
                            // Any exception while filling the spinner, such as a failing id
                            // lookup, is logged and shown as a server error.
                            LogPrint.errorStack(ex);
                            showServerErrorDialog();
                        }
                    }
                }

                @Override
                public void onFailure(Call<List<ModelMediaLibrary>> call, Throwable t) {
                    showServerErrorDialog();
                }
            });
        } catch (Exception e) {
            LogPrint.errorStack(e);
            showServerErrorDialog();
        }
    }

    /**
     * Hides the progress bar and shows a one-button error dialog whose OK only dismisses it,
     * leaving the activity open; any exception while building the dialog is only logged.
     */
    private void showServerErrorDialog() {
        try {
            mProgressBar.setVisibility(View.GONE);
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.errorTitle));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.server_error));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(MediaLibraryImageActivity.this, modelAlertDialog);
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    customAlertDialog.dismiss();
                }
            });
            customAlertDialog.show();
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    /**
     * BaseAdapter that shows each album's name in item_media_spinner rows. getItem and getItemId
     * both return the position, not the album, so callers must index mediaAlbumList themselves. As
     * an inner class, each instance holds a reference to the activity.
     */
    public class AdapterMediaLibrarySpinnerNew extends BaseAdapter {
        List<ModelMediaLibrary> mediaAlbumList;
        Context context;
        LayoutInflater inflater;

        public AdapterMediaLibrarySpinnerNew(List<ModelMediaLibrary> mediaAlbumList, Context context) {
            this.mediaAlbumList = mediaAlbumList;
            this.context = context;
            // The inflater is taken once from the given context and reused for every row.
            inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mediaAlbumList.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A recycled row is reused as it is, and only its title text is replaced.
            if (view == null) {
                // With a null parent the attach flag has no effect, so the row comes back detached
                // and without layout params from viewGroup.
                view = inflater.inflate(R.layout.item_media_spinner, null, true);
            }
            AppCompatTextView mediaSpinnerText = (AppCompatTextView) view.findViewById(R.id.mediaSpinnerTitle);
            // A layout lacking mediaSpinnerTitle leaves the row blank instead of throwing.
            if (mediaSpinnerText != null) {
                mediaSpinnerText.setText(mediaAlbumList.get(i).getAlbumName());

            }
            return view;
        }

    }
}
