/*
 * Fills dashboard leaderboard rows from item_dashboard_leaderboard with each entry's user name,
 * total points and a circular profile picture. The picture address is the entry's profile picture
 * path appended to ServiceClass's public URL. Glide loads it with profile_gray as placeholder and
 * error image. Rows have no click handling.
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

public class AdapterDashboardLeaderboard extends RecyclerView.Adapter<AdapterDashboardLeaderboard.MyViewHolder> {
    private Context mContext;
    private List<ModelLeaderBoard> leaderBoardList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView leaderBoardName;
        public AppCompatTextView leaderBoardPoint;
        public CircleImageView leaderBoardImage;

        public MyViewHolder(View view) {
            super(view);
            leaderBoardName = view.findViewById(R.id.leaderBoardName);
            leaderBoardPoint = view.findViewById(R.id.leaderBoardPoint);
            leaderBoardImage = view.findViewById(R.id.leaderBoardImage);
        }
    }

    public AdapterDashboardLeaderboard(Context mContext, List<ModelLeaderBoard> leaderBoardList) {
        this.mContext = mContext;
        this.leaderBoardList = leaderBoardList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dashboard_leaderboard, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ModelLeaderBoard ModelLeaderBoard = leaderBoardList.get(position);

        holder.leaderBoardName.setText(ModelLeaderBoard.getUserName());
        // The total is turned into a String first; if it is an int, TextView.setText(int) would
        // treat it as a string resource ID instead of text.
        holder.leaderBoardPoint.setText(String.valueOf(ModelLeaderBoard.getTotalPoint()));

        RequestOptions options = new RequestOptions()
                .error(R.mipmap.profile_gray)
                .placeholder(R.mipmap.profile_gray);

        // Plain concatenation adds no separator, so the public URL has to end where the path
        // begins; a null picture path is appended as the text null.
        StringBuilder imageURL = new StringBuilder(ServiceClass.getPublicUrl()).append(ModelLeaderBoard.getProfilePicture());
        // A load starts on every bind, which also replaces any request left on this view from the
        // row's previous entry.
        Glide.with(mContext).load(imageURL.toString()).apply(options).into(holder.leaderBoardImage);
    }

    @Override
    public int getItemCount() {
        return leaderBoardList.size();
    }
}
