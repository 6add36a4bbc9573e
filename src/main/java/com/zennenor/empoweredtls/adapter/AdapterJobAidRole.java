/*
 * Shows a list of job aid items, each with its title, user name, an icon picked by file type, and
 * either a Download button or Launch and Delete buttons. Which buttons appear depends on whether a
 * file exists in the app's internal "JobAid" folder under the last path segment of the item's
 * content string. Taps on the buttons go to the matching listener that the host set, along with
 * the item and its current adapter position. The list reference is kept as passed, so the host
 * must notify the adapter after changing it.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelJobAidRole;

import java.io.File;
import java.text.DateFormatSymbols;
import java.util.List;

public class AdapterJobAidRole extends RecyclerView.Adapter<AdapterJobAidRole.MyViewHolder> {

    /**
     * Each listener stays null until its setter is called; while it is null, taps on that button
     * are ignored.
     */
    private OnDownloadClickListener mDownloadListener;
    private OnLaunchClickListener mLaunchListener;
    private OnDeleteClickListener mDeleteListener;
    private Context mContext;

    private List<ModelJobAidRole> jobAidRoleList;

    /**
     * The context is used on every bind to reach the files directory and to load icon drawables.
     */
    public AdapterJobAidRole(Context context, List<ModelJobAidRole> jobAidRoleList) {
        this.mContext = context;
        this.jobAidRoleList = jobAidRoleList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_job_aid_role, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ModelJobAidRole jobAidRole = jobAidRoleList.get(position);

        holder.title.setText(jobAidRole.getTitle());

        holder.editedBy.setText(jobAidRole.getUserName());

        // The folder is checked and created on each bind. If mkdirs fails, the exists test below
        // finds no file and the row offers Download.
        ContextWrapper cw = new ContextWrapper(mContext);
        // app's internal files directory
        File directory = cw.getFilesDir();
        // Create the JobAid directory
        File mypath = new File(directory, "JobAid");
        if (!mypath.exists()) {
            mypath.mkdirs();
        }

        // The file name is the text after the last slash. For example, "files/guide.pdf" gives
        // "guide.pdf". With no slash, lastIndexOf returns -1 and +1 gives 0, so the whole string
        // is used. A content string ending in "/" gives an empty name.
        String fileName = jobAidRole.getContent().substring(jobAidRole.getContent().lastIndexOf("/") + 1);

        // An empty name resolves to the JobAid folder itself, which is why the check below also
        // requires the path not to be a directory.
        File file = new File(mypath, fileName);

        // Both branches set all three buttons, so a recycled holder never keeps the buttons from a
        // row it showed earlier.
        if (file.exists() && !file.isDirectory()) {
            holder.buttonDownload.setVisibility(View.GONE);
            holder.buttonLaunch.setVisibility(View.VISIBLE);
            holder.buttonDelete.setVisibility(View.VISIBLE);
        } else {
            holder.buttonDownload.setVisibility(View.VISIBLE);
            holder.buttonLaunch.setVisibility(View.GONE);
            holder.buttonDelete.setVisibility(View.GONE);
        }

        // The file type is matched case-insensitively, so "PDF" and "pdf" get the same icon. A
        // type not listed clears the icon, so a recycled view does not keep its previous one.
        switch (jobAidRole.getFileType().toLowerCase()) {
            case "pdf":
                holder.itemIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.pdf_icon_with_bg));
                break;
            case "jpg":
            case "png":
            case "bnp":
            case "bmp":
                holder.itemIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.photo_icon_with_bg));
                break;
            case "wmv":
            case "mp4":
                holder.itemIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.video_icon_with_bg));
                break;
            case "mp3":
                holder.itemIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.audio_icon_with_bg));
                break;
            case "doc":
            case "dom":
            case "docx":
                holder.itemIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.doc_icon_with_bg));
                break;
            case "ppt":
            case "pptm":
            case "pptx":
                holder.itemIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ppt_icon_with_bg));
                break;
            case "xlsx":
                holder.itemIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.excel_icon_with_bg));
                break;
            default:
                holder.itemIcon.setImageDrawable(null);
                break;
        }

    }

    /**
     * The click listeners are attached once per holder. Each one looks up the row when the tap
     * happens, not when the holder was bound.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView title;
        public AppCompatTextView editedBy;
        public AppCompatTextView modifiedDate;
        public AppCompatTextView additionalDescription;
        public AppCompatImageView itemIcon;

        public AppCompatTextView buttonDownload;
        public AppCompatTextView buttonLaunch;
        public AppCompatTextView buttonDelete;

        public MyViewHolder(View v) {
            super(v);

            title = v.findViewById(R.id.title);
            editedBy = v.findViewById(R.id.editedBy);
            modifiedDate = v.findViewById(R.id.modifiedDate);
            itemIcon = v.findViewById(R.id.itemIcon);
            buttonDownload = v.findViewById(R.id.buttonDownload);
            buttonLaunch = v.findViewById(R.id.buttonLaunch);
            buttonDelete = v.findViewById(R.id.buttonDelete);

            buttonDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns -1 while the row is being removed or its layout
                    // is pending, so a negative value skips the callback.
                    int currentPosition = getAdapterPosition();
                    if (mDownloadListener != null && currentPosition >= 0) {
                        mDownloadListener.onItemClick(jobAidRoleList.get(currentPosition), currentPosition);
                    }
                }
            });
            buttonLaunch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same position guard as the Download button, so a tap during a layout change
                    // is dropped.
                    int currentPosition = getAdapterPosition();
                    if (mLaunchListener != null && currentPosition >= 0) {
                        mLaunchListener.onItemClick(jobAidRoleList.get(currentPosition), currentPosition);
                    }
                }
            });
            buttonDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same position guard; the listener gets the item as it is in the list now,
                    // before any removal it performs.
                    int currentPosition = getAdapterPosition();
                    if (mDeleteListener != null && currentPosition >= 0) {
                        mDeleteListener.onItemClick(jobAidRoleList.get(currentPosition), currentPosition);
                    }
                }
            });
        }
    }

    /**
     * The three callbacks share one signature but are separate types, so each button can have its
     * own handler.
     */
    public interface OnDownloadClickListener {
        void onItemClick(ModelJobAidRole model, int position);
    }

    public interface OnLaunchClickListener {
        void onItemClick(ModelJobAidRole model, int position);
    }

    public interface OnDeleteClickListener {
        void onItemClick(ModelJobAidRole model, int position);
    }

    /**
     * Passing null turns off Delete callbacks again.
     */
    public void setDeleteListener(OnDeleteClickListener listener) {
        this.mDeleteListener = listener;
    }

    public void setLaunchListener(OnLaunchClickListener listener) {
        this.mLaunchListener = listener;
    }

    public void setDownloadListener(OnDownloadClickListener listener) {
        this.mDownloadListener = listener;
    }

    /**
     * The count is read live from the shared list.
     */
    @Override
    public int getItemCount() {
        return jobAidRoleList.size();
    }

    //   2020-01-01T13:47:36.443 to January 01, 2020
    private String modifiedDate(String inputDate) {
        // This keeps the "yyyy-MM-dd" prefix. Input shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        inputDate = inputDate.substring(0, 10);
        String[] date = inputDate.split("-");
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getMonths();
        // The month text "01" parses to 1 and maps to index 0, the first month name in the default
        // locale.
        String monthName = months[Integer.parseInt(date[1]) - 1];

        // The day keeps any leading zero, so "01" stays "01".
        return (monthName + " " + date[2] + ", " + date[0]);
    }
}
