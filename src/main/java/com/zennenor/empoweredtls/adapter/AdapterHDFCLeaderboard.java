/*
 * Fills leaderboard list rows from item_list_leaderboard with rank, user name, points text and a
 * circular profile picture. Glide loads the picture from ServiceClass's public URL plus the
 * entry's picture path. Rows take no clicks.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelLeaderBoard;
import com.zennenor.empoweredtls.service.ServiceClass;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AdapterHDFCLeaderboard extends RecyclerView.Adapter<AdapterHDFCLeaderboard.MyViewHolder> {
    private Context mContext;
    private List<ModelLeaderBoard> leaderBoardList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView rankVal, name, points;
        CircleImageView profileImage;

        public MyViewHolder(View view) {
            super(view);
            rankVal = view.findViewById(R.id.textMyRank);
            name = view.findViewById(R.id.textLeaderName);
            points = view.findViewById(R.id.textPointsEarned);
            profileImage = view.findViewById(R.id.textLeaderProfilePic);
        }
    }

    /**
     * The list is stored as given, so its size at bind time decides the single-entry rank case
     * below.
     */
    public AdapterHDFCLeaderboard(Context context, List<ModelLeaderBoard> modelLeaderBoards) {
        this.mContext = context;
        this.leaderBoardList = modelLeaderBoards;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_leaderboard, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ModelLeaderBoard modelLeaderBoard = leaderBoardList.get(position);
        // With exactly one entry the rank shown is always 1, whatever the model holds; with more,
        // each row shows the entry's own rank, e.g. 3 for an entry ranked 3.
        if (leaderBoardList.size() == 1) {
            holder.rankVal.setText("1");
        } else {
            holder.rankVal.setText(String.valueOf(modelLeaderBoard.getRank()));
        }
        holder.name.setText(modelLeaderBoard.getUserName());
        // The number and suffix are joined before String.valueOf, so a total of 250 becomes the
        // text 250 Points.
        holder.points.setText(String.valueOf(modelLeaderBoard.getTotalPoint() + " Points"));

        RequestOptions options = new RequestOptions()
                .error(R.mipmap.profile_gray)
                .placeholder(R.mipmap.profile_gray);
        // The address is the public URL followed directly by the picture path; profile_gray shows
        // while loading and when the load fails.
        Glide.with(mContext).load(ServiceClass.getPublicUrl() + modelLeaderBoard.getProfilePicture()).apply(options).into(holder.profileImage);
    }

    @Override
    public int getItemCount() {
        return leaderBoardList.size();
    }
}
