/*
 * Shows leaderboard entries, each with a rank, a user name, total points, and a circular profile
 * picture that Glide loads. The picture URL is the service's public base URL followed by the
 * entry's stored picture path. Rows here have no click handling.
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
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelLeaderBoard;
import com.zennenor.empoweredtls.service.ServiceClass;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AdapterLeaderBoard extends RecyclerView.Adapter<AdapterLeaderBoard.MyViewHolder> {

    private Context mContext;

    private List<ModelLeaderBoard> leaderBoardList;

    /**
     * The context is used as the Glide owner for every image load.
     */
    public AdapterLeaderBoard(Context context, List<ModelLeaderBoard> leaderBoardList) {
        this.mContext = context;
        this.leaderBoardList = leaderBoardList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_leader_board, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final ModelLeaderBoard item = leaderBoardList.get(position);

        // The same gray profile image is shown while loading and when the load fails, so a missing
        // or bad path still shows an avatar.
        RequestOptions requestOptions = new RequestOptions()
                .error(R.mipmap.profile_gray)
                .placeholder(R.mipmap.profile_gray);

        // The numbers are converted to strings first, because setText with an int would be read as
        // a string resource id.
        holder.rankVal.setText(String.valueOf(item.getRank()));
        holder.name.setText(item.getUserName());
        holder.points.setText(String.valueOf(item.getTotalPoint()));
        // Glide ties the request to mContext's lifecycle and reuses the same target when the holder
        // is recycled.
        Glide.with(mContext).load(ServiceClass.getPublicUrl() + item.getProfilePicture()).apply(requestOptions).into(holder.profileImage);
    }

    public interface OnItemClickListener {
        void onItemClick(ModelCourseDetails model, int position, View view);
    }

    /**
     * This holder only caches its views. It attaches no listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView rankVal;
        AppCompatTextView name;
        AppCompatTextView points;

        CircleImageView profileImage;

        /**
         * The views are looked up once here, so binding does not search the layout again.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            rankVal = itemView.findViewById(R.id.rankVal);
            name = itemView.findViewById(R.id.name);
            points = itemView.findViewById(R.id.points);
            profileImage = itemView.findViewById(R.id.profileImage);

        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list.
        return leaderBoardList.size();
    }
}
